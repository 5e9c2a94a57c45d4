/*
 * Draws a grey dashed vertical line through the horizontal middle of the view, from its top edge
 * to its bottom edge. The paint and path are built once in the constructor and reused on every
 * draw, and their sizes are in dp scaled by the screen density.
 */
package com.zentatix.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 竖直虚线，沿控件中线从顶到底
 */
public class ImaginaryLineView extends View {

    private Paint mPaint;
    private Path mPath;

    public ImaginaryLineView(Context context) {
        this(context, null);
    }

    public ImaginaryLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImaginaryLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#cccccc"));
        mPaint.setStyle(Paint.Style.STROKE);
        // Stroke and dashes scale with density: at 3.0 the line is 3 px wide, with 12 px dashes
        // and 9 px gaps.
        mPaint.setStrokeWidth(density);
        // 4dp dash, 3dp gap
        mPaint.setPathEffect(new DashPathEffect(new float[]{4 * density, 3 * density}, 0));
        mPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the width as a float keeps the line centred on odd widths, so 7 px gives x = 3.5.
        float x = getWidth() / 2f;
        // Without the reset, each redraw would add one more segment to the same path.
        mPath.reset();
        mPath.moveTo(x, 0);
        mPath.lineTo(x, getHeight());
        canvas.drawPath(mPath, mPaint);
    }
}
