package com.tencent.intoo.component.base.intooplayer;

/**
 * Plain holder. Width and height stay 0 and sourceKey stays null until they are set.
 */
public class VideoSize {

    private long width;
    private long height;
    private String sourceKey;

    public void setWidth(long width) {
        this.width = width;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public long getWidth() {
        return this.width;
    }

    public long getHeight() {
        return this.height;
    }

    public void setSourceKey(String source) {
        this.sourceKey = source;
    }

    public String getSourceKey() {
        return sourceKey;
    }
}
