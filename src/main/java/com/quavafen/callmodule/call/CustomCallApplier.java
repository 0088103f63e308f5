/*
 * Runnable that applies the saved custom call settings to one CallView: the accept/reject gesture
 * style and the two button resources; it expects a saved entity to exist.
 */
package com.quavafen.callmodule.call;

import com.quavafen.callmodule.data.model.CustomCallEntity;

class CustomCallApplier implements Runnable {
    final CallView view;

    CustomCallApplier(CallView view) {
        this.view = view;
    }

    @Override
    public void run() {
        CustomCallEntity savedCustomCall = CallView.getSavedCustomCall();
        this.view.setAcceptAndRejectWay(savedCustomCall.getAcceptWay());
        this.view.setButtonResources(savedCustomCall.getAcceptRes(), savedCustomCall.getRejectRes());
    }
}
