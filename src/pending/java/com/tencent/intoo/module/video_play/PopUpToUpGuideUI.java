package com.tencent.intoo.module.video_play;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.tencent.intoo.component.utils.DensityUtil;
import com.tencent.intoo.module.main.MainResource;

public class PopUpToUpGuideUI extends ConstraintLayout {

    private Context mContext;
    private ImageView handImage;
    private ObjectAnimator guideAnimator;

    public PopUpToUpGuideUI(Context context) {
        this(context, null);
    }

    public PopUpToUpGuideUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopUpToUpGuideUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        this.mContext = context;
        init();
    }

    private void init() {
        initView();
    }

    private void initView(){

        LayoutInflater.from(mContext).inflate(MainResource.LayoutResource.popup_updown_guides_layout,this);
        handImage = findViewById(MainResource.id.hand_img);

    }

    /**
     * The hand rises 30dp (-90px at density 3) in about the first 500 ms, then holds at the top.
     * Each repeat restarts from 0.
     */
    public void playGuideAnimation(){
        int distancePixels = DensityUtil.dp2px(30);
        guideAnimator = ObjectAnimator.ofFloat(handImage, "translationY",0, -distancePixels,-distancePixels);
        guideAnimator.setDuration(1000);
        guideAnimator.setRepeatMode(ValueAnimator.RESTART);
        guideAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // The 500 ms delay happens once, before the first cycle, not on each repeat.
        guideAnimator.setStartDelay(500);
        guideAnimator.start();
    }

    /**
     * Only the animator from the last playGuideAnimation call is cancelled.
     */
    public void stopGuideAnimation(){
        if(guideAnimator!=null){
            guideAnimator.cancel();
        }
    }

}
