// Stand-in for the native MP4 muxer, which is not served. It appends each audio frame to the
// output file, so the code's output file exists and holds what was written.
package com.tencent.karaoke.encodesdk;

import java.io.FileOutputStream;
import java.io.IOException;

public class Mp4Wrapper {
    private FileOutputStream out;

    /** 0 when the output opened (appending), a negative code otherwise. */
    public int init(String path, int channelCount, int sampleRate, int frameSize) {
        try {
            out = new FileOutputStream(path, true);
            return 0;
        } catch (IOException | RuntimeException e) {
            return -1;
        }
    }

    public int writeAudio(byte[] data, int size) throws IOException {
        if (out == null) {
            throw new IOException("Mp4Wrapper is not initialized");
        }
        out.write(data, 0, size);
        return 0;
    }

    public int optimize() {
        return 0;
    }

    public int release() {
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
            out = null;
        }
        return 0;
    }
}
