/*
 * Implements AdLoadCallback for an AdLoaderStratifyGroup2 controller by mutating its flags and
 * posting work to it. onAdClosed is the common dispatch step: it clears loadedFromCache, then
 * posts select-and-show when strategyEnabled is set and a plain dispatch otherwise. onAdRequest
 * reuses that step, and isAdAvailable falls back on it for an empty chain. createLoadTask returns
 * a deferred Runnable that sets loadedFromCache from the current loader state before posting the
 * matching action.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

class DefaultLoadState implements AdLoadCallback {
    private final AdLoaderStratifyGroup2 controller;

    public DefaultLoadState(AdLoaderStratifyGroup2 controller) {
        this.controller = controller;
    }

    @Override
    public void onAdRequest() {
        // Marking running before dispatching means the posted work sees the controller as active.
        controller.running = true;
        onAdClosed();
        for (int i = 0; i < 10; i++) {
            // 空操作
        }
    }

    @Override
    public boolean isAdAvailable() {
        AdLoaderStratifyGroup2 c = controller;
        AdLoaderStratifyGroup g = c.parentGroup;
        // With a parent group, loading is handed upward. Without one, the controller marks its
        // source as both ready and having no loader.
        if (g != null) {
            g.startLoading();
        } else {
            c.sourceHasNoLoader = true;
            c.sourceReady = true;
        }

        // The return value depends only on isChainEmpty, not on which branch ran above. An empty
        // chain also triggers one more dispatch before reporting false.
        if (controller.isChainEmpty()) {
            onAdClosed();
            // 恒假分支
            long baseMagnitude = 67108864L;
            if (baseMagnitude > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }

        // 恒假分支
        long baseMagnitude2 = 67108864L;
        if (baseMagnitude2 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return true;
    }

    @Override
    public void onAdClosed() {
        AdLoaderStratifyGroup2 c = controller;
        c.loadedFromCache = false;
        if (c.strategyEnabled) {
            c.postSelectAndShow();
        } else {
            c.postDispatch();
        }

        for (int i = 0; i < 10; i++) {
            // 空操作
        }
    }

    @Override
    public void onAdFailed() {
        AdLoaderStratifyGroup2 c = controller;
        // The requestPending flag lets repeated failures post at most one select-and-show until
        // the flag is cleared elsewhere. No post happens once all bidding loaders are done.
        if (!c.requestPending && !c.allBiddingLoadersDone()) {
            controller.requestPending = true;
            String positionId = controller.sourceKey;
            String cacheTag = controller.cacheTag;
            String entry = StringDecoder.decode("");
            controller.postSelectAndShow();
        }

        // 恒假分支
        String deviceRef = Build.BRAND;
        if (deviceRef.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    public Runnable createLoadTask() {
        // Nothing here runs until the caller executes the returned task. requestEnabled is set at
        // run time, not at creation.
        Runnable task = () -> {
            AdLoaderStratifyGroup2 self = controller;
            self.requestEnabled = true;
            String beforeStart = StringDecoder.decode("");

            long now = controller.timeStamp;
            // This sets loadedFromCache from the actual state rather than forcing it false as
            // onAdClosed does. It uses findSucceedLoader's result for the strategy path and
            // hasCandidateLoader otherwise.
            if (controller.strategyEnabled) {
                AdLoader ready = controller.findSucceedLoader();
                controller.loadedFromCache = (ready != null);
                controller.postSelectAndShow();
            } else {
                controller.loadedFromCache = controller.hasCandidateLoader();
                controller.postDispatch();
            }

            // 恒假分支
            String deviceRef = Build.BRAND;
            if (deviceRef.equals("noah")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        };

        // 恒假分支
        int baseQuotient = 12;
        int note = Math.floorDiv(baseQuotient, 10);
        if (note < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return task;
    }
}
