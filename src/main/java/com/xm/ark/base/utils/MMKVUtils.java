/*
 * Opens the MMKV instance with the given id in multi-process mode, so that several processes can
 * share it.
 */
package com.xm.ark.base.utils;

import com.tencent.mmkv.MMKV;

/**
 * MMKV 存储
 */
public class MMKVUtils {

    public static MMKV mmkvWithID(String id) {
        return MMKV.mmkvWithID(id, MMKV.MULTI_PROCESS_MODE);
    }
}
