package com.tencent.karaoke.recordsdk.media.audio;

import com.tencent.karaoke.recordsdk.common.SdkLogUtil;

/**
 * Loops read, process and write stages until isStopped reports true. The three equal-size buffers
 * are allocated once, up front.
 */
abstract public class AudioRecordThread extends Thread {
    protected AudioBuffer readBuffer;
    protected AudioBuffer processBuffer;
    protected AudioBuffer writeBuffer;
    protected final int bufferSize;


    public AudioRecordThread(String name, int bufferSize) {
        super(name);
        this.bufferSize = bufferSize;
        this.readBuffer = new AudioBuffer(bufferSize);
        this.processBuffer = new AudioBuffer(bufferSize);
        this.writeBuffer = new AudioBuffer(bufferSize);
    }

    // Returns 1000 once the thread has been stopped, which ends the run loop
    protected int runCycle() {
        int ret = readInput();
        // A negative result from any stage skips the later stages of this cycle but does not end
        // the loop.
        if (ret >= 0) {
            ret = processInput();
        }
        if (ret >= 0) {
            ret = writeOutput();
        }
        // Stop is checked only after the stages run, so a started cycle always completes. A stage
        // that returns 1000 also ends the loop.
        if (isStopped()) {
            ret = 1000;
        }

        return ret;
    }

    @Override
    public void run() {
        SdkLogUtil.i("AudioThread", this.getName() + " begin");
        // The results of prepare and finish are ignored.
        prepare();
        while (runCycle() != 1000) {
        }
        finish();
        SdkLogUtil.i("AudioThread", this.getName() + " end.");
    }

    abstract protected int prepare();
    abstract protected int readInput();
    abstract protected int processInput();
    abstract protected int writeOutput();
    abstract protected boolean isStopped();
    abstract protected int finish();
}
