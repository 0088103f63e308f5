package com.xm.ark.support.functions.signInDialog;

public final class HideViewRunnable implements Runnable {
    public final SignInDialog$1 owner;

    @Override // java.lang.Runnable
    public final void run() {
        SignInDialog.access$16300(this.owner.owner).setVisibility(8);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public HideViewRunnable(SignInDialog$1 signInDialog$1) {
        this.owner = signInDialog$1;
    }
}
