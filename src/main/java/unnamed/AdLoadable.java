/*
 * Contract for an ad loader: start a load with a result callback, replace the callback, and report
 * the loader's ad type.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * 广告请求接口定义
 */
public interface AdLoadable {

    void loadAd(AdLoader urlRequest, Callback2 callback);

    void setListener(Callback2 callback);

    int getAdType();

    /**
     * 结果回调接口
     */
    interface Callback2 {
        void onResult(String message);
    }
}
