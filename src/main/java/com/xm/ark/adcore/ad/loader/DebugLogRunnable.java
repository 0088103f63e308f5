/*
 * Writes diagnostics for the controller's first loader, then tells the listener an ad loaded. When
 * both adWorker and firstLoader are present, five debug lines go to the worker: source type,
 * priority, weight, the worker's cache mode and position id.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;

public final class DebugLogRunnable implements Runnable {
    public final AdLoaderStratifyGroup2 controller;

    @Override
    public final void run() {
        AdLoaderStratifyGroup self = controller;
        if (self.adWorker != null) {
            AdLoader current = self.firstLoader;
            if (current != null) {
                self.adWorker.appendDebugMessage(
                        StringDecoder.decode("") + current.getSource().getSourceType());
                self.adWorker.appendDebugMessage(
                        StringDecoder.decode("") + current.getPriorityS());
                self.adWorker.appendDebugMessage(
                        StringDecoder.decode("") + current.getWeightL());
                self.adWorker.appendDebugMessage(
                        StringDecoder.decode("") + self.adWorker.isCacheMode());
                self.adWorker.appendDebugMessage(
                        StringDecoder.decode("") + current.getPositionId());
            }
        }

        // The listener is notified even when adWorker or firstLoader is null. The debug output and
        // the notification are independent of each other.
        if (self.listener != null) {
            AdLoader current = self.firstLoader;
            if (current != null) {
                String pos = current.getPositionId();
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
            self.listener.onAdLoaded();
        }
    }

    public DebugLogRunnable(AdLoaderStratifyGroup2 controller) {
        this.controller = controller;
    }
}
