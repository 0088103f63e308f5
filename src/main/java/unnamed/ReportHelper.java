/*
 * Holds the Context passed at creation and exposes no methods.
 */
package unnamed;

import android.content.Context;

/**
 * 广告事件上报的辅助对象（上报器创建时即备好）
 */
final class ReportHelper {

    private final Context context;

    ReportHelper(Context context) {
        this.context = context;
    }
}
