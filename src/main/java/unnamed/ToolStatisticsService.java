/*
 * ARouter-registered StringProvider that answers statistics configuration queries by reading from
 * the AppContextHolder singleton, while both server URLs come from CachedValueProvider. getSlotId
 * parses the raw slot id with SlotIdParser. It returns the parsed second part when the first part
 * is true, and otherwise the raw id with a trailing dash.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.tool.bucket.AppContextHolder;

/**
 * 通过 ARouter 注册的统计服务
 */
@Route(path = "/toolstatistics/statistics")
public class ToolStatisticsService implements StringProvider {

    @Override
    public String getChannel() {
        return AppContextHolder.getInstance().getChannel();
    }

    @Override
    public String getVersionName() {
        return AppContextHolder.getInstance().getVersionName();
    }

    @Override
    public String getAppKey() {
        return AppContextHolder.getInstance().getAppKey();
    }

    @Override
    public String getAppSecret() {
        return AppContextHolder.getInstance().getAppSecret();
    }

    @Override
    public String getUserId() {
        return AppContextHolder.getInstance().getUserId();
    }

    @Override
    public String getDeviceId() {
        return AppContextHolder.getInstance().getDeviceId();
    }

    @Override
    public String getSlotId() {
        // The parsed first part is cast to Boolean and unboxed, which throws if it is null.
        boolean isTerrace = (Boolean) SlotIdParser.parse(AppContextHolder.getInstance().getRawSlotId()).getFirst();
        AppContextHolder.getInstance().getRawSlotId();
        String second = (String) SlotIdParser.parse(AppContextHolder.getInstance().getRawSlotId()).getSecond();
        if (isTerrace) {
            return (String) SlotIdParser.parse(AppContextHolder.getInstance().getRawSlotId()).getSecond();
        }
        AppContextHolder.getInstance().getRawSlotId();
        AppContextHolder.getInstance().getRawSlotId();
        // Non-terrace case, e.g. a raw id of "100" gives "100-".
        return AppContextHolder.getInstance().getRawSlotId() + "-";
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public String getServerUrl() {
        // Production and test URLs both return the same provider value.
        return CachedValueProvider.getValue();
    }

    @Override
    public String getTestServerUrl() {
        return CachedValueProvider.getValue();
    }

    @Override
    public String getProfileValue() {
        // The profile value is the product id.
        return AppContextHolder.getInstance().getProductId();
    }
}
