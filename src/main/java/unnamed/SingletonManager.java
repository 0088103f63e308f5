/*
 * Lazily creates one process-wide instance whose constructor calls AppContext.init, so the first
 * getInstance call is the one that triggers that initialization.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.obraren.tool.utils.AppContext;

public class SingletonManager {
    /**
     * volatile lets threads that read the field outside the lock see the fully constructed
     * instance.
     */
    private static volatile SingletonManager instance;

    private SingletonManager() {
        AppContext.init();
    }

    /**
     * The context argument is unused; every caller gets the same instance whatever context it
     * passes.
     */
    public static SingletonManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SingletonManager.class) {
                if (instance == null) {
                    instance = new SingletonManager();
                }
            }
        }
        SingletonManager result = instance;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }
}
