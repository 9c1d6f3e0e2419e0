package com.tencent.intoo.module.video_play.common.guide;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.tencent.intoo.component.wrap.sdk.ScreenInfo;
import com.tencent.intoo.module.main.R;

public class PopUpToLeftOrRightGuideUI extends ConstraintLayout {
    private Context mContext;
    private ImageView handImage;
    private ObjectAnimator animator;
    private boolean resumeOnAttach;

    public PopUpToLeftOrRightGuideUI(Context context) {
        this(context, null);
    }

    public PopUpToLeftOrRightGuideUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopUpToLeftOrRightGuideUI(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.popup_left_right_guides_layout, this);
        handImage = findViewById(R.id.hand_img);
    }


    public void startAnimation() {
        float translation = ScreenInfo.dpToPx(mContext, 30f);
        float translation2 = translation + ScreenInfo.dpToPx(mContext, 10f);
        // Keyframes at 0, 0.5 and 1 of each 1000 ms cycle: the hand sweeps right during the first
        // 500 ms, then holds for the rest. For example, with 30dp = 60px, it moves from -30 to
        // 80px.
        animator = ObjectAnimator.ofFloat(handImage, "translationX", -translation / 2f, translation2, translation2);
        animator.setDuration(1000);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // The start delay applies only before the first run, not before each repeat.
        animator.setStartDelay(500);
        animator.start();
    }

    /**
     * animator stays null until startAnimation runs, so this is a no-op if called before it.
     */
    public void cancelAnimation() {
        resumeOnAttach = false;
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach && animator != null) {
            resumeOnAttach = false;
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null && animator.isStarted()) {
            resumeOnAttach = true;
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
