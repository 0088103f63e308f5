package com.test.rommatch.entity;

import com.quavafen.callshow.StringDecoder;

/**
 * Intent extra 的键
 */
public final class ExtraKeys {

    public static final String CALL_ENDED_DATA = StringDecoder.decode("");

    private ExtraKeys() {
    }
}
