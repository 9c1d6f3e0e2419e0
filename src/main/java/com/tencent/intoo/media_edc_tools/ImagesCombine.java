package com.tencent.intoo.media_edc_tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;
import android.util.Size;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Helper class to combine multiple images into a single image.
 */
public class ImagesCombine implements Closeable {

    /**
     * Interface definition for a callback to be invoked when write progress or state has been updated.
     *
     */
    public interface Listener {
        /**
         * Called to notify client when write progress has been updated.
         * @param percent write percent, a number between 0 and 100.
         */
        void onProgressUpdate(int percent);

        /**
         * Called to notify client when finish writing image successfully.
         */
        void onComplete();
    }

    /**
     * Log tag for this class.
     */
    private static final String TAG = "ImagesCombine";

    /**
     * Native handle; zero means released or never created, which isReleased() and finalize() rely
     * on.
     */
    private long mNativeContext;
    /**
     * Volatile so a cancel() from another thread is seen by the encode loops, which check it
     * before each image.
     */
    private volatile boolean mIsCanceled;

    private Listener mListener;
    private int mWidth;
    private int mHeight;
    /**
     * Output rows written so far; progress is mEncodedRow * 100 / mHeight.
     */
    private int mEncodedRow;

    static {
        NativeLibraryLoader.load();

        // Runs once per class load, before any instance calls native_create().
        native_init();
    }

    public ImagesCombine() {
        native_create();
    }

    public void release() {
        native_release();
    }

    boolean isReleased() {
        return mNativeContext == 0;
    }

    @Override
    protected void finalize() throws Throwable {
        // Skips the native release when the handle is already zero, so an earlier release() is not
        // repeated during finalization.
        if (mNativeContext != 0) {
            native_release();
        }

        super.finalize();
    }

    @Override
    public void close() throws IOException {
        release();
    }

