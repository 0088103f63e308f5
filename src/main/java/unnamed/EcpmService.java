/*
 * ARouter provider contract exposing bucket tag, group, value and readiness, an AdStatListener,
 * and an eCPM level with its enabled flag.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface EcpmService extends IProvider {

    String getBucketTag();

    String getBucketGroup();

    boolean isBucketReady();

    String getBucketValue();

    AdStatListener getAdStatListener();

    String getEcpmLevel();

    boolean isEcpmEnabled();
}
