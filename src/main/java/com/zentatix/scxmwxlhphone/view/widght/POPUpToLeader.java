/*
 * Shows a full-screen popup as soon as it is constructed, where the user enters an assessment and
 * a recipient field to report a fire entry upward. Confirm checks that the assessment is not
 * empty, shows a progress dialog and sends the entity's continue id with both texts to the
 * updateTag5 endpoint on the configured server. On success it closes the dialog and the popup,
 * marks the entity with tag5 = 1 and posts events on RxBus so other listeners can refresh. On
 * error it closes the dialog and leaves further handling to BaseApi.
 */
package com.zentatix.scxmwxlhphone.view.widght;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zentatix.scxmwxlhphone.R;
import com.zentatix.scxmwxlhphone.common.ConfigSettings;
import com.zentatix.scxmwxlhphone.common.cache.CacheManager;
import com.zentatix.scxmwxlhphone.entity.HotInfoEntity;
import com.zentatix.scxmwxlhphone.network.BaseApi;
import com.zentatix.scxmwxlhphone.network.HttpManager;
import com.zentatix.scxmwxlhphone.rx.RxBus;
import com.zentatix.scxmwxlhphone.rx.RxSchedulers;
import com.zentatix.scxmwxlhphone.rx.event.PullRefreshEvent;
import com.zentatix.scxmwxlhphone.rx.event.UpdateHotTypeEvent;
import com.zentatix.scxmwxlhphone.view.activity.BaseActivity;
import com.zentatix.utils.ProgressTools;
import com.zentatix.utils.ToastUtils;

/**
 * 上报领导
 */
public class POPUpToLeader {
    /**
     * Assigned at the end of init. The click handlers use it only after the window is shown, so it
     * is set by then.
     */
    private PopupWindow mPopupWindow;

    public POPUpToLeader(final HotInfoEntity entity, final Activity context, View view) {
        init(entity, context, view);
    }

    private void init(final HotInfoEntity entity, final Activity context, View view) {
        View contentView = View.inflate(context, R.layout.pub_upto_leader, null);
        Button button_cancel = contentView.findViewById(R.id.button_cancel);
        Button button_confirm = contentView.findViewById(R.id.button_confirm);
        final EditText et_content = contentView.findViewById(R.id.et_content);
        final EditText et_people = contentView.findViewById(R.id.et_people);
        // Prefilled from the current user's getOrganName value. The user can still edit it, and
        // it is sent as entered.
        et_people.setText(CacheManager.getUserCache().getCurrentUser().getOrganName());
        button_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        button_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty treats null and zero-length text alike; text made only of
                // spaces passes and is sent.
                if (TextUtils.isEmpty(et_content.getText())) {
                    ToastUtils.showLong("请填写火情态势研判！");
                    return;
                }
                ProgressTools.showProgressDialog(context, "正在上报中");
                // The URL is the configured server address plus a fixed path, and the recipient
                // field is sent even when empty. context must be a BaseActivity, because it is
                // cast when the request is subscribed.
                HttpManager.getInstance().getHttpApi()
                        .updateTag5(ConfigSettings.getIp()
                                        + "/sc-fire-monitoring-system-web-rest-app/phonealarm/updateTag5",
                                entity.getContinueId(),
                                et_content.getText().toString(),
                                et_people.getText().toString())
                        .compose(RxSchedulers.io2Main())
                        .subscribe(new BaseApi<String>((BaseActivity) context) {
                            @Override
                            public void onSuccess(String o) {
                                ProgressTools.closeProgressDialog();
                                ToastMessage("上报成功", context);
                                mPopupWindow.dismiss();
                                // Updates the caller's entity before the events are posted, so
                                // listeners of UpdateHotTypeEvent already see tag5 set to 1.
                                entity.setTag5(1);
                                RxBus.getInstance()
                                        .post(new UpdateHotTypeEvent(entity,
                                                entity.getFeedbackType()));
                                // A separate PullRefreshEvent follows the in-place entity update.
                                RxBus.getInstance().post(new PullRefreshEvent());
                            }

                            @Override
                            public void onError(Throwable e) {
                                ProgressTools.closeProgressDialog();
                                // The dialog is closed before delegating, so it does not stay up
                                // whatever BaseApi does with the error.
                                super.onError(e);
                            }
                        });
            }
        });
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);
        // A transparent background, so only the inflated layout is visible over the screen.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // Shown right away from init, so creating the object is enough to display it; view only
        // supplies the window to attach to.
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Toast的显示
     */
    private void ToastMessage(String string, Activity activity) {
        // 显示自定义的Toast
        LayoutInflater inflater = activity.getLayoutInflater();
        // 自定义的Toast内容
        View view = inflater.inflate(R.layout.toast_style, null);
        TextView text = view.findViewById(R.id.toast_text);
        text.setText(string);
        ImageView image = view.findViewById(R.id.toast_image);
        // 自定义的图片的资源文件
        image.setBackgroundResource(R.drawable.check_number);
        // Builds the toast from the custom layout instead of Toast.makeText. It is centred,
        // shifted 12 px right and 20 px down, and shown for the long duration.
        Toast mToast = new Toast(activity);
        mToast.setGravity(Gravity.CENTER, 12, 20);
        mToast.setDuration(Toast.LENGTH_LONG);
        mToast.setView(view);
        mToast.show();
    }
}
