// Stand-in for the oxandon calendar month adapter (what CalendarView.getAdapter() returns): one page per
// month in the range set by setRange, each a 7-column grid of day TextViews built in code. Days
// outside valid(from, to) are grey and not clickable. In single mode a click selects that day
// (onSingleSelect); otherwise a click starts a range (onSingleSelect) and the next click on the
// same or a later day ends it (onDoubleSelect), while a click on an earlier day starts again.
// Dates handed out are the selected days at 00:00 local time.
package com.oxandon.calendar.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oxandon.calendar.protocol.OnCalendarSelectListener;
import com.oxandon.calendar.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Days sit in a six-row, seven-column grid starting on Sunday, under a weekday header row half a
 * day cell's height. onBindViewHolder rebuilds every cell from the page's month, the valid bounds
 * and mStart/mEnd, so select and onDayClick only set those fields and call notifyDataSetChanged.
 * Cells are matched by exact equality of local-midnight milliseconds, so select, valid and
 * monthStart all pass dates through dayStart first. select scrolls the CalendarView only when the
 * month of start is one of the pages built by setRange.
 */
public class MonthAdapter extends RecyclerView.Adapter<MonthAdapter.MonthHolder> {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int COLOR_TEXT = 0xFF333333;
    private static final int COLOR_DISABLED = 0xFFCCCCCC;
    private static final int COLOR_SELECTED = 0xFF027DEF;
    private static final int COLOR_IN_RANGE = 0xFFD6E9FD;

    private final CalendarView mCalendarView;
    private final List<Date> mMonths = new ArrayList<>();
    private long mValidFrom = Long.MIN_VALUE;
    private long mValidTo = Long.MAX_VALUE;
    private boolean mSingle;
    private String mStartNote = "";
    private String mEndNote = "";
    private Date mStart;
    private Date mEnd;
    private OnCalendarSelectListener mListener;

    MonthAdapter(CalendarView calendarView) {
        mCalendarView = calendarView;
    }

    /**
     * One page per month from the month of from to the month of to; includeFrom/includeTo say
     * whether those two end months are part of it.
     */
    public void setRange(Date from, Date to, boolean includeFrom, boolean includeTo) {
        mMonths.clear();
        Calendar month = monthStart(from);
        if (!includeFrom) {
            month.add(Calendar.MONTH, 1);
        }
        Calendar last = monthStart(to);
        if (!includeTo) {
            last.add(Calendar.MONTH, -1);
        }
        while (!month.after(last)) {
            mMonths.add(month.getTime());
            month.add(Calendar.MONTH, 1);
        }
        notifyDataSetChanged();
    }

    /**
     * Selectable days, both ends included, as yyyy-MM-dd text; text that does not parse leaves
     * that side open.
     */
    public void valid(String from, String to) {
        Date fromDate = TimeUtil.getDate(from, "yyyy-MM-dd");
        Date toDate = TimeUtil.getDate(to, "yyyy-MM-dd");
        mValidFrom = fromDate == null ? Long.MIN_VALUE : dayStart(fromDate);
        mValidTo = toDate == null ? Long.MAX_VALUE : dayStart(toDate);
        notifyDataSetChanged();
    }

    public void single(boolean single) {
        mSingle = single;
    }

    /**
     * Labels shown under the first and the last selected day.
     */
    public void intervalNotes(String startNote, String endNote) {
        mStartNote = startNote;
        mEndNote = endNote;
        notifyDataSetChanged();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mListener = listener;
    }

    OnCalendarSelectListener getListener() {
        return mListener;
    }

    /**
     * Marks start..end as selected (no listener call) and scrolls to the month of start.
     */
    public void select(Date start, Date end) {
        mStart = start == null ? null : new Date(dayStart(start));
        mEnd = end == null ? null : new Date(dayStart(end));
        notifyDataSetChanged();
        if (mStart != null) {
            long month = monthStart(mStart).getTimeInMillis();
            for (int i = 0; i < mMonths.size(); i++) {
                if (mMonths.get(i).getTime() == month) {
                    mCalendarView.scrollToMonth(i);
                    break;
                }
            }
        }
    }

