/*
 * Parses a JSON request and, when its action matches the one value this handler accepts and it
 * carries a params object, copies the params into Intent extras and opens one of two web view
 * activities. Inside canHandle, action and params are read first, fields are copied with per-key
 * defaults, the page value is rewritten through AdDisplayGate.appendAdPath with a SceneAdPath
 * built from two other params, and the style number then picks the activity. True is returned only
 * after startActivity returns without throwing; malformed JSON or a launch failure yields false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.launch.LaunchExecutor;
import com.xm.ark.adcore.web.CommonWebViewActivity;
import com.xm.ark.adcore.web.CommonWebViewStyle1Activity;
import com.xm.ark.base.common.ad.SceneAdPath;

import org.json.JSONObject;

public class WebPageRouter extends ChainHandler {
    @Override
    public boolean canHandle(Context context, String jsonStr) {
        try {
            // new JSONObject throws on text that is not a JSON object, for example "[]", and that
            // lands in the catch below.
            JSONObject json = new JSONObject(jsonStr);
            String action = json.optString(StringDecoder.decode(""));
            JSONObject params = json.optJSONObject(StringDecoder.decode(""));
            // Declines in three cases: an empty action, any other action, or params missing or not
            // an object (optJSONObject then gives null). Nothing is launched in those cases.
            if (TextUtils.isEmpty(action) || !action.equals(StringDecoder.decode("")) || params == null) {
                if (67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            }
            // optInt gives 0 when the key is absent or not numeric, so a missing style falls
            // through to the default activity below.
            int style = params.optInt(StringDecoder.decode(""));
            Intent intent = new Intent();
            intent.putExtra(StringDecoder.decode(""), style);
            intent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
            // Kept in a local because the raw page value is stored here, reused later as the base
            // of the path-augmented URL, and may be stored again under the optional key.
            String pageValue = params.optString(StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), pageValue);
            // The optBoolean defaults differ per key (true here, false on the next lines), so an
            // absent key does not always mean off.
            intent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), true));
            intent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), false));
            boolean optionFlag = params.optBoolean(StringDecoder.decode(""), false);
            intent.putExtra(StringDecoder.decode(""), optionFlag);
            intent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), false));
            intent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), false));
            intent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), false));
            intent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), true));
            intent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), false));
            intent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), true));
            intent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), true));
            // optString gives "" for absent keys, so the SceneAdPath is still built when both
            // values are missing.
            String sceneValue = params.optString(StringDecoder.decode(""));
            String pathValue = params.optString(StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), sceneValue);
            intent.putExtra(StringDecoder.decode(""), pathValue);
            String urlWithPath = AdDisplayGate.appendAdPath(pageValue, new SceneAdPath(sceneValue, pathValue));
            intent.putExtra(StringDecoder.decode(""), urlWithPath);
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which the platform needs when the
            // context is not an Activity; setFlags replaces any flags set before.
            intent.setFlags(268435456);
            intent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode("")));
            int launchState = LaunchExecutor.NONE;
            intent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            // The optional extra and the second copy of pageValue are added only when this decoded
            // key is non-empty, and pageValue also only when it is non-empty.
            String optionalExtra = StringDecoder.decode("");
            if(!TextUtils.isEmpty(optionalExtra)){
                intent.putExtra(StringDecoder.decode(""), optionalExtra);
                if(!TextUtils.isEmpty(pageValue)) {
                    intent.putExtra(StringDecoder.decode(""), pageValue);
                }
                for (int i = 0; i < 10; i++) {}
            }else if (Math.floorDiv(12, 10) < 0){
                System.out.println("no, I am going to eat launch");
            }
            // Style 1 selects CommonWebViewStyle1Activity and adds two more false extras; every
            // other value, including the default 0, selects CommonWebViewActivity.
            if (style == 1) {
                intent.setClass(context, CommonWebViewStyle1Activity.class);
                intent.putExtra(StringDecoder.decode(""), false);
                intent.putExtra(StringDecoder.decode(""), false);
            } else {
                intent.setClass(context, CommonWebViewActivity.class);
            }
            context.startActivity(intent);
            if (Math.floorDiv(12, 10) < 0){
                System.out.println("no, I am going to eat launch");
            }
            return true;
        } catch (Exception e) {
            // Any exception, from parsing through startActivity, is printed and reported as not
            // handled.
            e.printStackTrace();
            if (67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
    }
}
