package com.tencent.intoo.story.music.processor.file.randomaccess;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.story.music.processor.file.IAccessFile;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serves a PCM file. When referenceLength is -1 or more, reads stop at that length, and a file
 * shorter than that length is padded with silence up to it.
 */
public class PCMRandomAccessFile implements IAccessFile {

    private String path;
    private final AtomicInteger position = new AtomicInteger();

    private final int referenceLength;
    private RandomAccessFile raf = null;

    public PCMRandomAccessFile(String path, int referenceLen) {
        this.path = path;
        this.referenceLength = referenceLen;
        LogUtil.i("PCMRandomAccessFile", "referenceLength..." + referenceLen + "; path..." + path);
    }

    /**
     * Opens the file lazily and reuses it. If the file is missing, this returns null instead of
     * throwing, and checkRaf turns that into an IOException.
     */
    private RandomAccessFile getRaf() {
        try {
            if (null == raf) {
                LogUtil.w("PCMRandomAccessFile", "getRaf()... path:" + path);
            }
            raf = null != raf ? raf : new RandomAccessFile(path, "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return raf;
    }

    private void checkRaf() throws IOException {
        if (null == getRaf()) {
            throw new IOException("raf is null. file:" + path);
        }
    }

    @Override
    public int getPosition() throws IOException {
        checkRaf();
        // With a reference length, the tracked counter is reported, because padded silence
        // advances it without moving the file pointer.
        return referenceLength > -1 ? position.get() : (int) getRaf().getChannel().position();
    }

    @Override
    public int read(byte[] b) throws IOException {
        return this.read(b, 0, b.length);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        checkRaf();
        int tempLen = len;
        if (len > b.length || len < 0) {
            LogUtil.e("PCMRandomAccessFile", "error param. len:" + len);
            // Math.max means an oversized len is kept as it is, so the file read below can still
            // throw for a len larger than b.
            tempLen = Math.max(tempLen, b.length);
            len = tempLen;
        }

        int currentLen = referenceLength - position.get();
        // The reference length has been reached. The buffer is zeroed and -1 is returned even if
        // the file holds more data.
        if (referenceLength > -1 && currentLen <= 0) {
            int fileRemaining = (int) ((getRaf().length() - position.get()));
            // 保证静音文件被正常读取
            for (int i = off; i < off + len && i < b.length; i++) {
                b[i] = 0;
            }
            // 已读够参考长度，填充静音并结束读取
            LogUtil.w("PCMRandomAccessFile", "remain:" + currentLen + ", remain2:" + fileRemaining + ", break force...");
            return -1;
        }
        int readLen = getRaf().read(b, off, len);
        if (readLen <= 0 && referenceLength > -1 && currentLen > 0) {
            // 保证静音文件被正常读取
            for (int i = off; i < off + len && i < b.length; i++) {
                b[i] = 0;
            }
            // The file is exhausted before the reference length. Silence is reported for up to len
            // bytes, capped at what remains of the reference length.
            readLen = Math.min(len, currentLen);
        }
        position.addAndGet(Math.max(0, readLen));
        return readLen;
    }

    @Override
    public void seek(int pos) throws IOException {
        checkRaf();
        getRaf().seek(pos);
        position.set(pos);
    }

    @Override
    public void close() throws IOException {
        checkRaf();
        getRaf().close();
    }

    @Override
    public int getLength() throws IOException {
        checkRaf();
        // A reference length of 0 falls back to the real file length here, although getPosition
        // and read treat 0 as an active limit.
        return referenceLength > 0 ? referenceLength : (int) getRaf().length();
    }

    /**
     * Closes and reopens the file so the next read starts at byte 0, and fails at once if it
     * cannot be reopened.
     */
    @Override
    public void reset() throws IOException {
        if (null != raf) {
            raf.close();
            raf = null;
        }
        position.set(0);
        checkRaf();
    }

    @Override
    public boolean isReady() throws IOException {
        return true;
    }

    @Override
    public void setOnAccessFileReady(OnAccessFileReadyListener onAccessFileReadyListener) {
    }

    @Override
    public void setOnReadListener(OnReadListener onReadListener) {

    }
}
