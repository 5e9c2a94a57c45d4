/*
 * Draws solid divider bars between RecyclerView items. getItemOffsets reserves dividerHeight
 * pixels after every child, below it in vertical mode and to its right otherwise. onDraw paints a
 * rectangle into each reserved strip, inset at both ends by the margin. Both methods read the same
 * orientation, which is fixed at construction.
 */
package com.zentatix.scxmwxlhphone.view.widght.rv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：每项之后留出 dividerHeight 像素并填充 dividerColor，两端各缩进 margin 像素
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int HORIZONTAL = 0;
    /**
     * Any orientation value other than 1 is laid out and drawn as horizontal.
     */
    private static final int VERTICAL = 1;

    private int mOrientation;
    private int mDividerHeight;
    private int mMargin;
    private Paint mPaint;

    /**
     * @param orientation   列表方向，与 LinearLayoutManager 相同：0 横向，1 纵向
     * @param dividerHeight 分割线粗细（px）
     * @param dividerColor  分割线颜色
     * @param margin        两端缩进（px）
     */
    public DividerItemDecoration(Context context, int orientation, int dividerHeight, int dividerColor, int margin) {
        mOrientation = orientation;
        mDividerHeight = dividerHeight;
        mMargin = margin;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mOrientation == VERTICAL) {
            // Space is reserved under the last item too, so the final child also gets a bar.
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == VERTICAL) {
                int left = parent.getPaddingLeft() + mMargin;
                int right = parent.getWidth() - parent.getPaddingRight() - mMargin;
                // The bar starts just below the child's bottom margin and follows its translation,
                // so it moves with items during animations. For example, a child ending at y=200
                // with bottomMargin 0 and translationY 10.4 gets a bar from 210 to 210 plus
                // dividerHeight.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                c.drawRect(left, top, right, top + mDividerHeight, mPaint);
            } else {
                int top = parent.getPaddingTop() + mMargin;
                int bottom = parent.getHeight() - parent.getPaddingBottom() - mMargin;
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, top, left + mDividerHeight, bottom, mPaint);
            }
        }
    }
}
