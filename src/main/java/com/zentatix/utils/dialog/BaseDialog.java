/*
 * Base for the app's dialogs: builds the dialog with the given theme and dims the screen behind it
 * to 0.4.
 */
package com.zentatix.utils.dialog;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {
	public BaseDialog(Context context, int theme) {
		super(context, theme);
		this.getWindow().setDimAmount(0.4f);
	}
}
