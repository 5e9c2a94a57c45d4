/*
 * Builds its whole layout in code inside the constructor, so setTitle, setType, setMessageFormat
 * and the listener setters can all be called before show. Both pickers report changes through
 * onDateChanged, which refreshes the message line and informs the change listener. getSelectDate
 * builds one Date from the pickers for the message, the change listener and the confirm listener.
 * The current type decides whether the time picker is shown and whether its hour and minute are
 * used.
 */
package com.zentatix.scxmwxlhphone.common.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.zentatix.scxmwxlhphone.common.widget.bean.DateType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择框：标题、当前所选日期、年月日滚轮（TYPE_YMDHM 时加时分滚轮）、取消和确定。
 * 确定先关闭对话框，再把所选时间交给 OnSureLisener。
 */
public class DatePickDialog extends Dialog {

    /**
     * Used for the message line and the confirm button.
     */
    private static final int BLUE = Color.rgb(0x02, 0x7D, 0xEF);

    /**
     * These view fields are set in createView and are read by the setters and by getSelectDate.
     */
    TextView mTitleView;
    TextView mMessageView;
    DatePicker mDatePicker;
    TimePicker mTimePicker;
    TextView mCancelView;
    TextView mSureView;

    /**
     * The time picker stays hidden and is ignored until setType switches to TYPE_YMDHM.
     */
    private DateType mType = DateType.TYPE_YMD;
    /**
     * While this is null, the message line stays hidden.
     */
    private String mMessageFormat;
    private OnChangeLisener mOnChangeLisener;
    private OnSureLisener mOnSureLisener;

    public DatePickDialog(Context context) {
        super(context);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The view is built here and not in onCreate, so that setTitle and the other setters work
        // right after construction.
        setContentView(createView(context));
    }

    private View createView(Context context) {
        int padding = dp(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        mTitleView = new TextView(context);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleView.setTextColor(Color.parseColor("#333333"));
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setPadding(padding, padding, padding, 0);
        root.addView(mTitleView);

        mMessageView = new TextView(context);
        mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mMessageView.setTextColor(BLUE);
        mMessageView.setGravity(Gravity.CENTER);
        mMessageView.setPadding(padding, dp(context, 6), padding, 0);
        mMessageView.setVisibility(View.GONE);
        root.addView(mMessageView);

        // Under the Holo theme both pickers are spinners; the Material defaults are a full calendar
        // and a clock face.
        LinearLayout pickers = new LinearLayout(context);
        pickers.setOrientation(LinearLayout.HORIZONTAL);
        pickers.setGravity(Gravity.CENTER);
        Calendar now = Calendar.getInstance();
        Context pickerContext = new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog);
        mDatePicker = new DatePicker(pickerContext);
        // Hides the calendar that can appear beside the spinners, so only the spinners are left.
        mDatePicker.setCalendarViewShown(false);
        mDatePicker.setSpinnersShown(true);
        // Starts on today. The listener ignores its arguments, because getSelectDate reads the
        // pickers directly.
        mDatePicker.init(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH),
                (view, year, monthOfYear, dayOfMonth) -> onDateChanged());
        pickers.addView(mDatePicker, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mTimePicker = new TimePicker(pickerContext);
        mTimePicker.setIs24HourView(true);
        mTimePicker.setCurrentHour(now.get(Calendar.HOUR_OF_DAY));
        mTimePicker.setCurrentMinute(now.get(Calendar.MINUTE));
        mTimePicker.setOnTimeChangedListener((view, hourOfDay, minute) -> onDateChanged());
        // Hidden until setType(TYPE_YMDHM) makes it visible.
        mTimePicker.setVisibility(View.GONE);
        pickers.addView(mTimePicker, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(pickers, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        mCancelView = createButton(context, "取消", Color.parseColor("#999999"));
        // Cancel only closes the dialog and calls no listener.
        mCancelView.setOnClickListener(v -> dismiss());
        mSureView = createButton(context, "确定", BLUE);
        mSureView.setOnClickListener(v -> {
            dismiss();
            if (mOnSureLisener != null) {
                // The pickers keep their values after dismiss, so the date read here is still the
                // user's choice.
                mOnSureLisener.onSure(getSelectDate());
            }
        });
        // A width of 0 with weight 1 on both buttons splits the row into equal halves, each 48dp
        // high.
        buttons.addView(mCancelView, new LinearLayout.LayoutParams(0, dp(context, 48), 1));
        buttons.addView(mSureView, new LinearLayout.LayoutParams(0, dp(context, 48), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private TextView createButton(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // Makes the dialog span the screen width, while its height follows the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void setType(DateType type) {
        mType = type;
        // The message is refreshed because the type changes whether hour and minute count in the
        // selected date.
        mTimePicker.setVisibility(type == DateType.TYPE_YMDHM ? View.VISIBLE : View.GONE);
        updateMessage();
    }

    /**
     * 所选日期按此格式显示在标题下，如 "yyyy-MM-dd HH:mm"
     */
    public void setMessageFormat(String format) {
        mMessageFormat = format;
        // A pattern that SimpleDateFormat cannot parse throws IllegalArgumentException here,
        // unless the format is null. With TYPE_YMD, a pattern that includes HH:mm always shows
        // 00:00.
        updateMessage();
    }

    public void setOnChangeLisener(OnChangeLisener onChangeLisener) {
        mOnChangeLisener = onChangeLisener;
    }

    public void setOnSureLisener(OnSureLisener onSureLisener) {
        mOnSureLisener = onSureLisener;
    }

    /**
     * For TYPE_YMD the time is 00:00 of the chosen day; seconds are always 0.
     */
    private Date getSelectDate() {
        Calendar calendar = Calendar.getInstance();
        // clear() resets every field, so the hour, minute, second and millisecond start at zero
        // instead of the current time.
        calendar.clear();
        // DatePicker months start at 0, the same as Calendar, so no offset is needed.
        calendar.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
        if (mType == DateType.TYPE_YMDHM) {
            calendar.set(Calendar.HOUR_OF_DAY, mTimePicker.getCurrentHour());
            calendar.set(Calendar.MINUTE, mTimePicker.getCurrentMinute());
        }
        return calendar.getTime();
    }

    private void onDateChanged() {
        // The message is updated before the listener runs, so the listener sees the line already
        // current.
        updateMessage();
        if (mOnChangeLisener != null) {
            mOnChangeLisener.onChanged(getSelectDate());
        }
    }

    @SuppressLint("SimpleDateFormat")
    private void updateMessage() {
        if (mMessageFormat == null) {
            mMessageView.setVisibility(View.GONE);
            return;
        }
        // A new formatter is built on each update.
        mMessageView.setText(new SimpleDateFormat(mMessageFormat).format(getSelectDate()));
        mMessageView.setVisibility(View.VISIBLE);
    }

    private static int dp(Context context, float value) {
        // Rounds to the nearest pixel. For example, 6dp at density 2.625 is 15.75, plus 0.5 gives
        // 16.25, which becomes 16.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
