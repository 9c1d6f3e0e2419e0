/*
 * Immutable once built. The two-argument constructor uses EmPatterns.CODE_GROUP, which is group 1
 * and fits EMOTION_PATTERN; a pattern whose code sits in another group passes its own index.
 */
package com.tencent.emotion.base;

import com.tencent.emotion.filter.EmDrawableFilter;

import java.util.regex.Pattern;

/**
 * A pattern that finds emotion codes in text, the group of a match that holds the code, and the
 * filter that turns a code into its drawable.
 */
public class EmPattern {
    public final Pattern pattern;
    public final int index;
    public final EmDrawableFilter filter;

    public EmPattern(Pattern pattern, EmDrawableFilter filter) {
        this(pattern, EmPatterns.CODE_GROUP, filter);
    }

    public EmPattern(Pattern pattern, int index, EmDrawableFilter filter) {
        this.pattern = pattern;
        this.index = index;
        this.filter = filter;
    }
}
