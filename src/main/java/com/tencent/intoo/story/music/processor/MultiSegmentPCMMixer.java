package com.tencent.intoo.story.music.processor;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.text.TextUtils;

import com.tencent.intoo.story.music.processor.file.IAccessFile;
import com.tencent.karaoke.common.media.MixConfig;
import com.tencent.karaoke.recordsdk.common.SdkLogUtil;
import com.tencent.karaoke.recordsdk.media.OnProgressListener;
import com.tencent.karaoke.recordsdk.media.OnSingErrorListener;
import com.tencent.karaoke.recordsdk.media.audio.AudioProcessThread;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 混合两个PCM数据，生成一个目标PCM文件。
 * <p>
 * 解析：
 * 1.按块读取两个文件的数据进行混合
 * 2.读取长度不一致时，根据较短的一方seek较长的文件，已读完的一方补0
 * 3.将混合后的数据写入目标PCM文件
 * 4.两个文件都读完则结束
 */
public class MultiSegmentPCMMixer {

    /**
     * Shared with setVolume, so volume changes made during mixing reach the running mixer.
     */
    private final AudioEffectController audioEffectController = new AudioEffectController();
    private CopyOnWriteArrayList<OnSingErrorListener> errorListeners = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<OnProgressListener> progressListeners = new CopyOnWriteArrayList<>();
    private AtomicBoolean finished = new AtomicBoolean();
    private int mLength;
    private IAccessFile primaryFile;
    private IAccessFile secondaryFile;
    private final String outputPath;

    /**
     * 混音线程
     */
    private Thread mixThread;

    /**
     *
     * @param primaryFile 主pcm文件
     * @param secondaryFile 次pcm文件
     * @param outputFile 输出pcm文件路径
     */
    public MultiSegmentPCMMixer(IAccessFile primaryFile, IAccessFile secondaryFile, String outputFile){
        this.primaryFile = primaryFile;
        this.secondaryFile = secondaryFile;
        this.outputPath = outputFile;
    }

    /**
     * mixBack(PCM) 和读文件都放到了这里。
     */
    private class MixBackThread extends AudioProcessThread {
        private IAccessFile secondaryInput = null;
        private IAccessFile primaryInput = null;
        private RandomAccessFile outputFile;
        /**
         * Counts bytes consumed per input so far. It is the base offset used to re-align the
         * longer input after an uneven read.
         */
        private int writtenBytes = 0;

        private MixBackThread(String name) {
            this(name, 8192);
        }

        private MixBackThread(String name, int transformOnceSize) {
            super(name, transformOnceSize);
        }

        @Override
        protected boolean needsPlayback() {
            return false;
        }

