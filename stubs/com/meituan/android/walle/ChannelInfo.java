// Stand-in for Walle's ChannelInfo (Meituan's APK channel library, not served): the channel and extra values read from the APK.
package com.meituan.android.walle;

import java.util.Map;

public class ChannelInfo {

    private final String channel;

    private final Map<String, String> extraInfo;

    public ChannelInfo(String channel, Map<String, String> extraInfo) {
        this.channel = channel;
        this.extraInfo = extraInfo;
    }

    public String getChannel() {
        return channel;
    }
}
