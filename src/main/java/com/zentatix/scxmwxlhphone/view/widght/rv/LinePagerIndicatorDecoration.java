/*
 * Draws a row of short line segments below a horizontally paged RecyclerView, one per adapter
 * item, then redraws the segment for the current page in blue. getItemOffsets adds a fixed strip
 * under each item so the lines sit below the content, and onDrawOver paints them over the children
 * on every frame. The current page is found only with a LinearLayoutManager; with any other layout
 * manager only the grey segments appear.
 */
package com.zentatix.scxmwxlhphone.view.widght.rv;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 横向分页列表底部的指示条：每页一段短线，当前页为蓝色
 */
public class LinePagerIndicatorDecoration extends RecyclerView.ItemDecoration {

    /**
     * Density comes from the system resources rather than from a Context.
     */
    private static final float DP = Resources.getSystem().getDisplayMetrics().density;

    private final int mColorActive = Color.rgb(0x02, 0x7D, 0xEF);
    private final int mColorInactive = Color.parseColor("#66999999");

    /**
     * Room left under the items for the indicator.
     */
    private final int mIndicatorHeight = (int) (DP * 16);
    private final float mStrokeWidth = DP * 2;
    private final float mItemLength = DP * 16;
    private final float mItemPadding = DP * 4;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LinePagerIndicatorDecoration() {
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        int itemCount = adapter.getItemCount();
        // Total width of the row. For example, 3 items at density 2 give 3*32 + 2*8 = 112 px,
        // which the next line centers.
        float totalLength = mItemLength * itemCount + mItemPadding * Math.max(0, itemCount - 1);
        float indicatorStartX = (parent.getWidth() - totalLength) / 2f;
        // Places the line in the middle of the strip reserved at the bottom of the list.
        float indicatorPosY = parent.getHeight() - mIndicatorHeight / 2f;

        mPaint.setColor(mColorInactive);
        float start = indicatorStartX;
        for (int i = 0; i < itemCount; i++) {
            c.drawLine(start, indicatorPosY, start + mItemLength, indicatorPosY, mPaint);
            start += mItemLength + mItemPadding;
        }

        // The first visible page counts as shown until more than half of it has scrolled off.
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int activePosition = layoutManager.findFirstVisibleItemPosition();
        if (activePosition == RecyclerView.NO_POSITION) {
            return;
        }
        View activeChild = layoutManager.findViewByPosition(activePosition);
        if (activeChild != null && activeChild.getWidth() > 0
                && activeChild.getRight() < activeChild.getWidth() / 2 && activePosition + 1 < itemCount) {
            activePosition++;
        }
        mPaint.setColor(mColorActive);
        float activeStart = indicatorStartX + activePosition * (mItemLength + mItemPadding);
        c.drawLine(activeStart, indicatorPosY, activeStart + mItemLength, indicatorPosY, mPaint);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = mIndicatorHeight;
    }
}
