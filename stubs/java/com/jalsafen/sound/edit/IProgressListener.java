// Stand-in for the native sound-edit library, which is not served: its progress callback.
package com.jalsafen.sound.edit;

public interface IProgressListener {
    void onProgress(long now, long total);
}
