/*
 * Routes the startup flow on a Boolean result: true moves on to the IMEI permission check, while
 * false or a failed request activates the device. The result must be a non-null Boolean for the
 * cast and unboxing to succeed.
 */
package unnamed;

import com.obraren.tool.network.response.IResponse;

/**
 * http 请求返回回调
 */
class LaunchCallback implements IResponse {
    final StartupFlow flow;

    LaunchCallback(StartupFlow startupFlow) {
        this.flow = startupFlow;
    }

    @Override
    public void onSuccess(Object result) {
        if (((Boolean) result).booleanValue()) {
            this.flow.checkImeiPermission();
        } else {
            this.flow.activateDevice();
        }
    }

    @Override
    public void onFailure(String code, String msg) {
        this.flow.activateDevice();
    }
}
