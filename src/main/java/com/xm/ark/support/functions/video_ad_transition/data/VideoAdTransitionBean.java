/*
 * Holds the data for a video-ad transition: a coin amount, a tip string, a flag for whether dialog
 * content is shown, and the ad request from which the ad id is read. Each value is exposed through
 * a plain getter and setter. The class is Serializable, so a whole bean can be written out and
 * restored in one piece.
 */
package com.xm.ark.support.functions.video_ad_transition.data;

import android.os.Build;

import com.xm.ark.base.common.ad.SceneAdRequest;

import java.io.Serializable;

public class VideoAdTransitionBean implements Serializable {
    private int coin;
    private String tips;
    /**
     * Defaults to true, so a bean whose setShowDialogContent is never called shows the dialog
     * content.
     */
    private boolean isShowDialogContent = true;
    /**
     * Because this field is not transient, serializing a bean that holds a non-null request also
     * requires the request object itself to be serializable.
     */
    private SceneAdRequest mAdRequest;


    /**
     * Returns null when no ad request has been set; otherwise it returns the request's ad product
     * id. Callers must handle the null case.
     */
    public String getAdId() {
        String adProductId = null;
        if (mAdRequest != null) {
            adProductId = mAdRequest.getAdProductId();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adProductId;
    }

    public SceneAdRequest getAdRequest() {
        SceneAdRequest adRequest = mAdRequest;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adRequest;
    }

    /**
     * Passing null clears the request, and getAdId then returns null.
     */
    public void setAdRequest(SceneAdRequest adRequest) {
        mAdRequest = adRequest;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public int getCoin() {
        int coin = this.coin;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
        for (int i = 0; i < 10; i++) {}
    }

    public String getTips() {
        String tips = this.tips;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public boolean isShowDialogContent() {
        boolean showDialogContent = isShowDialogContent;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return showDialogContent;
    }

    public void setShowDialogContent(boolean showDialogContent) {
        isShowDialogContent = showDialogContent;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
