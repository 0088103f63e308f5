package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * the device and server parameters of the app's requests
 */
public interface DeService extends IProvider {

    /** 0: the alternate (test) server, else the default one */
    int getNetMode();

    String getDefaultServerUrl();

    String getAlternateServerUrl();

    String getPrdId();

    String getOaid();

    String getSourceParam();

    String getSubSourceParam();

    String getExtraParam();

    String getUserParam();

    String getStateParam();

    String getDefaultChannel();

    String getOppoAppKey();

    String getOppoAppSecret();

    String getMeizuAppId();

    String getMeizuAppKey();

    /** the WeChat app id */
    String getSdkVersion();

    /** the WeChat app secret */
    String getProductName();
}
