/*
 * Callback receiving an ad's statistics bean along with the loader that produced it.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

/**
 * 广告埋点回调
 */
public interface AdStatisticsCallback {

    void onAdStatistics(StatisticsAdBean statisticsAdBean, AdLoader parentLoader);
}
