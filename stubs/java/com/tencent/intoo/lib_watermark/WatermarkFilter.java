// Stand-in for the watermark transcoding library (not served): the frame filter that asks its
// provider for the watermark bitmap and its placement.
package com.tencent.intoo.lib_watermark;

import android.graphics.Bitmap;

public class WatermarkFilter {

    public interface WatermarkProvider {
        WatermarkData getWatermark(int width, int height);
    }

    public static class WatermarkData {
        public Bitmap mBitmap;
        public boolean firstFrame;
        public float[] matrix;
    }

    private WatermarkProvider provider;

    public void setWatermarkProvider(WatermarkProvider provider) {
        this.provider = provider;
    }

    public WatermarkProvider getWatermarkProvider() {
        return provider;
    }
}
