/*
 * Runnable that asks for an image through a system chooser, using the activity it was built with
 * to start the request for a result.
 */
package com.xm.ark.adcore.web;

import android.content.Intent;

/**
 * 已获存储权限：打开相册选图（结果在 onActivityResult 的 10000 里处理）
 */
final class ChooserAllowCallback implements Runnable {
    final CommonWebViewActivity activity;

    ChooserAllowCallback(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(intent, null), 10000);
    }
}
