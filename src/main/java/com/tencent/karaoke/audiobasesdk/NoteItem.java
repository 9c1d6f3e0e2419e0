/*
 * A plain data holder whose public fields default to zero.
 */
package com.tencent.karaoke.audiobasesdk;

/**
 * One note of a song's pitch guide: when it starts, how long it lasts (ms), and its pitch.
 */
public class NoteItem {
    public int startTime;
    public int duration;
    public int height;
}
