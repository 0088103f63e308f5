/*
 * Wraps a StatisticsAdBean together with its ad app package name and the wall-clock time it was
 * created. Instances come only from create, which rejects null beans and beans without a package
 * name, so any record it returns has a non-empty package name.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

/**
 * 广告应用记录
 */
public class AdAppRecord {

    /**
     * 广告应用包名
     */
    private final String packageName;

    /**
     * 记录创建时间
     */
    private final long timestamp;

    public final StatisticsAdBean adBean;

    /**
     * The package name is read from the bean once here; setting a different name on the bean
     * afterwards does not change this record.
     */
    private AdAppRecord(StatisticsAdBean adBean, long timestamp) {
        this.timestamp = timestamp;
        this.packageName = adBean.getAdAppPackageName();
        this.adBean = adBean;
    }

    /**
     * Returns null rather than throwing, both for a null bean and for a null or empty package
     * name, so callers must check the result.
     */
    public static AdAppRecord create(StatisticsAdBean adBean) {
        if (adBean == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        if (TextUtils.isEmpty(adBean.getAdAppPackageName())) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        // The timestamp is milliseconds since the epoch, taken at this call.
        AdAppRecord record = new AdAppRecord(adBean, System.currentTimeMillis());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return record;
    }

    public String getPackageName() {
        String result = packageName;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    public long getTimestamp() {
        long result = timestamp;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }
}
