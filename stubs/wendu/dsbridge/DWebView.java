// Replacement for DSBridge (wendu.dsbridge): a WebView whose pages call methods of registered Java objects.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    /** Registers the object whose methods the page calls without a namespace. */
    public void setJavascriptInterface(Object object) {
        addJavascriptObject(object, "");
    }

    public void addJavascriptInterface(Object object) {
        addJavascriptObject(object, "");
    }

    public void addJavascriptObject(Object object, String namespace) {
        if (namespace == null) {
            namespace = "";
        }
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace, object);
        }
    }

    public void removeJavascriptObject(String namespace) {
        javaScriptNamespaceInterfaces.remove(namespace == null ? "" : namespace);
    }

    /** Calls a page-side handler registered with dsBridge.register. */
    public void callHandler(String method, Object[] args) {
        StringBuilder sb = new StringBuilder();
        if (args != null) {
            for (Object arg : args) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                // Each argument reaches the page as a quoted String.valueOf text, so numbers and
                // objects arrive as strings. DSBridge sends the arguments as a JSON array, which
                // keeps their types.
                sb.append(JSONObject.quote(String.valueOf(arg)));
            }
        }
        final String script = "window._handleMessageFromNative&&window._handleMessageFromNative({method:"
                + JSONObject.quote(method) + ",data:[" + sb + "]})";
        // The script runs as soon as the main thread takes it. Unlike DSBridge, this stub has no
        // queue for calls made before the page's bridge has started.
        mainHandler.post(() -> evaluateJavascript(script, null));
    }

    /**
     * Runs a call from the page: "namespace.method" (or "method"), with its argument as JSON text.
     * Returns {"code":0,"data":…} for a synchronous result, {"code":-1} when no such method exists.
     */
    public String dispatch(String methodName, String argStr) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", -1);
            String namespace = "";
            int dot = methodName.lastIndexOf('.');
            if (dot >= 0) {
                namespace = methodName.substring(0, dot);
                methodName = methodName.substring(dot + 1);
            }
            // Only objects added through this class are found. DSBridge's built-in "_dsb"
            // namespace, which handles the page's own calls such as hasNativeMethod, has no object
            // here, so those calls get code -1.
            Object target = javaScriptNamespaceInterfaces.get(namespace);
            if (target == null) {
                return ret.toString();
            }
            Object arg = null;
            String callbackName = null;
            if (argStr != null && !argStr.isEmpty()) {
                JSONObject args = new JSONObject(argStr);
                arg = args.opt("data");
                callbackName = args.optString("_dscbstub", null);
            }
            Class<?> cls = target.getClass();
            Method async = findMethod(cls, methodName, true);
            if (async != null) {
                final String cb = callbackName;
                async.setAccessible(true);
                async.invoke(target, arg, new CompletionHandler<Object>() {
                    @Override
                    public void complete(Object retValue) {
                        reply(cb, retValue, true);
                    }

                    @Override
                    public void complete() {
                        reply(cb, null, true);
                    }

                    @Override
                    public void setProgressData(Object value) {
                        reply(cb, value, false);
                    }
                });
                ret.put("code", 0);
                return ret.toString();
            }
            Method sync = findMethod(cls, methodName, false);
            if (sync != null) {
                sync.setAccessible(true);
                Object result = sync.getParameterTypes().length == 0 ? sync.invoke(target) : sync.invoke(target, arg);
                ret.put("code", 0);
                ret.put("data", result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    private static Method findMethod(Class<?> cls, String name, boolean async) {
        for (Method m : cls.getMethods()) {
            if (!m.getName().equals(name) || m.getAnnotation(JavascriptInterface.class) == null) {
                continue;
            }
            Class<?>[] types = m.getParameterTypes();
            if (async && types.length == 2 && types[1] == CompletionHandler.class) {
                return m;
            }
            if (!async && types.length <= 1) {
                return m;
            }
        }
        return null;
    }

    private void reply(String callbackName, Object value, boolean complete) {
        if (callbackName == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("code", 0);
            data.put("data", value);
        } catch (Exception ignored) {
        }
        final String script = callbackName + "(" + data + ");" + (complete ? "delete window." + callbackName : "");
        mainHandler.post(() -> evaluateJavascript(script, null));
    }

    private final class Bridge {
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            return dispatch(methodName, argStr);
        }
    }
}
