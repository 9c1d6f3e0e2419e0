package com.tencent.karaoke.widget.extract;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.utils.DensityUtil;
import com.tencent.intoo.component.utils.FileUtil;
import com.tencent.karaoke.common.media.util.VideoUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class FrameThumbnail {

    private FrameThumbnail(String videoCoverPath, long frameTime, float scale, int maxWidth) {
        this.videoPath = videoCoverPath;
        this.frameTimeMs = frameTime;
        // Raw frame file is the cover directory plus the video's file name (from its last slash
        // on) with an underscore and the frame time, so thumbnails of different videos with the
        // same name share files.
        this.filePath = cacheDir.concat(videoCoverPath.substring(videoCoverPath.lastIndexOf("/")) + "_").concat(String.valueOf(frameTime));
        this.scale = scale;
        this.maxWidth = maxWidth;
    }

    private final float scale;
    private final String videoPath;
    public final String filePath;
    public final long frameTimeMs;
    private final int maxWidth;

    private static final String cacheDir = FileUtil.getVideoCoverDir();
    private static final int thumbWidth = (int) (40 * DensityUtil.getDensity());
    protected int rotation;

    public Drawable loadDrawable() {
        File scaledFile = new File(getScaledPath());
        // A scaled file from an earlier call is returned as is, without applying the current scale
        // or max width again.
        if (scaledFile.exists()) {
            return new BitmapDrawable(scaledFile.getAbsolutePath());
        }
        File file = new File(filePath);
        if(!file.exists()) {
            Log.e("CoverListBar.Frame", "initThumb. file not exists:" + filePath);
            // The raw frame file is written here as a side effect, and the rotation is read only
            // on this path, so a frame that already existed on disk is never rotated.
            readRotation(frameTimeMs);
            if (!file.exists()){
                Log.e("CoverListBar.Frame", "initThumb error.");
                return null;
            }
        }
        BitmapDrawable thumb = new BitmapDrawable(file.getAbsolutePath());
        Bitmap thumbBitmap = thumb.getBitmap();
        if(thumbBitmap == null) {
            LogUtil.e("CoverListBar.Frame", "bitmap is null...");
            return null;
        }
        if(rotation != 0){
            LogUtil.w("CoverListBar.Frame", "initThumb. DoRotate:"+rotation);
            thumbBitmap = rotateBitmap(rotation, thumbBitmap);
            // Reset so a later load of this same object does not rotate twice.
            rotation = 0;
        }
        // Scales to the target width and keeps the source aspect ratio; filtering is off.
        Bitmap scaleBitmap = Bitmap.createScaledBitmap(thumbBitmap, targetWidth(thumbBitmap), targetHeight(thumbBitmap), false);
        // A scale of zero or below, such as the default -1, skips cropping.
        if(scale > 0) {
            LogUtil.v("CoverListBar.Frame", "initThumb. DoScale:"+scale);
            scaleBitmap = cropToAspect(scaleBitmap);
        }
        saveBitmap(scaleBitmap);
        return new BitmapDrawable(scaleBitmap);
    }

    private int targetWidth(Bitmap bitmap) {
        // A negative max width falls back to 40 dp.
        return maxWidth < 0 ? thumbWidth : maxWidth;
    }

    private int targetHeight(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Integer math: a 1280x720 frame at width 120 gives 120*720/1280 = 67.
        return targetWidth(bitmap) * height / width;
    }

    private Bitmap cropToAspect(Bitmap src) {
        LogUtil.v("CoverListBar.Frame", "scaleImageView. DoScale:"+scale);
        int src_w = src.getWidth();
        int src_h = src.getHeight();
        float current_scale = src_w * 1.0f / src_h;
        Bitmap scaled;
        // Scale is width over height. A wider source is trimmed evenly at the sides and a taller
        // one at the top and bottom: a 120x67 bitmap at scale 1 keeps the centred 67x67.
        if (current_scale != scale) {
            if (current_scale > scale) {
                // deal with src_w
                int dx = (int) (src_h * scale);
                scaled = Bitmap.createBitmap(src, (src_w - dx) / 2, 0, dx, src_h);
            } else {
                // deal with src_h
                int dy = (int) (src_w / scale);
                scaled = Bitmap.createBitmap(src, 0, (src_h - dy) / 2, src_w, dy);
            }
        } else {
            scaled = src;
        }
        return scaled;
    }

    public String getVideoPath() {
        return videoPath;
    }

    private void readRotation(long frameTimeMs) {
        HashMap<String, Integer> tempInfo = new HashMap<>();
        VideoUtil.getFrameYuv(videoPath, (int) frameTimeMs, getFilePath(), tempInfo);
        Integer rot = tempInfo.get("rotation");
        rotation = rot != null ? rot : 0;
        LogUtil.w("CoverListBar.Frame", "rotation:"+rotation);
    }

    public static Bitmap rotateBitmap(int rotate, Bitmap thumbBitmap) {
        LogUtil.w("CoverListBar.Frame", "rotateImageView." + rotate);
        Matrix matrix = new Matrix();
        matrix.postRotate(rotate);
        Bitmap rotatedBitmap = Bitmap.createBitmap(
                thumbBitmap,0,0,thumbBitmap.getWidth(),thumbBitmap.getHeight(),matrix,true);
        // Only the input is recycled, and only when a new bitmap came back, so callers must not
        // use the passed bitmap afterwards.
        if(rotatedBitmap != thumbBitmap && thumbBitmap != null && !thumbBitmap.isRecycled()) {
            thumbBitmap.recycle();
        }
        return rotatedBitmap;
    }

    private void saveBitmap(Bitmap bitmap) {
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(new File(getScaledPath()));
            // JPEG at quality 90; failures are only printed, so the next load just decodes the raw
            // frame again.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fOut != null) {
                    fOut.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public String getScaledPath() {
        return filePath+"_s";
    }

    public String getFilePath() {
        return filePath;
    }


    public static FrameThumbnail create(String videoCoverPath, long frameTime, float scale, int maxWidth) {
        return new FrameThumbnail(videoCoverPath, frameTime, scale, maxWidth);
    }
}
