package com.tencent.component.network.downloader;

import android.text.TextUtils;

import com.tencent.component.network.utils.NetworkUtils;

public abstract class UrlKeyGenerator {
    public abstract String generate(String url);

    public static final UrlKeyGenerator PATH_GENERATOR = new PathKeyGenerator();
    public static final UrlKeyGenerator STRIP_FRAGMENT_GENERATOR = new StripFragmentKeyGenerator();

    /**
     * 根据filepath生成cachekey
     *
     * @param filepath
     * @return
     */
    public final String getKey(String filepath) {
        // Null or empty values and non-network paths are returned unchanged; only network urls go
        // through generate.
        if (TextUtils.isEmpty(filepath)) {
            return filepath;
        }
        if (!NetworkUtils.isNetworkUrl(filepath)) {
            return filepath;
        }
        return generate(filepath);
    }

    private static boolean startsWithIgnoreCase(String string, String prefix) {
        // The same reference, including both null, counts as a match.
        if (string == prefix)
            return true;

        if ((string == null) || (prefix == null))
            return false;

        return string.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    private static class PathKeyGenerator extends UrlKeyGenerator {
        @Override
        public String generate(String url) {
            int index = -1;
            if (startsWithIgnoreCase(url, "http://"))
                index = url.indexOf("/", "http://".length());
            else if (startsWithIgnoreCase(url, "https://"))
                index = url.indexOf("/", "https://".length());
            else
                index = url.indexOf("/");
            if (index != -1) {
                return url.substring(index);
            }
            return null;
        }
    }

    private static class StripFragmentKeyGenerator extends PathKeyGenerator {
        private StripFragmentKeyGenerator() {
            super();
        }

        @Override
        public String generate(String url) {
            url = super.generate(url);
            if (TextUtils.isEmpty(url)) {
                return url;
            }
            // The path always starts with '/', so a '#' is never at index 0. "/p/x.jpg#top"
            // becomes "/p/x.jpg".
            final int strip = url.indexOf('#');
            if (strip > 0) {
                return url.substring(0, strip);
            }
            return url;
        }
    }
}
