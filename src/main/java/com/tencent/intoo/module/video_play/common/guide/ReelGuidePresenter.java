package com.tencent.intoo.module.video_play.common.guide;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.module.main.R;

/**
 * Single-step variant: shows the up guide with the reel tip text, and one tap removes it and hides
 * the container.
 */
public class ReelGuidePresenter {
    private ViewGroup container;

    private PopUpToUpGuideUI upGuide;

    private View.OnClickListener onClickToGuideListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            LogUtil.i("PopUpGuidePresenter", "mOnClickToGuideListener, remove TopOrDown PopUpGuide");
            upGuide.cancelAnimation();
            // This clears every child of container, so the container must host only this guide.
            container.removeAllViews();

            container.setVisibility(View.GONE);
        }
    };

    public ReelGuidePresenter(ViewGroup container) {
        this.container = container;
        initGuideViews();
    }

    private void initGuideViews() {
        upGuide = new PopUpToUpGuideUI(container.getContext());
        upGuide.setTipsText(AppContextHolder.getString(R.string.reel_guide_tips));
    }

    public void startGuide() {
        LogUtil.i("PopUpGuidePresenter", "startGuide, startGuide TopOrDown PopUpGuide");
        // Call once, because re-adding upGuide while attached throws IllegalStateException.
        container.addView(upGuide, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        upGuide.startAnimation();
        upGuide.setOnClickListener(onClickToGuideListener);
    }
}
