// Stand-in for the UROI ad statistics SDK's enums com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum.
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

public final class UROIAdEnum {

    public enum Operate {
        ad_request, ad_fill, ad_show, ad_click
    }

    public enum ADN {
        bytedance_pangle, gdt, baidu, other
    }

    public enum UnionType {
        waterfall_target, unknown_price
    }
}
