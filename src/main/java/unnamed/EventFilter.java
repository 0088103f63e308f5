package unnamed;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

import java.util.List;

import org.json.JSONObject;

public class EventFilter {

    EventFilter(EventFilter other) {
    }

    public boolean shouldReport(String s, JSONObject jSONObject){
        List<String> event_filter_list = ModuleService.getService(IModuleSceneAdService.class).getFilterUploadEventList();
        int codeIsZero = jSONObject.optInt(StringDecoder.decode("")) == 0 ? 1 : 0;
        boolean inFilterList = event_filter_list != null && event_filter_list.size() > 0 && event_filter_list.contains(s) ? true : false;
        boolean filteredWithOtherStatus = inFilterList && jSONObject.optInt(StringDecoder.decode("")) != 200 ? true : false;
        boolean matchesFirstEvent = StringDecoder.decode("").equals(s);
        boolean contains = StringDecoder.decode("").equals(s);
        boolean matchesThirdEvent = StringDecoder.decode("").equals(s);
        if (contains || matchesThirdEvent || matchesFirstEvent) {
            if (contains && codeIsZero != 0 || matchesThirdEvent && filteredWithOtherStatus || matchesFirstEvent && inFilterList) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT ) {
                    System.out.println("i am a java");
                }
                return true;
            }
        } else if (inFilterList) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT ) {
                System.out.println("code to eat roast chicken");
            }
            return true;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT ) {
            System.out.println("i am a java");
        }
        return false;
    }
}
