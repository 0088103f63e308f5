/*
 * Forwards a failed Volley request to a common request listener by calling its onFail with a
 * message. The message is the error's own message, or a decoded fallback string when Volley passes
 * a null error.
 */
package unnamed;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.ICommonRequestListener;

public final class CommonRequestErrorListener2 implements Response.ErrorListener {

    public final String tag;

    public final ICommonRequestListener listener;

    public CommonRequestErrorListener2(String tag, ICommonRequestListener listener) {
        this.tag = tag;
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        String s = StringDecoder.decode("");
        ICommonRequestListener listener1 = listener;
        // getMessage() may itself return null, and that null is handed to onFail unchanged; the
        // fallback applies only when volleyError is null.
        String s1 = volleyError != null ? volleyError.getMessage() : s;
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        // The constructor does not check listener, so a null listener makes this call throw
        // NullPointerException.
        listener1.onFail(s1);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
