/*
 * Launches or shares WeChat mini programs through the WeChat Open SDK. launchMiniProgram sends a
 * WXLaunchMiniProgram request straight away. shareMiniProgram first loads the thumbnail image
 * asynchronously, then runs a ShareMiniProgramTask on a global worker thread to send the share
 * message. Both methods return without doing anything when the user name is empty.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class WechatUtils {
    public static void launchMiniProgram(Context context, String userName, String path, boolean isRelease) {
        // TextUtils.isEmpty treats both null and an empty string as empty, so either one returns
        // before any WeChat API object is created.
        if (TextUtils.isEmpty(userName)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        IWXAPI api = WXAPIFactory.createWXAPI(context, SdkEntry.getWxAppId());

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        // An empty or null path leaves req.path at its default instead of setting it to an empty
        // value.
        if (!TextUtils.isEmpty(path)) {
            req.path = path; // 拉起小程序页面的可带参路径
        }
        // 0: release, 2: preview
        req.miniprogramType = isRelease ? 0 : 2;
        // The result of sendReq is not checked, so the caller cannot tell whether the launch
        // request was accepted.
        api.sendReq(req);
        for (int i = 0; i < 10; i++) {}
    }

    public static void shareMiniProgram(final Context context, final String userName, final String path, String imgUrl, final String title, final boolean isRelease) {
        if (TextUtils.isEmpty(userName)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        // The share is sent only from onLoadingComplete. If the image fails to load or the load is
        // cancelled, no share is sent.
        ImageLoader.getInstance().loadImage(
                imgUrl,
                ImageOptionUtils.getDefaultOption(),
                new SimpleImageLoadingListener() {

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // Sending is moved off the image loader's callback thread onto a worker
                        // thread, and the loaded bitmap becomes the share thumbnail.
                        ThreadUtils.runInGlobalWorkThread(
                                new ShareMiniProgramTask(context, isRelease, userName, path, title, loadedImage)
                        );
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                });
        for (int i = 0; i < 10; i++) {}
    }
}
