package com.tencent.intoo.module.share.business.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.app.res.R;
import com.tencent.base.AppContext;
import com.tencent.component.media.ImageManager;
import com.tencent.component.media.image.BitmapHolder;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.ImageLoaderTarget;
import com.tencent.component.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads a share thumbnail and shrinks it to a byte budget, falling back to the bundled default
 * icon when the image can't be used.
 */
public class ThumbDataHandler {

    private OnThumbLoadListener listener;

    private byte[] thumbData;

    public void loadThumb(String imageUrl, long maxSize, OnThumbLoadListener listener) {
        LogUtil.i("ShareTag", "handleThumbData imageUrl: " + imageUrl);
        this.listener = listener;
        // An empty URL reports onError and returns without starting the load.
        if (TextUtils.isEmpty(imageUrl) && this.listener != null) {
            listener.onError("handleThumbData failed, imageUrl is null");
            LogUtil.i("ShareTag", "handleThumbData failed, imageUrl is null");
            return;
        }

        // Every path through this target reaches the listener, with onSuccess or onError, except
        // onLoadCleared, which reports nothing.
        ImageLoader.with(AppContext.getApplicationContext()).load(imageUrl).into(new ImageLoaderTarget() {
            @Override
            public void onResourceReady(Object resource) {
                handleDrawable((Drawable) resource);
            }

            public void handleDrawable(Drawable drawable) {
                BitmapHolder finalDrawable = ImageManager.getInstance().getBitmapHolder(drawable);
                if (finalDrawable == null || finalDrawable.getBitmap() == null) {
                    onLoadFailed(null);
                    return;
                }

                // Marked non-recyclable because compressToTargetSize may recycle bitmaps it
                // derives, and this one belongs to the image cache.
                finalDrawable.setRecyclable(false);
                Bitmap bitmap = finalDrawable.getBitmap();
                try {
                    thumbData = compressToTargetSize(bitmap, maxSize);
                } catch (Exception ex) {
                    LogUtil.e("ShareTag", "compressBitmapToTargetSize error", ex);
                    onLoadFailed(null);
                    return;
                }
                // A null result means no size or quality step fit maxSize, so the default icon is
                // tried next.
                if (thumbData == null) {
                    onLoadFailed(null);
                } else {
                    listener.onSuccess(thumbData);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable drawable) {
                LogUtil.i("ShareTag", "onImageFailed");
                Bitmap bitmap;
                try {
                    // Any failure of the real image, including a null holder or a compression
                    // error, ends up here and retries with the default icon.
                    bitmap = BitmapFactory.decodeResource(AppContext.getResources(), R.drawable.default_share_icon);
                } catch (OutOfMemoryError e) {
                    LogUtil.e("ShareTag", "加载图片失败 default_share_icon", e);
                    listener.onError("invite:OutOfMemoryError");
                    return;
                }
                try {
                    thumbData = compressToTargetSize(bitmap, maxSize);
                } catch (Exception ex) {
                    LogUtil.e("ShareTag", "compressBitmapToTargetSize error", ex);
                    listener.onError("bitmap load fail");
                    return;
                }
                if (thumbData == null) {
                    listener.onError("bitmap load fail");
                } else {
                    listener.onSuccess(thumbData);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }


    /**
     * Encodes at quality 100, which gives the largest JPEG, so it suits only the first attempt of
     * each size. The bitmap is recycled only when needRecycle is true.
     */
    public static byte[] compressToJpeg(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream compressStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, compressStream);
        if (needRecycle) {
            bitmap.recycle();
        }

        byte[] result = compressStream.toByteArray();
        try {
            compressStream.close();
        } catch (Exception e) {
            LogUtil.w("ShareTag", e.toString());
        }

        return result;
    }

    /**
     * Takes a centered square from the longer side, e.g. 300x200 becomes 200x200 starting at x =
     * 50. Square, null or zero-sized bitmaps are returned unchanged.
     */
    private static Bitmap cropToSquare(Bitmap bitmap) {
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0 && bitmap.getWidth() != bitmap.getHeight()) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (width > height) {
                return Bitmap.createBitmap(bitmap, (width - height) / 2, 0, height, height);
            }

            return Bitmap.createBitmap(bitmap, 0, (height - width) / 2, width, width);
        }

        return bitmap;
    }

    @Nullable
    private static byte[] compressToTargetSize(Bitmap bitmap, long maxSize) {
        if (bitmap == null) {
            return null;
        }

        LogUtil.i("ShareTag", "compressBitmapToTargetSize origin bitmap width = " + bitmap.getWidth() + ", height = " + bitmap.getHeight() + ", maxSize = " + maxSize);

        // 初始尺寸要优先压缩
        List<Integer> scales = new ArrayList<>();
        Bitmap squareBitmap;

        // 1. 强制正方形
        squareBitmap = cropToSquare(bitmap);
        // targetBitmap starts as the square itself, so recycleIfNotSame never frees the square
        // while it is still the source for scaling.
        Bitmap targetBitmap = squareBitmap;

        int width = squareBitmap.getWidth();
        int height = squareBitmap.getHeight();
        // Integer.MIN_VALUE marks "keep the current size". A square larger than 150 is never tried
        // at its own size. E.g. 120x120 is tried at 120 and then 100, and 80x80 only at 80.
        if (width > 150 || height > 150) {
            scales.add(150);
            scales.add(100);
        } else if (width > 100 || height > 100) {
            scales.add(Integer.MIN_VALUE);
            scales.add(100);
        } else {
            scales.add(Integer.MIN_VALUE);
        }

        // 2. 缩放
        for (int scale : scales) {
            if (scale != Integer.MIN_VALUE) {
                // Frees the previous scaled copy before making the next one, so at most one scaled
                // copy exists besides the square.
                recycleIfNotSame(targetBitmap, squareBitmap);
                targetBitmap = Bitmap.createScaledBitmap(squareBitmap, scale, scale, true);
            }

            byte[] result = compressToJpeg(targetBitmap, false);
            if (result.length <= maxSize) {
                if (scale == Integer.MIN_VALUE) {
                    LogUtil.i("ShareTag", "compressBitmapToTargetSize success" + " -> " + "don't need compress, result bitmap width = " + targetBitmap.getWidth() + ", height = " + targetBitmap.getHeight() + ", result.length = " + result.length);
                } else {
                    LogUtil.i("ShareTag", "compressBitmapToTargetSize success" + " -> " + "scaleSize = " + scale + ", result bitmap width = " + targetBitmap.getWidth() + ", height = " + targetBitmap.getHeight() + ", result.length = " + result.length);
                }
                recycleIfNotSame(targetBitmap, squareBitmap);
                return result;
            }
        }

        // 3. 质量系数
        int[] qualities = new int[] {
                80,
                50
        };

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The quality steps reuse whatever targetBitmap the size loop left, which is the smallest
        // size that was tried.
        for (int quality : qualities) {
            baos.reset();
            targetBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            if (baos.size() <= maxSize) {
                LogUtil.i("ShareTag", "compressBitmapToTargetSize success" + " -> " + "quality = " + quality + ", result bitmap width = " + targetBitmap.getWidth() + ", height = " + targetBitmap.getHeight() + ", result.length = " + baos.size());
                recycleIfNotSame(targetBitmap, squareBitmap);
                return baos.toByteArray();
            }
        }

        recycleIfNotSame(targetBitmap, squareBitmap);
        LogUtil.e("ShareTag", "compressBitmapToTargetSize fail, all fail.");
        return null;
    }

    /**
     * Recycles bitmap unless it is the same object as the second argument or already recycled,
     * which makes repeated calls harmless.
     */
    private static void recycleIfNotSame(Bitmap bitmap, Bitmap targetBitmap) {
        if (bitmap != null && bitmap != targetBitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public interface OnThumbLoadListener {
        void onSuccess(byte[] thumb);

        void onError(String errorMsg);
    }
}
