/*
 * Shows a modal update prompt with three lines of text and OK and Cancel buttons. The constructor
 * stores the three strings and both listeners in fields. Android runs onCreate on the first show;
 * it inflates pub_dialog_update and copies msg, msg1 and msg2 into txt_msg, txt_msg1 and txt_msg2.
 * Setters take effect only if called before that first show. Back-press and outside touches are
 * disabled, so the two buttons are the only way to close it.
 */
package com.zentatix.utils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zentatix.scxmwxlhphone.R;

public class UpdateDialog extends BaseDialog {
    private String msg;
    private String msg1;
    private String msg2;

    private TextView txtMsg;
    private Button btnOk;
    private Button btnCancel;

    private View.OnClickListener okClickListener;
    private View.OnClickListener cancelClickListener;


    public UpdateDialog(Context context, String msg, String msg1,String msg2,View.OnClickListener onClickListener,View.OnClickListener onCancelClickListener) {
        super(context, R.style.CommonDialog);

        this.setMessage(msg);
        this.setMessage1(msg1);
        this.setMessage2(msg2);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        setOkClickListener(onClickListener);
        setCancelListener(onCancelClickListener);

    }

    public void setMessage(String msg) {
        this.msg = msg;
    }

    public void setMessage1(String msg1) {
        this.msg1 = msg1;
    }

    public void setMessage2(String msg2) {
        this.msg2 = msg2;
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
        this.setContentView(R.layout.pub_dialog_update);

        txtMsg = findViewById(R.id.txt_msg);
        btnOk = findViewById(R.id.button_confirm);
        btnCancel = findViewById(R.id.button_cancel);

        txtMsg.setText(msg);

        // These two views are local variables, since nothing reads them after their text is set.
        TextView txtMsg1 = findViewById(R.id.txt_msg1);
        TextView txtMsg2 = findViewById(R.id.txt_msg2);
        txtMsg1.setText(msg1);
        txtMsg2.setText(msg2);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button dismisses first, then calls its listener, if any, with the button as
                // the view. The Cancel button stays visible even without a listener.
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
