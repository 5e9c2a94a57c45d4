/*
 * Dialog built with a caller-chosen theme, with the dim amount behind it set to 0.4.
 */
package com.zentatix.utils;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog
{

	public BaseDialog(Context context,int theme)
	{
		super(context,theme);
		getWindow().setDimAmount(0.4f);//设置背景变暗程度
	}
	
}
