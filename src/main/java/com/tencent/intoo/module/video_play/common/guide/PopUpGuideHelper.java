package com.tencent.intoo.module.video_play.common.guide;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.component.utils.LogUtil;

/**
 * Runs a two-step guide in container: first the up guide; a tap swaps it for the left/right guide;
 * a second tap clears and hides the container.
 */
public class PopUpGuideHelper {
    private ViewGroup container;

    private PopUpToUpGuideUI upGuide;

    private PopUpToLeftOrRightGuideUI leftRightGuide;

    private View.OnClickListener onClickToGuideListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            LogUtil.i("PopUpGuidePresenter", "mOnClickToGuideListener, remove TopOrDown PopUpGuide");
            upGuide.cancelAnimation();
            // This removes every child of container, not only the guide, so the container must
            // host nothing else.
            container.removeAllViews();

            LogUtil.i("PopUpGuidePresenter", "mOnClickToGuideListener, startGuide LeftOrRight PopUpGuide");
            showLeftRightGuide();
        }
    };

    private View.OnClickListener onClickLeftRightGuideListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            LogUtil.i("PopUpGuidePresenter", "OnClickLeftOrRightGuideListener, remove LeftOrRight PopUpGuide");
            leftRightGuide.cancelAnimation();
            container.removeAllViews();
            // The container is hidden only after the last step. The first tap leaves it visible so
            // it can hold the left/right guide.
            container.setVisibility(View.GONE);
        }
    };

    public PopUpGuideHelper(ViewGroup container) {
        this.container = container;
        initGuideViews();
    }

    /**
     * Both guides are built up front, so both layouts are inflated even if the second step is
     * never reached.
     */
    private void initGuideViews() {
        upGuide = new PopUpToUpGuideUI(container.getContext());
        leftRightGuide = new PopUpToLeftOrRightGuideUI(container.getContext());
    }

    public void startGuide() {
        LogUtil.i("PopUpGuidePresenter", "startGuide, startGuide TopOrDown PopUpGuide");
        // Call once. Adding upGuide again while it still has a parent throws
        // IllegalStateException.
        container.addView(upGuide, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        upGuide.startAnimation();
        // The guide fills the container, so a tap anywhere on it advances the guide.
        upGuide.setOnClickListener(onClickToGuideListener);
    }

    private void showLeftRightGuide() {
        container.addView(leftRightGuide, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        leftRightGuide.startAnimation();
        leftRightGuide.setOnClickListener(onClickLeftRightGuideListener);
    }
}
