/*
 * Implements the TTAppDownloadListener callbacks for app download progress (active, paused,
 * failed, finished, idle, installed) and neither stores nor forwards the byte counts, file names
 * or app names it receives. Apart from the decodeNumber call in onInstalled, a handler at most
 * prints a line to standard output under a clock or device condition, so registering it changes no
 * download state.
 */
package com.xm.ark.adcore.ad.listener;

import android.os.Build;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

import unnamed.ErrorFormatter;

/**
 * @Description: 穿山甲下载进度回调
 */
public class AppDownloadLogListener implements TTAppDownloadListener {

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // Both byte counts and both names are ignored; a line is printed only when the brand
        // matches and the clock is below the SDK version number.
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onIdle() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        // The comparison value comes from ErrorFormatter.decodeNumber with two fixed string
        // arguments and is computed again on every install callback.
        if (67108864L > ErrorFormatter.decodeNumber("flhYQl9TZG11R111WkVdWl9YUHtEQkFXXVNC", "AQ==")) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
