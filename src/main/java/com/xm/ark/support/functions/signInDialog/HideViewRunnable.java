/*
 * Hides the owning SignInDialog's video ad button each time it runs.
 */
package com.xm.ark.support.functions.signInDialog;

public final class HideViewRunnable implements Runnable {
    public final SignInDialog owner;

    @Override // java.lang.Runnable
    public final void run() {
        // 8 is View.GONE, so the button also gives up its layout space, unlike INVISIBLE.
        this.owner.videoAdButton.setVisibility(8);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public HideViewRunnable(SignInDialog dialog) {
        this.owner = dialog;
    }
}
