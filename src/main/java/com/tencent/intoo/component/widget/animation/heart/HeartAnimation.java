package com.tencent.intoo.component.widget.animation.heart;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.animation.DecelerateInterpolator;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SimpleSpringListener;

import java.util.ArrayList;
import java.util.Random;

/**
 * One burst: the centre icon pops on a spring, a ring of eight sparkles expands and fades, and
 * three particles fly out. The whole burst removes itself from the view 2000 ms after starting.
 */
public class HeartAnimation {
    private HeartParticle[] particles = new HeartParticle[3];
    private SparkleRing sparkleRing;
    private ScaledDrawable centerDrawable;


    public HeartAnimation(AnimationHeartView heartView, SpringSystem springSystem, SpringConfig springConfig, Drawable centerIcon, Drawable blueIcon, Drawable purpleIcon, Drawable yellowIcon) {
        this.heartView = heartView;
        this.springSystem = springSystem;
        this.springConfig = springConfig;
        this.centerDrawable = new ScaledDrawable(centerIcon);

        this.sparkleRing = new SparkleRing();
        createParticles(blueIcon, purpleIcon, yellowIcon);
        setupAnimators();
    }

    /**
     * Shuffles the three icons, so each particle slot, which fixes delay, angle band, radius and
     * size, gets a random one. The variable names do not match the icon they end up holding.
     */
    private void createParticles(Drawable blueIcon, Drawable purpleIcon, Drawable yellowIcon) {
        ArrayList<Drawable> list = new ArrayList<>();
        list.add(blueIcon);
        list.add(purpleIcon);
        list.add(yellowIcon);
        Random random = new Random(System.currentTimeMillis());

        Drawable blue = list.remove(random.nextInt(list.size()));
        Drawable purple = list.remove(random.nextInt(list.size()));
        Drawable yellow = list.remove(random.nextInt(list.size()));

        particles[0] = new HeartParticle(blue, 0);
        particles[1] = new HeartParticle(purple, 1);
        particles[2] = new HeartParticle(yellow, 2);
    }

    private SpringSystem springSystem;
    private SpringConfig springConfig;

    private Spring spring;
    private ValueAnimator fadeInAnimator;
    private ValueAnimator fadeOutAnimator;
    private ValueAnimator scaleAnimator;

    private void setupAnimators() {
        spring = springSystem.createSpring();
        spring.setSpringConfig(springConfig);
        spring.addListener(new SimpleSpringListener() {
            // The spring's value sets the centre icon's scale, and the icon's fade-out starts once
            // the spring comes to rest.
            @Override
            public void onSpringUpdate(Spring spring) {
                float scale = (float) spring.getCurrentValue();
                centerDrawable.setScale(scale);
            }


            @Override
            public void onSpringAtRest(Spring spring) {
                fadeOutAnimator.start();
            }
        });


        // Fades in over 100 ms. It posts no redraw of its own and relies on the scale animator's.
        fadeInAnimator = ValueAnimator.ofInt(0, 255);
        fadeInAnimator.setDuration(100);
        fadeInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int alpha = (int) animation.getAnimatedValue();
                centerDrawable.setAlpha(alpha);
            }
        });



        // After the spring settles, the icon waits 400 ms and then fades over 300 ms.
        fadeOutAnimator = ValueAnimator.ofInt(255, 0);
        fadeOutAnimator.setDuration(300);
        fadeOutAnimator.setStartDelay(400);
        fadeOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int alpha = (int) animation.getAnimatedValue();
                centerDrawable.setAlpha(alpha);
                postInvalidate();
            }
        });


        // A single value from 0 to 2 over 2000 ms drives the ring. Up to 1.5 the ring expands with
        // a quartic ease-out while its alpha rises; after that only the alpha falls linearly. For
        // example, 0.75 gives 0.5, then 1 - 0.5^4 = 0.9375, so the radius is 93.75% of the maximum
        // and alpha is 239. A value of 1.75 gives alpha 127.
        scaleAnimator = ValueAnimator.ofFloat(0, 2);
        scaleAnimator.setDuration(2000);
        scaleAnimator.setInterpolator(new DecelerateInterpolator());
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            float value;
            float scale;
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                value = (float) animation.getAnimatedValue();
                if (value <= 1.5) {
                    scale = value / 1.5f;
                    scale = 1f - (1f - scale) * (1f - scale) * (1f - scale) * (1f - scale);
                    sparkleRing.setProgress(scale);
                    sparkleRing.setAlpha((int) (255 * scale));
                } else if (value <= 2) {
                    scale = 1 - (value - 1.5f) / 0.5f;
                    sparkleRing.setAlpha((int) (255 * scale));
                }
                postInvalidate();
            }
        });
    }


    private void startAnimations() {
        spring.setEndValue(1);
        fadeInAnimator.start();
        scaleAnimator.start();

        for (HeartParticle heartParticle : particles) {
            heartParticle.start();
        }

        // 2000 ms matches the scale animator and the slowest particle (1500 + 500 ms).
        heartView.postDelayed(endRunnable, 2000);
    }


    /**
     * Removing endRunnable keeps a cancelled burst from calling removeHeart.
     */
    public void cancelAnimations() {
        spring.destroy();
        fadeInAnimator.cancel();
        scaleAnimator.cancel();
        for (int x = 0; x < particles.length; x++) {
            particles[x].cancel();
        }
        heartView.removeCallbacks(endRunnable);
    }




    /**
     * Places every part before starting the animations. This call launches the burst, so it should
     * be made once.
     */
    public void setCenter(int x, int y) {
        centerDrawable.setCenter(x, y);
        sparkleRing.setCenter(x, y);
        for (int i = 0; i < particles.length; i++) {
            particles[i].setCenter(x, y);
        }
        startAnimations();
    }


    /**
     * The ring is drawn at the back, the particles next, and the centre icon on top.
     */
    public void onDraw(Canvas canvas) {
        sparkleRing.onDraw(canvas);
        for (int i = 0; i < particles.length; i++) {
            particles[i].onDraw(canvas);
        }
        centerDrawable.onDraw(canvas);
    }


    private Runnable endRunnable = new Runnable() {
        @Override
        public void run() {
            onAnimationEnd();
        }
    };


    private AnimationHeartView heartView;

    public void postInvalidate() {
        heartView.postInvalidate();
    }


    /**
     * Once removed, the burst is no longer drawn and the view may spawn a new heart.
     */
    public void onAnimationEnd() {
        heartView.removeHeart(this);
    }

}
