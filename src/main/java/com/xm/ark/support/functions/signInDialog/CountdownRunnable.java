/*
 * Updates the owning SignInDialog's more button with its remaining countdown. Once the count
 * reaches zero or below, it shows a final label instead and cancels the dialog's timer if one is
 * set. It only reads countdown and never changes it.
 */
package com.xm.ark.support.functions.signInDialog;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

public final class CountdownRunnable implements Runnable {
    public final SignInDialog owner;

    @Override // java.lang.Runnable
    public final void run() {
        if (this.owner.countdown <= 0) {
            this.owner.moreButton.setText(StringDecoder.decode(""));
            if (this.owner.timer != null) {
                this.owner.timer.cancel();
            }
        } else {
            // The label is the count followed by a decoded suffix, so a countdown of 5 shows "5"
            // plus that suffix.
            this.owner.moreButton.setText(this.owner.countdown + StringDecoder.decode(""));
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public CountdownRunnable(SignInDialog dialog) {
        this.owner = dialog;
    }
}
