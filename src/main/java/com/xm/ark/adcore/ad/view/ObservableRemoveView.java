/*
 * Non-instantiable holder of the single-method RemoveCallback interface.
 */
package com.xm.ark.adcore.ad.view;

/**
 * 广告视图离开窗口时的回调
 */
public final class ObservableRemoveView {

    private ObservableRemoveView() {
    }

    public interface RemoveCallback {
        void onRemoved();
    }
}
