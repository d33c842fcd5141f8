package com.calverex.sdk.matterlib;

import java.net.InetAddress;

/**
 * Diagnostic reachability check of a device address.
 */
public final class NetworkPinger {
    private NetworkPinger() {
    }

    /** Only IPv6 addresses are worth a ping: an unreachable IPv6 route is what the check looks into. */
    public static boolean shouldPing(String ip) {
        return ip != null && ip.contains(":");
    }

    public static boolean ping(String ip) {
        try {
            // Waits at most 1000 ms; an unresolvable name or an I/O failure reads as unreachable.
            return InetAddress.getByName(ip).isReachable(1000);
        } catch (Exception e) {
            return false;
        }
    }
}
