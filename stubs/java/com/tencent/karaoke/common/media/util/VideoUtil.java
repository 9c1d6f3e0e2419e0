// Stand-in for the native video frame tools (media_edc_tools), which are not served. A frame is
// a plain placeholder picture: it is written where the code asks for one, and the info map gets
// the video's rotation, size and duration as far as MediaMetadataRetriever reads them (0 where it
// cannot). A missing video gives no frame.
package com.tencent.karaoke.common.media.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

public final class VideoUtil {
    private static final int DEFAULT_WIDTH = 360;
    private static final int DEFAULT_HEIGHT = 640;

    private VideoUtil() {
    }

    /** The frame at timeMs as a bitmap, or null when the video is missing. */
    public static Bitmap getFrameBitmap(String videoPath, int timeMs, Map<String, Integer> info) {
        if (!exists(videoPath)) {
            return null;
        }
        readInfo(videoPath, info);
        int width = value(info, "width", DEFAULT_WIDTH);
        int height = value(info, "height", DEFAULT_HEIGHT);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.DKGRAY);
        return bitmap;
    }

    /** Writes the frame at timeMs to outPath; 0, or -1 when the video is missing or the write fails. */
    public static int getFrameYuv(String videoPath, int timeMs, String outPath, Map<String, Integer> info) {
        Bitmap bitmap = getFrameBitmap(videoPath, timeMs, info);
        if (bitmap == null || outPath == null) {
            return -1;
        }
        File out = new File(outPath);
        if (out.getParentFile() != null) {
            out.getParentFile().mkdirs();
        }
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            return 0;
        } catch (IOException e) {
            return -1;
        } finally {
            bitmap.recycle();
        }
    }

    /** Writes the frame at timeMs beside the video and gives its path, or null. */
    public static String getFrameYuv(String videoPath, int timeMs) {
        if (!exists(videoPath)) {
            return null;
        }
        String outPath = videoPath + "_" + timeMs + ".jpg";
        return getFrameYuv(videoPath, timeMs, outPath, new java.util.HashMap<>()) == 0 ? outPath : null;
    }

    private static boolean exists(String path) {
        return path != null && new File(path).isFile();
    }

    private static void readInfo(String videoPath, Map<String, Integer> info) {
        if (info == null) {
            return;
        }
        info.put("rotation", 0);
        info.put("width", 0);
        info.put("height", 0);
        info.put("duration", 0);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            put(info, "rotation", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            put(info, "width", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            put(info, "height", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            put(info, "duration", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (RuntimeException ignored) {
            // an unreadable file keeps the zeros
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static void put(Map<String, Integer> info, String key, String value) {
        if (value == null) {
            return;
        }
        try {
            info.put(key, Integer.parseInt(value.trim()));
        } catch (NumberFormatException ignored) {
        }
    }

    private static int value(Map<String, Integer> info, String key, int fallback) {
        Integer v = info == null ? null : info.get(key);
        return v == null || v <= 0 ? fallback : v;
    }
}
