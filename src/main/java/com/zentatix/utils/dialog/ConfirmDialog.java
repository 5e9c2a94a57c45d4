/*
 * Shows a modal message dialog whose OK and Cancel buttons are both always visible. The message
 * and listeners wait in fields until onCreate runs on the first show. onCreate inflates the shared
 * confirm layout and pushes them into the views, so later setter calls do not refresh the text.
 * Back-press and touches outside are disabled, so only the buttons close it.
 */
package com.zentatix.utils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zentatix.scxmwxlhphone.R;

public class ConfirmDialog extends BaseDialog {
    private String msg;

    private TextView txtMsg;
    private Button btnOk;
    private Button btnCancel;

    private View.OnClickListener okClickListener;
    private View.OnClickListener cancelClickListener;


    public ConfirmDialog(Context context, String msg, View.OnClickListener onClickListener,View.OnClickListener onCancelClickListener) {
        super(context, R.style.CommonDialog);

        this.setMessage(msg);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        setOkClickListener(onClickListener);
        setCancelListener(onCancelClickListener);

    }

    public void setMessage(String msg) {
        this.msg = msg;
    }

    public void setOkClickListener(View.OnClickListener onClickListener) {
        this.okClickListener = onClickListener;
    }
    public void setCancelListener(View.OnClickListener onCancelClickListener) {
        this.cancelClickListener = onCancelClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.pub_dialog_confirm);

        txtMsg = findViewById(R.id.txt_msg);
        btnOk = findViewById(R.id.button_confirm);
        btnCancel = findViewById(R.id.button_cancel);

        txtMsg.setText(msg);
        // Unlike CancelDialog, the Cancel button stays visible even with a null listener; such a
        // button then only dismisses.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener fires, and the listener receives the
                // button itself as its view argument.
                dismiss();
                if (okClickListener != null) {
                    okClickListener.onClick(btnOk);
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(btnCancel);
                }
            }
        });
    }
}
