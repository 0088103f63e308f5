// Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): what a header/footer may ask of its layout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}
