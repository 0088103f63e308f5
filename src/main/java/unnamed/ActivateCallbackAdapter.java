/*
 * Retries startup activation: when no activity is available, or the reported result is false, it
 * calls StartupFlow.initAndActivate on its owner again. Each result is first reported as an event
 * with the boolean appended to both strings.
 */
package unnamed;

import com.rn.io.utils.EventReporter;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.deviceActivate.operation.OperationCallback;

class ActivateCallbackAdapter implements OperationCallback {
    final StartupFlow owner;

    ActivateCallbackAdapter(StartupFlow owner) {
        this.owner = owner;
    }

    @Override
    public void onNoActivity() {
        StartupFlow.initAndActivate(owner);
    }

    @Override
    public void onResult(boolean ok) {
        EventReporter.reportEvent(StringDecoder.decode("") + ok, StringDecoder.decode("") + ok);
        if (!ok) StartupFlow.initAndActivate(owner);
    }
}
