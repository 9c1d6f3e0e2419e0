/*
 * Keys are the decimal hash code of the path, which may be negative; an empty or null URL gives an
 * empty key.
 */
package com.tencent.intoo.component.base;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.qqmusic.proxy.VideoKeyGenerator;

/**
 * Names a video's cache entry by its URL's path, so the same video from another CDN host or with
 * other query parameters shares one entry.
 */
public class IntooKeyGenerator implements VideoKeyGenerator {
    @Override
    public String generate(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = Uri.parse(url).getPath();
        // A URL with no path is hashed whole. Two URLs that differ only in host or query both hash
        // the same path, such as /v/1.mp4.
        return String.valueOf((TextUtils.isEmpty(path) ? url : path).hashCode());
    }
}
