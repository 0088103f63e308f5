/*
 * Treats the device as on a VPN when any network interface that is up has a name starting with tun
 * or ppp; any failure while listing interfaces gives false.
 */
package com.xm.ark.base.utils.net;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 网络状态
 */
public class NetUtil {

    /**
     * 是否开着 VPN（有活动的 tun / ppp 接口）
     */
    public static boolean isVPN() {
        try {
            // Collections.list throws on a null enumeration, and the catch turns that into false.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (ni.isUp() && (ni.getName().startsWith("tun") || ni.getName().startsWith("ppp"))) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }
}
