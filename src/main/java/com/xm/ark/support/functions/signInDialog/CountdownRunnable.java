package com.xm.ark.support.functions.signInDialog;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

public final class CountdownRunnable implements Runnable {
    public final SignInDialog$2 owner;

    @Override // java.lang.Runnable
    public final void run() {
        if (SignInDialog.access$16700(this.owner.owner) <= 0) {
            SignInDialog.access$10800(this.owner.owner).setText(StringDecoder.decode(""));
            if (SignInDialog.access$15900(this.owner.owner) != null) {
                SignInDialog.access$15900(this.owner.owner).cancel();
            }
        } else {
            SignInDialog.access$10800(this.owner.owner).setText(SignInDialog.access$16700(this.owner.owner) + StringDecoder.decode(""));
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public CountdownRunnable(SignInDialog$2 signInDialog$2) {
        this.owner = signInDialog$2;
    }
}
