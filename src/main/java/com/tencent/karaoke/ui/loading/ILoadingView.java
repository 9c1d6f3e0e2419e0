package com.tencent.karaoke.ui.loading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.tencent.intoo.component.common.ui.R;

public class ILoadingView extends View {
    boolean animating = false;
    ValueAnimator animator;
    Paint paint;
    float strokeWidth = 5.0f;

    Animation rotationAnimation;

    private PathEffect dashEffect;
    private PathMeasure pathMeasure;
    private Path path = new Path();

    public ILoadingView(Context context) {
        super(context);
        init(context, null);
    }

    public ILoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ILoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
    }

    /**
     * Repeated calls do nothing while an animation is attached, so the rotation is never restarted
     * midway.
     */
    public void start() {
        if (getAnimation() == null) {
            rotationAnimation = AnimationUtils.loadAnimation(
                    getContext(),
                    R.anim.i_common_rotation);
            rotationAnimation.setInterpolator(new LinearInterpolator());
            startAnimation(rotationAnimation);
        }
    }

    /**
     * Reads the measured height, so call this only after layout. A height of 0 gives a zero-length
     * path and nothing is drawn. Any rotation is stopped and the background cleared first.
     */
    public void startPathAnimation(Animator.AnimatorListener listener) {
        if (rotationAnimation != null) {
            stop();
            setBackground(null);
        }
        paint = new Paint();
        paint.setStrokeWidth(8);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);

        int height = getMeasuredHeight();
        // The gradient runs from the first point of the check mark to its last. For a height of
        // 70, it goes from (10, 35) to (60, 17.5).
        Shader gradientMakerNoCache = new LinearGradient(1f * height / 7, height / 2, 1f * height * 6 / 7, .25f * height,
                new int[]{Color.parseColor("#6EBBFF"), Color.parseColor("#3E78FF")}, null,
                Shader.TileMode.CLAMP);

        paint.setShader(gradientMakerNoCache);
        path.moveTo(1f * height / 7, height / 2);

        path.lineTo(0.4f * height, .75f * height);
        path.lineTo(1f * height * 6 / 7, .25f * height);
        // With forceClosed set to true, the measured length includes the closing segment back to
        // the start point.
        pathMeasure = new PathMeasure(path, true);
        // The phase falls from the full length to 0. With dash and gap both equal to the length,
        // the stroke goes from fully hidden to fully drawn over 500 ms.
        animator = ValueAnimator.ofFloat(1, 0);
        animator.setDuration(500);
        animator.addUpdateListener(ILoadingView.this::updateDashEffect);
        animator.addListener(listener);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Once animating is false, draw stops painting the path, so the mark disappears
                // when the animation ends.
                animating = false;
            }
        });
        animator.start();
        animating = true;
    }

    private void updateDashEffect(ValueAnimator animator) {
        float value = (float) animator.getAnimatedValue();
        // 创建一个 Dash 效果，虚线的长度和间距设置为 Path 的长度
        dashEffect = new DashPathEffect(new float[]{pathMeasure.getLength(), pathMeasure.getLength()},
                value * (pathMeasure.getLength()));
        paint.setPathEffect(dashEffect);
        invalidate();
    }


    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The path is painted only while the path animation runs.
        if (animating) {
            if (path != null && paint != null) {
                canvas.drawPath(path, paint);
            }
        }
    }

    public void stop() {
        if (getAnimation() != null) {
            getAnimation().reset();
        }
        clearAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching ends any rotation, so it does not outlive the window.
        stop();
    }
}
