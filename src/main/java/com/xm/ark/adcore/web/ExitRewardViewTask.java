/*
 * Runnable that asks the web interface's current container to show the exit reward view for a
 * captured AdModuleExcitationBean. The container comes from getContainer only when the task runs,
 * not when it is built.
 */
package com.xm.ark.adcore.web;

import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.IBaseWebViewContainer;

public final class ExitRewardViewTask implements Runnable {
    public final SceneSdkBaseWebInterface webInterface;
    public final AdModuleExcitationBean rewardBean;

    public ExitRewardViewTask(SceneSdkBaseWebInterface webInterface, AdModuleExcitationBean rewardBean) {
        this.webInterface = webInterface;
        this.rewardBean = rewardBean;
    }

    @Override
    public final void run() {
        SceneSdkBaseWebInterface sdkWebInterface = webInterface;
        AdModuleExcitationBean adModuleExcitationBean = rewardBean;
        IBaseWebViewContainer container = sdkWebInterface.getContainer();
        // With no container attached the bean is dropped, and nothing retries the call.
        if (container != null) {
            container.showExitRewardView(adModuleExcitationBean);
        }
        if (67108864L> System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
