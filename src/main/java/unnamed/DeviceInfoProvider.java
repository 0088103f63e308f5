/*
 * ARouter provider contract for device, app and ad-SDK identifiers and settings. Other modules can
 * fetch an implementation through the router and read values such as the IMEI, OAID, channel,
 * screen width and network mode without depending on a concrete class.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface DeviceInfoProvider extends IProvider {
    String getImei();

    String getAppKey();

    String getOaid();

    String getChannel();

    String getDeviceId();

    String getProductName();

    String getBrand();

    String getMacAddress();

    String getSdkVersion();

    String getAppVersion();

    String getDeviceBrand();

    int getVersionCode();

    String getPrdId();

    String getUuid();

    String getUserAgent();

    int getPlatformType();

    int getScreenWidth();

    int getNetMode();

    int getAdSdkType();

    boolean isDisableAndroidId();
}
