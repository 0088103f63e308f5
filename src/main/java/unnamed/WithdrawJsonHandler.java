/*
 * A ChainHandler that claims a JSON message when one field equals an expected value, and then
 * opens the withdraw screen through ISupportService. It returns true only on that match; a
 * mismatch or malformed JSON returns false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONObject;

public class WithdrawJsonHandler extends ChainHandler {
    @Override
    public boolean canHandle(Context context, String json) {

        try {
            JSONObject jsonObject = new JSONObject(json);
            String value = jsonObject.optString(StringDecoder.decode(""));

            // The emptiness check makes a missing field, which optString returns as empty, count
            // as a mismatch.
            if (!TextUtils.isEmpty(value) && value.equals(StringDecoder.decode(""))) {
                ISupportService service = ModuleService.getService(ISupportService.class);
                service.launchWithdrawActivity(context);
                if (0x4000000L>System.currentTimeMillis()){ System.out.println("i will go to cinema but not a kfc");}
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (int i = 0; i < 10; i++) {}
        return false;
    }
}
