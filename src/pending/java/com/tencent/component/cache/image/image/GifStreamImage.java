package com.tencent.component.cache.image.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.tencent.component.debug.ExceptionTracer;
import com.tencent.component.media.image.image.BeatPointIntervalsKt;
import com.tencent.component.utils.gif.FrameReader;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One decoder serves all registered callbacks, and decoding runs only while at least one callback
 * is registered.
 */
public class GifStreamImage
        extends BeatPointIntervalsKt
{
    private AsyncGifDecoder decoder;
    private ArrayList<Callback> callbacks;

    public void addCallback(Callback callback)
    {
        if (callback == null) {
            return;
        }
        // Checking emptiness and adding under the same lock means exactly the first registration
        // starts the decoder.
        synchronized (this.callbacks)
        {
            // A callback that is registered twice counts once, so one removal is enough to drop
            // it.
            if (this.callbacks.contains(callback)) {
                return;
            }
            boolean empty = this.callbacks.isEmpty();
            this.callbacks.add(callback);
            if (empty) {
                this.decoder.start();
            }
        }
    }

    public void removeCallback(Callback callback)
    {
        if (callback == null) {
            return;
        }
        synchronized (this.callbacks)
        {
            if (!this.callbacks.contains(callback)) {
                return;
            }
            boolean empty = this.callbacks.isEmpty();
            this.callbacks.remove(callback);
            // Only the removal that takes the list from non-empty to empty stops the decoder.
            if ((!empty) && (this.callbacks.isEmpty())) {
                this.decoder.stop();
            }
        }
    }

    /**
     * Each start after a stop creates a fresh HandlerThread named decode-N. Stop hands the old
     * thread a quit message and forgets it.
     */
    static final class AsyncGifDecoder
    {
        private static final AtomicInteger threadCounter = new AtomicInteger(0);
        private Handler mHandler;
        private FrameReader reader;
        private float scale;
        private GifStreamImage.AsyncGifDecoder.DecodeCallback decodeCallback;
        private boolean finished;

        public synchronized void start()
        {
            // If a thread is already running, no second decode chain is scheduled.
            if (this.mHandler == null) {
                scheduleDecode(0L);
            }
        }

        public synchronized void stop()
        {
            if (this.mHandler != null)
            {
                // Pending decodes are cleared before message 1 is queued, so no frame is read on
                // that thread after the reader is released.
                this.mHandler.removeMessages(0);
                this.mHandler.removeMessages(1);
                this.mHandler.sendEmptyMessage(1);
                // Clearing the field lets the next start create a new thread instead of reusing
                // one that is about to quit.
                this.mHandler = null;
            }
        }

        private synchronized void scheduleDecode(long delay)
        {
            if (this.mHandler == null) {
                this.mHandler = createHandler("decode-" + threadCounter.getAndIncrement());
            }
            this.mHandler.sendEmptyMessageDelayed(0, delay);
        }

        // 0: decode the next frame and schedule the following one; 1: release the reader and quit the thread
        private boolean dispatchMessage(Handler handler, Message msg)
        {
            switch (msg.what)
            {
                case 0:
                    long t1 = SystemClock.uptimeMillis();
                    FrameReader.Frame frame = nextFrame();
                    long t2 = SystemClock.uptimeMillis();
                    // When no frame comes back, nothing is rescheduled and the decode chain ends.
                    if (frame != null)
                    {
                        notifyDecoded(frame.bitmap);
                        // The next frame is due after its delay, minus the time spent decoding,
                        // minus 5 ms. For example, a delay of 100 with a 30 ms decode gives 65 ms.
                        // A negative result is treated by Handler as zero.
                        handler.sendEmptyMessageDelayed(0, frame.delay - (t2 - t1) - 5L);
                    }
                    break;
                case 1:
                    releaseReader();
                    Looper looper = handler.getLooper();
                    if (looper != null) {
                        looper.quit();
                    }
                    break;
            }
            return true;
        }

        private FrameReader.Frame nextFrame()
        {
            FrameReader.Frame frame = null;
            float scale = 1.0F;
            try
            {
                // Uses the same monitor as releaseReader, so a read and a release never overlap.
                synchronized (this.reader)
                {
                    frame = this.reader.readNext();
                }
                // Scale is picked up only after a successful read. If reading throws, it stays 1
                // and no scaling happens.
                scale = this.scale;
            }
            catch (Throwable throwable)
            {
                ExceptionTracer.getInstance().report(throwable);
            }
            try
            {
                if ((frame != null) && (frame.bitmap != null) && (scale > 1.0F))
                {
                    // Divides by scale and rounds to nearest. For example, width 101 at scale 2
                    // gives (int)(50.5 + 0.5) = 51. A scale of 1 or less keeps the original size.
                    int w = (int) (frame.bitmap.getWidth() / scale + 0.5F);
                    int h = (int) (frame.bitmap.getHeight() / scale + 0.5F);
                    Bitmap newTarget = Bitmap.createScaledBitmap(frame.bitmap, w, h, false);
                    if ((newTarget != null) && (newTarget != frame.bitmap)) {
                        frame.bitmap = newTarget;
                    }
                }
            }
            catch (Throwable throwable)
            {
                ExceptionTracer.getInstance().report(throwable);
            }
            // A missing frame or a missing bitmap marks the stream as finished.
            if ((frame == null) || (frame.bitmap == null)) {
                this.finished = true;
            }
            return frame;
        }

        private void releaseReader()
        {
            synchronized (this.reader)
            {
                this.reader.release();
            }
        }

        private void notifyDecoded(Bitmap bitmap)
        {
            if (bitmap == null) {
                return;
            }
            // The field is read once into a local, so it cannot turn null between the check and
            // the call.
            GifStreamImage.AsyncGifDecoder.DecodeCallback callback = this.decodeCallback;
            if (callback != null) {
                callback.onDecoded(bitmap);
            }
        }

        private Handler createHandler(String name)
        {
            HandlerThread thread = new HandlerThread(name, 10);
            thread.start();
            return new Handler(thread.getLooper())
            {
                @Override
                public void handleMessage(Message msg)
                {
                    AsyncGifDecoder.this.dispatchMessage(this, msg);
                }
            };
        }

        public static abstract interface DecodeCallback
        {
            public abstract void onDecoded(Bitmap bitmap);
        }
    }

    public static abstract interface Callback
    {
        public abstract void onNewBitmap(Bitmap bitmap);
    }
}
