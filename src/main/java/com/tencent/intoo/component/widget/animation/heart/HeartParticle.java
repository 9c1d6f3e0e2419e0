package com.tencent.intoo.component.widget.animation.heart;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.tencent.intoo.component.utils.DensityUtil;

/**
 * 说明：动画粒子
 */
public class HeartParticle {
    private ValueAnimator animator;
    private Drawable drawable;
    private Rect rect = new Rect();
    private int x, y;
    private int rotation;
    private int radius;
    private int alpha = 0;
    private float scale;
    private int angle;
    private int delayMs;
    private int endMs;
    private float fadeInEnd;
    private float fadeOutEnd;
    private int centerX, centerY;
    private int width, height;
    private float distance;
    private double sin;
    private double cos;
    private int halfWidth, halfHeight;


    /**
     * type must be 0, 1 or 2 because it indexes every ParticleConfig array. Each particle
     * randomizes its rotation (-25 to 25°), radius (base plus 0 to 20 dp), scale (the percent
     * range divided by 100) and angle (offset plus 0 to 120°).
     */
    public HeartParticle(Drawable drawable, int type) {
        int delay = ParticleConfig.delays[type];
        int angle = ParticleConfig.angleOffsets[type];
        int radiusBase = ParticleConfig.radiusBases[type];
        int scaleMin = ParticleConfig.scaleRanges[type][0];
        int scaleMax = ParticleConfig.scaleRanges[type][1];

        this.drawable = drawable;

        rotation = (int) (Math.random() * 51 - 25);
        radius = DensityUtil.dp2px((float) (radiusBase + (Math.random() * 21)));
        scale = (float) ((Math.random() * (scaleMax - scaleMin) + scaleMin) / 100);
        this.angle = (int) (Math.random() * 121 + angle);
        delayMs = delay;
        // For example, type 1 has a 1300 ms flight and ends at 1800 ms, giving fadeInEnd 1.3 and
        // fadeOutEnd 1.8.
        endMs = delayMs + 500;
        fadeInEnd = delayMs / 1000f;
        fadeOutEnd = endMs / 1000f;
        width = (int) (drawable.getIntrinsicWidth() * scale);
        height = (int) (drawable.getIntrinsicHeight() * scale);
        // sin feeds x and cos feeds y, so angle 0 points straight down and 90 points right.
        sin = Math.sin(this.angle * (Math.PI / 180));
        cos = Math.cos(this.angle * (Math.PI / 180));
        createAnimator();
    }



    public void createAnimator() {
        // The range ends at endMs / 1000 over endMs ms, which puts the value on the same seconds
        // scale as fadeInEnd and fadeOutEnd.
        animator = ValueAnimator.ofFloat(0, delayMs / 1000f + .5f);
        animator.setDuration(endMs);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            float value;
            float scale;
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                value = (float) animation.getAnimatedValue();
                // During the flight the particle moves, grows and becomes opaque with a quartic
                // ease-out. After that its position is fixed and only the alpha falls.
                if (value <= fadeInEnd) {
                    scale = value / fadeInEnd;
                    scale = 1 - (1 - scale) * (1 - scale) * (1 - scale) * (1 - scale);
                    alpha = (int) (255 * scale);
                    updatePosition(scale);
                } else if (value <= fadeOutEnd) {
                    // For example, with fadeInEnd 1.1 and a value of 1.35, the result is 1 - 0.25
                    // / 0.5 = 0.5, so alpha is 127.
                    scale = 1 - (value - fadeInEnd) / 0.5f;
                    alpha = (int) (255 * scale);
                }
            }
        });
    }


    public void start() {
        animator.start();
    }

    public void cancel() {
        animator.cancel();
    }


    public void setCenter(int x, int y) {
        this.centerX = x;
        this.centerY = y;
    }


    private void updatePosition(float progress) {
        distance = radius * progress;
        x = (int) (sin * distance) + centerX;
        y = (int) (cos * distance) + centerY;
        halfWidth = (int) (progress * width / 2);
        halfHeight = (int) (progress * height / 2);
        rect.set(x - halfWidth, y - halfHeight, x + halfWidth, y + halfHeight);
    }

    public void onDraw(Canvas canvas) {
        // Rotates about the particle's own centre. Restoring keeps the rotation from affecting
        // later drawing.
        int count = canvas.save();
        canvas.rotate(rotation, x, y);
        drawable.setAlpha(alpha);
        drawable.setBounds(rect);
        drawable.draw(canvas);
        canvas.restoreToCount(count);
    }



    /**
     * These are shared, mutable arrays, so a change affects every particle created afterwards.
     */
    public static class ParticleConfig {
        // 各种关键数据
        public static int[] delays = {1100, 1300, 1500};
        // 偏移角度
        public static int[] angleOffsets = {0, 120, 240};
        public static int[] radiusBases = {20, 30, 30};
        public static int[][] scaleRanges = {
                {30, 90},
                {50, 110},
                {50, 110}
        };


    }

}
