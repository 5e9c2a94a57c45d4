// Stand-in for the oxandon calendar CalendarView: a horizontal, page-snapping RecyclerView with one
// month per page (see MonthAdapter). It tracks the position of the month shown and reports
// changes by scrolling to the adapter's listener (onDateChange).
package com.oxandon.calendar.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Date;

public class CalendarView extends FrameLayout {
    private RecyclerView mBody;
    private LinearLayoutManager mLayoutManager;
    private MonthAdapter mAdapter;
    private int mPosition;

    public CalendarView(Context context) {
        super(context);
        init(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mBody = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mBody.setLayoutManager(mLayoutManager);
        new PagerSnapHelper().attachToRecyclerView(mBody);
        mAdapter = new MonthAdapter(this);
        mBody.setAdapter(mAdapter);
        mBody.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int position = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (position != RecyclerView.NO_POSITION && position != mPosition) {
                    mPosition = position;
                    if (mAdapter.getListener() != null) {
                        mAdapter.getListener().onDateChange();
                    }
                }
            }
        });
        addView(mBody, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public RecyclerView bodyView() {
        return mBody;
    }

    public MonthAdapter getAdapter() {
        return mAdapter;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setmPosition(int position) {
        mPosition = position;
    }

    /**
     * First day of the month at the tracked position (clamped to the months there are); now when
     * there are none.
     */
    public Date getDate() {
        int count = mAdapter.getItemCount();
        if (count == 0) {
            return new Date();
        }
        return mAdapter.getMonth(Math.max(0, Math.min(mPosition, count - 1)));
    }

    void scrollToMonth(int position) {
        mBody.scrollToPosition(position);
        mPosition = position;
    }
}
