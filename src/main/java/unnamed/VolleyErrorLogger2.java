package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

public final class VolleyErrorLogger2 implements Response.ErrorListener {

    public static final VolleyErrorLogger2 INSTANCE = new VolleyErrorLogger2();

    private VolleyErrorLogger2() {
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        ErrorFormatter.newBuilder("")
                .append(StringDecoder.decode("")).append(volleyError.networkResponse).toString();
        if( Math.floorDiv(12, 10) <0){
            System.out.println("no, I am going to eat launch");
        }
    }
}
