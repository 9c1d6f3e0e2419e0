/*
 * A custom view driven by a repeating ValueAnimator. startRunning creates an endless 800 ms linear
 * 0..1 loop whose value becomes the draw phase, stopRunning cancels the animator and drops it, and
 * detaching from the window stops it too. onDraw turns the phase into the dot's position.
 */
package com.tencent.karaoke.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The running figure of the loading dialogs: a dot that hops across the view while running.
 */
public class RabbitRunningView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;

    public RabbitRunningView(Context context) {
        this(context, null);
    }

    public RabbitRunningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The color is read once, from the overridable getFigureColor, so subclasses choose it.
        paint.setColor(getFigureColor());
    }

    protected int getFigureColor() {
        return 0xFFFF6A6A;
    }

    public void startRunning() {
        // A second start while running keeps the existing animator.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopRunning() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping here ends the endless animation when the view leaves the window.
        stopRunning();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 4f;
        float x = r + (getWidth() - 2 * r) * phase;
        // The dot moves left to right with the phase and hops twice per pass: |sin(2π·phase)| is 0
        // at 0, 0.5 and 1 and peaks at 0.25 and 0.75.
        float hop = (float) Math.abs(Math.sin(phase * Math.PI * 2)) * (getHeight() - 2 * r);
        canvas.drawCircle(x, getHeight() - r - hop, r, paint);
    }
}