    Date getMonth(int position) {
        return mMonths.get(position);
    }

    @Override
    public int getItemCount() {
        return mMonths.size();
    }

    @Override
    public MonthHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        grid.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int cellHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                context.getResources().getDisplayMetrics());
        LinearLayout header = newRow(context);
        for (String day : WEEK) {
            TextView cell = newCell(context, cellHeight / 2);
            cell.setText(day);
            cell.setTextColor(COLOR_TEXT);
            header.addView(cell);
        }
        grid.addView(header);
        TextView[] days = new TextView[42];
        for (int row = 0; row < 6; row++) {
            LinearLayout line = newRow(context);
            for (int col = 0; col < 7; col++) {
                days[row * 7 + col] = newCell(context, cellHeight);
                line.addView(days[row * 7 + col]);
            }
            grid.addView(line);
        }
        return new MonthHolder(grid, days);
    }

    private static LinearLayout newRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        return row;
    }

    private static TextView newCell(Context context, int height) {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        cell.setLayoutParams(new LinearLayout.LayoutParams(0, height, 1));
        return cell;
    }

    @Override
    public void onBindViewHolder(MonthHolder holder, int position) {
        Calendar day = monthStart(mMonths.get(position));
        int offset = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int daysInMonth = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        long start = mStart == null ? -1 : mStart.getTime();
        long end = mEnd == null ? -1 : mEnd.getTime();
        for (int i = 0; i < holder.mDays.length; i++) {
            TextView cell = holder.mDays[i];
            int dayOfMonth = i - offset + 1;
            if (dayOfMonth < 1 || dayOfMonth > daysInMonth) {
                cell.setText("");
                cell.setBackgroundColor(0);
                cell.setOnClickListener(null);
                cell.setClickable(false);
                continue;
            }
            day.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            final long time = day.getTimeInMillis();
            String text = String.valueOf(dayOfMonth);
            if (time == start && time == end) {
                text += "\n" + mStartNote + "/" + mEndNote;
            } else if (time == start) {
                text += "\n" + mStartNote;
            } else if (time == end) {
                text += "\n" + mEndNote;
            }
            cell.setText(text);
            boolean valid = time >= mValidFrom && time <= mValidTo;
            if (time == start || time == end) {
                cell.setBackgroundColor(COLOR_SELECTED);
                cell.setTextColor(0xFFFFFFFF);
            } else {
                cell.setBackgroundColor(start >= 0 && end >= 0 && time > start && time < end ? COLOR_IN_RANGE : 0);
                cell.setTextColor(valid ? COLOR_TEXT : COLOR_DISABLED);
            }
            if (valid) {
                cell.setOnClickListener(v -> onDayClick(new Date(time)));
            } else {
                cell.setOnClickListener(null);
                cell.setClickable(false);
            }
        }
    }

    private void onDayClick(Date date) {
        if (mSingle || mStart == null || mEnd != null || date.before(mStart)) {
            mStart = date;
            mEnd = null;
            notifyDataSetChanged();
            if (mListener != null) {
                mListener.onSingleSelect(new Date(date.getTime()));
            }
            return;
        }
        mEnd = date;
        notifyDataSetChanged();
        if (mListener != null) {
            mListener.onDoubleSelect(new Date(mStart.getTime()), new Date(mEnd.getTime()));
        }
    }

    private static Calendar monthStart(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dayStart(date));
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c;
    }

    private static long dayStart(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static class MonthHolder extends RecyclerView.ViewHolder {
        final TextView[] mDays;

        MonthHolder(View itemView, TextView[] days) {
            super(itemView);
            mDays = days;
        }
    }
}
