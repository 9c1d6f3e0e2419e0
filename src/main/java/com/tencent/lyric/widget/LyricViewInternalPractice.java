/*
 * Holds no fields or methods of its own; the class serves only as the namespace that gives
 * HighlightFlag its qualified name.
 */
package com.tencent.lyric.widget;

/**
 * The practice mode of the lyric view. What the tree calls of it is its highlight flags: the
 * per-character marks that {@code LyricSentenceUI.drawHighlightRuns} reads (a character marked
 * other than {@link HighlightFlag#NORMAL} is drawn on a box). The view itself is not written: its
 * base LyricViewInternalBase waits in src/pending, and the lyric model it draws is missing.
 */
public class LyricViewInternalPractice {

    /**
     * Flags are int constants, not an enum, so that one int[] can hold a mark for each character.
     */
    public static final class HighlightFlag {
        /** Not marked; a new int[] of flags reads NORMAL for every character. */
        public static final int NORMAL = 0;
    }
}
