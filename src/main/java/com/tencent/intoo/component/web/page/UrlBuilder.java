/*
 * Wraps a Uri.Builder parsed from the base url; each add returns this so calls chain, and build
 * renders the address gathered so far.
 */
package com.tencent.intoo.component.web.page;

import android.net.Uri;

/**
 * Appends query parameters, URL-encoded and in the order added, to a base address.
 */
public class UrlBuilder {
    private final Uri.Builder builder;

    public UrlBuilder(String baseUrl) {
        builder = Uri.parse(baseUrl).buildUpon();
    }

    public UrlBuilder addParam(String key, String value) {
        // appendQueryParameter keeps parameters already in the base url and repeats a key added
        // twice, so adding a=1 twice gives ?a=1&a=1.
        builder.appendQueryParameter(key, value);
        return this;
    }

    /** The report pages' name for addParam. */
    public UrlBuilder putParam(String key, String value) {
        return addParam(key, value);
    }

    public String build() {
        return builder.build().toString();
    }
}
