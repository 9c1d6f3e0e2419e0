package com.tencent.intoo.story.music.processor.file;

import java.io.IOException;

/**
 * Random-access byte source whose positions and lengths are int byte offsets. Content may become
 * readable only after the ready listener fires.
 */
public interface IAccessFile {

    boolean isReady() throws IOException;

    int getPosition() throws IOException;

    int read(byte[] b) throws IOException;

    int read(byte[] b, int off, int len) throws IOException;

    void seek(int position) throws IOException;

    void close() throws IOException;

    int getLength() throws IOException;

    void setOnAccessFileReady(OnAccessFileReadyListener listener);

    void setOnReadListener(OnReadListener listener);

    void reset() throws IOException;

    interface OnReadListener {
        void onRead(int position, int length);
    }

    interface OnAccessFileReadyListener {
        void onAccessFileReady();
    }

}
