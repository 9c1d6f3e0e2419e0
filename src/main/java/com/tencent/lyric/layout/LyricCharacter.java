package com.tencent.lyric.layout;

/**
 * A timed span of lyric text: chars from mStart up to but not including mEnd, sung from mStartTime
 * for mDuration.
 */
public class LyricCharacter {

    /** 保留的属性 **/
    public final long mStartTime;

    public final long mDuration;

    public final int mStart;

    public final int mEnd;

    public LyricCharacter(long startTime, long duration, int start,
            int end) {
        mStartTime = startTime;
        mDuration = duration;
        mStart = start;
        mEnd = end;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("mStartTime:").append(mStartTime).append(", mDuration:")
                .append(mDuration).append(", mStart:")
                .append(mStart).append(", mEnd:").append(mEnd);
        return "LyricCharacter -> " + builder.toString();
    }
}
