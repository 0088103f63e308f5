/*
 * Network callback for a PreloadManager2 preload request. On failure it resets the owner's running
 * flag to false. On success it casts the result to PreLoadBean and passes it, with the
 * forceRefresh flag, to preloadPositions.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.data.PreLoadBean;
import com.xm.ark.base.net.ICommonRequestListener;

class PreLoadRequestListener implements ICommonRequestListener {
    final PreloadManager2 owner;

    final boolean forceRefresh;

    PreLoadRequestListener(PreloadManager2 preloadManager2, boolean forceRefresh) {
        this.owner = preloadManager2;
        this.forceRefresh = forceRefresh;
    }

    @Override // com.xm.ark.base.net.ICommonRequestListener
    public void onFail(String msg) {
        // Only the failure path resets running in this class; the success path leaves the flag to
        // preloadPositions.
        this.owner.running.set(false);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override // com.xm.ark.base.net.ICommonRequestListener
    public void onSuccess(Object result) {
        // A result that is not a PreLoadBean throws ClassCastException before preloadPositions is
        // called.
        PreLoadBean preLoadBean = (PreLoadBean) result;
        PreloadManager2.preloadPositions(this.owner, preLoadBean, this.forceRefresh);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        for (int i = 0; i < 10; i++) {
        }
    }
}
