package com.tencent.intoo.story.music.processor.file.randomaccess;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.story.music.processor.file.IAccessFile;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 静音文件的 access file，读出的数据全部为 0
 */
public class EmptyRandomAccessFile implements IAccessFile {

    private AtomicInteger position = new AtomicInteger();
    private final int startPos;
    private final int mLength;

    public EmptyRandomAccessFile(int startPos, int length) {
        LogUtil.d("EmptyRandomAccessFile", "EmptyRandomAccessFile() called with: startPos = [" + startPos + "], length = [" + length + "]");
        this.startPos = startPos;
        this.mLength = length;
    }

    @Override
    public int getPosition() throws IOException {
        return position.get();
    }

    @Override
    public int read(byte[] b) throws IOException {
        return this.read(b, 0, b.length);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int req = len;
        if (len < 0 || len > b.length) {
            req = b.length;
        }

        // Bytes left before mLength. Once the position reaches or passes mLength, reads return -1
        // until seek, reset or close moves the position back.
        int currentLen = mLength - position.get();

        int readLen;
        if (currentLen <= 0) {
            readLen = -1;
        } else if (currentLen >= req) {
            readLen = req;
        } else {
            LogUtil.w("EmptyRandomAccessFile", "read2 out of error. req:" + (position.get() + req) + ", currentLen:" + mLength);
            // For a short tail the returned count is the remainder.
            // With mLength 100, position 90 and req 30, this returns 10 and moves the position to
            // 100.
            readLen = currentLen;
        }

        if (readLen > 8192) {
            LogUtil.e("EmptyRandomAccessFile", "eeeeeee:" + readLen + ", mPos:" + position.get());
        }

        // The -1 end marker must not move the position backwards, hence the floor at zero.
        position.addAndGet(Math.max(0, readLen));

        // Only the requested window, off to off+len, is cleared; bytes outside it stay as they are.
        for (int i = off; i < off + req && i < b.length; i++) {
            b[i] = 0;
        }
        return readLen;
    }

    @Override
    public void seek(int pos) throws IOException {
        LogUtil.i("EmptyRandomAccessFile", "seek(), update position:" + pos);
        position.set(pos);
    }

    @Override
    public void close() throws IOException {
        LogUtil.i("EmptyRandomAccessFile", "close(), update position:" + 0);
        position.set(0);
    }

    @Override
    public int getLength() throws IOException {
        return mLength;
    }

    @Override
    public void reset() throws IOException {
        LogUtil.i("EmptyRandomAccessFile", "reset(), update position:" + 0);
        position.set(0);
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
