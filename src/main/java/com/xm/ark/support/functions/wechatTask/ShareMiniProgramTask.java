/*
 * Shares a WeChat mini program page into a WeChat chat. The constructor captures every input in a
 * final field. run builds a WXMiniProgramObject from those fields, wraps it in a WXMediaMessage
 * with the title and thumbnail, and sends it as a SendMessageToWX request. It sends through an
 * IWXAPI created with the SDK's WeChat app id. WechatUtils.shareMiniProgram creates the task once
 * the thumbnail bitmap has loaded and runs it on a worker thread.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;
import android.graphics.Bitmap;

import com.quavafen.callshow.StringDecoder;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.SdkEntry;

public final class ShareMiniProgramTask implements Runnable {
    public final Context context;
    public final boolean isRelease;
    public final String userName;
    public final String path;
    public final String title;
    public final Bitmap thumbImage;

    @Override
    public final void run() {
        Context localContext = context;
        boolean release = this.isRelease;
        String miniUserName = userName;
        String pagePath = path;
        String messageTitle = title;
        Bitmap thumb = thumbImage;

        IWXAPI api = WXAPIFactory.createWXAPI(localContext, SdkEntry.getWxAppId());
        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        // The web page URL is a fixed decoded constant rather than one of the task's inputs.
        miniProgramObject.webpageUrl = StringDecoder.decode("");
        // 0: release, 2: preview
        miniProgramObject.miniprogramType = release ? 0 : 2;
        miniProgramObject.userName = miniUserName;
        miniProgramObject.path = pagePath;
        // The mini program object becomes the message's media content, and the title and thumbnail
        // are set on the message that wraps it.
        WXMediaMessage message = new WXMediaMessage(miniProgramObject);
        message.title = messageTitle;
        message.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "";
        req.message = message;
        // WXSceneSession sends the message to a chat conversation rather than to Moments or
        // favorites.
        req.scene = SendMessageToWX.Req.WXSceneSession;

        // The boolean result of sendReq is ignored, so a failed send is not reported to the
        // caller.
        api.sendReq(req);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public ShareMiniProgramTask(Context context, boolean isRelease, String userName, String path, String title, Bitmap thumbImage) {
        this.context = context;
        this.isRelease = isRelease;
        this.userName = userName;
        this.path = path;
        this.title = title;
        this.thumbImage = thumbImage;
    }
}
