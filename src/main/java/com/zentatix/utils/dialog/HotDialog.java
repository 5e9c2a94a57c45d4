/*
 * The static show factory displays a tip banner near the top of the screen, with a white or blue
 * background. The window is made non-focusable, so it does not take key input focus from the
 * screen beneath. Tapping the message cancels the dialog. Any dismissal stops the shared media
 * player in AppUtils and cancels the device vibrator, so sound or vibration playing alongside the
 * tip ends with it.
 */
package com.zentatix.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.zentatix.scxmwxlhphone.R;
import com.zentatix.utils.AppUtils;
import com.zentatix.utils.Utility;

public class HotDialog extends Dialog {

    public HotDialog(Context context) {
        super(context);
    }

    public HotDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * This works only after a content view containing tv_message has been set, as show does. Null
     * or empty text leaves the current message unchanged.
     */
    public void setMessage(CharSequence s) {
        if (s != null && s.length() > 0) {
            TextView tv = findViewById(R.id.tv_message);
            tv.setText(s);
        }
    }

    public static HotDialog show(final Context context, CharSequence msg, boolean cancelable, boolean whiteBackground) {
        HotDialog dialog = new HotDialog(context, R.style.Custom_Progress);
        dialog.setTitle("");
        if (whiteBackground) {
            dialog.setContentView(R.layout.dialog_hot_tips_bg_white);
        } else {
            dialog.setContentView(R.layout.dialog_hot_tips_bg_blue);
        }

        TextView tv = dialog.findViewById(R.id.tv_message);
        tv.setText(msg);
        // The same flag governs cancelling by back-press and by outside tap, and both paths end in
        // the dismiss listener below.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);

        /* 设置位置 */
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        // Anchors the window at top centre, pushed down by 68 dp converted to pixels for this
        // device.
        wl.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        wl.y = Utility.dip2px(context, 68.0f);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (AppUtils.mMediaPlayer != null) {
                    AppUtils.mMediaPlayer.stop();
                }
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.cancel();
            }
        });

        dialog.findViewById(R.id.tv_message).setOnClickListener(view -> {
            dialog.cancel();
        });

        dialog.show();//显示视图

        return dialog;
    }
}
