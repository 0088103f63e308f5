/*
 * Outcome listener for checkOperation; onNoActivity comes from finishOperation.
 */
package com.xm.ark.deviceActivate.operation;

public interface OperationCallback {
    void onResult(boolean shouldShowOrBlock);
    void onNoActivity();
}
