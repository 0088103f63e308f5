/*
 * Router-registered implementation of EcpmService. Each getter forwards its bucket or eCPM query
 * to the BucketManager singleton and adds no state or logic of its own. init is empty, so the
 * service needs no setup before use.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.tool.bucket.BucketManager;

@Route(path = "/toolecpm/ecpm")
public class EcpmToolService implements EcpmService {

    @Override
    public void init(Context context) {

    }

    @Override
    public String getBucketTag() {
        return BucketManager.getInstance().getBucketTag();
    }

    @Override
    public String getBucketGroup() {
        return BucketManager.getInstance().getBucketGroup();
    }

    @Override
    public boolean isBucketReady() {
        return BucketManager.getInstance().isBucketReady();
    }

    @Override
    public String getBucketValue() {
        return BucketManager.getInstance().getBucketValue();
    }

    @Override
    public AdStatListener getAdStatListener() {
        return BucketManager.getInstance().getAdStatListener();
    }

    @Override
    public String getEcpmLevel() {
        return BucketManager.getInstance().getEcpmLevel();
    }

    @Override
    public boolean isEcpmEnabled() {
        return BucketManager.getInstance().isEcpmEnabled();
    }
}
