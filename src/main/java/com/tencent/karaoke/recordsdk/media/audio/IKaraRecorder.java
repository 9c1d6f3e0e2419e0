package com.tencent.karaoke.recordsdk.media.audio;

import com.tencent.karaoke.audiobasesdk.NoteItem;
import com.tencent.karaoke.recordsdk.media.OnSeekCompleteListener;
import com.tencent.karaoke.recordsdk.media.OnSingErrorListener;
import com.tencent.karaoke.recordsdk.media.OnSingListener;

/**
 * Recorder contract covering the lifecycle (init, start, seek, pause, resume, stop) and the score
 * and note queries. Positions passed to start are in milliseconds.
 */
public interface IKaraRecorder{
	
	/**
	 * Codes for the type argument of seekTo. SEEK_NULL sits outside the 0..2 range of the other
	 * three.
	 */
	public static final int SEEK_NULL = -1;
	public static final int SEEK_SET = 0;
	public static final int SEEK_CUR = 1;
	public static final int SEEK_END = 2;
	
	/**
	 * @param listener error listener
	 * @return whether init is successful
	 */
	public int init(OnSingErrorListener listener);
	
	/**
	 * start
	 */
	public void start(OnSingListener singendListener, int nPlayPos); // millisecond

	public void start(OnSingListener singendListener);

	/**
	 * Same seek as the shorter overload, with the total length passed in as well.
	 */
	public void seekTo(int seekPos, int type, int nTotalTime, OnSeekCompleteListener seekCompleteListener);

	public void seekTo(int seekPos, int type, OnSeekCompleteListener seekCompleteListener);
	
	/**
	 * pause
	 */
	public void pause();

	/**
	 * resume
	 */
	public void resume();

	/**
	 * resume
	 */
	public void resume(int nPlayPos);

	/**
	 * stop
	 */
	public void stop();
	
	/**
	 * The length of the sound after recording the sound, the unit is MS
	 * @return The length of the sound.
	 */
	public int getRecordTime();
	
	/**
	 * Live score. in double score mode, it returns left and right channel scores
	 */
	public byte[] getNewScores();

	/**
	 * Get total score
	 * @return The size of score
	 */
	public int getTotalScore();
	
	/**
	 * Get the score of per sentence
	 */
	public int[] getAllScore();
	
	/**
	 * Get the number of currently reliable sentence
	 */
	public int getValidSentenceNum();
	
	/**
	 * Get current note information
	 */
	public NoteItem[] getAllNoteItem();
	
    /**
     * Get current delay
     */
    public int getDelay();
}
