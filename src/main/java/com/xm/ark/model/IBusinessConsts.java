/*
 * Holds a shared interface constant, a key decoded when the interface initializes.
 */
package com.xm.ark.model;

import com.quavafen.callshow.StringDecoder;

public interface IBusinessConsts {

    String KEY_BACK_ROUTE = StringDecoder.decode("");
}
