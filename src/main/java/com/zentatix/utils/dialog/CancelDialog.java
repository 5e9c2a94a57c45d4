/*
 * Shows a modal message dialog with an OK button, plus a Cancel button that appears only when a
 * cancel listener is given. The constructor stores the message and listeners in fields. Android
 * runs onCreate on the first show; it inflates the layout and copies those fields into the views,
 * so setters called after that first show no longer change what is displayed. Back-press and
 * outside taps are disabled, so the buttons are the only way to close it.
 */
package com.zentatix.utils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zentatix.scxmwxlhphone.R;

public class CancelDialog extends BaseDialog {
    private String msg;

    private TextView txtMsg;
    private Button btnOk;
    private Button btnCancel;

    private View.OnClickListener okClickListener;
    private View.OnClickListener cancelClickListener;


    public CancelDialog(Context context, String msg, View.OnClickListener onClickListener,View.OnClickListener onCancelClickListener) {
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
        // A null cancel listener hides the button entirely, rather than leaving a button that
        // would only dismiss.
        if(cancelClickListener == null){
            btnCancel.setVisibility(View.GONE);
        }
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, and the callback receives the
                // button itself rather than v.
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
