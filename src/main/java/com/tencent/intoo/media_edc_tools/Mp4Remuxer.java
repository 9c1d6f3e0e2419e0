package com.tencent.intoo.media_edc_tools;

import java.io.Closeable;
import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * {@link Mp4Remuxer} is used to remux mp4 files. This class helps combine sources into a
 * single mp4 file or crop the video region.
 */
public class Mp4Remuxer implements Closeable {

    private static final String TAG = "Mp4RemuxerJava";

    /**
     * Native handle; zero means released.
     */
    private long mNativeContext;

    private OnProgressUpdateListener mProgressUpdateListener;

    private static final int NOTIFY_PROGRESS = 1;

    static {
        NativeLibraryLoader.load();

        native_init();
    }

    public Mp4Remuxer() {
        // Native code gets only a weak reference, so it never keeps this object alive; callbacks
        // arrive through postEventFromNative.
        native_create(new WeakReference<>(this));
    }

    public void release() {
        native_release();
    }

    boolean isReleased() {
        return mNativeContext == 0;
    }

    @Override
    public void close() throws IOException {
        release();
    }

    @Override
    protected void finalize() throws Throwable {
        if (mNativeContext != 0) {
            native_release();
        }

        super.finalize();
    }

    public int addSource(String path) {
        return native_addSource(path);
    }

    public void setCrop(int left, int top,
                        int right, int bottom) {
        native_setCrop(left, top, right, bottom);
    }

    public void enforceRepack(boolean enabled) {
        native_enforceRepack(enabled);
    }

    public void setProgressListener(OnProgressUpdateListener listener) {
        // Default update interval is 30, in whatever unit native code uses.
        setProgressListener(listener, 30);
    }

    public void setProgressListener(OnProgressUpdateListener listener,
                                    int updateInterval) {
        mProgressUpdateListener = listener;

        if (listener != null) {
            // Progress events are enabled in native code only while a listener is set.
            native_setProgressUpdateConfig(true, updateInterval);
        }
        else {
            native_setProgressUpdateConfig(false, updateInterval);
        }
    }

    private void notifyProgressUpdate(int progress) {
        if (mProgressUpdateListener != null) {
            mProgressUpdateListener.onProgressUpdate(progress);
        }
    }

    // called from native code
    @SuppressWarnings("unused")
    private static void postEventFromNative(Object thisRef, int what, int arg1, int arg2, Object obj) {
        // Returns quietly if this remuxer was already collected.
        final Mp4Remuxer remuxer = (Mp4Remuxer) ((WeakReference)thisRef).get();

        if (remuxer == null) {
            return;
        }

        switch (what) {
            // Progress value arrives in arg1; other event types are ignored.
            case NOTIFY_PROGRESS:
                remuxer.notifyProgressUpdate(arg1);
                break;
        }
    }

    /**
     * Write sources to target file.
     * @param path Target file path.
     * @return 0 if success, negative value otherwise.
     */
    public int muxTo(String path) {
        return native_muxTo(path);
    }

    private final native void native_create(Object thisRef);

    private final native void native_release();

    private final native int native_addSource(String path);

    private final native void native_setCrop(int left, int top, int right, int bottom);

    private final native void native_setProgressUpdateConfig(boolean enabled, int interval);

    private final native void native_enforceRepack(boolean enabled);

    private final native int native_muxTo(String path);

    private static final native void native_init();

    /**
     * Interface definition of a callback to be invoked to receive remuxing progress.
     */
    public interface OnProgressUpdateListener {
        /**
         * Called to notify client the remuxing progress has been updated.
         * @param progress remuxing progress.
         */
        void onProgressUpdate(int progress);
    }

}
