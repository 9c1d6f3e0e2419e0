package com.tencent.intoo.module.musiclibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

/**
 * ImageSpan that centers its drawable on the text line instead of aligning it to the baseline or
 * bottom.
 */
public class CenteredImageSpan extends ImageSpan {
    private WeakReference<Drawable> drawableRef;

    public CenteredImageSpan(Context context, @DrawableRes int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }


    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();

        if (drawable == null) {
            // With no drawable the span takes no width.
            return 0;
        }

        Rect rect = drawable.getBounds();
        // Widens the line metrics so the drawable fits around the font's vertical center; with
        // ascent -40, descent 10 and a 30px drawable, centerY is -15, ascent -30 and descent 0.
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.descent - fmPaint.ascent;
            int drHeight = rect.bottom - rect.top;
            int centerY = fmPaint.ascent + fontHeight / 2;

            fm.ascent = centerY - drHeight / 2;
            // Setting top and bottom as well as ascent and descent keeps the line from clipping a
            // drawable taller than the font.
            fm.top = fm.ascent;
            fm.bottom = centerY + drHeight / 2;
            fm.descent = fm.bottom;
        }
        // The width is the right edge of the bounds, which assumes they start at x 0.
        return rect.right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getCachedDrawable();
        if (drawable == null) {
            return;
        }
        canvas.save();
        int transY;

        // center the drawable vertically on the text line
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        int fontHeight = fmPaint.descent - fmPaint.ascent;
        // y is the baseline, so y plus descent minus half the font height is the middle of the
        // glyphs.
        int centerY = y + fmPaint.descent - fontHeight / 2;
        transY = centerY - (drawable.getBounds().bottom - drawable.getBounds().top) / 2;

        // Translate inside save/restore so the shift does not leak into later drawing on the
        // canvas.
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    /**
     * Holds the drawable weakly so it can be collected, and reloads it through getDrawable when
     * the reference has cleared.
     */
    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = this.drawableRef;
        Drawable d = null;
        if (wr != null)
            d = wr.get();

        if (d == null) {
            d = getDrawable();
            this.drawableRef = new WeakReference<>(d);
        }

        return d;
    }
}
