package unnamed;

import android.content.Intent;

import com.rn.io.utils.ActivityHook;
import com.quavafen.callshow.StringDecoder;

final class IntentCallbackAdapter implements ActivityHook.IntentListener {

    @Override
    public void onIntentStart(Intent intent) {
        AppLauncher.reportLaunchIntent(intent, StringDecoder.decode(""));
    }

    @Override
    public void onIntentEnd(Intent intent) {
        AppLauncher.reportLaunchIntent(intent, StringDecoder.decode(""));
    }

    @Override
    public void onIntentPrepare(Intent intent) {

    }

}
