package com.tencent.intoo.component.recyclerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.common.thread.ThreadUtil;
import com.tencent.intoo.component.listview.DragTip;
import com.tencent.intoo.component.main.R;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.ScreenInfo;
import com.tencent.karaoke.ui.loading.ILoadingView;

/**
 * A container whose own height is animated to reveal its single child. mType 1 is the
 * pull-to-refresh header and 2 the load-more footer. Status values: 0 idle, 1 pulling, 2 past
 * threshold, 3 loading, 4 no more data.
 */
public class RecyclerLoaderLayout extends ViewGroup implements RefreshTrigger {
    private ValueAnimator mScrollAnimator;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private int loadMoreStyle = 1;
    // 1: 下拉刷新 header, 2: 加载更多 footer
    private int mType = 1;
    private int status = 0;
    private int mHeight = 0;
    private boolean autoLoading = false;
    private TextView mTextView = null;
    private DragTip dragTip = null;
    private ILoadingView loadingView = null;
    private FrameLayout noMoreDataLayout;
    private TextView noMoreDataText;
    private int noMoreDataTextRes = R.string.load_more_no_data;
    private TextView errorTipsView;
    private String errorTipsText;
    private boolean showErrorTips;
    private int customLoaderViewHeight = 0;
    public int loaderContainerHeight = 0;

    public RecyclerLoaderLayout(Context context) {
        this(context, null);
    }

    public RecyclerLoaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerLoaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setType(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }

    public void setLoadMoreStyle(int loadMoreStyle) {
        this.loadMoreStyle = loadMoreStyle;
    }

