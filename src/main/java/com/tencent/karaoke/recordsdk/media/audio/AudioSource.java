package com.tencent.karaoke.recordsdk.media.audio;

/**
 * Base for all audio sources. Subclasses report the size of their buffers.
 */
abstract public class AudioSource {
    abstract public int getBufferSize();
}
