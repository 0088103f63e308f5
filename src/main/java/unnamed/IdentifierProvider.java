/*
 * Builds a device identifier once per process and caches it in a static field. The Ce service's
 * device id is used with the Android id appended to it. When that device id is empty, a fallback
 * string built around the De service's product id is used instead.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.router.RouterServiceManager;

public class IdentifierProvider {

    /**
     * Neither volatile nor synchronized, so two threads may both compute the identifier on first
     * use and the last write stays.
     */
    private static String cachedIdentifier = null;

    public static String getIdentifier(Context context) {
        // An empty cached value counts as absent, so the identifier is rebuilt on the next call.
        if (!TextUtils.isEmpty(cachedIdentifier)) {
            String cached = cachedIdentifier;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return cached;
        }
        String ouID = RouterServiceManager.getInstance().getCeService().getDeviceId();
        if (TextUtils.isEmpty(ouID)) {
            ouID = StringDecoder.decode("HAYGAgZn") + RouterServiceManager.getInstance().getDeService().getPrdId() + StringDecoder.decode("cg==");
        } else {
            ouID = ErrorFormatter.newBuilder(ouID)
                    .append(AndroidIdProvider.getId(context))
                    .toString();
        }
        cachedIdentifier = ouID;
        for (int i = 0; i < 10; i++) {}
        return cachedIdentifier;
    }


}
