package com.tencent.intoo.component.widget.animation.heart;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.tencent.intoo.component.main.R;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 说明：点击动画
 */
public class AnimationHeartView extends View {


    public AnimationHeartView(Context context) {
        this(context, null);
    }


    public AnimationHeartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public AnimationHeartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }




    /**
     * The icons are loaded once per view and shared by every HeartAnimation it spawns.
     */
    private void initView() {
        final Resources resources = getResources();
        centerIcon = resources.getDrawable(R.drawable.heart_like_center_icon, getContext().getTheme());
        blueIcon = resources.getDrawable(R.drawable.heart_like_blue, getContext().getTheme());
        purpleIcon = resources.getDrawable(R.drawable.heart_like_purple, getContext().getTheme());
        yellowIcon = resources.getDrawable(R.drawable.heart_like_yellow, getContext().getTheme());
    }




    private boolean suspended = false;
    /**
     * One spring system and one config (tension 1600, friction 15) serve every heart.
     */
    private SpringSystem springSystem = SpringSystem.create();
    private SpringConfig springConfig = new SpringConfig(1600, 15);
    private Drawable centerIcon;
    private Drawable blueIcon;
    private Drawable purpleIcon;
    private Drawable yellowIcon;
    private ArrayList<HeartAnimation> heartAnimations = new ArrayList<>();


    /**
     * Nothing here requests a redraw; the heart's animators post invalidations while they run.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (suspended) {
            return;
        }

        for (HeartAnimation heartAnimation : heartAnimations) {
            heartAnimation.onDraw(canvas);
        }
    }


    /**
     * Stops each heart's animators and its pending end callback before dropping it, so no
     * cancelled heart calls removeHeart later.
     */
    public void cancelAll() {
        for (HeartAnimation heartAnimation : heartAnimations) {
            heartAnimation.cancelAnimations();
        }
        heartAnimations.clear();
    }




    /**
     * Only one heart exists at a time, and calls made while one is still running are ignored. The
     * heart is centred on the current size, so before layout it would start at 0,0.
     */
    public void spawnHeart() {
        if (heartAnimations.size() == 0) {
            HeartAnimation heartAnimation = new HeartAnimation(AnimationHeartView.this, springSystem, springConfig, centerIcon, blueIcon, purpleIcon, yellowIcon);
            heartAnimations.add(heartAnimation);
            heartAnimation.setCenter(getWidth() / 2, getHeight() / 2);
            notifyStart();
        }
    }






    /**
     * Matches by identity and removes at most one entry. It is reached from a posted runnable on
     * the UI thread, never during onDraw's iteration.
     */
    public void removeHeart(HeartAnimation heartAnimation) {
        Iterator<HeartAnimation> iterator = heartAnimations.iterator();
        while (iterator.hasNext()) {
            HeartAnimation ha = iterator.next();
            if (heartAnimation == ha) {
                iterator.remove();
                break;
            }
        }
    }




    AnimHeartListener animListener;
    /**
     * Fires only when a heart is actually spawned.
     */
    private void notifyStart() {
        if (animListener != null) {
            animListener.onStart();
        }
    }

    public void setAnimHeartListener(AnimHeartListener animListener) {
        this.animListener = animListener;
    }

    public interface AnimHeartListener {
        void onStart();
    }
}
