/*
 * Keeps a counter persisted in an MMKV store and loads it at construction. Each setListener call
 * increments the counter under a write lock, reports the new value as a string to the callback and
 * writes it back, unless the user's attribution time is more than a day old.
 */
package unnamed;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.MMKVUtils;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdCounter implements AdLoadable {

    private static final String attrKey = StringDecoder.decode("");

    private static final String countKey;

    static {
        StringDecoder.decode("");
        countKey = StringDecoder.decode("");
    }

    /**
     * Guards the increment, callback and persist, so concurrent calls each see a distinct count.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    private final MMKV store;

    /**
     * The in-memory copy of the stored count; it starts at 0 when nothing is stored yet.
     */
    private int count;

    public AdCounter() {
        store = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
        count = store.getInt(StringDecoder.decode(""), 0);
    }

    @Override
    public int getAdType() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Fixed type code, independent of any state.
        return 10030;
    }

    @Override
    public void loadAd(AdLoader parentLoader, Callback2 callback2) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    @Override
    public void setListener(Callback2 callback2) {
        IUserService user = ModuleService.getService(IUserService.class);
        // Without a user service the age check is skipped and counting always proceeds.
        if (user != null) {
            // For example, an attribution 25 hours ago gives 90,000,000 ms, which exceeds
            // 86,400,000, so the call returns before counting.
            long attrTime = user.getUserAttributionTime();
            // Skip counting once the user's attribution is older than a day
            if (System.currentTimeMillis() - attrTime > 24 * 60 * 60 * 1000L) {
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
        }

        lock.writeLock().lock();
        try {
            // 计数+1
            int newCount = ++this.count;
            StringDecoder.decode("");
            String counts = String.valueOf(newCount);
            Callback2 customerInstallNum = callback2;
            // Invoked while the write lock is held and before persisting; if it throws, the
            // in-memory count has already risen but the store is not updated.
            customerInstallNum.onResult(counts);
            // Persisted under countKey, so a later instance starts from this value.
            store.encode(countKey, newCount);
        } finally {
            lock.writeLock().unlock();
            for (int i = 0; i < 10; i++) {
            }
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }
}
