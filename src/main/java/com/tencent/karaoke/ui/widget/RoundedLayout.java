/*
 * A frame layout that clips child drawing to a rounded rectangle of its full size when a positive
 * radius is set. Its own background is drawn before dispatchDraw, so it is not clipped.
 */
package com.tencent.karaoke.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame whose children are clipped to rounded corners.
 */
public class RoundedLayout extends FrameLayout {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float radius;

    public RoundedLayout(Context context) {
        this(context, null);
    }

    public RoundedLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A zero or negative radius draws the children unclipped; this is the default, since
        // radius starts at 0.
        if (radius <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // Saves the canvas so that restoreToCount undoes the clip after the children draw, leaving
        // later drawing unclipped.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
