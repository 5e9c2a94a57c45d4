/*
 * An edit text that moves the caret to the end of its text when it gains focus and keeps it there
 * until the first touch.
 */
package com.zentatix.scxmwxlhphone.view.widght;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * @decs:  自己Edittext
 */
public class MyEditText extends EditText {
    /**
     * True from gaining focus until the first touch event or the loss of focus. While it is true,
     * onSelectionChanged forces the caret back to the end.
     */
    private boolean mFirstHasFocus;

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            mFirstHasFocus = true;
            setSelection(getText().length());
        } else {
            mFirstHasFocus = false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Any touch clears the flag first, so a tap can place the caret freely from then on.
        mFirstHasFocus = false;
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (mFirstHasFocus) {     //获得焦点后、触摸前，光标保持在末尾
            setSelection(getText().length());
        }
    }
}
