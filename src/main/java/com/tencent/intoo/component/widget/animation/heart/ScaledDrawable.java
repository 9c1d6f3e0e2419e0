package com.tencent.intoo.component.widget.animation.heart;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * 说明：缩放
 */
public class ScaledDrawable {
    private Drawable drawable;
    private int centerX, centerY;
    private int width, height;
    private int alpha = 0;
    private Rect rect = new Rect();



    /**
     * Bounds sit at 0,0 with the intrinsic size until setScale places them around the centre.
     * Alpha starts at 0, so the icon is hidden until it fades in.
     */
    public ScaledDrawable(Drawable drawable) {
        this.drawable = drawable;
        this.width = drawable.getIntrinsicWidth();
        this.height = drawable.getIntrinsicHeight();

        rect.set(0, 0, width, height);
    }


    private void computeBounds(float scale, Rect rect) {
        // The halves truncate, so an odd scaled size loses a pixel.
        int halfWidth = (int) (scale * this.width / 2f);
        int halfHeight = (int) (scale * this.height / 2f);

        int left = centerX - halfWidth;
        int top = centerY - halfHeight;
        int right = centerX + halfWidth;
        int bottom = centerY + halfHeight;

        rect.set(left, top, right, bottom);
    }


    public void setCenter(int x, int y) {
        this.centerX = x;
        this.centerY = y;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }


    public void setScale(float scale) {
        // Maps the input into the range 0.2 to 1 so the icon never collapses fully: 0 gives 0.2,
        // 0.5 gives 0.6 and 1 gives 1. A spring overshoot above 1 draws it larger.
        scale = 0.2f + scale * (1 - 0.2f);
        computeBounds(scale, rect);
    }

    public void onDraw(Canvas canvas) {
        drawable.setBounds(rect);
        drawable.setAlpha(alpha);
        drawable.draw(canvas);
    }
}
