/*
 * Forwards bidding outcomes to a loader. Each method first picks which loader to pass as the
 * counterpart, then calls the win or loss hook only when the current loader reports bidding mode.
 * Non-bidding loaders get no callback.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;

/**
 * 竞价胜败的上报处理
 *
 */
public class BiddingReporter {

    private final static String TAG = StringDecoder.decode("");

    static {
        StringDecoder.decode("");
    }

    /**
     * 通知 AdLoader 竞败处理
     *
     * @param currentLoader
     * @param nextLoader    为 null 时以 currentLoader 代替
     */
    public static void reportBiddingLoss(AdLoader currentLoader, AdLoader nextLoader) {
        StringDecoder.decode("");
        // With no next loader, the current loader is passed as its own counterpart, so
        // biddingECPMLoss gets a non-null argument whenever currentLoader is non-null.
        if (nextLoader == null) {
            nextLoader = currentLoader;
        }
        boolean isBiddingMode = currentLoader.isBiddingMode();
        if (isBiddingMode) {
            currentLoader.biddingECPMLoss(nextLoader);
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
        }
    }

    /**
     * 通知 AdLoader 胜利竞价处理
     *
     * @param currentLoader 当前胜利的
     * @param losesAdLoader 不为 null 时代替 nextLoader
     */
    static void reportBiddingWin(AdLoader currentLoader, AdLoader nextLoader, AdLoader losesAdLoader) {
        StringDecoder.decode("");
        // A known losing loader takes precedence over nextLoader as the counterpart; when both are
        // null, biddingECPMWin receives null.
        if (losesAdLoader != null) {
            nextLoader = losesAdLoader;
        }
        boolean isBiddingMode = currentLoader.isBiddingMode();
        if (isBiddingMode) {
            currentLoader.biddingECPMWin(nextLoader);
            StringDecoder.decode("");
            currentLoader.getSource().getSourceType();
            StringDecoder.decode("");
            currentLoader.getSceneAdId();
            StringDecoder.decode("");
            currentLoader.getPositionId();
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            currentLoader.getSource().getSourceType();
            StringDecoder.decode("");
            currentLoader.getSceneAdId();
            StringDecoder.decode("");
            currentLoader.getPositionId();
            StringDecoder.decode("");
        }
    }



}
