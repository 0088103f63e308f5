/*
 * Shared Volley error listener that reads the error's message and otherwise does nothing with it,
 * so requests using it report no failure to other code.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

public final class VolleyErrorLogger implements Response.ErrorListener {
    public static final VolleyErrorLogger instance = new VolleyErrorLogger();

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        volleyError.getMessage();
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Private so that the static instance is the only one.
     */
    private VolleyErrorLogger() {
    }
}
