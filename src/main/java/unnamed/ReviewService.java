package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * the review (audit) state of the app
 */
public interface ReviewService extends IProvider {

    void requestStatus(Object callback);

    /** the listener gets whether only local content may be shown */
    void subscribe(Function1<Boolean, Unit> listener);
}
