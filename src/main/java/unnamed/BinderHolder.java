/*
 * Looks up one IBinder by reflection while the class initializes and exposes it as a final static
 * field, which stays null when the lookup fails.
 */
package unnamed;

import android.os.IBinder;

import com.quavafen.callshow.StringDecoder;

import java.lang.reflect.Method;

public class BinderHolder {

    public static final BinderHolder instance = new BinderHolder();
    public static final IBinder binder;

    static {
        IBinder binder1 = null;
        try {
            Class<?> classType = Class.forName(StringDecoder.decodeText(""));
            Method method = classType.getMethod(StringDecoder.decodeText(""), String.class);
            // The null receiver means only a static method can succeed; any throwable or
            // non-IBinder result leaves binder1 null.
            Object result = method.invoke(null, StringDecoder.decodeText(""));
            if (result instanceof IBinder) {
                binder1 = (IBinder) result;
            }
        } catch (Throwable throwable) {
            // 不处理
        }
        // Assigning through the local lets the final field be set exactly once on every path,
        // including the catch.
        binder = binder1;

    }

}
