/*
 * Hands out one AlarmTaskScheduler per namespace name and caches it, so repeated lookups for a
 * name return the same object. Each store is named by the package name, a separator and the
 * namespace.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.util.HashMap;

public class PreferenceStoreManager {
    private static final String SEPARATOR = StringDecoder.decrypt("");

    private static PreferenceStoreManager instance;
    private Context appContext;

    private HashMap<String, AlarmTaskScheduler> cache = new HashMap<>();

    private PreferenceStoreManager(Context ctx) {
        // The application context is preferred so the long-lived singleton does not keep an
        // Activity alive; ctx is used only if it has none.
        Context c = ctx.getApplicationContext();
        this.appContext = (c != null) ? c : ctx;
    }

    /**
     * Only the context from the first call is kept; later ctx arguments are ignored.
     */
    public static PreferenceStoreManager getInstance(Context ctx) {
        if (instance == null) {
            instance = new PreferenceStoreManager(ctx);
        }

        return instance;
    }

    /**
     * 获取或创建命名空间对应的存储
     *
     * @param name 命名空间。命名空间和包名拼接成存储名
     * @return AlarmTaskScheduler，命名空间为空时返回 null
     */
    public AlarmTaskScheduler getStore(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        // Locking the map makes the lookup and insert one step, so two concurrent getStore("a")
        // calls still share one scheduler.
        synchronized (cache) {
            AlarmTaskScheduler result = this.cache.get(name);
            if (result == null) {
                result = new AlarmTaskScheduler(appContext, appContext.getPackageName() + SEPARATOR + name);
                this.cache.put(name, result);
            }

            return result;
        }
    }
}
