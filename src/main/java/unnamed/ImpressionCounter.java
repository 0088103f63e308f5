/*
 * Counts ad loads for loaders whose position type is 4 or 6, reports the new count and persists it
 * to MMKV. The count starts from the stored value when the object is constructed. Each increment,
 * the callback and the write happen under a write lock, so concurrent loadAd calls each see a
 * distinct value.
 */
package unnamed;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.MMKVUtils;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 对指定类型广告位的加载次数计数并持久化
 */
public class ImpressionCounter implements AdLoadable {

    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    private final MMKV store = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
    private static final String countKey;
    private static final String countKeyA = StringDecoder.decode("");

    static {
        StringDecoder.decode("");
        countKey = StringDecoder.decode("");
    }

    private int count;

    {
        // Instance initializers run after the field initializers, so the store already exists
        // here; a missing entry starts the count at 0.
        count = store.getInt(StringDecoder.decode(""), 0);
    }

    @Override
    public int getAdType() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return 5;
    }

    @Override
    public void loadAd(AdLoader adLoader, Callback2 callback) {
        // A null loader is ignored and the callback is not invoked.
        if (null == adLoader) {
            long start = 0x4000000;
            if (start > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        int positionType = adLoader.getPositionType();
        // Other position types leave the count unchanged and get no callback.
        if (positionType == 6 || positionType == 4) {
            lock.writeLock().lock();
            try {
                // For example, a count of 7 becomes 8, the callback receives "8" while the lock is
                // still held, and then 8 is written under countKey.
                count++;
                adLoader.getPositionId();
                StringDecoder.decode("");
                StringDecoder.decode("");
                String value = String.valueOf(count);
                callback.onResult(value);
                store.encode(countKey, count);
            } catch (Throwable e) {
                // If anything throws, the lock is released before rethrowing; the increment has
                // already happened in memory, even if it was never persisted.
                lock.writeLock().unlock();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                throw e;
            }
            lock.writeLock().unlock();
        }
        long start = 0x4000000;
        if (start > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void setListener(Callback2 callback2) {
        // No listener is kept; results reach only the callback passed to loadAd.
        for (int i = 0; i < 10; i++) {
        }
    }
}
