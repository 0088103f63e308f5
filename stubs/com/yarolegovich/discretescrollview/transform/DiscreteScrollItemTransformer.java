// Stand-in for DiscreteScrollView (com.yarolegovich:discrete-scrollview), not served in this API: changes an item by its distance from the centre.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
