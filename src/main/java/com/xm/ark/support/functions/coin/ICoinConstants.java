/*
 * Holds the coin service's request paths as constants visible only in this package. Each path is
 * produced by StringDecoder.decode when the interface is first initialized, and fields of an
 * interface are implicitly public static final.
 */
package com.xm.ark.support.functions.coin;

import com.quavafen.callshow.StringDecoder;

interface ICoinConstants {

    interface NetPath {

        String GET_COIN_CONFIG_LIST = StringDecoder.decode("");

        String GET_COIN_CONFIG = StringDecoder.decode("");

        String USER_COIN_ADD_COIN = StringDecoder.decode("");

        String USER_COIN_SUBTRACT_COIN = StringDecoder.decode("");

        String USER_COIN_GENERATE_COIN = StringDecoder.decode("");

        String USER_COIN_GET_USER_COIN_INFO = StringDecoder.decode("");

        String USER_COIN_GET_USER_COIN_DETAIL_INFO = StringDecoder.decode("");
    }
}
