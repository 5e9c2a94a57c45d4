/*
 * Sends content to a WeChat chat: a text card for a hotspot, its location for navigation, or the
 * app name with its version. Each public method builds a media object and hands it to send, which
 * checks that WeChat is installed, registers the app id and posts one request.
 */
package com.zentatix.scxmwxlhphone.common.WeiXin;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXLocationObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zentatix.scxmwxlhphone.R;
import com.zentatix.scxmwxlhphone.application.GlobalVars;
import com.zentatix.scxmwxlhphone.entity.HotInfoEntity;
import com.zentatix.utils.ToastUtils;

/**
 * 微信分享：热点信息、热点位置（在微信中导航）、应用
 */
public class WeiXinShare {
    private static final String APP_ID = "YOUR_WX_APP_ID";

    public static void shareHotSpot(HotInfoEntity entity) {
        // The coordinates in the message are the entity's stored values, printed as they are with
        // no conversion.
        String text = "热点" + entity.getHotspotNo() + "：" + entity.getFullAddress()
                + "\n经度：" + entity.getLongitude() + " 纬度：" + entity.getLatitude()
                + "\n发现时间：" + entity.getMinReportTime();
        send(new WXTextObject(text), "热点" + entity.getHotspotNo(), text);
    }

    public static void daohangHotspot(HotInfoEntity entity) {
        // WXLocationObject takes latitude first, then longitude. The card shows the hotspot number
        // as its title and the full address as its description.
        send(new WXLocationObject(entity.getLatitude(), entity.getLongitude()), "热点" + entity.getHotspotNo(), entity.getFullAddress());
    }

    public static void shareApp() {
        Context context = GlobalVars.getContext();
        String text = context.getString(R.string.app_name);
        try {
            // If the package lookup fails, the text is only the app name.
            text += " v" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        send(new WXTextObject(text), text, text);
    }

    private static void send(WXMediaMessage.IMediaObject mediaObject, String title, String description) {
        // A new API object is created on each call, always from the application context.
        IWXAPI api = WXAPIFactory.createWXAPI(GlobalVars.getContext(), APP_ID, true);
        // With WeChat missing, the user sees a toast and nothing is sent.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort("您还未安装微信客户端");
            return;
        }
        // The app id is registered before every send, so no separate setup call is needed.
        api.registerApp(APP_ID);
        WXMediaMessage msg = new WXMediaMessage(mediaObject);
        msg.title = title;
        msg.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id that tells this request
        // apart.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // WXSceneSession sends to a single chat, not to Moments.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
