package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * the device environment checks
 */
public interface EeService extends IProvider {

    boolean isRooted();

    boolean hasSu();
}
