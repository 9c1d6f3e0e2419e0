/*
 * Two holders of public fields. The client's multiConnection is fixed when it is constructed;
 * every other field may be changed afterwards.
 */
package com.tencent.component.network.utils.http;

/**
 * Options of the download component's HTTP client and of each request it sends.
 */
public final class HttpUtil {

    private HttpUtil() {
    }

    public static class ClientOptions {
        /** Whether the client may hold several connections to one host at once. */
        public final boolean multiConnection;
        public int connectionTimeout = 20000;
        public int socketTimeout = 30000;

        public ClientOptions(boolean multiConnection) {
            this.multiConnection = multiConnection;
        }
    }

    public static class RequestOptions {
        /**
         * By default a request may go through a proxy, but not through the apn proxy.
         */
        public boolean allowProxy = true;
        public boolean apnProxy = false;
    }
}
