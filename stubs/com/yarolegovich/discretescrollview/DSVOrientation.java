// Stand-in for DiscreteScrollView (com.yarolegovich:discrete-scrollview), not served in this API: scroll direction.
package com.yarolegovich.discretescrollview;

public enum DSVOrientation {
    HORIZONTAL, VERTICAL
}
