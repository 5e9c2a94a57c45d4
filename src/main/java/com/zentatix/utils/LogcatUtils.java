/*
 * Thin wrappers over Android's Log that silently drop null messages; the Throwable overload logs
 * only the exception's message, so a null message logs nothing.
 */
package com.zentatix.utils;

import android.util.Log;

public class LogcatUtils {

	public static void error(String TAG, Throwable exception){
		error(TAG, exception.getMessage());
	}
	
	public static void error(String TAG, String msg){
		if (msg == null){
			return;
		}
		Log.e(TAG, msg);	
	}
	
	public static void info(String TAG, String msg) {
		if(msg==null){return;}
    	Log.i(TAG, msg);
	}
	
	public static void debug(String TAG, String msg) {
		if(msg==null){return;}
		Log.d(TAG, msg);
	}
}
