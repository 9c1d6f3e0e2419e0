/*
 * Immutable record: every field is final and set once in the constructor, so a moved or resized
 * code needs a new instance.
 */
package com.tencent.emotion.base;

/**
 * An emotion code found in the text, waiting for its drawable: where it stands and the icon size
 * used when the text was set.
 */
public class EmSpanInfo {
    public final String code;
    public final int start;
    public final int end;
    public final int size;

    public EmSpanInfo(String code, int start, int end, int size) {
        this.code = code;
        this.start = start;
        this.end = end;
        this.size = size;
    }
}
