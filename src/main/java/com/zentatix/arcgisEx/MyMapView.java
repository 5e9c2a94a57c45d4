/*
 * A MapView whose touch interception and touch dispatch catch any exception thrown by the base
 * class, log its message at info level and report the event as not handled.
 */
package com.zentatix.arcgisEx;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.esri.android.map.MapView;

public class MyMapView extends MapView {
	public MyMapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyMapView(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		try {
			return super.onInterceptTouchEvent(event);
		} catch (Exception e) {
			Log.i("Exception", e.getMessage());
		}
		// Returning false after a failure tells the parent the event was not consumed.
		return false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		try {
			return super.dispatchTouchEvent(event);
		} catch (Exception e) {
			Log.i("Exception", e.getMessage());
		}
		return false;
	}
}
