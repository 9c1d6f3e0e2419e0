package com.tencent.component.cache.image.drawable;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.tencent.component.cache.image.image.GifStreamImage;
import com.tencent.component.graphics.drawable.LutPathsKt;

import java.lang.ref.WeakReference;

/**
 * Shows frames pushed by a GifStreamImage, and receives frames only while it is registered as a
 * callback.
 */
public class GifDrawable
        extends LutPathsKt
{
    private GifStreamImage gifStreamImage;
    private FrameCallback frameCallback;

    protected GifDrawable()
    {

    }

    @Override
    public void finalize()
            throws Throwable
    {
        super.finalize();
        gifStreamImage.removeCallback(frameCallback);
        frameCallback.recycle();
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart)
    {
        // Callbacks are attached or detached only when visibility actually changes, so repeated
        // calls with the same value leave the image's callback list alone.
        boolean changed = super.setVisible(visible, restart);
        if (changed)
        {
            if (visible)
            {
                gifStreamImage.addCallback(frameCallback);
            }
            else
            {
                gifStreamImage.removeCallback(frameCallback);
            }
        }
        return changed;
    }

    /**
     * Moves frames from the decoder's thread onto the thread of mHandler, and holds the drawable
     * weakly so a queued frame does not keep it alive.
     */
    private static class FrameCallback
            implements Handler.Callback, GifStreamImage.Callback
    {
        private WeakReference<GifDrawable> drawableRef;
        private Handler mHandler;

        public void recycle()
        {
            // Drops frames that are queued but not yet delivered.
            this.mHandler.removeMessages(0);
        }

        @Override
        public void onNewBitmap(Bitmap newTarget)
        {
            Message msg = this.mHandler.obtainMessage(0, newTarget);
            this.mHandler.sendMessage(msg);
        }

        @Override
        public boolean handleMessage(Message msg)
        {
            if (msg.what == 0)
            {
                GifDrawable drawable = getDrawable();
                Bitmap bitmap = (Bitmap) msg.obj;
                // A bitmap can be recycled between posting and handling, so a recycled one is
                // skipped rather than shown.
                if ((drawable != null) && (bitmap != null) && (!bitmap.isRecycled())) {
                    drawable.setBitmap(bitmap);
                }
            }
            return true;
        }

        private GifDrawable getDrawable()
        {
            return drawableRef != null ? (GifDrawable) this.drawableRef.get() : null;
        }
    }
}