    //系统发现childview中有layoutParams为null时，可能会调用该方法设置一个默认的layoutparams
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerLoaderLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    //当用户调用addView时，如果传入的LayoutParams为null时，就会调用generateLayoutParams去获取layoutparams
    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(final ViewGroup.LayoutParams p) {
        return new RecyclerLoaderLayout.LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new RecyclerLoaderLayout.LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public LayoutParams(final Context c, final AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(final int width, final int height) {
            super(width, height);
        }

        public LayoutParams(final ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (getChildCount() > 0) {
            // The child is measured with an UNSPECIFIED height, so it keeps its full natural
            // height even while this container is at 0 or partly open. The animation changes only
            // the container's own height.
            int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            measureChildWithMargins(getChildAt(0), widthMeasureSpec, 0, childHeightSpec, 0);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        layoutChildren();
    }

    private void layoutChildren() {
        int boxHeight = getMeasuredHeight();
        int boxPaddingLeft = getPaddingLeft();
        int boxPaddingTop = getPaddingTop();
        if (getChildCount() > 0) {
            View view = getChildAt(0);
            int childWidth = view.getMeasuredWidth();
            int childHeight = view.getMeasuredHeight();
            final MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
            int childLeft = boxPaddingLeft + lp.leftMargin;
            //如果是最底部的加载更多footerview,那么childview应该在RecyclerLoaderLayout的上方。
            //如果是顶部的下拉刷新headerview,那么childview应该在RecyclerLoaderLayout的下方。
            int childTop = boxPaddingTop + lp.topMargin + (mType == 1 ? boxHeight - childHeight : 0);
            // A header child hangs from the bottom edge. With a 40 px container and a 120 px
            // child, childTop is -80 (plus padding and margin), so only the child's lower 40 px
            // show while the container grows.
            view.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
        }

    }

    private void init() {
        // Starts collapsed at height 0. setLoaderContainerHeight and onReset change this height
        // later.
        setLayoutParams(new LayoutParams(ScreenInfo.getScreenWidth(), 0));
        ((ViewGroup.MarginLayoutParams) getLayoutParams()).bottomMargin = 1;
        inflate(getContext(), R.layout.widget_refreshablelistview_refresh_view, this);
        LinearLayout ll = (LinearLayout) findViewById(R.id.refresh_list_refresh_content);
        // This runs in the constructor, when customLoaderViewHeight is still 0, so this row always
        // takes the default height. A later setLoaderViewHeight changes only the animation
        // targets.
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenInfo.getScreenWidth(), getLoaderViewHeight());
        ll.setLayoutParams(layoutParams);
        //居中
        ll.setGravity(Gravity.CENTER);
        ll.setOrientation(LinearLayout.HORIZONTAL);

        mTextView = (TextView) findViewById(R.id.refresh_list_refresh_text);
        dragTip = (DragTip) findViewById(R.id.refresh_list_refresh_drag_tip);
        loadingView = (ILoadingView) findViewById(R.id.refresh_list_refresh_progressbar);
        initNoMoreDataLayout();
        initErrorTipsView();
    }

    private void initNoMoreDataLayout() {
        noMoreDataLayout = (FrameLayout) findViewById(R.id.no_more_data_layout);
        // Inflated with a null root, so the view's own layout_ attributes are dropped and addView
        // gives it default FrameLayout params.
        noMoreDataText = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.default_text_layout,
                null);
        noMoreDataLayout.addView(noMoreDataText);
    }

    private void initErrorTipsView() {
        errorTipsView = (TextView) findViewById(R.id.error_stay_tips);
    }

    private int getStatusText(int status) {
        switch (status) {
            case 1: //pull end
                return mType == 1 ? R.string.app_list_header_refresh_pull_down : R.string.app_list_footer_load_pull_up;
            case 2: //pull and drag offset > mHeight
                return mType == 1 ? R.string.app_list_header_refresh_let_go : R.string.app_list_footer_load_let_go;
            case 3: //pull and loading
                return mType == 1 ? R.string.app_list_header_refreshing : R.string.app_list_header_refresh_loading;
            default: //reset
                return mType == 1 ? R.string.app_list_header_refresh_pull_down : R.string.app_list_footer_load_pull_up;
        }
    }

    public void refreshViewState() {
        switch (mType) {
            case 1:
                updateHeaderState();
                break;
            case 2:
                updateFooterState();
                break;
        }

    }

    private void updateHeaderState() {
        noMoreDataLayout.setVisibility(GONE);
        mTextView.setVisibility(GONE);
        dragTip.setVisibility(GONE);
        // The header shows the spinner for every non-zero status, pulling included.
        if (status != 0) {
            loadingView.setVisibility(VISIBLE);
            loadingView.start();
        } else {
            loadingView.setVisibility(GONE);
            loadingView.stop();
        }
    }

    private void updateFooterState() {
        // loadMoreStyle 1 is the popup text style and 0 the inline spinner. Any other value leaves
        // the footer views untouched.
        switch (loadMoreStyle) {
            case 1:
                updateFooterPopupState();
                break;
            case 0:
                updateFooterInlineState();
                break;
            default:
                break;
        }
    }

    private void updateFooterInlineState() {
        mTextView.setVisibility(GONE);
        dragTip.setVisibility(GONE);
        switch (status) {
            case 0:
                noMoreDataLayout.setVisibility(GONE);

                loadingView.stop();
                loadingView.setVisibility(GONE);

                updateErrorTips();
                break;
            case 4: //no more data
                showNoMoreDataDelayed();
                loadingView.stop();
                loadingView.setVisibility(GONE);

                errorTipsView.setVisibility(GONE);
                break;
            default:
                loadingView.start();
                loadingView.setVisibility(VISIBLE);

                noMoreDataLayout.setVisibility(GONE);
                errorTipsView.setVisibility(GONE);
                break;
        }
    }

    private void updateErrorTips() {
        if (TextUtils.isEmpty(errorTipsText)) {
            errorTipsView.setVisibility(GONE);
            return;
        }
        // showErrorTips is one-shot. The first status-0 refresh after setFootViewWhenError shows
        // the tip, and the next one hides it.
        if (showErrorTips) {
            errorTipsView.setVisibility(VISIBLE);
            errorTipsView.setText(errorTipsText);
            showErrorTips = false;
        } else {
            errorTipsView.setVisibility(GONE);
        }
    }

    private void updateFooterPopupState() {
        loadingView.setVisibility(GONE);
        loadingView.stop();
        dragTip.setVisibility(GONE);
        switch (status) {
            case 0:
                mTextView.setVisibility(GONE);
                noMoreDataLayout.setVisibility(GONE);
                updateErrorTips();
                break;
            case 4: //no more data
                mTextView.setVisibility(GONE);
                showNoMoreDataDelayed();
                errorTipsView.setVisibility(GONE);
                break;
            default:
                mTextView.setVisibility(VISIBLE);
                noMoreDataLayout.setVisibility(GONE);
                errorTipsView.setVisibility(GONE);
                break;
        }
    }

    /**
     * Posted to the main thread, so the no-more-data view appears 100 ms after the other views are
     * hidden.
     */
    private void showNoMoreDataDelayed() {
        ThreadUtil.postToMainDelayed(new Runnable() {
            @Override
            public void run() {
                noMoreDataLayout.setVisibility(VISIBLE);
            }
        }, 100);
    }

    public void setLoadingTextColor(int color) {
        mTextView.setTextColor(getResources().getColor(color));
        noMoreDataText.setTextColor(getResources().getColor(color));
        errorTipsView.setTextColor(getResources().getColor(color));
    }

    public void setNoMoreDataText(int textResId) {
        // Only the resource is stored here. The text is applied when setNoMoreState next enters
        // status 4.
        noMoreDataTextRes = textResId;
        setNoMoreDataLayout(noMoreDataText);
    }

    public void setErrorTipsClickListener(final OnClickErrorTipListener listener) {
        errorTipsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickErrorTips();
                }
            }
        });
    }

    public void setFootViewWhenError(String error) {
        // Status is set to 0 first, so the refresh below takes the branch that shows the error
        // tip.
        setStatus(0);
        errorTipsText = error;
        showErrorTips = true;
        refreshViewState();
    }

    public void setNoMoreDataLayout(View noMoreDataLayout) {
        // Removing first also detaches noMoreDataText, so setNoMoreDataText can add it back
        // without the view already having a parent.
        this.noMoreDataLayout.removeAllViews();
        this.noMoreDataLayout.addView(noMoreDataLayout);
    }

    @Override
    public void onStart(boolean automatic, int refreshHeight) {
        LogUtil.d("RecycleLoaderLayout", "onstart " + refreshHeight);
        mHeight = refreshHeight;
        dragTip.setOverOffset(mHeight);
    }


    @Override
    public void onMove(boolean isComplete, boolean automatic, int yScrolled) {
        if (!isComplete) {
            refreshViewState();

            if (yScrolled <= mHeight) {
                mTextView.setText(getStatusText(1));
                // Maps the drag to a tip offset clamped to 0..mHeight. With mHeight 100, yScrolled
                // 40 gives 0, 70 gives 50 and 100 gives 100, so the tip only starts growing past
                // 40% of the threshold.
                int temp = (yScrolled * 5 - mHeight * 2) / 3;
                temp = temp < 0 ? 0 : (temp > mHeight ? mHeight : temp);//temp是渐变的变量值，temp的值在0～mHeight之间

                dragTip.setDragOffset(temp);
            } else {
                mTextView.setText(getStatusText(2));
                dragTip.setDragOffset(mHeight);
            }
        }
    }

    @Override
    public void onRefresh() {
        LogUtil.d("RecycleLoaderLayout", "onRefresh");
        setStatus(3);
        // The refreshViewState below decides the final visibility. The header and the inline
        // footer hide the text again, while the popup footer keeps it for status 3.
        mTextView.setVisibility(VISIBLE);
        mTextView.setText(getStatusText(3));
        refreshViewState();
    }

    @Override
    public void onRelease() {
        LogUtil.d("RecycleLoaderLayout", "onRelease");
    }

    @Override
    public void onComplete() {
        LogUtil.d("RecycleLoaderLayout", "onComplete");
        setStatus(0);
        refreshViewState();
    }

    @Override
    public void onReset() {
        LogUtil.d("RecycleLoaderLayout", "onReset");
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = 0;
        requestLayout();
        setStatus(0);
        refreshViewState();
    }

    void setLoaderContainerHeight(int loadOffset) {
        // Called on every animation frame. The value is also kept in the public
        // loaderContainerHeight.
        loaderContainerHeight = loadOffset;
        getLayoutParams().height = loadOffset;
        requestLayout();
    }

    void setLoaderViewHeight(int height) {
        this.customLoaderViewHeight = height;
    }

    int getLoaderViewHeight() {
        // 0 means unset, so a custom height of 0 cannot be requested.
        return customLoaderViewHeight != 0 ? customLoaderViewHeight : getDefaultLoaderViewHeight();
    }

    //加载更多或者下拉刷新运动的高度
    private int getDefaultLoaderViewHeight() {
        return (int) AppContextHolder.getResources().getDimension(R.dimen.loading_view_height);
    }

    void animateToRefreshing() {
        // Sets mHeight to the loader height so the onMove threshold matches the animation target.
        onStart(true, RecyclerLoaderLayout.this.getLoaderViewHeight());//设置mHeight

        int currentHeight = RecyclerLoaderLayout.this.getLoaderViewHeight();
        int initHeight = RecyclerLoaderLayout.this.getMeasuredHeight();

        startScrollAnimator(400, new AccelerateInterpolator(), initHeight, currentHeight);
    }

    void animateCollapse() {
        int initHeight = RecyclerLoaderLayout.this.getMeasuredHeight();
        startScrollAnimator(300, new DecelerateInterpolator(), initHeight, 0);
    }

    private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            final int value = (Integer) animation.getAnimatedValue();

            setLoaderContainerHeight(value);

            // Statuses 0 and 4 only change the height. Status 3 passes isComplete true, which
            // onMove ignores.
            switch (status) {
                case 1:
                    onMove(false, true, value);
                    break;
                case 2:
                    onMove(false, true, value);
                    break;
                case 3://loading
                    onMove(true, true, value);
            }
        }
    };


    private AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
        private void refresh() {
            //1.置定loaderview高度
            RecyclerLoaderLayout.this.getLayoutParams().height = getLoaderViewHeight();
            requestLayout();

            //2.加载更多 or 下拉刷新
            onRefresh();
            if (mType == 2) {
                if (onLoadMoreListener != null) {
                    onLoadMoreListener.onLoadMore();
                }
            } else {
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh();
                }
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // The action depends on the status when the animation ends. 0 collapses. 1 loads only
            // if autoLoading is set. 2, past the threshold, always loads. 3 collapses and clears
            // autoLoading. 4 is left alone.
            switch (status) {
                case 0:
                    onReset();
                    break;
                case 1:
                    if (autoLoading) {
                        refresh();
                    } else {
                        onReset();
                    }
                    break;
                case 2:
                    refresh();
                    break;
                case 3: //loading
                    autoLoading = false;
                    onReset();
                    break;
            }
        }
    };

    private void startScrollAnimator(int duration, Interpolator interpolator, int currentHeight, int targetHeight) {
        // The one animator is reused. cancelScrollAnimator strips its listeners before cancel(),
        // because cancel() also reports onAnimationEnd, which would otherwise run onReset or
        // refresh() for the interrupted run. Listeners are added again below, so each is attached
        // once per start.
        if (mScrollAnimator == null) {
            mScrollAnimator = new ValueAnimator();
        } else {
            cancelScrollAnimator();
        }
        LogUtil.d("RecycleLoaderLayout", "start animation, from " + currentHeight + " to " + targetHeight);
        mScrollAnimator.setIntValues(currentHeight, targetHeight);
        mScrollAnimator.setDuration(duration);
        mScrollAnimator.setInterpolator(interpolator);

        mScrollAnimator.addUpdateListener(updateListener);

        mScrollAnimator.addListener(animatorListener);
        mScrollAnimator.start();
    }

    public void setNoMoreState(boolean noMoreData, boolean showFooter) {
        //当前高度与showFooter要求的高度不一致
        boolean needUpdateHeight = showFooter == (getLayoutParams().height == 0);

        //已经处于NOMOREDATA状态且高度无需调整时不处理
        if (getStatus() == 4 && !needUpdateHeight || !noMoreData) {
            if (getStatus() == 4 && !noMoreData) {
                //当前有footview，收缩到消失
                cancelScrollAnimator();

                setStatus(0);
                mTextView.setText(getStatusText(0));

                int currentHeight = getMeasuredHeight();
                startScrollAnimator(400, new DecelerateInterpolator(), currentHeight, 0);
            }
        } else {
            //cancel animation
            cancelScrollAnimator();

            setStatus(4);
            applyNoMoreDataText();
            refreshViewState();

            int loaderHeight = showFooter ? getLoaderViewHeight() : 0;
            // Status 4 jumps to its height without animation, and the animator listeners ignore
            // status 4.
            setLoaderContainerHeight(loaderHeight);
        }
    }

    void animateToLoading() {
        onRelease();

        int currentHeight = getLoaderViewHeight();
        int initHeight = getMeasuredHeight();
        startScrollAnimator(300, new DecelerateInterpolator(), initHeight, currentHeight);
    }

    void animateBackToDefault() {
        onComplete();
        // Waits for the next global layout so getMeasuredHeight reflects the views changed by
        // onComplete. The listener removes itself, so the collapse starts once.
        RecyclerLoaderLayout.this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                RecyclerLoaderLayout.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int targetHeight = 0;
                int currentHeight = RecyclerLoaderLayout.this.getMeasuredHeight();
                LogUtil.d("RecycleLoaderLayout", "startScrollRefreshingStatusToDefaultStatus, targetHeight: " + targetHeight + " currentHeight: " + currentHeight);
                startScrollAnimator(400, new DecelerateInterpolator(), currentHeight, targetHeight);
            }
        });
    }

    private void applyNoMoreDataText() {
        noMoreDataText.setText(noMoreDataTextRes);
    }

    private void cancelScrollAnimator() {
        if (mScrollAnimator != null) {
            LogUtil.d("RecycleLoaderLayout", "cancelAnimation ");
            mScrollAnimator.removeAllUpdateListeners();
            mScrollAnimator.removeAllListeners();
            mScrollAnimator.cancel();
        }
    }

    /**
     * Forces the spinner visible and running, whatever the status.
     */
    public void resume() {
        if (loadingView != null) {
            loadingView.setVisibility(VISIBLE);
            loadingView.start();
        }
    }

    /**
     * Does not refresh the views, so callers follow it with refreshViewState where needed.
     */
    public void setStatus(int status) {
        LogUtil.d("RecycleLoaderLayout", "status from " + this.status + " to " + status + ", type " + this.mType);
        this.status = status;
    }

    public int getStatus() {
        return this.status;
    }

    public void setAutoLoading(boolean isloading) {
        autoLoading = isloading;
    }

    public boolean getAutoLoading() {
        return autoLoading;
    }

    void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * 点击错误提示语回调接口
     */
    public interface OnClickErrorTipListener {
        void onClickErrorTips();
    }
}
