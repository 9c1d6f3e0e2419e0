package com.tencent.karaoke.recordsdk.media.audio;

/**
 * Receives audio either as one buffer or as separate accompany, vocal and mix buffers.
 */
public interface KaraAudioDataCallback {
	int onAudioData(AudioBuffer adioBuffer);
	/**
	  * @param accompanyData : accompany data
	  * @param vocalData :  vocal data (human voice)
	  * @param mixData : mix data (output -- vocalData + send volume * accompanyData)
	*/
	int onAudioData(AudioBuffer accompanyData, AudioBuffer vocalData, AudioBuffer mixData);
	/** The same callbacks for chunks held as {@link AudioData}, as the story's mixer hands them over. */
	default int onAudioData(AudioData data) {
		return 0;
	}

	default int onAudioData(AudioData accompanyData, AudioData vocalData, AudioData mixData) {
		return -1;
	}
	// call back this function when seek accompany
	void onSeek();
	// call back when stop
	void onStop();
}
