/*
 * Immutable value holder for one effect package version: the four fields are set once in the
 * constructor and only read back through getters, so an instance never changes after construction.
 */
package com.tencent.intoo.component.utils.download.effect;

/**
 * One version of an effect package: its topic id, timestamp, name and download url.
 */
public class EffectPackageInfo {
    private final String effectId;
    private final long timestamp;
    private final String name;
    private final String url;

    public EffectPackageInfo(String effectId, long timestamp, String name, String url) {
        this.effectId = effectId;
        this.timestamp = timestamp;
        this.name = name;
        this.url = url;
    }

    public String getEffectId() {
        return effectId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        // Joins id and timestamp with an underscore, so id "42" at timestamp 7 prints as
        // EffectPackageInfo{42_7, name, url}; a null field prints as "null".
        return "EffectPackageInfo{" + effectId + "_" + timestamp + ", " + name + ", " + url + "}";
    }
}
