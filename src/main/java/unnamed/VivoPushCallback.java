/*
 * Watches a vivo push state change and acts only when the state is 0. It then reads the
 * registration id and, when one exists, passes it to PushClient2 as a push token tagged 6.
 */
package unnamed;

import android.content.Context;

import com.obraren.stepaward.push.PushClient2;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

class VivoPushCallback implements IPushActionListener {
    final Context appContext;

    VivoPushCallback(Context context) {
        this.appContext = context.getApplicationContext();
    }

    @Override
    public void onStateChanged(int state) {
        if (state == 0) {
            String regId = PushClient.getInstance(this.appContext).getRegId();
            if (regId != null) {
                PushClient2.getInstance(this.appContext).updatePushToken(6, regId);
            }
        }
    }
}
