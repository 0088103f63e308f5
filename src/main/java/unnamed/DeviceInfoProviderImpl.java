/*
 * ARouter provider answering device and app queries from Build, AppUtils, AppContextHolder,
 * SdkEntry and DeviceActivateHelper. The Context comes from init, which ARouter calls when it
 * creates the provider, and context() falls back to AppContextHolder.getContext() before that.
 * getUuid derives its value from getDeviceId, so both follow the value of
 * AndroidIdProvider.getAndroidId.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.AppUtils;
import com.obraren.tool.bucket.AppContextHolder;
import com.obraren.tool.utils.AppContext;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.deviceActivate.DeviceActivateHelper;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 本机与本应用的设备信息（崩溃上报、统计用）
 */
@Route(path = "/app/deviceInfoService")
public class DeviceInfoProviderImpl implements DeviceInfoProvider {

    /**
     * Null until init runs; read only through context().
     */
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    private Context context() {
        return context != null ? context : AppContextHolder.getContext();
    }

    @Override
    public String getImei() {
        // Android 10 起应用读不到 IMEI
        return "";
    }

    @Override
    public String getAppKey() {
        return AppContextHolder.getInstance().getAppKey();
    }

    @Override
    public String getOaid() {
        // Checks getParams() for null so a query before the SDK params exist yields an empty
        // string instead of a NullPointerException.
        return SdkEntry.getParams() != null ? SdkEntry.getParams().getOaid() : "";
    }

    @Override
    public String getChannel() {
        return AppContextHolder.getInstance().getChannel();
    }

    @Override
    public String getDeviceId() {
        return AndroidIdProvider.getAndroidId(context());
    }

    @Override
    public String getProductName() {
        return AppUtils.getAppName();
    }

    @Override
    public String getBrand() {
        return Build.BRAND;
    }

    @Override
    public String getMacAddress() {
        // Android 6 起应用读不到 MAC 地址
        return "";
    }

    @Override
    public String getSdkVersion() {
        // The API level as decimal text, e.g. level 29 is returned as "29".
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    @Override
    public String getAppVersion() {
        return AppUtils.getAppVersionName();
    }

    @Override
    public String getDeviceBrand() {
        // MANUFACTURER, unlike BRAND in getBrand; the two can differ on the same device.
        return Build.MANUFACTURER;
    }

    @Override
    public int getVersionCode() {
        return AppUtils.getAppVersionCode();
    }

    @Override
    public String getPrdId() {
        return AppContextHolder.getInstance().getProductId();
    }

    @Override
    public String getUuid() {
        // Name-based (MD5, version 3) UUID of the device id's UTF-8 bytes, so an unchanged device
        // id always gives the same UUID.
        return UUID.nameUUIDFromBytes(getDeviceId().getBytes(StandardCharsets.UTF_8)).toString();
    }

    @Override
    public String getUserAgent() {
        // Empty string when the http.agent system property is unset.
        return System.getProperty("http.agent", "");
    }

    @Override
    public int getPlatformType() {
        return 1;
    }

    @Override
    public int getScreenWidth() {
        return context().getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public int getNetMode() {
        return AppContext.isTestMode() ? 0 : 1;
    }

    @Override
    public int getAdSdkType() {
        return SdkEntry.defaultCode;
    }

    @Override
    public boolean isDisableAndroidId() {
        return DeviceActivateHelper.getInstance().isDisableAndroidId();
    }
}
