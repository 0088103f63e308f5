/*
 * Holds one ad source's credentials, platform and bidding mode, filled by fastjson through the
 * @JSONField names. toList exposes the three credentials in a fixed order, and toString renders
 * all five fields into one description.
 */
package com.xm.ark.adcore.ad.loader.config;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.quavafen.callshow.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ErrorFormatter;

/**
 * 描述：广告源配置
 */
public class AdSourceIDConfig {

    @JSONField(name = "appId")
    public String appId;

    @JSONField(name = "appKey")
    public String appKey;

    /**
     * The JSON key appSecretKey is read into the field appSecret, so the Java and JSON names
     * differ here.
     */
    @JSONField(name = "appSecretKey")
    public String appSecret;

    @JSONField(name = "platform")
    public String platform;

    //    1为S2S
    //    2为C2S
    @JSONField(name = "bidType")
    public int bidType = 2;
    /**
     * bidType is meant to hold one of these values; its initializer equals BIDDING_MODE_C2S, and a
     * payload that omits bidType keeps it.
     */
    public static final int BIDDING_MODE_S2S = 1;
    public static final int BIDDING_MODE_C2S = 2;

    /**
     * The order is always appId, appKey, appSecret; null fields stay in the list as null elements,
     * and platform and bidType are left out.
     */
    public List<String> toList() {
        List<String> list = new ArrayList<>();
        list.add(appId);
        list.add(appKey);
        list.add(appSecret);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return list;
    }

    @NonNull
    @Override
    public String toString() {
        // Each string field is followed by a quote character and a decoded separator;
        // appendIntAndChar then adds bidType and the closing brace.
        return ErrorFormatter.appendIntAndChar(new StringBuilder()
                .append(StringDecoder.decode(""))
                .append(platform).append('\'').append(StringDecoder.decode(""))
                .append(appId).append('\'').append(StringDecoder.decode(""))
                .append(appKey).append('\'').append(StringDecoder.decode(""))
                .append(appSecret).append('\'').append(StringDecoder.decode("")),
                bidType, '}');
    }

}
