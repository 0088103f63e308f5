package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface StringProvider extends IProvider {

    /**
     * 获取渠道信息
     */
    String getChannel();

    /**
     * 获取AppSecret
     */
    String getAppSecret();

    /**
     * 获取AppKey
     */
    String getAppKey();

    /**
     * 获取版本名称
     */
    String getVersionName();

    /**
     * 获取当前用户UserId
     */
    String getUserId();

    String getDeviceId();

    String getSlotId();

    /** the analytics server */
    String getServerUrl();

    /** the analytics server of the test environment */
    String getTestServerUrl();

    /** the product this install reports under */
    String getProfileValue();
}
