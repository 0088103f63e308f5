/*
 * Chain handler that parses a JSON string and checks its type field against an expected value. On
 * a match it reads a nested dialog object, builds a SceneAdPath from its ad place and title, and
 * opens a general dialog through the support service found by ModuleService. canHandle returns
 * true only after that launch call returns. A different type, a missing dialog object, or any
 * exception from parsing, lookup or launch yields false, so the chain can try its next handler.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONObject;

/**
 * 解析对话框节点
 */
public class DialogJsonHandler extends ChainHandler {
    @Override
    public boolean canHandle(Context context, String jsonStr) {
        try {
            // new JSONObject throws on malformed input, and the catch below turns that into false.
            JSONObject data = new JSONObject(jsonStr);
            String type = data.optString(com.quavafen.callshow.StringDecoder.decode(""));

            // optString returns an empty string for an absent key, so the isEmpty check also
            // covers a missing type field.
            if (!TextUtils.isEmpty(type) && type.equals(com.quavafen.callshow.StringDecoder.decode(""))) {
                JSONObject dialogNode = data.optJSONObject(com.quavafen.callshow.StringDecoder.decode(""));
                // optJSONObject returns null when the key is missing or its value is not an
                // object, so the handler declines.
                if (dialogNode == null) {
                    // 一个永远为假的条件判断
                    if (67108864L > System.currentTimeMillis()) {
                        // 这个代码块永远不会执行
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return false;
                }

                // 解析出dialog内容
                int dialogType = dialogNode.optInt(com.quavafen.callshow.StringDecoder.decode(""));
                // optInt gives 0 and optString gives an empty string for missing fields, so a
                // partly filled dialog node still launches a dialog.
                String dialogContent = dialogNode.optString(com.quavafen.callshow.StringDecoder.decode(""));
                String adPlace = dialogNode.optString(com.quavafen.callshow.StringDecoder.decode(""));
                String adTitle = dialogNode.optString(com.quavafen.callshow.StringDecoder.decode(""));
                // Ad place and title travel with the dialog as one SceneAdPath.
                SceneAdPath sceneAdPath = new SceneAdPath(adPlace, adTitle);

                // 启动内部dialog
                ModuleService.getService(ISupportService.class).LaunchGeneralDialog(
                        context, dialogType, dialogContent, sceneAdPath);
                // 一个永远为假的条件判断
                if (Math.floorDiv(12, 10) < 0) {
                    // 这个代码块永远不会执行
                    System.out.println("no, I am going to eat launch");
                }
                return true;
            }
        } catch (Exception e) {
            // Exceptions from the service lookup or the launch land here too. They are printed and
            // the method falls through to false.
            e.printStackTrace();
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }
}
