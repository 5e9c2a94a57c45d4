/*
 * Shows a full-screen calendar popup for picking a date range and hands the chosen start and end
 * dates to an OnCalendarPopSelectListener. The constructor builds the view and limits the calendar
 * to the span from 2019-01-01 to today. It also registers this window as the calendar's select
 * listener, so onSingleSelect and onDoubleSelect keep the beforeDate and afterDate fields in step
 * with the user's taps. The arrow buttons move the calendar by one or twelve positions and then
 * refresh the year and month labels, as onDateChange also does. The sure button reports and closes
 * only once a full range is held.
 */
package com.zentatix.scxmwxlhphone.view.widght;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentatix.scxmwxlhphone.R;
import com.oxandon.calendar.protocol.OnCalendarSelectListener;
import com.oxandon.calendar.utils.TimeUtil;
import com.oxandon.calendar.utils.ViewUtils;
import com.oxandon.calendar.view.CalendarView;

import java.util.Date;

/**
 * @decs:  日历弹窗
 */
public class CalendarPopWindow extends PopupWindow implements OnCalendarSelectListener {

    /**
     * Start and end of the last complete range. Both are null until onDoubleSelect runs, and
     * onSingleSelect resets them to null.
     */
    private Date beforeDate;
    private Date afterDate;

    private CalendarView mCalendarView;
    private TextView year, month;

