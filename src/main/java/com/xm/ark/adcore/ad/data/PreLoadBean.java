/*
 * Holds a preload config parsed by fastjson: a queue size read from count and a list of position
 * entries read from positionList, each pairing a position id with a mix position id.
 */
package com.xm.ark.adcore.ad.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

import unnamed.ErrorFormatter;

public class PreLoadBean {

    @JSONField(name = "count")
    public int adLoadQueueSize;

    @JSONField(name = "positionList")
    public List<AdConfigBean> positionList;

    public static class AdConfigBean {
        @JSONField(name = "positionId")
        public String adPosId;

        /**
         * Read from the JSON key mixPositionId.
         */
        @JSONField(name = "mixPositionId")
        public String vAdPosId;

        @Override
        public String toString() {
            // Passes a builder holding decoded text, adPosId and a quote, together with vAdPosId,
            // a quote and a closing brace, to ErrorFormatter.appendAndBuild.
            return ErrorFormatter.appendAndBuild(new StringBuilder()
                    .append(StringDecoder.decode("")).append(adPosId)
                    .append('\'').append(StringDecoder.decode("")), vAdPosId, '\'',
                    '}');
        }
    }
}
