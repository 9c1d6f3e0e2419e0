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

public class PopUpToLeftOrRightGuideUI extends ConstraintLayout{

    private Context mContext;
    private ImageView handImage;
    private ObjectAnimator guideAnimator;

    public PopUpToLeftOrRightGuideUI(Context context) {
        this(context, null);
    }

    public PopUpToLeftOrRightGuideUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopUpToLeftOrRightGuideUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);

        this.mContext = context;
        init();
    }

    private void init() {
        initView();
    }

    private void initView(){

        LayoutInflater.from(mContext).inflate(MainResource.LayoutResource.popup_left_right_guides_layout,this);
        handImage = findViewById(MainResource.id.hand_img);

    }

    /**
     * Three values spread evenly over 1000 ms. The hand slides from -15dp to 40dp in about the
     * first 500 ms, then holds for the rest. At density 2, that is -30px to 80px.
     */
    public void playGuideAnimation(){
        float distancePixels = DensityUtil.dp2px(30);
        float offsetPixels = DensityUtil.dp2px(10);
        float endPixels = distancePixels+offsetPixels;
        guideAnimator = ObjectAnimator.ofFloat(handImage, "translationX", -(distancePixels/2), endPixels,endPixels);
        guideAnimator.setDuration(1000);
        guideAnimator.setRepeatMode(ValueAnimator.RESTART);
        guideAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // The start delay applies only before the first run, not between repeats.
        guideAnimator.setStartDelay(500);
        guideAnimator.start();
    }

    /**
     * A fresh animator is created on every play call, and only the latest one is cancelled here.
     */
    public void stopGuideAnimation(){
        if(guideAnimator!=null){
            guideAnimator.cancel();
        }
    }


}