    public CalendarPopWindow(Context context, final OnCalendarPopSelectListener listener) {

        View view = LayoutInflater.from(context).inflate(R.layout.calendar_popwindow_layout, null, false);

        // 点击外部关闭弹窗
        view.findViewById(R.id.calender_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CalendarPopWindow.this.dismiss();
            }
        });
        // 取消按钮
        view.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CalendarPopWindow.this.dismiss();
            }
        });

        // sure按钮
        view.findViewById(R.id.bt_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A single tapped date clears both fields, so with only a start date chosen the
                // button does nothing and the window stays open.
                if (beforeDate != null && afterDate != null) {
                    listener.onSelect(beforeDate, afterDate);
                    CalendarPopWindow.this.dismiss();
                }
            }
        });

        TextView yearL = view.findViewById(R.id.yearL);
        year = view.findViewById(R.id.year);
        TextView yearR = view.findViewById(R.id.yearR);

        TextView monthL = view.findViewById(R.id.monthL);
        month = view.findViewById(R.id.month);
        TextView monthR = view.findViewById(R.id.monthR);

        // 一些文本
        yearL.setText("<");
        monthL.setText("<");
        yearR.setText(">");
        monthR.setText(">");

        // 切换年份、月份
        View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.yearL: {
                        // Clamped at position 0: from position 5 a year step back lands on 0, and
                        // from 30 it lands on 18. The new index is also stored with setmPosition
                        // because each later click reads getPosition to compute its step.
                        if (mCalendarView.getPosition() - 12 > 0) {
                            mCalendarView.bodyView()
                                    .scrollToPosition(mCalendarView.getPosition() - 12);
                            mCalendarView.setmPosition(mCalendarView.getPosition() - 12);
                        } else {
                            mCalendarView.bodyView().scrollToPosition(0);
                            mCalendarView.setmPosition(0);
                        }
                        break;
                    }
                    case R.id.yearR: {
                        // Stepping right never goes past the last month, at item count - 1.
                        if (mCalendarView.getPosition() + 12 > mCalendarView.getAdapter()
                                .getItemCount() - 1) {
                            mCalendarView.bodyView()
                                    .scrollToPosition(mCalendarView.getAdapter().getItemCount() - 1);
                            mCalendarView.setmPosition(mCalendarView.getAdapter().getItemCount() - 1);
                        } else {
                            mCalendarView.bodyView()
                                    .scrollToPosition(mCalendarView.getPosition() + 12);
                            mCalendarView.setmPosition(mCalendarView.getPosition() + 12);
                        }
                        break;
                    }
                    case R.id.monthL: {
                        // Same clamp as the year step but by one position, so position 0 stays at
                        // 0.
                        if (mCalendarView.getPosition() - 1 > 0) {

                            mCalendarView.bodyView()
                                    .scrollToPosition(mCalendarView.getPosition() - 1);
                            mCalendarView.setmPosition(mCalendarView.getPosition() - 1);
                        } else {
                            mCalendarView.bodyView().scrollToPosition(0);
                            mCalendarView.setmPosition(0);
                        }
                        break;
                    }
                    case R.id.monthR: {
                        // Clamps to the last index: with 40 items, position 39 stays at 39, and a
                        // year step from 30 also lands on 39 instead of 42.
                        if (mCalendarView.getPosition() + 1 > mCalendarView.getAdapter()
                                .getItemCount() - 1) {
                            mCalendarView.bodyView()
                                    .scrollToPosition(mCalendarView.getAdapter().getItemCount() - 1);
                            mCalendarView.setmPosition(mCalendarView.getAdapter().getItemCount() - 1);
                        } else {
                            mCalendarView.bodyView()
                                    .scrollToPosition(mCalendarView.getPosition() + 1);
                            mCalendarView.setmPosition(mCalendarView.getPosition() + 1);
                        }
                        break;
                    }
                }
                // The labels are refreshed after every arrow click, clamped or not, from the
                // calendar's current date.
                year.setText(TimeUtil.dateText(mCalendarView.getDate().getTime(), "yyyy"));
                month.setText(TimeUtil.dateText(mCalendarView.getDate().getTime(), "MM月"));
            }
        };
        yearL.setOnClickListener(mOnClickListener);
        yearR.setOnClickListener(mOnClickListener);
        monthL.setOnClickListener(mOnClickListener);
        monthR.setOnClickListener(mOnClickListener);

        mCalendarView = view.findViewById(R.id.cv_calendar);
        Date mCurrentDate = new Date(System.currentTimeMillis());
        // A local variable that hides the beforeDate field. The field is left untouched here and
        // changes only through the select callbacks.
        Date beforeDate = TimeUtil.getDate("2019-01-01", "yyyy-MM-dd");
        // valid takes its bounds as yyyy-MM-dd text, so both dates are formatted first. The upper
        // bound is the moment of construction, not the moment of showing.
        mCalendarView.getAdapter().valid(TimeUtil.dateText(beforeDate.getTime(), "yyyy-MM-dd"),
                TimeUtil.dateText(mCurrentDate.getTime(), "yyyy-MM-dd"));
        mCalendarView.getAdapter().setOnCalendarSelectListener(this);
        mCalendarView.getAdapter().intervalNotes("开始", "结束");
        // 范围渲染
        mCalendarView.getAdapter().setRange(beforeDate, mCurrentDate, true, true);
        mCalendarView.getAdapter().single(false);

        DisplayMetrics dm = ViewUtils.getDisplayMetrics(context);
        // 设置宽高
        setWidth(dm.widthPixels);
        // The height leaves out the status bar, so the popup, shown at the bottom, fills the rest
        // of the screen.
        setHeight(dm.heightPixels - ViewUtils.getStateBarHeight(context));
        // Focusable so the popup receives key input, including the back key.
        setFocusable(true);
        setContentView(view);

        // 滚动到最后一个月
        mCalendarView.bodyView().scrollToPosition(mCalendarView.getAdapter().getItemCount() - 1);
    }

    /**
     * 展示，已展示时关闭
     *
     * @param view 父视图
     */
    public void onShow(View view) {
        // Acts as a toggle: a second call while showing closes the window instead of showing it
        // again.
        if (!isShowing()) {
            showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } else {
            dismiss();
        }
    }

    /**
     * Preselects start and end in the calendar before showing. The selection is applied even when
     * the call ends up dismissing an already visible window.
     */
    public void onShow(View view, Date start, Date end) {
        mCalendarView.getAdapter().select(start, end);
        onShow(view);
    }

    @Override
    public void onSingleSelect(@NonNull Date date) {
        // Starting a new range discards the previous pair so the sure button cannot report a stale
        // range.
        beforeDate = null;
        afterDate = null;
    }

    @Override
    public void onDoubleSelect(@NonNull Date beforeDate, @NonNull Date afterDate) {
        this.beforeDate = beforeDate;
        this.afterDate = afterDate;
    }

    /**
     * Called by the adapter when its displayed date changes; it formats the same yyyy and MM月
     * labels that the arrow handler sets.
     */
    @Override
    public void onDateChange() {
        // 时间变化
        year.setText(TimeUtil.dateText(mCalendarView.getDate().getTime(), "yyyy"));
        month.setText(TimeUtil.dateText(mCalendarView.getDate().getTime(), "MM月"));
    }
}
