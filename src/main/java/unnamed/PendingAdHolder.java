/*
 * A process-wide singleton holds at most one pending HudongAdData and one pending pair of an
 * interface name and a BaseWebInterface class. Each setter replaces whatever was stored. Each take
 * method returns the value and clears it, so a stored value is handed out once and later takes get
 * null until something is set again.
 */
package unnamed;

import android.os.Build;
import android.util.Pair;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HudongAdData;
import com.xm.ark.base.common.BaseWebInterface;

public class PendingAdHolder {

    /**
     * Volatile, so a thread that sees a non-null value after the unlocked check in getInstance
     * also sees a fully constructed object.
     */
    private static volatile PendingAdHolder instance;

    /**
     * 待显示的广告数据
     */
    private HudongAdData pendingAd;

    private Pair<String, Class<? extends BaseWebInterface>> pendingWebInterface;

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second check stops two threads from both creating one.
     */
    public static PendingAdHolder getInstance() {
        if (instance == null) {
            synchronized (PendingAdHolder.class) {
                if (instance == null) {
                    instance = new PendingAdHolder();
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    public void setPendingAd(HudongAdData pendingAd) {
        this.pendingAd = pendingAd;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Returns null if nothing was set or the pair was already taken.
     */
    public Pair<String, Class<? extends BaseWebInterface>> takePendingWebInterface() {
        Pair<String, Class<? extends BaseWebInterface>> pendingWebInterface = this.pendingWebInterface;
        this.pendingWebInterface = null;
        return pendingWebInterface;
    }

    /**
     * Overwrites any pair not yet taken, so only the latest name and class survive.
     */
    public void setPendingWebInterface(String interfaceName, Class<? extends BaseWebInterface> pendingWebInterface) {
        this.pendingWebInterface = new Pair<String, Class<? extends BaseWebInterface>>(interfaceName, pendingWebInterface);
    }



    /**
     * Returns null when no ad is pending; clearing the field keeps the same ad from being taken
     * twice.
     */
    public HudongAdData takePendingAd() {
        HudongAdData pendingAd = this.pendingAd;
        this.pendingAd = null;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return pendingAd;
    }
}
