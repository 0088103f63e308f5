/*
 * When the view is a CoordinatorLayout, turns off nested scrolling on the SmartRefreshLayout taken
 * from the binder. It then attaches an AppBarOffsetListener, wrapping the caller's listener, to
 * each AppBarLayout among the view's children. Any exception, including a failed cast of the
 * binder, is swallowed, so a failure can leave the work partly done with nothing reported.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppBarBinder {
    public static void bindAppBarListener(View view, RefreshBinder binder, OffsetListener listener) {
        try {
            if (view instanceof CoordinatorLayout) {
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ((SmartRefreshLayout.oOooo0O) binder).oO00oO0o();
                smartRefreshLayout.setNestedScrollingEnabled(false);
                ViewGroup group = (ViewGroup) view;
                // Only direct children are scanned, last to first, so an AppBarLayout nested
                // deeper is not found.
                for (int z = group.getChildCount() - 1; z >= 0; z--) {
                    View child = group.getChildAt(z);
                    if (child instanceof AppBarLayout) {
                        ((AppBarLayout) child).addOnOffsetChangedListener(new AppBarOffsetListener(listener));
                    }
                }
            }
        } catch (Throwable ignore) {
        }
    }
}
