/*
 * Sends chat and moments shares through the WeChat SDK. getInstance builds one IWXAPI from the
 * application context and registers the app id with it. Each send method fills a WXMediaMessage
 * and passes it to send, which wraps it in a request and hands it to WeChat.
 */
package com.welvalia.android.framework.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welvalia.android.framework.utils.wx.Util;

/**
 * Shares images, web pages and text to WeChat. scene is SendMessageToWX.Req.WXSceneSession (0, a
 * chat) or WXSceneTimeline (1, moments).
 */
public class WechatUtils {
    /**
     * The same id is used to create the API and to register the app.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * The thumbnail's side in pixels.
     */
    private static final int THUMB_SIZE = 150;
    private static WechatUtils instance;
    /**
     * The snapshot of the API handle, built once in the constructor.
     */
    private final IWXAPI api;

    private WechatUtils(Context context) {
        api = WXAPIFactory.createWXAPI(context, APP_ID);
        api.registerApp(APP_ID);
    }

    public static synchronized WechatUtils getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the singleton from holding on to the calling activity.
            instance = new WechatUtils(context.getApplicationContext());
        }
        return instance;
    }

    public void sendImageToWeiXin(Bitmap bitmap, int scene) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // The bitmap is scaled to a 150×150 square, so a picture that is not square gets
        // stretched. The full bitmap still travels in WXImageObject.
        msg.thumbData = Util.bmpToByteArray(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true), true);
        send("img", msg, scene);
    }

    /** thumbData may be null: the page goes without a picture. */
    public void sendWebPageToWeiXin(String url, String title, String description, byte[] thumbData, int scene) {
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
        msg.title = title;
        msg.description = description;
        msg.thumbData = thumbData;
        send("webpage", msg, scene);
    }

    /** To a chat. */
    public void sendTextToWeiXin(String text) {
        WXMediaMessage msg = new WXMediaMessage(new WXTextObject(text));
        // The text is also set as the description.
        msg.description = text;
        send("text", msg, SendMessageToWX.Req.WXSceneSession);
    }

    private void send(String type, WXMediaMessage msg, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The label is the type followed by the millisecond clock, such as "img" plus the current
        // time. This gives requests in different milliseconds different transaction values.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        // The return value of sendReq is not checked.
        api.sendReq(req);
    }
}
