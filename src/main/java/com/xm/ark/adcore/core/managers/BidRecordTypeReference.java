/*
 * Captures the generic type Map<Integer, BidRecordBean> so fastjson parses stored bid records into
 * typed entries.
 */
package com.xm.ark.adcore.core.managers;

import com.alibaba.fastjson.TypeReference;

import java.util.Map;

class BidRecordTypeReference extends TypeReference<Map<Integer, BidRecordManager.BidRecordBean>> {

    BidRecordTypeReference(BidRecordManager manager) {
    }
}
