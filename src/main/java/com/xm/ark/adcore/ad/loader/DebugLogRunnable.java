package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;

public final class DebugLogRunnable implements Runnable {
    public final AdLoaderStratifyGroup2 controller;

    @Override
    public final void run() {
        AdLoaderStratifyGroup self = controller;
        if (self.adCacheManager != null) {
            AdLoader current = self.getCurrentLoader();
            if (current != null) {
                self.adCacheManager.appendDebugMessage(
                        StringDecoder.decode("") + current.getSource().getSourceType());
                self.adCacheManager.appendDebugMessage(
                        StringDecoder.decode("") + current.getPriorityS());
                self.adCacheManager.appendDebugMessage(
                        StringDecoder.decode("") + current.getWeightL());
                self.adCacheManager.appendDebugMessage(
                        StringDecoder.decode("") + self.adCacheManager.isCacheMode());
                self.adCacheManager.appendDebugMessage(
                        StringDecoder.decode("") + current.getPositionId());
            }
        }

        if (self.loadedListener != null) {
            AdLoader current = self.getCurrentLoader();
            if (current != null) {
                String pos = current.getPositionId();
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
            self.loadedListener.onAdLoaded();
        }
    }

    public DebugLogRunnable(AdLoaderStratifyGroup2 controller) {
        this.controller = controller;
    }
}
