/*
 * Volley error callback that turns a failed request into a single failure message for an
 * ICommonRequestListener.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.ICommonRequestListener;

public final class CommonRequestErrorListener implements Response.ErrorListener {
    public final String url;
    public final ICommonRequestListener listener;

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        String defaultMessage = StringDecoder.decode("");
        // A null VolleyError falls back to the decoded default text instead of throwing. Otherwise
        // the error's own message is passed on, and that message can itself be null.
        String message = volleyError != null ? volleyError.getMessage() : defaultMessage;
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Only the listener is notified, and only through onFail. A null listener throws
        // NullPointerException here.
        listener.onFail(message);
    }

    public CommonRequestErrorListener(String url, ICommonRequestListener listener) {
        this.url = url;
        this.listener = listener;
    }
}
