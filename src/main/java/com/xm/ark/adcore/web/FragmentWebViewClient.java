/*
 * Handles link navigation for BaseWebViewFragment. URLs claimed by WebViewUtils.interceptUrl are
 * not loaded, and any other URL is loaded in the same view with hasError cleared. The legacy error
 * callback only passes on to the superclass.
 */
package com.xm.ark.adcore.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;

class FragmentWebViewClient extends WebViewClient {

    final BaseWebViewFragment fragment;

    FragmentWebViewClient(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        String s = fragment.sourceKey;
        StringDecoder.decode("");
        super.onReceivedError(view, errorCode, description, failingUrl);

        if(67108864L> System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (WebViewUtils.interceptUrl(fragment.getContext(), url)) {
            if(Math.floorDiv(12,10)<0){
                System.out.println("no, I am going to eat launch");
            }
            return true;
        }
        // Clearing hasError lets FragmentChromeClient judge the new page fresh. Both branches
        // return true because the loading is done here, not by the WebView.
        fragment.hasError = false;
        view.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(view, url);
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }
}
