/*
 * A plain holder with public fields and no checks; mCharacters is null until a caller assigns a
 * list.
 */
package com.tencent.lyric.data;

import java.util.ArrayList;

/**
 * One lyric sentence: its text, when it starts and how long it lasts (ms), and the timed spans of
 * its text.
 */
public class Sentence {

    public String mText;

    public long mStartTime;

    public long mDuration;

    public ArrayList<LyricCharacter> mCharacters;
}
