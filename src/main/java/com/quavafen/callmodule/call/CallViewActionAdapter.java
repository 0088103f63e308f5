/*
 * Forwards a CallView's accept and reject actions to the shared CallManager, then has the owning
 * CallWindowManager remove its views.
 */
package com.quavafen.callmodule.call;

class CallViewActionAdapter implements CallView.OnUserActionListener {
    final CallWindowManager owner;

    CallViewActionAdapter(CallWindowManager owner) {
        this.owner = owner;
    }

    @Override
    public void actionAccept() {
        CallManager.getInstance().acceptCall(CallWindowManager.getContext());
        this.owner.removeViews();
    }

    @Override
    public void actionReject() {
        // Rejecting goes through the fallback ender path.
        CallManager.getInstance().acceptCallFallback(CallWindowManager.getContext());
        this.owner.removeViews();
    }
}
