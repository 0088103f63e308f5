/*
 * Persists a JSONObject of super properties as one string under "super_properties" in the
 * "scenesdk_sensors" preferences.
 */
package unnamed;

import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import org.json.JSONObject;

/**
 * 神策公共属性的持久化
 */
public class SuperPropertiesStore {

    private final SharePrefenceUtils prefs = new SharePrefenceUtils(SdkEntry.getApplication(), "scenesdk_sensors");

    public JSONObject getProperties() {
        String saved = prefs.getString("super_properties");
        try {
            // A missing or unparseable saved value yields an empty object, never null or an
            // exception.
            return saved == null ? new JSONObject() : new JSONObject(saved);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public void saveProperties(JSONObject properties) {
        // Replaces the whole saved value, so callers must pass the complete property set.
        prefs.putString("super_properties", properties.toString());
    }
}
