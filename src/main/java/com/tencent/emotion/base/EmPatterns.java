/*
 * Constants only; defaultPattern is the same Pattern object as EMOTION_PATTERN.
 */
package com.tencent.emotion.base;

import java.util.regex.Pattern;

/**
 * The emotion code pattern: "[em]fNNN[/em]", whose group 1 ("fNNN") names the emotion drawable.
 */
public final class EmPatterns {
    public static final int CODE_GROUP = 1;

    /**
     * Takes exactly three digits: "[em]f012[/em]" matches with group 1 "f012", while
     * "[em]f12[/em]" doesn't match.
     */
    public static final Pattern EMOTION_PATTERN = Pattern.compile("\\[em\\](f\\d{3})\\[/em\\]");

    public static final Pattern defaultPattern = EMOTION_PATTERN;

    private EmPatterns() {
    }
}
