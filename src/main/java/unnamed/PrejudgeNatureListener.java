/*
 * Callback contract that delivers a PrejudgeNatureBean result together with a PrejudgeCallback.
 */
package unnamed;

import com.xm.ark.deviceActivate.PrejudgeNatureBean;

public interface PrejudgeNatureListener {

    interface PrejudgeCallback {
    }

    void onPrejudgeResult(PrejudgeNatureBean prejudgeNatureBean, PrejudgeCallback prejudgeCallback);
}
