/*
 * Draws a white ring after the circular image itself, so the ring sits on top of the image's edge.
 */
package com.tencent.intoo.component.asyncimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * A {@link RoundAsyncImageView} with a thin white ring around it (the portrait on the edit page).
 */
public class RoundAsyncImageViewWithBorder extends RoundAsyncImageView {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundAsyncImageViewWithBorder(Context context) {
        this(context, null);
    }

    public RoundAsyncImageViewWithBorder(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundAsyncImageViewWithBorder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        // 2 dp in pixels: on a density of 3 the ring is 6 px wide.
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so the oval is inset by half its width. With 6 px the
        // inset is 3 px, and the whole ring stays inside the clipped circle.
        float half = borderPaint.getStrokeWidth() / 2;
        canvas.drawOval(half, half, getWidth() - half, getHeight() - half, borderPaint);
    }
}
