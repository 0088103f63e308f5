/*
 * Stores one string value in a shared-preferences store opened on the SDK application's context.
 * putValue writes the value under a decoded key and getValue reads it under the same decoded key,
 * so the two stay in step only while both decode the same literal.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

public class AdPreferenceStore {

    private final SharePrefenceUtils prefs;

    public AdPreferenceStore() {
        prefs = new SharePrefenceUtils(SdkEntry.getApplication(),
                StringDecoder.decode(""));
    }

    public void putValue(String value) {
        prefs.putString(StringDecoder.decode(""), value);

        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getValue() {
        String result = prefs.getString(StringDecoder.decode(""));

        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return result;
    }
}
