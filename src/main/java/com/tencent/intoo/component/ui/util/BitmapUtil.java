package com.tencent.intoo.component.ui.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.tencent.component.utils.LogUtil;

import java.lang.reflect.Array;

public class BitmapUtil {
    // Stack blur: a horizontal pass into separate channel arrays, then a vertical pass back into the pixels.
    @SuppressLint({"NewApi"})
    public static Bitmap fastBlur(Context context, Bitmap bitmap, int radius) {
        // The bitmap is copied before the radius check, so a radius below 1 still makes a copy and
        // then returns null.
        Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
        if (radius < 1) {
            return null;
        }
        int width = copy.getWidth();
        int height = copy.getHeight();
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        LogUtil.e("pix", width + " " + height + " " + pixels.length);
        copy.getPixels(pixels, 0, width, 0, 0, width, height);
        int maxX = width - 1;
        int maxY = height - 1;
        // The window spans radius pixels on each side plus the centre, for example radius 3 gives
        // 7.
        int divisor = radius + radius + 1;
        int[] reds = new int[pixelCount];
        int[] greens = new int[pixelCount];
        int[] blues = new int[pixelCount];
        int[] offsets = new int[Math.max(width, height)];
        // The triangular weights peak at radius + 1 and sum to (radius + 1) squared, for example
        // 16 for radius 3. divTable maps a weighted sum up to 255 times that total back to 0..255
        // without dividing per pixel.
        int halfDivisor = divisor + 1 >> 1;
        int weightSum = halfDivisor * halfDivisor;
        int tableSize = 256 * weightSum;
        int[] divTable = new int[tableSize];
        for (int k = 0; k < tableSize; k++) {
            divTable[k] = k / weightSum;
        }
        int[] stackDims = {divisor, 3};
        // A circular buffer holding the RGB values of the current window, divisor entries long.
        int[][] stack = (int[][]) Array.newInstance(int.class, stackDims);
        int radiusPlusOne = radius + 1;
        int index = 0;
        int rowStart = 0;
        for (int y = 0; y < height; y++) {
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int redIn = 0;
            int greenIn = 0;
            int blueIn = 0;
            int redOut = 0;
            int greenOut = 0;
            int blueOut = 0;
            // Positions left of the row start are clamped to the first pixel, so edge pixels are
            // repeated. The centre and left side count as outgoing and the right side as incoming.
            for (int k = -radius; k <= radius; k++) {
                int pixel = pixels[index + Math.min(maxX, Math.max(k, 0))];
                int[] entry = stack[k + radius];
                entry[0] = (pixel & 0xff0000) >> 16;
                entry[1] = (pixel & 0xff00) >> 8;
                entry[2] = pixel & 0xff;
                int weight = radiusPlusOne - Math.abs(k);
                redSum += entry[0] * weight;
                greenSum += entry[1] * weight;
                blueSum += entry[2] * weight;
                if (k > 0) {
                    redIn += entry[0];
                    greenIn += entry[1];
                    blueIn += entry[2];
                } else {
                    redOut += entry[0];
                    greenOut += entry[1];
                    blueOut += entry[2];
                }
            }
            int stackPointer = radius;
            for (int x = 0; x < width; x++) {
                // Writes the blurred channels to the separate arrays. The pixels array still holds
                // the source image, which the rest of the row pass reads.
                reds[index] = divTable[redSum];
                greens[index] = divTable[greenSum];
                blues[index] = divTable[blueSum];
                // Sliding-window update: remove the outgoing half, replace the oldest entry with
                // the pixel radius + 1 to the right (clamped to the last column), then move the
                // pointer.
                redSum -= redOut;
                greenSum -= greenOut;
                blueSum -= blueOut;
                int[] entry = stack[(stackPointer - radius + divisor) % divisor];
                redOut -= entry[0];
                greenOut -= entry[1];
                blueOut -= entry[2];
                if (y == 0) {
                    // Column offsets are the same for every row, so they are computed only on the
                    // first row.
                    offsets[x] = Math.min(x + radius + 1, maxX);
                }
                int pixel = pixels[rowStart + offsets[x]];
                entry[0] = (pixel & 0xff0000) >> 16;
                entry[1] = (pixel & 0xff00) >> 8;
                entry[2] = pixel & 0xff;
                redIn += entry[0];
                greenIn += entry[1];
                blueIn += entry[2];
                redSum += redIn;
                greenSum += greenIn;
                blueSum += blueIn;
                stackPointer = (stackPointer + 1) % divisor;
                int[] next = stack[stackPointer];
                redOut += next[0];
                greenOut += next[1];
                blueOut += next[2];
                redIn -= next[0];
                greenIn -= next[1];
                blueIn -= next[2];
                index++;
            }
            rowStart += width;
        }
        for (int x = 0; x < width; x++) {
            // Starts radius rows above the column. Negative offsets clamp to row 0, and the offset
            // stops growing once k reaches maxY.
            int yOffset = -radius * width;
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int redIn = 0;
            int greenIn = 0;
            int blueIn = 0;
            int redOut = 0;
            int greenOut = 0;
            int blueOut = 0;
            for (int k = -radius; k <= radius; k++) {
                int source = Math.max(0, yOffset) + x;
                int[] entry = stack[k + radius];
                entry[0] = reds[source];
                entry[1] = greens[source];
                entry[2] = blues[source];
                int weight = radiusPlusOne - Math.abs(k);
                redSum += reds[source] * weight;
                greenSum += greens[source] * weight;
                blueSum += blues[source] * weight;
                if (k > 0) {
                    redIn += entry[0];
                    greenIn += entry[1];
                    blueIn += entry[2];
                } else {
                    redOut += entry[0];
                    greenOut += entry[1];
                    blueOut += entry[2];
                }
                if (k < maxY) {
                    yOffset += width;
                }
            }
            int stackPointer = radius;
            int target = x;
            for (int y = 0; y < height; y++) {
                // Alpha comes from the original pixel; only the RGB bits are replaced with the
                // blurred values.
                pixels[target] = ~0xffffff & pixels[target] | divTable[redSum] << 16 | divTable[greenSum] << 8 | divTable[blueSum];
                redSum -= redOut;
                greenSum -= greenOut;
                blueSum -= blueOut;
                int[] entry = stack[(stackPointer - radius + divisor) % divisor];
                redOut -= entry[0];
                greenOut -= entry[1];
                blueOut -= entry[2];
                if (x == 0) {
                    // Offsets are row starts in pixel units, clamped to the last row, and computed
                    // once on the first column.
                    offsets[y] = Math.min(y + radiusPlusOne, maxY) * width;
                }
                int source = offsets[y] + x;
                entry[0] = reds[source];
                entry[1] = greens[source];
                entry[2] = blues[source];
                redIn += entry[0];
                greenIn += entry[1];
                blueIn += entry[2];
                redSum += redIn;
                greenSum += greenIn;
                blueSum += blueIn;
                stackPointer = (stackPointer + 1) % divisor;
                int[] next = stack[stackPointer];
                redOut += next[0];
                greenOut += next[1];
                blueOut += next[2];
                redIn -= next[0];
                greenIn -= next[1];
                blueIn -= next[2];
                target += width;
            }
        }
        LogUtil.e("pix", width + " " + height + " " + pixels.length);
        copy.setPixels(pixels, 0, width, 0, 0, width, height);
        return copy;
    }

    public static Bitmap drawableToScaledBitmap(Drawable drawable, int width, int height) {
        if (drawable instanceof BitmapDrawable) {
            // The BitmapDrawable path clamps non-positive sizes to 1, as is done below.
            return Bitmap.createScaledBitmap(((BitmapDrawable) drawable).getBitmap(), Math.max(width, 1), Math.max(height, 1), false);
        }
        if (width <= 0) {
            width = 1;
        }
        if (height <= 0) {
            height = 1;
        }
        Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return createBitmap;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        int intrinsicWidth = Math.max(drawable.getIntrinsicWidth(), 1);
        int intrinsicHeight = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap createBitmap;
        System.out.println("Drawable转Bitmap");
        // -1 is PixelFormat.OPAQUE: opaque drawables get RGB_565 and others ARGB_8888. A drawable
        // without an intrinsic size reports -1, which is clamped to 1 above.
        if (drawable.getOpacity() != -1) {
            createBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
        } else {
            createBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.RGB_565);
        }
        Canvas canvas = new Canvas(createBitmap);
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        drawable.draw(canvas);
        return createBitmap;
    }
}
