/*
 * Runnable carrying a listener and an ad bean; when run, it wraps the bean in a new HdAdData and
 * passes it to onAdReady.
 */
package unnamed;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;
import com.xm.ark.common.HdAdBean;

/**
 * 在主线程回调互动广告
 */
class SuccessRunnable implements Runnable {
    final AdResultListener listener;
    final HdAdBean bean;

    SuccessRunnable(AdResultListener listener, HdAdBean bean) {
        this.listener = listener;
        this.bean = bean;
    }

    @Override
    public void run() {
        listener.onAdReady(new HdAdData(bean));
    }
}
