package com.tencent.portal;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * @description: Do NOT instantiate this class manually
 */

public final class PortalUrl {
    private final String scheme;
    private final String host;
    private final String path;
    private final String url;

    public String url() {
        return url;
    }

    private PortalUrl(UrlBuilder builder) {
        this.scheme = builder.scheme;
        this.host = builder.host;
        this.path = builder.path;
        this.url = builder.url;
    }

    public boolean isHttpScheme() {
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * Scheme, host and path must each be empty on both sides or equal exactly, case included.
     * Empty and null count as the same, and the query is never compared.
     */
    public boolean matches(PortalUrl target) {
        if (target == null) {
            return false;
        }
        if (TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(target.scheme)) {
            return false;
        }

        if (!TextUtils.isEmpty(scheme) && TextUtils.isEmpty(target.scheme)) {
            return false;
        }

        if (!TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(target.scheme) && !scheme.equals(target.scheme)) {
            return false;

        }

        if (TextUtils.isEmpty(host) && !TextUtils.isEmpty(target.host)) {
            return false;
        }

        if (!TextUtils.isEmpty(host) && TextUtils.isEmpty(target.host)) {
            return false;
        }

        if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(target.host) && !host.equals(target.host)) {
            return false;
        }

        if (TextUtils.isEmpty(path) && !TextUtils.isEmpty(target.path)) {
            return false;
        }
        if (!TextUtils.isEmpty(path) && TextUtils.isEmpty(target.path)) {
            return false;
        }

        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(target.path) && !path.equals(target.path)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return url;
    }

    public static PortalUrl parse(String url) {
        return parseWithParams(url, null);
    }

    /**
     * scheme://host/path?param1=value1&param2=value2
     */
    public static PortalUrl parseWithParams(String url, Bundle params) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url == null");
        }
        Uri uri = Uri.parse(url);

        UrlBuilder builder = new UrlBuilder();
        builder.setScheme(uri.getScheme());
        builder.setHost(uri.getHost());
        builder.setPath(uri.getPath());
        builder.setUrl(url);

        String query = uri.getQuery();
        // A query shorter than three characters is ignored. Pairs are split on '&' and '=' with no
        // URL decoding, e.g. "a=1&b" puts a="1" and b="". A pair with more than one '=', such as
        // "a=1=2", is dropped.
        if (!TextUtils.isEmpty(query) && query.length() >= 3) {
            // When params is given, the query values are written into the caller's Bundle, where
            // they overwrite keys put there earlier.
            if (params == null) {
                params = new Bundle();
            }
            String[] kvArr = query.split("&");
            for (String kvStr : kvArr) {
                String[] kv = kvStr.split("=");
                if (kv.length == 2) {
                    params.putString(kv[0], kv[1]);
                } else if (kv.length == 1) {
                    params.putString(kv[0], "");
                }
            }
        }
        return builder.build();
    }

    private static final class UrlBuilder {
        private String scheme;
        private String host;
        private String path;
        private String url;

        public UrlBuilder() {
        }

        public UrlBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public UrlBuilder setScheme(String scheme) {
            this.scheme = scheme;
            return this;
        }

        public UrlBuilder setHost(String host) {
            this.host = host;
            return this;
        }

        public UrlBuilder setPath(String path) {
            this.path = path;
            return this;
        }

        public PortalUrl build() {
            if (TextUtils.isEmpty(host) && TextUtils.isEmpty(path)) {
                throw new IllegalArgumentException("illegal url");
            }
            return new PortalUrl(this);
        }

    }


}
