package com.xm.ark.base.utils.net;

import java.net.NetworkInterface;
import java.util.Collections;

public final class NetUtil {
    private NetUtil() {
    }

    /** Whether a VPN tunnel interface is up. */
    public static boolean isVPN() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp()) {
                    continue;
                }
                String name = ni.getName();
                if (name.startsWith("tun") || name.startsWith("ppp") || name.startsWith("pptp")) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }
}
