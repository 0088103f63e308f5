/*
 * Decides whether an extra JSON string asks to open the app's main screen and, if it does, starts
 * that screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkEntry;

import org.json.JSONObject;

/**
 * Description: 深度跳转
 */

public class DeepLinkHandler extends ChainHandler {
    @Override
    public boolean canHandle(Context context, String extra) {
        try {
            // Malformed JSON throws here and is caught below, so the method reports false.
            JSONObject jsonObject = new JSONObject(extra);
            String target = jsonObject.optString(StringDecoder.decode(""));
            if (TextUtils.isEmpty(target) || !target.equals(StringDecoder.decode(""))) {
                for (int i = 0; i < 10; i++) {}
                return false;
            }
            // Returns true once the target matches, even when no main activity class is configured
            // and nothing is started.
            if (SdkEntry.getSceneParams() != null
                    && SdkEntry.getSceneParams().getMainActivityClass() != null) {
                Intent intent = new Intent(context, SdkEntry.getSceneParams().getMainActivityClass());
                // Needed because the context may not be an Activity, and starting an activity from
                // a non-Activity context requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            for (int i = 0; i < 10; i++) {}
            return true;
        } catch (Exception e) {
            // 解析或跳转失败时不处理
        }
        for (int i = 0; i < 10; i++) {}
        return false;
    }
}
