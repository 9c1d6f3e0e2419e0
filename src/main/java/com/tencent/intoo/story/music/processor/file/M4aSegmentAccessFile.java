package com.tencent.intoo.story.music.processor.file;

import android.text.TextUtils;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.audio.PcmExtractor;
import com.tencent.karaoke.decodesdk.M4aDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 截取一段音频到 PCM 临时文件并提供随机访问
 */
public class M4aSegmentAccessFile implements IAccessFile {

    private final M4aDecoder decoder = new M4aDecoder();
    private final byte[] buffer = new byte[8192];
    private RandomAccessFile file;
    private boolean ready;
    private OnAccessFileReadyListener readyListener;
    private OnReadListener readListener;
    private String pcmPath;
    private final ByteArrayOutputStream pcmBuffer = new ByteArrayOutputStream();
    private final String sourcePath;
    private final int startMillis;
    private final int endMillis;
    private String taskId;

    public M4aSegmentAccessFile(String originPath, int startTimeMillis, int endTimeMillis, String taskId) throws IOException {
        sourcePath = originPath;
        startMillis = startTimeMillis;
        endMillis = endTimeMillis;

        this.taskId = taskId != null ? taskId : String.valueOf(System.currentTimeMillis());
    }

    /**
     * file is null until prepare succeeds, so this and the ranged read require a successful
     * prepare.
     */
    @Override
    public int getPosition() throws IOException {
        return (int) file.getChannel().position();
    }

    @Override
    public int read(byte[] b) throws IOException {
        // Before prepare this returns 0 rather than -1. Unlike the ranged read, it does not notify
        // the read listener.
        if (file == null) {
            return 0;
        }
        return file.read(b);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        // The listener receives the position after the read.
        final int readLen = file.read(b, off, len);
        notifyRead(getPosition(), getLength());
        return readLen;
    }

    private void notifyRead(int position, int length) {
        if (readListener != null) {
            readListener.onRead(position, length);
        }
    }

    @Override
    public void seek(int offset) throws IOException {
        if (file == null) {
            return;
        }
        file.seek(offset);
    }

    @Override
    public void close() throws IOException {
        if (file != null) {
            file.close();
        } else {
            LogUtil.e("M4aSegmentAccessFile", "close() called");
        }
    }

    @Override
    public int getLength() throws IOException {
        if (file == null) {
            return 0;
        }
        return (int) file.length();
    }

    @Override
    public boolean isReady() throws IOException {
        return ready;
    }

    @Override
    public void setOnAccessFileReady(OnAccessFileReadyListener listener) {
        this.readyListener = listener;
    }

    @Override
    public void setOnReadListener(OnReadListener listener) {
        this.readListener = listener;
    }

    @Override
    public void reset() {
        try {
            if (file != null) {
                file.close();
            }
        } catch (IOException ignore) {
        }

        try {
            if (TextUtils.isEmpty(pcmPath)) {
                throw new IOException("mPcmPath is empty.");
            }
            file = new RandomAccessFile(pcmPath, "r");

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cuts the audio synchronously on the calling thread. On IOException ready stays false and the
     * listener is not called.
     */
    public M4aSegmentAccessFile prepare() {
        if (ready) {
            notifyReady();
        } else {

            try {
                final File tempPcmFile = File.createTempFile("music_pcm_bg_temp_" + String.valueOf(System.currentTimeMillis()), ".tmp");
                final PcmExtractor extractor = new PcmExtractor(sourcePath);
                pcmPath = tempPcmFile.getAbsolutePath();
                extractor.cut(pcmPath, startMillis, endMillis);
                file = new RandomAccessFile(tempPcmFile, "r");
                notifyReady();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    public String getPcmPath() {
        return pcmPath;
    }

    private void notifyReady() {
        ready = true;
        if (readyListener != null) {
            readyListener.onAccessFileReady();
        }
    }

    /**
     * Same value as getPcmPath, which is null until prepare has run.
     */
    public String getOutputPath() {
        return getPcmPath();
    }
}
