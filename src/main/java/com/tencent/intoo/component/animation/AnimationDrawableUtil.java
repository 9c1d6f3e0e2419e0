/*
 * Builds a looping colour animation from an app colour resource. It sets that animation on a
 * view's background and starts it, or stops it and removes it from the background.
 */
package com.tencent.intoo.component.animation;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.tencent.intoo.component.wrap.sdk.AppContextHolder;

/**
 * The loading animation shown behind a page's loading text: the given colour pulsing.
 */
public class AnimationDrawableUtil {

    /**
     * Alpha rises to opaque and back down. Six frames at 100 ms make one 600 ms cycle, repeated
     * because the animation is not one-shot.
     */
    private static final int[] ALPHAS = {64, 128, 192, 255, 192, 128};
    private static final int FRAME_MS = 100;

    public static AnimationDrawable createLoadingDrawable(int colorId) {
        int color = AppContextHolder.getColor(colorId);
        AnimationDrawable animation = new AnimationDrawable();
        for (int alpha : ALPHAS) {
            // A new drawable per frame, because each frame holds its own alpha.
            ColorDrawable frame = new ColorDrawable(color);
            frame.setAlpha(alpha);
            animation.addFrame(frame, FRAME_MS);
        }
        animation.setOneShot(false);
        return animation;
    }

    public static void setAnimationBackground(View view, AnimationDrawable animation) {
        // A null view or animation does nothing.
        if (view == null || animation == null) {
            return;
        }
        view.setBackground(animation);
        animation.start();
    }

    public static void clearBackground(View view) {
        if (view == null) {
            return;
        }
        // Stopped before removal so the old drawable's frames stop changing.
        if (view.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) view.getBackground()).stop();
        }
        view.setBackground(null);
    }
}
