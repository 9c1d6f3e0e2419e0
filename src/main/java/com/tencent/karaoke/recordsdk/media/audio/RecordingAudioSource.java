package com.tencent.karaoke.recordsdk.media.audio;

import com.tencent.karaoke.recordsdk.media.OnRecordListener;

/**
 * Adds no members. Concrete subclasses implement getBufferSize and the OnRecordListener callbacks.
 */
abstract public class RecordingAudioSource extends AudioSource implements OnRecordListener {
}
