/*
 * Callback interface: onResult receives an int allowState, and onComplete takes nothing.
 */
package com.xm.ark.privacyAgreement;

public interface PrivacyListener {

    void onResult(int allowState);

    void onComplete();
}
