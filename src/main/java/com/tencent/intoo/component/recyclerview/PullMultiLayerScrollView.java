package com.tencent.intoo.component.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.component.annotation.Public;
import com.tencent.intoo.component.main.R;
import com.tencent.intoo.component.scrollview.MultiLayerScrollView;
import com.tencent.intoo.component.scrollview.SimpleLoadingLayout;
import com.tencent.intoo.component.widget.pullrefresh.PullToRefreshBase;

public class PullMultiLayerScrollView extends PullToRefreshBase {

    private boolean shouldShowCommentGuide = true;

    @Override
    protected View createRefreshableView(Context context, AttributeSet attributeSet) {
        return createScrollView(context, attributeSet);
    }

    @Public
    public PullMultiLayerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Hides the footer, replaces the header with SimpleLoadingLayout and starts in Mode.DISABLED.
     */
    private void init(){
        getFooterLayout().setVisibility(GONE);
        setHeaderLayout(new SimpleLoadingLayout(getContext()));
        setMode(Mode.DISABLED);
    }

    public int getCurrentState() {
        return super.getState();
    }

    /**
     * Must return a MultiLayerScrollView, because the casts below assume it.
     */
    protected MultiLayerScrollView createScrollView(Context context, AttributeSet attrs) {
        MultiLayerScrollView scrollView = new MultiLayerScrollView(context, attrs);
        scrollView.setId(R.id.scrollview);
        return scrollView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return ((MultiLayerScrollView)mRefreshableView).getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // True once scrolled to within this view's height of the child's bottom. For example, a
        // 3000 px child in a 1000 px view gives true from scrollY 2000. False when there is no
        // child.
        boolean isAtEnd = false;
        View childView = ((MultiLayerScrollView)mRefreshableView).getChildAt(0);
        if (childView != null) {
            isAtEnd = ((MultiLayerScrollView)mRefreshableView).getScrollY() >= childView.getHeight() - getHeight();
        }
        return isAtEnd;
    }

    public MultiLayerScrollView getScrollView() {
        return (MultiLayerScrollView)mRefreshableView;
    }

    public void setOnScrollListener(MultiLayerScrollView.ScrollViewListener scrollViewListener) {
        ((MultiLayerScrollView) mRefreshableView).setScrollViewListener(scrollViewListener);
    }

    public void setShouldCommentGuide(boolean shouldGuide) {
        this.shouldShowCommentGuide = shouldGuide;
    }
}