    /**
     * Set listener to receive write progress and state.
     * @param listener See {@link Listener}
     */
    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Stop and give up whole processing when calling {@link #encode(String, int, List)}
     * or {@link #encode(String, List)}.
     */
    public void cancel() {
        mIsCanceled = true;
    }

    /**
     * Encode multiple images into a single image. Use the max image width as the final image width.
     * Height of the the final image will depend on width of each images and keep correct ratio for
     * all image parts.<br>
     * Calling {@link #cancel()} will give up whole processing and return negative value.
     * @param path Output full file path, with name and extension.
     * @param inputPaths Input image list, must not be null or empty. You can pass single item
     *                   only if just to change image format.
     * @return 0 if success, negative value otherwise.
     */
    public int encode(String path, List<String> inputPaths) {
        // Fails fast before any file is read, so an empty list never reaches beginWrite().
        if (inputPaths == null || inputPaths.size() == 0) {
            throw new IllegalArgumentException("invalid input paths");
        }

        // The widest input sets the output width; narrower images are scaled up to it later.
        int maxWidth = 0;
        int finalHeight = 0;
        ArrayList<Size> sizeArray = new ArrayList<>(inputPaths.size());

        for (String inputPath : inputPaths) {
            if (mIsCanceled) {
                Log.i(TAG, "user cancel");
                mIsCanceled = false;
                return -1;
            }

            final BitmapFactory.Options options = new BitmapFactory.Options();
            // inJustDecodeBounds is false, so each decodeFile here decodes full pixels even though
            // only outWidth and outHeight are used.
            options.inScaled = false;
            options.inJustDecodeBounds = false;

            try {
                // just get image size
                BitmapFactory.decodeFile(inputPath, options);

                // A zero or negative size means the file could not be read as an image; the whole
                // encode fails with -1.
                if (options.outWidth <= 0 || options.outHeight <= 0) {
                    Log.e(TAG, "cannot get image size of " + inputPath);
                    return -1;
                }
                else {
                    sizeArray.add(new Size(options.outWidth, options.outHeight));
                    maxWidth = Math.max(maxWidth, options.outWidth);    // pick max width
                }
            }
            catch (Exception e) {
                Log.e(TAG, "decode bitmap failed", e);
                return -1;
            }
        }

        for (Size size : sizeArray) {
            // Each image is scaled to maxWidth with its aspect ratio kept. Example: maxWidth 1080,
            // image 540x960 gives round(1080*960/540) = 1920 rows.
            finalHeight += Math.round(1.0f * maxWidth * size.getHeight() / size.getWidth());
        }

        // The summed height must equal the rows written later, or endWrite() logs a row-count
        // warning.
        return encode(path, maxWidth, finalHeight, inputPaths);
    }

    /**
     * Encode multiple images into a single image. Height of the the final image will depend on
     * image width and keep the correct ratio for each images.<br>
     * Calling {@link #cancel()} will give up whole processing and return negative value.
     * @param path Output full file path, with name and extension.
     * @param width Output image width, must between (0, imageWidth].
     * @param inputPaths Input image list, must not be null or empty.
     * @return 0 if success, negative value otherwise.
     */
    public int encode(String path, int width,
                      List<String> inputPaths) {
        if (inputPaths == null || inputPaths.size() == 0) {
            throw new IllegalArgumentException("invalid input paths");
        }

        int finalHeight = 0;

        for (String inputPath : inputPaths) {
            if (mIsCanceled) {
                Log.i(TAG, "user cancel");
                mIsCanceled = false;
                return -1;
            }

            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = false;
            options.inJustDecodeBounds = false;

            try {
                BitmapFactory.decodeFile(inputPath, options);       // just get image size

                if (options.outWidth <= 0 || options.outHeight <= 0) {
                    Log.e(TAG, "cannot get image size of " + inputPath);
                    return -1;
                }
                else {
                    // adjust height according to the rate of width
                    finalHeight += Math.round(1.0f * width * options.outHeight / options.outWidth);
                }
            }
            catch (Exception e) {
                Log.e(TAG, "decode bitmap failed", e);
                return -1;
            }
        }

        return encode(path, width, finalHeight, inputPaths);
    }

    /**
     * Encode multiple images into a single image.<br>
     * Calling {@link #cancel()} will give up whole processing and return negative value.
     * @param path Output full file path, with name and extension.
     * @param width Output image width, must between (0, imageWidth].
     * @param height Output image height, must between (0, imageHeight].
     * @param inputPaths Input image list, must not be null or empty.
     * @return 0 if success, negative value otherwise.
     */
    public int encode(String path, int width,
                      int height, List<String> inputPaths) {
        if (inputPaths == null || inputPaths.size() == 0) {
            throw new IllegalArgumentException("invalid input paths");
        }

        // A non-zero result from beginWrite() is returned as-is, so no bitmap is written to a
        // writer that failed to open.
        int res = beginWrite(path, width, height);

        if (res != 0) {
            return res;
        }

        // encode each image
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        // Decodes to ARGB_8888, the format writeBitmap() requires, so it needs no extra copy.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        // Images are written in list order, top to bottom; cancel or any failure returns before
        // endWrite(), leaving the output unfinished.
        for (String inputImagePath: inputPaths) {
            if (mIsCanceled) {
                Log.i(TAG, "user cancel");
                mIsCanceled = false;
                return -1;
            }

            try {
                final Bitmap bitmap = BitmapFactory.decodeFile(inputImagePath, options);

                if (bitmap == null) {
                    Log.e(TAG, "decode bitmap return null");
                    return -1;
                }

                res = writeBitmap(bitmap);

                if (res != 0) {
                    return res;
                }
            }
            catch (Exception e) {
                Log.e(TAG, "decode bitmap failed", e);
                return -1;
            }
        }

        res = endWrite();

        return res;
    }

    /**
     * Prepare to write bitmap to path as File.
     * @param path Output full file path, with name and extension.
     * @param width Output image width, must be greater than zero.
     * @param height Output image height, must be greater than zero.
     */
    public int beginWrite(String path, int width, int height) {
        Log.i(TAG, "begin write to " + path + ", width " + width + ", height " + height);

        // Width and height must be positive: notifyProgress() divides by mHeight, and
        // writeBitmap() uses both as its started-state check.
        if (path == null || width <= 0 || height <= 0) {
            throw new IllegalArgumentException();
        }

        mWidth = width;
        mHeight = height;
        // Resets the row count so a reused instance reports progress from zero.
        mEncodedRow = 0;

        int res = native_beginWrite(path, width, height);

        if (res == 0) {
            // Reports 0% once the native writer has started.
            notifyProgress();
        }
        else {
            Log.e(TAG, "begin write error " + res);
        }

        return res;
    }

    /**
     * Write a part of the image.
     * @param bitmap Input image, must not be recycled. Bitmap will be scaled if its width is
     *               not the same as output image width.
     * @return 0 if success, negative value otherwise.
     */
    public int writeBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            throw new IllegalArgumentException();
        }

        // Dimensions are set only by beginWrite(), so this rejects writes before it was called.
        if (mWidth <= 0 || mHeight <= 0) {
            throw new IllegalStateException();
        }

        if (bitmap.getWidth() != mWidth) {
            // Uniform scale keeps the aspect ratio. Example: 540 wide into 1080 gives ratio 2.0,
            // so a 960-row bitmap becomes 1920 rows.
            final float ratio =  1.0f * mWidth / bitmap.getWidth();
            final Matrix matrix = new Matrix();

            matrix.setScale(ratio, ratio);

            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            if (bitmap == null) {
                Log.e(TAG, "scale bitmap failed");
                return -1;
            }
        }

        // The native writer receives only ARGB_8888; other configs are copied first.
        if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);

            if (bitmap == null) {
                Log.e(TAG, "change bitmap pixel format failed");
                return -1;
            }
        }

        int res = native_writeBitmap(bitmap);

        if (res == 0) {
            // Counts the rows actually written after scaling, so progress and endWrite's check
            // match the output height.
            mEncodedRow += bitmap.getHeight();

            notifyProgress();
        }
        else {
            Log.e(TAG, "write bitmap error " + res);
        }

        return res;
    }

    /**
     * Flush all data into file and finish current writing application.
     * @return 0 if success, negative value otherwise.
     */
    public int endWrite() {
        Log.i(TAG, "end write");

        // A mismatch only logs a warning; native_endWrite() still runs.
        if (mEncodedRow != mHeight) {
            // skip but print warn
            Log.w(TAG, "image height is " + mHeight + " but " + mEncodedRow + " row have been written");
        }

        int res = native_endWrite();

        if (res == 0) {
            notifyComplete();
        }
        else {
            Log.e(TAG, "end write error " + res);
        }

        return res;
    }

    private void notifyProgress() {
        if (mListener != null) {
            // Integer percent. Example: 1920 of 3840 rows gives 50; can pass 100 if more rows are
            // written than declared.
            int percent = mEncodedRow * 100 / mHeight;

            mListener.onProgressUpdate(percent);
        }
    }

    private void notifyComplete() {
        if (mListener != null) {
            mListener.onComplete();
        }
    }

    /**
     * Prepare encode environment.
     */
    private native void native_create();

    /**
     * Release internal memory. Must be called when will not use this writer.
     */
    private native void native_release();

    private native int native_beginWrite(String path, int width, int height);

    private native int native_writeBitmap(Bitmap bitmap);

    private native int native_endWrite();

    private static native void native_init();
}
