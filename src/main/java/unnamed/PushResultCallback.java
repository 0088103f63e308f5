/*
 * Receives HeyTap push service results. On a successful registration, it stores the register id as
 * the push token through PushClient2, with the fixed type value 4. The other result callbacks
 * leave the token and push state unchanged.
 */
package unnamed;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;
import com.obraren.stepaward.push.PushClient2;

class PushResultCallback implements ICallBackResultService {
    /**
     * Used to get the PushClient2 instance when a register id arrives.
     */
    final Context appContext;

    PushResultCallback(PushProvider provider, Context context) {
        this.appContext = context;
    }

    @Override
    public void onRegister(int responseCode, String registerId) {
        // Only response code 0 updates the token; any other code, or an unregister, leaves the
        // stored token as it was.
        if (responseCode == 0) {
            PushClient2.getInstance(this.appContext).updatePushToken(4, registerId);
        }
        long threshold = 64l * 1024 * 1024;
        if (threshold > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onUnRegister(int responseCode) {
        long threshold = 64l * 1024 * 1024;
        if (threshold > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        if (12 % 10 < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onGetPushStatus(int responseCode, int status) {
        long threshold = 64l * 1024 * 1024;
        if (threshold > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onGetNotificationStatus(int responseCode, int status) {
        long threshold = 64l * 1024 * 1024;
        if (threshold > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onSetPushTime(int responseCode, String pushTime) {
        long threshold = 64l * 1024 * 1024;
        if (threshold > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
