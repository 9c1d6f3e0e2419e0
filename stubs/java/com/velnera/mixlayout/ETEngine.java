// Stand-in for the native text engine, which is not served: one shared engine that measures and
// draws text with android.graphics (the font file as Typeface where it loads, else the default).
package com.velnera.mixlayout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class ETEngine {
    private static final ETEngine INSTANCE = new ETEngine();

    private final Map<String, Typeface> typefaces = new HashMap<>();
    private int textureWidth;
    private int textureHeight;
    private boolean ready;

    public static ETEngine getInstance() {
        return INSTANCE;
    }

    public synchronized void initEngine(int textureWidth, int textureHeight) {
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
        ready = true;
    }

    public synchronized void native_doneEngine() {
        typefaces.clear();
        ready = false;
    }

    public synchronized boolean native_getTextWidths(String text, ETFont font, Paint paint, int[] widths) {
        if (!ready || font == null) {
            return false;
        }
        apply(paint, font);
        float[] measured = new float[text.length()];
        paint.getTextWidths(text, measured);
        for (int i = 0; i < widths.length && i < measured.length; i++) {
            widths[i] = (int) Math.ceil(measured[i]);
        }
        return true;
    }

    public synchronized boolean native_getFontMetrics(Paint.FontMetrics metrics, ETFont font) {
        if (!ready || font == null) {
            return false;
        }
        Paint paint = new Paint();
        apply(paint, font);
        paint.getFontMetrics(metrics);
        return true;
    }

    public synchronized void native_drawText(String text, Bitmap bmp, int startX, int startY, ETFont font) {
        if (!ready || font == null) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        apply(paint, font);
        new Canvas(bmp).drawText(text, startX, startY - paint.ascent(), paint);
    }

    private void apply(Paint paint, ETFont font) {
        paint.setTextSize(font.getSize());
        paint.setColor(font.getColor());
        if (font.hasShadow()) {
            paint.setShadowLayer(Math.max(1, font.getShadowBlurRadius()), font.getShadowOffsetX(),
                    font.getShadowOffsetY(), font.getShadowColor());
        }
        paint.setTypeface(typeface(font.getFontPath()));
    }

    private Typeface typeface(String path) {
        if (path == null || path.isEmpty()) {
            return Typeface.DEFAULT;
        }
        Typeface face = typefaces.get(path);
        if (face == null) {
            try {
                face = Typeface.createFromFile(path);
            } catch (RuntimeException e) {
                face = Typeface.DEFAULT;
            }
            typefaces.put(path, face);
        }
        return face;
    }
}
