/*
 * Runnable that calls the dialog's agreeCallback when run and does nothing when that field is
 * null.
 */
package com.xm.ark.privacyAgreement;

import android.os.Build;

class CallbackRunner implements Runnable {
    CallbackRunner(PrivacyAgreementDialog dialog) {
        this.dialog = dialog;
    }

    final PrivacyAgreementDialog dialog;

    @Override
    public void run() {
        // The field is read at run time, so a callback set after this runner is built is still
        // called.
        if (dialog.agreeCallback != null) {
            dialog.agreeCallback.run();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
