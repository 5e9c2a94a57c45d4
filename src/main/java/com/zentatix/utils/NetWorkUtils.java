/*
 * Reports whether the active network, as seen by the system ConnectivityManager, exists and is
 * available; having no active network counts as unavailable.
 */
package com.zentatix.utils;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * 判断网络是否可用工具类
 * 
 */
public class NetWorkUtils {
	/** 
	 * 用来判断网络是否可用. 
	 *  
	 * @param context 
	 * @return 当前网络是否可用
	 */  
	public static boolean isNetWorkConnection(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm.getActiveNetworkInfo() != null) {
			return cm.getActiveNetworkInfo().isAvailable();
		} else {
			return false;
		}
	}
}
