/*
 * Declares a fixed set of named String constants, split into a general group and a commerce group,
 * each produced by a StringDecoder.decode call.
 */
package com.xm.ark.base.net;

import com.quavafen.callshow.StringDecoder;

/**
 * As interface fields, each constant is implicitly public static final. Each is decoded once, when
 * the interface is first initialized, and then shared by every reader. A class that implements the
 * interface can use the names without qualifying them.
 */
public interface IServerFunName {
    String MAIN_SERVICE = StringDecoder.decode("");
    String NEWS_SERVICE = StringDecoder.decode("");
    String SHENCE_SERVICE = StringDecoder.decode("");
    String CONFIG_SERVICE = StringDecoder.decode("");
    String ADP_SERVICE = StringDecoder.decode("");
    String ADP_ASSIST_SERVICE = StringDecoder.decode("");
    String ACTIVITY = StringDecoder.decode("");
    String OPEN_SERVICE = StringDecoder.decode("");
    String CURRENCY_SERVICE = StringDecoder.decode("");
    String ACCOUNT_SERVICE = StringDecoder.decode("");

    /**
     * 商业化服务 -----------------------
     */
    String COMMERCE_SDK_SERVICE = StringDecoder.decode("");
    /**
     * This constant and the ones below it, through COMMERCE_LINK_SERVICE, form the commerce group
     * between the two marker comments.
     */
    String COMMERCE_COMMON_SERVICE = StringDecoder.decode("");
    String COMMERCE_ATTRIBUTION_SERVICE = StringDecoder.decode("");
    String COMMERCE_DISTRIBUTED_SERVICE = StringDecoder.decode("");
    String COMMERCE_PAY_SERVICE = StringDecoder.decode("");
    String COMMERCE_SHENCE_SERVICE = StringDecoder.decode("");
    String COMMERCE_COIN_SERVICE = StringDecoder.decode("");
    String COMMERCE_OPEN_SERVICE = StringDecoder.decode("");
    String COMMERCE_CONTENT_SERVICE = StringDecoder.decode("");
    String COMMERCE_XMUSTANG_SERVICE = StringDecoder.decode("");
    String COMMERCE_DATA_SERVICE = StringDecoder.decode("");
    String COMMERCE_LINK_SERVICE = StringDecoder.decode("");
    /**
     * 商业化服务 ======================
     **/

}
