/*
 * A custom view that draws a progress ring with a centered percentage. setProgress clamps the
 * value and asks for a redraw; onDraw paints a faint full circle, the white progress arc over it,
 * and then the text.
 */
package com.tencent.karaoke.ui.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with the progress (0..100) and shows it as a percent.
 */
public class DonutProgress extends View {
    private static final int MAX = 100;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private int progress;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 4 dp and the text 12 sp, turned into pixels with the screen density and
        // the font-scaled density.
        ringPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int progress) {
        // Clamps to 0..100: -5 becomes 0 and 150 becomes 100.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets the ring by half the stroke width so the stroke's outer edge stays inside the
        // view.
        float inset = ringPaint.getStrokeWidth() / 2;
        ring.set(inset, inset, getWidth() - inset, getHeight() - inset);
        ringPaint.setColor(0x33FFFFFF);
        canvas.drawArc(ring, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.WHITE);
        // The arc starts at -90 degrees, the top; a progress of 25 sweeps 90 degrees.
        canvas.drawArc(ring, -90, 360f * progress / MAX, false, ringPaint);
        // Centers the text vertically. Ascent is negative, so subtracting half of descent plus
        // ascent moves the baseline down until the glyphs sit centered.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(progress + "%", getWidth() / 2f, y, textPaint);
    }
}
