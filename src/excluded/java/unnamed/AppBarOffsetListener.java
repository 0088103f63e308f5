/*
 * Turns each AppBarLayout offset change into two flags for the host listener: whether the bar is
 * fully expanded and whether it is fully collapsed.
 */
package unnamed;

import com.google.android.material.appbar.AppBarLayout;

final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    final OffsetListener host;

    AppBarOffsetListener(OffsetListener host) {
        this.host = host;
    }

    @Override // 偏移变化
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        OffsetListener listener = host;
        boolean isTop = verticalOffset >= 0;
        // Collapsed means the offset has reached minus the scroll range; for example, range 200
        // with offset -200 gives 0, which counts as the bottom.
        boolean atBottom = appBarLayout.getTotalScrollRange() + verticalOffset <= 0;
        ((com.scwang.smartrefresh.layout.impl.o00OOOO0) listener).oOooo0O(isTop, atBottom);
    }
}
