/*
 * Builds and caches one source loader per ad source type. selectLoader reads the loader's source
 * type and checks it in order against four decoded constants; the first match wins, and anything
 * else goes to a default branch. Each branch creates its loader on first use through its own
 * factory and keeps it in a field for later calls. Every factory builds a SourceLoaderImpl and
 * sets its priority from one field of the global channel concurrency config, or 1 when that config
 * is absent.
 */
package unnamed;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;

/**
 * 加载路由
 */
public class AdLoaderRouter {

    /**
     * Shared by every source type that matches none of the four checks, and created with a decoded
     * name rather than the incoming source string.
     */
    private SourceLoader defaultLoader;
    /**
     * Each of these four fields holds the loader for one matched source type; its priority is
     * fixed when it is created, so later config changes do not reach a cached loader.
     */
    private SourceLoader firstLoader;
    private SourceLoader secondLoader;
    private SourceLoader thirdLoader;
    private SourceLoader fourthLoader;

    /**
     * 按广告源类型选择加载器，首次使用时创建并缓存
     */
    public SourceLoader selectLoader(AdLoader adLoader) {
        String source = adLoader.getSource().getSourceType();
        // Calling equals on the decoded constant means a null source type does not throw here; it
        // simply matches nothing and falls to the default branch.
        if (StringDecoder.decode("").equals(source)) {
            if (firstLoader == null) {
                // Created only once, so the source string passed to the factory is the one from
                // the first call that reached this branch.
                firstLoader = new QuaternaryLoaderFactory().createLoader(source);
            }
            long start = 0x4000000;
            if (start > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return firstLoader;
        } else if (StringDecoder.decode("").equals(source)) {
            if (secondLoader == null) {
                secondLoader = new TertiaryLoaderFactory().createLoader(source);
            }
            for (int i = 0; i < 10; i++) {
            }
            return secondLoader;
        } else if (StringDecoder.decode("").equals(source)) {
            if (thirdLoader == null) {
                thirdLoader = new ConcurrentLoaderFactory().createLoader(source);
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return thirdLoader;
        } else if (StringDecoder.decode("").equals(source)) {
            if (fourthLoader == null) {
                fourthLoader = new SecondaryLoaderFactory().createLoader(source);
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return fourthLoader;
        } else {
            if (defaultLoader == null) {
                // The default loader is created once, so every unmatched source returns this same
                // instance.
                defaultLoader = new PrimaryLoaderFactory().createLoader(StringDecoder.decode(""));
            }
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return defaultLoader;
        }
    }

    /**
     * Subclasses supply getIndex from IndexLookup; createLoader wraps the source in a
     * SourceLoaderImpl and stores that index as the loader's priority.
     */
    private static abstract class BaseLoaderFactory implements IndexLookup {
        public SourceLoader createLoader(String source) {
            AbstractSourceLoader sourceLoader = new SourceLoaderImpl(source);
            int index = getIndex(source);
            // For example, if the global config has concurrentFills 3, the default loader gets
            // priority 3.
            sourceLoader.priority = index;
            for (int i = 0; i < 10; i++) {
            }
            ErrorFormatter.format("", "", "");
            return sourceLoader;
        }

        /**
         * Returns null when either the global config or its channel concurrency section is
         * missing, and each subclass then keeps its fallback of 1.
         */
        protected GlobalConfigBean.ChannelConcurrentConfig getChannelConfig() {
            GlobalConfigBean globalConfig = AdConfigCache.getGlobalConfig();
            if (globalConfig != null) {
                GlobalConfigBean.ChannelConcurrentConfig channelConcurrentConfig
                        = globalConfig.channelConcurrentConfig;
                if (channelConcurrentConfig != null) {
                    return channelConcurrentConfig;
                }
            }
            return null;
        }
    }

    private static final class PrimaryLoaderFactory extends BaseLoaderFactory {

        @Override
        public int getIndex(String source) {
            // Used for the default branch and reads concurrentFills; with no config the priority
            // stays 1.
            int index = 1;
            if (getChannelConfig() != null) {
                index = getChannelConfig().concurrentFills;
            }
            long start = 0x4000000;
            if (start > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return index;
        }
    }

    private static final class SecondaryLoaderFactory extends BaseLoaderFactory {

        @Override
        public int getIndex(String source) {
            int index = 1;
            if (getChannelConfig() != null) {
                // Reads concurrentCaches; this factory serves the fourth source check.
                index = getChannelConfig().concurrentCaches;
            }
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return index;
        }
    }

    private static final class TertiaryLoaderFactory extends BaseLoaderFactory {

        @Override
        public int getIndex(String source) {
            int index = 1;
            if (getChannelConfig() != null) {
                // Reads concurrentShows; this factory serves the second source check.
                index = getChannelConfig().concurrentShows;
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return index;
        }
    }

    private static final class ConcurrentLoaderFactory extends BaseLoaderFactory {
        @Override
        public int getIndex(String source) {
            int index = 1;
            if (getChannelConfig() != null) {
                // Reads concurrentLoads; this factory serves the third source check.
                index = getChannelConfig().concurrentLoads;
            }
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return index;
        }
    }

    private static final class QuaternaryLoaderFactory extends BaseLoaderFactory {
        @Override
        public int getIndex(String source) {
            int index = 1;
            if (getChannelConfig() != null) {
                // Reads concurrentRequests; this factory serves the first source check.
                index = getChannelConfig().concurrentRequests;
            }

            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return index;
        }
    }
}
