/*
 * Draws a bracket-shaped scale bar: a bottom line from x = 4 to the given scale length, with short
 * vertical ticks at both ends. Each segment is drawn twice, first with a wider white stroke and
 * then with a narrower black one, so the black bar keeps a white edge against any background.
 * setScaleLength sets the right end in pixels and requests a redraw.
 */
package com.zentatix.scxmwxlhphone.view.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zentatix.utils.Utility;

public class ScaleView extends View {
    /**
     * The left end is fixed at 4 px and the tick tops stay at y = 0, so only x2 and y2 change in
     * onDraw.
     */
    private float x1 = 4;
    private float y1;
    private float x2;
    private float y2;

    private Paint mPaint;
    private Paint mOutlinePaint;
    private float mScaleLength;
    private float centerX;
    private int mLineWidth;
    private int mHeight;

    public ScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public ScaleView(Context context) {
        this(context, null);
    }

    public ScaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.FILL);
        mLineWidth = Utility.dip2px(context, 2);
        mPaint.setStrokeWidth(mLineWidth);

        // 画外框的
        mOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mOutlinePaint.setColor(Color.WHITE);
        mOutlinePaint.setStyle(Paint.Style.STROKE);
        mOutlinePaint.setStrokeWidth(Utility.dip2px(context, 3));

        mHeight = Utility.dip2px(context, 5);
    }

    public void setScaleLength(float scaleLength) {
        mScaleLength = scaleLength;
        // postInvalidate allows this to be called from a non-UI thread.
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        centerX = MeasureSpec.getSize(widthMeasureSpec) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: with a scale length of 100 and mHeight of 10 px, the ticks stand at x = 4 and x
        // = 100 and run from y = 0 down to y = 10, joined by a 96 px bottom line.
        x2 = mScaleLength;
        y2 = mHeight;

        canvas.drawLine(x1, y1, x1, y2, mOutlinePaint);
        canvas.drawLine(x1, y2, x2, y2, mOutlinePaint);
        canvas.drawLine(x2, y2, x2, y1, mOutlinePaint);
        canvas.drawLine(x1, y1, x1, y2, mPaint);
        canvas.drawLine(x1, y2, x2, y2, mPaint);
        canvas.drawLine(x2, y2, x2, y1, mPaint);
    }
}