        @Override
        protected int initResource() {
            SdkLogUtil.d("MultiSegmentPCMMixer", "initResource begin...");
            secondaryInput = secondaryFile;
            primaryInput = primaryFile;
            // Only checks that 44.1 kHz stereo 16-bit is supported. The value itself is not used.
            int ret = AudioTrack.getMinBufferSize(44100, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
            if (ret != AudioTrack.ERROR && ret != AudioTrack.ERROR_BAD_VALUE) {
                try {
                    if (!TextUtils.isEmpty(outputPath)) {
                        outputFile = new RandomAccessFile(outputPath, "rw");
                    } else {
                        throw new FileNotFoundException("not define out pcm path.");
                    }
                    // Progress total is the longer input's length. Output is padded, so it can
                    // reach at least this.
                    mLength = Math.max(secondaryInput.getLength(), primaryInput.getLength());
                } catch (IOException e) {
                    e.printStackTrace();
                    notifyError(-5000);
                    return -12;
                }
                SdkLogUtil.d("MultiSegmentPCMMixer", "initResource end...");
                return 0;
            } else {
                SdkLogUtil.w("MultiSegmentPCMMixer", "AudioTrack.getMinBufferSize failed: " + ret);
                notifyError(-2004);
                return -11;
            }
        }

        @Override
        protected int getAudioData() {
            try {
                obbData.size = secondaryInput.read(obbData.buffer);
                micData.size = primaryInput.read(micData.buffer);
                secondaryInput.getPosition();
            } catch (Throwable e) {
                SdkLogUtil.d("MultiSegmentPCMMixer", "getAudioData -> file read error:" + e.getMessage());
                notifyError(-2003);
                return -1;
            }
            // Both inputs report -1 at EOF. The loop ends only when both are exhausted.
            if (obbData.size == -1 && micData.size == -1) {
                SdkLogUtil.i("MultiSegmentPCMMixer", "both PCM file eof");
                finished.set(true);
                return -1;
            }
            int bytesRead;
            boolean realigned = false;
            // After an uneven read, the longer side is rewound to writtenBytes plus the shorter
            // count. Both files then continue from the same offset. Example: writtenBytes 8192,
            // reads 8192 and 4000 rewind the longer to 12192.
            if (obbData.size > micData.size) {
                // secondary input returned more data
                if (micData.size == -1) {
                    bytesRead = obbData.size;
                    for(int i = 0; i < bytesRead; i++) {
                        micData.buffer[i] = 0;
                    }
                    micData.size = bytesRead;
                } else {
                    bytesRead = micData.size;
                    try {
                        secondaryInput.seek(writtenBytes + bytesRead);
                        realigned = true;
                    } catch (IOException e) {
                        SdkLogUtil.d("MultiSegmentPCMMixer", "getAudioData -> file seek error:" + e.getMessage());
                        notifyError(-2001);
                        return -1;
                    }

                }
            } else if(obbData.size < micData.size) {
                // primary input returned more data
                if (obbData.size == -1) {
                    bytesRead = micData.size;
                    for(int i = 0; i < bytesRead; i++) {
                        obbData.buffer[i] = 0;
                    }
                    obbData.size = bytesRead;
                } else {
                    bytesRead = obbData.size;
                    try {
                        primaryInput.seek(writtenBytes + bytesRead);
                        realigned = true;
                    } catch (IOException e) {
                        SdkLogUtil.d("MultiSegmentPCMMixer", "getAudioData -> file seek error:" + e.getMessage());
                        notifyError(-2003);
                        return -1;
                    }
                }
            } else {
                bytesRead = obbData.size;
            }

            // A zero-length read returns failure. run() retries without finishing, so this can
            // loop if reads keep returning 0.
            if (bytesRead == 0) {
                return -1;
            }
            // A chunk cut short by the re-align keeps the shorter count, as the longer side goes on
            // from there. A short final chunk is zero-padded to a full bufferSize, so the output can
            // be longer than the inputs.
            if (realigned) {
                obbData.size = bytesRead;
                micData.size = bytesRead;
            } else if (bytesRead < bufferSize) {
                SdkLogUtil.d("MultiSegmentPCMMixer", "file read count : " + bytesRead);
                for(int i = bytesRead; i < bufferSize; i++) {
                    obbData.buffer[i] = 0;
                    micData.buffer[i] = 0;
                }
                bytesRead = bufferSize;
                obbData.size = bufferSize;
                micData.size = bufferSize;
            }
            // Counts the padded size, so after padding writtenBytes can run past the real file
            // offsets.
            writtenBytes += bytesRead;
            return bytesRead;
        }

        @Override
        protected int processAudioData() {
            int size = 0;
            if (audioEffectController != null) {
                size = audioEffectController.onAudioData(obbData, micData, outData);
                if (size < 0) {
                    SdkLogUtil.d("MultiSegmentPCMMixer", "processAudioData -> AudioDataCallback process failed:" + size);
                }
            } else {

                System.arraycopy(obbData.buffer, 0, outData.buffer, 0, obbData.size);
                outData.size = obbData.size;
                size = obbData.size;
            }
            return size;
        }

        @Override
        protected int outputAudioData() {
            int result = 0;
            try {
                outputFile.write(outData.buffer, 0, outData.size);
            } catch (IOException e) {
                result = -2;
                e.printStackTrace();
                // A write failure ends the loop after this iteration.
                finished.set(true);
            }

            // Progress reports the output file length against mLength. Padding can push it past
            // 100%.
            if (mLength > 0) {
                int fileLength = 0;
                try {
                    // Truncates to int, so lengths beyond 2 GB wrap.
                    fileLength = (int) outputFile.length();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                for (OnProgressListener listener : progressListeners) {
                    if (listener != null) {
                        listener.onProgressUpdate(fileLength, mLength);
                    }
                }
            }
            return result;
        }

        @Override
        protected int releaseResource() {
            try {
                outputFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return 0;
        }

        @Override
        public void run() {
            if (initResource() < 0) {
                SdkLogUtil.w("MultiSegmentPCMMixer", "run -> initResource error");
                return;
            }
            // A failed step skips to the next iteration rather than stopping. Only the finished
            // flag, set at EOF or by notifyError, ends the loop.
            while (!finished.get()) {
                if (getAudioData() < 0) {
                    SdkLogUtil.w("MultiSegmentPCMMixer", "run -> get AudioData failed");
                    continue;
                }
                if (processAudioData() < 0) {
                    SdkLogUtil.w("MultiSegmentPCMMixer", "run -> process AudioData failed");
                    continue;
                }
                if (outputAudioData() < 0) {
                    SdkLogUtil.w("MultiSegmentPCMMixer", "run -> output AudioData failed");
                    continue;
                }
                if (finished.get()) {
                    break;
                }
            }
            releaseResource();
            SdkLogUtil.i("MultiSegmentPCMMixer", "mixBack(Pcm) thread finish");
        }

        protected void notifyError(int error) {
            SdkLogUtil.d("MultiSegmentPCMMixer", "notifyError() called with: error = [" + error + "]");
            // The flag is set before listeners run, so the loop stops even if a listener throws.
            finished.set(true);
            for (OnSingErrorListener listener : errorListeners) {
                listener.onError(error);
            }
        }

    }

    /**
     * 开启混音线程
     *
     * @return 返回混音线程
     */
    public Thread start() {
        // The mixer must be initialised before the thread starts, or mixAudio returns -1 for every
        // chunk.
        audioEffectController.init();
        mixThread = new MixBackThread("MultiSegmentPCMMixer-MixBackThread-" + System.currentTimeMillis());
        mixThread.start();
        return mixThread;
    }

    public void addProgressListener(OnProgressListener listener) {
        // The lock makes the contains/add pair atomic, so the same listener is never added twice.
        synchronized (progressListeners) {
            if (!progressListeners.contains(listener)) {
                progressListeners.add(listener);
            }
        }
    }

    /**
     * Only the left and right volumes change. The other config fields keep their current values.
     */
    public void setVolume(MixConfig volumeConfig) {
        com.tencent.karaoke.audiobasesdk.MixConfig config = audioEffectController.getConfig();
        config.leftVolum = volumeConfig.leftVolum;
        config.rightVolum = volumeConfig.rightVolum;
        audioEffectController.setConfig(config);
    }
}
