package com.drarero.tukawallpaper;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

/**
 * Test helper: while blocked, every connection to a host other than 127.0.0.1 goes to a proxy on a closed local port,
 * so the preset covers a screen loads from fixed outside addresses are never fetched (the stand-in stays reachable).
 */
public final class OutsideHosts {
    private static ProxySelector system;

    private OutsideHosts() {
    }

    public static void block() {
        system = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return "127.0.0.1".equals(uri.getHost()) ? List.of(Proxy.NO_PROXY)
                        : List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
    }

    public static void restore() {
        ProxySelector.setDefault(system);
    }
}
