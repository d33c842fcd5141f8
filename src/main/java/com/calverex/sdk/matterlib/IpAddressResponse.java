/*
 * Holds one resolved network address: host name, IPv4 and IPv6 strings and a port, all set by the
 * constructor and left public and mutable; toString leaves out the hostname.
 */
package com.calverex.sdk.matterlib;

public class IpAddressResponse {

    public String hostname;

    public String ipv4;

    public String ipv6;

    public int port;

    public IpAddressResponse(String hostname, String ipv4, String ipv6,
            int port) {
        this.hostname = hostname;
        this.ipv4 = ipv4;
        this.ipv6 = ipv6;
        this.port = port;
    }

    @Override
    public String toString() {
        return "IpAddressResponse{" +
                "ipv4='" + ipv4 + '\'' +
                ", ipv6='" + ipv6 + '\'' +
                ", port=" + port +
                '}';
    }
}
