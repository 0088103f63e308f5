/*
 * Removal callback that unregisters the view from the loader's nativeAdData once the observed view
 * is removed. nativeAdData is read at callback time, so it must be non-null by then.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.view.ObservableRemoveView;

public final class NativeViewUnregisterListener implements ObservableRemoveView.RemoveCallback {

    public final AdLoader loader;
    
    @Override
    public final void onRemoved() {
        loader.nativeAdData.unRegisterView();
    }
    
    public NativeViewUnregisterListener(AdLoader adLoader) {
        this.loader = adLoader;
    }
    
}
