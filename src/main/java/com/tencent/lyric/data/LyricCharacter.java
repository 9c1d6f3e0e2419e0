/*
 * Gives the layout's timed span a name in the data package: a span of a sentence's text from start
 * to end, starting at startTime and lasting duration, with all four values passed on unchanged.
 */
package com.tencent.lyric.data;

/**
 * A timed span of a sentence's text, as the lyric data model names it: the same span as
 * {@link com.tencent.lyric.layout.LyricCharacter}.
 */
public class LyricCharacter extends com.tencent.lyric.layout.LyricCharacter {

    public LyricCharacter(long startTime, long duration, int start, int end) {
        super(startTime, duration, start, end);
    }
}
