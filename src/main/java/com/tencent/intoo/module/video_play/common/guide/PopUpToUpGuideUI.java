package com.tencent.intoo.module.video_play.common.guide;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.intoo.component.wrap.sdk.ScreenInfo;
import com.tencent.intoo.module.main.R;

public class PopUpToUpGuideUI extends ConstraintLayout {
    private Context mContext;

    private ImageView handImage;
    private TextView descText;

    private ObjectAnimator animator;
    private boolean resumeOnAttach;

    public PopUpToUpGuideUI(Context context) {
        this(context, null);
    }

    public PopUpToUpGuideUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopUpToUpGuideUI(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;

        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.popup_updown_guides_layout, this);
        handImage = findViewById(R.id.hand_img);
        descText = findViewById(R.id.guide_desc);
    }

    /**
     * descText is bound in the constructor, so this can be called any time after construction.
     */
    public void setTipsText(String tips) {
        descText.setText(tips);
    }

    public void startAnimation() {
        int translation = ScreenInfo.dpToPx(mContext, 30f);
        // The repeated last value means the hand rises 30dp in the first 500 ms, holds for 500 ms,
        // then snaps back to 0 on restart. For example, at 3x density it rises 90px.
        animator = ObjectAnimator.ofFloat(handImage, "translationY", 0, -translation, -translation);
        animator.setDuration(1000);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // The start delay applies only once, so after the first cycle there is no pause between
        // loops.
        animator.setStartDelay(500);
        animator.start();
    }

    /**
     * This is a no-op if startAnimation was never called.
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
