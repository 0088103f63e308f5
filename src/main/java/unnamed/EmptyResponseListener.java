/*
 * Stateless Volley success listener shared through the single INSTANCE. It casts each response to
 * JSONObject, which throws for any other type, and keeps nothing from it.
 */
package unnamed;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;

public final class EmptyResponseListener implements Response.Listener {
   public static final EmptyResponseListener INSTANCE;

   @Override
   public final void onResponse(Object response) {
      JSONObject it = (JSONObject)response;
      StringDecoder.decode("");
      StringDecoder.decode("");
   }

   private EmptyResponseListener() {
   }

   static {
      EmptyResponseListener instance = new EmptyResponseListener();
      INSTANCE = instance;
   }
}
