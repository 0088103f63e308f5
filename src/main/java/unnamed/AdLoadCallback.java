/*
 * Handles the outcome of one AdWorker load for a single ad key on behalf of AdLoaderManager. On
 * success it stores the worker's succeeded loader in cached form, with its load time, in the
 * owner's maps. Success and failure then both remove the key's requests, drain pending work and
 * refresh expired entries, in that order.
 */
package unnamed;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AdWorker;

class AdLoadCallback extends AdEventListener {
    final AdLoaderManager owner;
    final AdWorker worker;
    final String adKey;

    AdLoadCallback(AdLoaderManager owner, AdWorker worker, String adKey) {
        this.owner = owner;
        this.worker = worker;
        this.adKey = adKey;
    }

    @Override
    public void onAdLoaded() {
        AdLoader succeedLoader = worker.getSucceedLoader();
        // Without a succeeded loader, nothing is cached and the request cleanup below is skipped.
        if (succeedLoader != null) {
            // 缓存加载成功的广告及其加载时间
            this.owner.loaders.put(adKey, succeedLoader.toCache());
            this.owner.lastLoadTimes.put(adKey, System.currentTimeMillis());
            StringDecoder.decode("");
            StringDecoder.decode("");

            AdLoaderManager.removeRequestsFor(owner, adKey);
            AdLoaderManager.drainPending(owner);
            AdLoaderManager.refreshExpired(owner);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onAdFailed(String msg) {
        // Failure runs the same cleanup steps as success but leaves the loader and time maps
        // untouched.
        AdLoaderManager.removeRequestsFor(owner, adKey);
        AdLoaderManager.drainPending(owner);
        StringDecoder.decode("");
        StringDecoder.decode("");
        AdLoaderManager.refreshExpired(owner);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
