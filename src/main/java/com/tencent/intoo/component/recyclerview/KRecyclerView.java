package com.tencent.intoo.component.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.base.AppContext;
import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.main.R;
import com.tencent.intoo.component.wrap.sdk.ScreenInfo;

/**
 * List with a pull-to-refresh loader above and a load-more loader below, with the caller's adapter
 * wrapped by HeaderFooterAdapter. The public position methods add 2 to the caller's positions.
 */
public class KRecyclerView extends RecyclerView {

    /**
     * Cap on a loader's height while dragging. 200dp is used only if it is more than three
     * quarters of the screen height; otherwise the cap is half the screen. Example: screen 1920 px
     * and 200dp = 600 px; 600 is not above 1440, so the cap is 960.
     */
    private static final int maxLoaderHeight = (ScreenInfo.dpToPx(AppContext.getContext(), (float) 200) > ((int) (ScreenInfo.getScreenHeight() * 0.75)) ? ScreenInfo.dpToPx(AppContext.getContext(), (float) 200) : (int) (ScreenInfo.getScreenHeight() * 0.5));

    /**
     * -1 until the first down event.
     */
    private int mActivePointerId = -1;
    private int mLastTouchX = 0;
    private int mLastTouchY = 0;
    /**
     * Multiplier for fling velocity; 1.0 leaves flings unchanged.
     */
    private float flingScale = 1.0F;
    private boolean refreshEnabled;
    private boolean loadMoreEnabled;

    private int headerCount = 0;
    public int emptyHeight = 0;//空列表显示view的高
    private boolean loadErrorTipEnable = false;   //是否允许支持错误提示
    private String loadErrorStr = "";    //错误信息文字
    private boolean loadErrorState;  //是否处于加载错误状态


    private LinearLayout headerContainer;
    private LinearLayout footerContainer;
    private View emptyView;
    private RecyclerLoaderLayout refreshLayout;
    private RecyclerLoaderLayout loadMoreLayout;

    public KRecyclerView(Context context) {
        this(context, null);
    }

    public KRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KRecyclerView, defStyle, 0);
        boolean refreshEnabledAttr;
        boolean loadMoreEnabledAttr;

        try {
            refreshEnabledAttr = a.getBoolean(R.styleable.KRecyclerView_refreshEnabled, false);
            loadMoreEnabledAttr = a.getBoolean(R.styleable.KRecyclerView_loadMoreEnabled, false);
        } finally {
            // Recycled in finally, so the TypedArray is returned even if a read throws.
            a.recycle();
        }

        // These setters only store flags, so they can run before the loader layouts are created.
        this.setRefreshEnabled(refreshEnabledAttr);
        this.setLoadMoreEnabled(loadMoreEnabledAttr);

        refreshLayout = new RecyclerLoaderLayout(context);
        refreshLayout.setType(1);

        loadMoreLayout = new RecyclerLoaderLayout(context);
        // Only type 2 can show the load-error tip in shouldShowReloadLayout.
        loadMoreLayout.setType(2);

        this.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

        // Set here so the list can lay out without a layout manager from the caller.
        this.setLayoutManager(new WrapContentLinearLayoutManager(this.getContext()));
    }

    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    public void setLoadingTextColor(int color) {
        refreshLayout.setLoadingTextColor(color);
        loadMoreLayout.setLoadingTextColor(color);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshLayout.setOnRefreshListener(listener);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreLayout.setOnLoadMoreListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        LogUtil.d("KRecyclerView", "setRefreshing: start " + refreshing);
        updateLayoutStatus(refreshLayout, refreshing);
    }

    public void setLoadingMore(boolean loadingMore) {
        LogUtil.d("KRecyclerView", "setLoadingMore: start " + loadingMore + " currentStatus: " + loadMoreLayout.getStatus());

        //锁定态不允许loading
        if (loadingMore && loadMoreLayout.getStatus() == 4) {
            LogUtil.d("KRecyclerView", "setLoadingMore: start status is locking");
            return;
        }

        // Stopping is allowed while locked; only starting is refused above.
        LogUtil.d("KRecyclerView", "setLoadingMore: changeLayoutStatus");
        updateLayoutStatus(loadMoreLayout, loadingMore);
    }

    /**
     * A load starts only from status 0 and stops only from status 3. Any other pair just clears
     * the auto-loading flag, so a start request during a drag does nothing.
     */
    private void updateLayoutStatus(RecyclerLoaderLayout recyclerLayout, boolean start) {
        if (recyclerLayout.getStatus() == 0 && start) {
            recyclerLayout.setAutoLoading(true);
            recyclerLayout.setStatus(1);
            recyclerLayout.animateToRefreshing();
        } else if (recyclerLayout.getStatus() == 3 && !start) {
            recyclerLayout.setAutoLoading(false);
            finishLoading(recyclerLayout);
        } else {
            recyclerLayout.setAutoLoading(false);
        }
    }

    /**
     * The error is cleared as soon as the tip is shown, so the tip appears for one failed load and
     * the next finish animates back normally.
     */
    private void finishLoading(RecyclerLoaderLayout recyclerLayout) {
        if (shouldShowReloadLayout(recyclerLayout)) {
            LogUtil.d("KRecyclerView", "doScrollRefreshingStatusToDefaultStatus shouldShowReloadLayout");
            recyclerLayout.setFootViewWhenError(loadErrorStr);
            resetLoadError();
        } else {
            recyclerLayout.animateBackToDefault();
        }
    }

    /**
     * All four must hold: the load-more layout (type 2), tips enabled, an error reported, and a
     * non-empty message.
     */
    private boolean shouldShowReloadLayout(RecyclerLoaderLayout recyclerLayout) {
        if (recyclerLayout.getType() != 2) {
            LogUtil.i("KRecyclerView", "should not't show ReloadLayout, is not Footer view.");
            return false;
        } else if (!loadErrorTipEnable) {
            LogUtil.i("KRecyclerView", "should not't show ReloadLayout, load error is UnEnable.");
            return false;
        } else if (!loadErrorState) {
            LogUtil.i("KRecyclerView", "should not't show ReloadLayout, is not error state.");
            return false;
        } else if (TextUtils.isEmpty(loadErrorStr)) {
            LogUtil.i("KRecyclerView", "should not't show ReloadLayout, mLoadErrorStr isEmpty.");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Ignored until enableLoadErrorTips has been called. The message is used by the next finish of
     * the load-more layout.
     */
    public void onLoadError(String errorTips) {
        LogUtil.d("KRecyclerView", "onLoadErrorState mLoadErrorTipEnable: " + loadErrorTipEnable + " tips: " + errorTips);
        if (loadErrorTipEnable) {
            loadErrorState = true;
            loadErrorStr = errorTips;
        }
    }

    private void resetLoadError() {
        loadErrorState = false;
        loadErrorStr = "";
    }

    //设置是否锁住
    public void setLoadingLock(boolean isLock) {
        loadMoreLayout.setNoMoreState(isLock, true);
    }

    public boolean isLoadMoreLocked() {
        return loadMoreLayout.getStatus() == 4;
    }

    /**
     * Headers added before setAdapter go into the same container that setAdapter later hands to
     * the wrapper. Afterwards a full notify re-lays out the list.
     */
    public void addHeaderView(View v) {
        this.ensureHeaderContainer();
        this.headerContainer.addView(v);
        ++this.headerCount;
        if (this.getAdapter() != null) {
            this.getAdapter().notifyDataSetChanged();
        }

    }

    public final int getHeaderCount() {
        return this.headerCount;
    }

    /**
     * Created once and reused, so headers added before and after setAdapter share one container.
     */
    private void ensureHeaderContainer() {
        if (this.headerContainer == null) {
            this.headerContainer = new LinearLayout(this.getContext());
            this.headerContainer.setOrientation(LinearLayout.VERTICAL);
            this.headerContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void ensureFooterContainer() {
        if (this.footerContainer == null) {
            this.footerContainer = new LinearLayout(this.getContext());
            this.footerContainer.setOrientation(LinearLayout.VERTICAL);
            this.footerContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Takes its height from emptyHeight at creation; setEmptyHeight changes it later.
     */
    private void ensureEmptyView() {
        if (this.emptyView == null) {
            this.emptyView = new View(this.getContext());
            this.emptyView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, emptyHeight));
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The containers must exist before wrapping, because the wrapper receives these
        // references.
        this.ensureHeaderContainer();
        this.ensureFooterContainer();
        this.ensureEmptyView();
        setWrapperAdapter(adapter);
    }

    /**
     * Expects the containers from setAdapter to exist already.
     */
    public void setWrapperAdapter(Adapter adapter) {
        super.setAdapter(new HeaderFooterAdapter(adapter, refreshLayout, loadMoreLayout, headerContainer, footerContainer, emptyView));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Pointer tracking is also done here because onTouchEvent may not get ACTION_DOWN when a
        // child handles it. dispatchTouchEvent sees every event, so dy is measured from the latest
        // touch.
        final int action = MotionEventCompat.getActionMasked(ev);
        final int actionIndex = MotionEventCompat.getActionIndex(ev);

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // The first pointer of a gesture is always at index 0.
                mActivePointerId = MotionEventCompat.getPointerId(ev, 0);
                mLastTouchX = getMotionX(ev, actionIndex);
                mLastTouchY = getMotionY(ev, actionIndex);
                break;
            }

            case MotionEventCompat.ACTION_POINTER_DOWN: {
                // A newly added finger becomes the active pointer and the reference position.
                mActivePointerId = MotionEventCompat.getPointerId(ev, actionIndex);
                mLastTouchX = getMotionX(ev, actionIndex);
                mLastTouchY = getMotionY(ev, actionIndex);
                break;
            }
            case MotionEventCompat.ACTION_POINTER_UP: {
                onPointerUp(ev);
                break;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);
        final int actionIndex = MotionEventCompat.getActionIndex(ev);
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                mActivePointerId = MotionEventCompat.getPointerId(ev, 0);
                mLastTouchX = getMotionX(ev, actionIndex);
                mLastTouchY = getMotionY(ev, actionIndex);
                break;
            }

            case MotionEventCompat.ACTION_POINTER_DOWN: {
                mActivePointerId = MotionEventCompat.getPointerId(ev, actionIndex);
                mLastTouchX = getMotionX(ev, actionIndex);
                mLastTouchY = getMotionY(ev, actionIndex);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Loader dragging is considered only while the list reports a drag.
                if(!isEnabled() || !isDragging()) {
                    break;
                }
                final int index = MotionEventCompat.findPointerIndex(ev, mActivePointerId);
                // The active pointer is missing from this event, and the event is not passed to
                // super.
                if (index < 0) {
                    return false;
                }
                final int x = getMotionX(ev, index);
                final int y = getMotionY(ev, index);
                final int dx = x - mLastTouchX;
                final int dy = y - mLastTouchY;

                mLastTouchX = x;
                mLastTouchY = y;

                boolean isHover = refreshLayout.getStatus() != 0;
                // The locked status 4 does not count as loading, and isLoading is always false
                // while refresh is active.
                boolean isLoading = !isHover && (loadMoreLayout.getStatus() != 0 && loadMoreLayout.getStatus() != 4);

                // Refresh drag at the top. It is taken if refresh is already active, or if the
                // list does not also reach the bottom, or for a downward move while load-more is
                // idle. A short list that is at the top and the bottom at once otherwise goes to
                // the load-more branch.
                if(refreshEnabled && isAtTop() && (isHover || !isAtBottom() || (!isLoading && dy > 0))) {
                    int currentLoaderHeight = refreshLayout.getMeasuredHeight();
                    int currentLoaderViewHeight = refreshLayout.getLoaderViewHeight();

                    if(dy > 0 && refreshLayout.getStatus() == 0) {
                        refreshLayout.setStatus(1);
                        refreshLayout.onStart(false, currentLoaderViewHeight);
                    } else if(dy < 0) {
                        // Pushed back fully closed: return to status 0 and let the list scroll
                        // normally.
                        if(refreshLayout.getStatus() == 1 && currentLoaderHeight <= 0) {
                            refreshLayout.setStatus(0);
                        }

                        if(refreshLayout.getStatus() == 0) {
                            break;
                        }
                    }

                    if(refreshLayout.getStatus() == 1 || refreshLayout.getStatus() == 2) {
                        // Status 2 once the loader is at least as tall as its loader view, so
                        // release in handleFingerUp starts loading. Below that, release collapses
                        // it.
                        if(currentLoaderHeight >= currentLoaderViewHeight) {
                            refreshLayout.setStatus(2);
                        } else {
                            refreshLayout.setStatus(1);
                        }

                        dragLoaderLayout(refreshLayout, dy);

                        // super still processes the move, but true is returned whatever it
                        // reports.
                        super.onTouchEvent(ev);
                        return true;
                    }
                } else if(loadMoreEnabled && (loadMoreLayout.getStatus() != 4) && isAtBottom()) {
                    int currentLoaderHeight = loadMoreLayout.getMeasuredHeight();
                    int currentLoaderViewHeight = loadMoreLayout.getLoaderViewHeight();

                    if(dy < 0 && loadMoreLayout.getStatus() == 0) {
                        loadMoreLayout.setStatus(1);
                        loadMoreLayout.onStart(false, currentLoaderViewHeight);
                    } else if(dy > 0) {
                        if(loadMoreLayout.getStatus() == 1 && currentLoaderHeight <= 0) {
                            loadMoreLayout.setStatus(0);
                        }

                        if(loadMoreLayout.getStatus() == 0) {
                            break;
                        }
                    }

                    if(loadMoreLayout.getStatus() == 1 || loadMoreLayout.getStatus() == 2) {
                        if(currentLoaderHeight >= currentLoaderViewHeight) {
                            loadMoreLayout.setStatus(2);
                        } else {
                            loadMoreLayout.setStatus(1);
                        }

                        // Upward pulls give negative dy, so the sign is flipped to grow the footer
                        // loader.
                        dragLoaderLayout(loadMoreLayout, -dy);

                        super.onTouchEvent(ev);
                        return true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                onFingerUp();
                break;
            }

            case MotionEventCompat.ACTION_POINTER_UP: {
                onPointerUp(ev);
                break;
            }
        }

        return super.onTouchEvent(ev);
    }

    private boolean isDragging() {
        return this.getScrollState() == SCROLL_STATE_DRAGGING;
    }

    /**
     * An empty list counts as at the top and not at the bottom, so only the refresh pull works on
     * it.
     */
    private boolean isAtTop() {
        Adapter adapter = this.getAdapter();
        if(adapter != null && adapter.getItemCount() > 0) {
            View firstChild = this.getChildAt(0);
            int position = this.getChildLayoutPosition(firstChild);
            // Position 0 alone is not enough; the first child must also sit at the refresh
            // loader's top.
            return position == 0 && firstChild.getTop() == refreshLayout.getTop();
        } else {
            return true;
        }
    }

    private boolean isAtBottom() {
        Adapter adapter = this.getAdapter();
        if(adapter != null && adapter.getItemCount() > 0) {
            int childCount = this.getChildCount();
            View lastChild = this.getChildAt(childCount - 1);
            return lastChild == loadMoreLayout;
        } else {
            return false;
        }
    }

    private int getMotionX(MotionEvent ev, int index) {
        // Adds 0.5 before truncating, so 10.5 becomes 11 and 10.4 becomes 10 for non-negative
        // coordinates.
        return (int) (MotionEventCompat.getX(ev, index) + 0.5f);
    }

    private int getMotionY(MotionEvent ev, int index) {
        return (int) (MotionEventCompat.getY(ev, index) + 0.5f);
    }

    private void onFingerUp() {
        handleFingerUp(refreshLayout);
        handleFingerUp(loadMoreLayout);
    }

    /**
     * On release, status 2 animates to loading, 1 collapses and 3 resumes. Statuses 0 and 4 need
     * nothing.
     */
    private void handleFingerUp(RecyclerLoaderLayout recyclerLayout) {
        if(recyclerLayout.getStatus() == 2) {
            recyclerLayout.animateToLoading();
        } else if(recyclerLayout.getStatus() == 1) {
            recyclerLayout.animateCollapse();
        } else if (recyclerLayout.getStatus() == 3) {
            LogUtil.i("KRecyclerView", "onFingerUpStartAnimating");
            recyclerLayout.resume();
        }
    }

    /**
     * When the active finger lifts, the other of the first two pointers takes over and becomes the
     * reference, so the next dy does not jump.
     */
    private void onPointerUp(MotionEvent ev) {
        final int actionIndex = MotionEventCompat.getActionIndex(ev);
        final int pointerId = MotionEventCompat.getPointerId(ev, actionIndex);

        if (pointerId == mActivePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = actionIndex == 0 ? 1 : 0;
            mActivePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
            mLastTouchX = getMotionX(ev, newPointerIndex);
            mLastTouchY = getMotionY(ev, newPointerIndex);
        }
    }

    private void dragLoaderLayout(RecyclerLoaderLayout recyclerLayout, int dy) {
        // Drag resistance grows with loader height: the rate is half of the fraction of
        // maxLoaderHeight still unused. With a cap of 960 and a height of 480 the rate is 0.25, so
        // dy 20 moves 5 px (5.5 truncated). At or above the cap the loader does not move.
        float dragRate = (1 - ((float)recyclerLayout.loaderContainerHeight) / maxLoaderHeight) * 0.5f;

        if(dragRate <= 0) {
            return;
        }

        // Negative results truncate toward zero, so dy -10 at rate 0.25 gives -2.
        int distancePixel = (int)(dragRate * dy + 0.5f);

        if(distancePixel != 0) {
            int currentLoaderHeight = recyclerLayout.loaderContainerHeight;
            int finalLoaderHeight = currentLoaderHeight + distancePixel;
            recyclerLayout.setLoaderContainerHeight(finalLoaderHeight);
            recyclerLayout.onMove(false, false, finalLoaderHeight);
        }
    }

    public RecyclerLoaderLayout getRefreshLayout() {
        return this.refreshLayout;
    }

    public RecyclerLoaderLayout getLoadMoreLayout() {
        return this.loadMoreLayout;
    }

    /**
     * Starts only when refresh is enabled, refresh is at status 0 and load-more is not at status
     * 3.
     */
    public boolean tryAutoRefresh() {
        LogUtil.i("KRecyclerView", "tryAutoLoadMore. mRefreshEnabled: " + refreshEnabled + " currentStatus: " + loadMoreLayout.getStatus());

        if (!refreshEnabled) {
            return false;
        } else if (loadMoreLayout.getStatus() != 3 && refreshLayout.getStatus() == 0) {
            setRefreshing(true);
            return true;
        }
        return false;
    }

    /**
     * Needs load-more at status 0, which also rules out the locked status 4, and refresh not at
     * status 3.
     */
    public boolean tryAutoLoadMore() {
        LogUtil.i("KRecyclerView", "tryAutoLoadMore. mLoadMoreEnabled: " + loadMoreEnabled + " currentStatus: " + loadMoreLayout.getStatus());

        if (!loadMoreEnabled) {
            return false;
        } else if (loadMoreLayout.getStatus() == 0 && refreshLayout.getStatus() != 3) {
            setLoadingMore(true);
            return true;
        }
        return false;
    }

    private int getAdapterItemsHeight() {
        int totalHeight = 0;
        HeaderFooterAdapter adapter = (HeaderFooterAdapter) getAdapter();
        if (adapter == null) {
            return 0;
        }

        int specWidth = View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.AT_MOST);

        for (int i = 0; i < adapter.getItemCount(); ++i) {
            int itemType = adapter.getItemViewType(i);
            //过滤掉RefershLayout/LoadMoreLayout
            if (adapter.isLoaderType(itemType)) {
                continue;
            }

            ViewHolder holder = adapter.onCreateViewHolder(null, itemType);
            adapter.bindViewHolder(holder, i);
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams == null) {
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder.itemView.measure(specWidth, 0);
                totalHeight += holder.itemView.getMeasuredHeight();
            } else if (layoutParams.height > 0) {
                totalHeight += layoutParams.height;
            } else {
                holder.itemView.measure(specWidth, 0);
                totalHeight += holder.itemView.getMeasuredHeight();
            }

            if (this.getMeasuredHeight() < totalHeight) {
                return totalHeight;
            }
        }

        return totalHeight;
    }

    public void setFlingScale(float scale) {
        this.flingScale = scale;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // 3000 at scale 0.5 becomes 1500 before RecyclerView applies its own fling limits.
        velocityX = Math.round(velocityX * flingScale);
        velocityY = Math.round(velocityY * flingScale);
        return super.fling(velocityX, velocityY);
    }

    @Override
    public ViewHolder findViewHolderForAdapterPosition(int position) {
        // Callers pass positions in their own adapter, and 2 is added to reach the wrapper
        // position, so 0 maps to 2.
        return super.findViewHolderForAdapterPosition(position + 2);
    }

    @Override
    @Deprecated
    public ViewHolder findViewHolderForPosition(int position) {
        return super.findViewHolderForPosition(position + 2);
    }

    public void setNoMoreText(int stringId) {
        loadMoreLayout.setNoMoreDataText(stringId);
    }

    public void setNoMoreDataLayout(View layout) {
        loadMoreLayout.setNoMoreDataLayout(layout);
    }

    /**
     * 加载更多失败后提示的支持开关。
     */
    public void enableLoadErrorTips() {
        // Must run before onLoadError for errors to be kept. Tapping the tip retries through
        // tryAutoLoadMore, which starts only from status 0.
        loadErrorTipEnable = true;
        bindErrorTipsClick();
    }

    private void bindErrorTipsClick() {
        loadMoreLayout.setErrorTipsClickListener(new RecyclerLoaderLayout.OnClickErrorTipListener() {
            @Override
            public void onClickErrorTips() {
                tryAutoLoadMore();
            }
        });
    }

    public void setLoadMoreStyle(int style) {
        loadMoreLayout.setLoadMoreStyle(style);
    }
    /**
     * 隐藏下拉刷新动画
     */
    public void hideRefreshLayout() {
        // The loader is invisible and its loader view height is 1000, so a drag reaches status 2
        // only once the loader is 1000 px tall.
        refreshLayout.setAlpha(0);
        refreshLayout.setLoaderViewHeight(1000);
    }

    /**
     * Stored even before the empty view exists; ensureEmptyView then uses it.
     */
    public void setEmptyHeight(int emptyHeight) {
        this.emptyHeight = emptyHeight;
        if (emptyView != null) {
            LogUtil.d("KRecyclerView","setEmptyHeight-->");
            emptyView.getLayoutParams().height = this.emptyHeight;
            emptyView.requestLayout();
        }
    }

    /**
     * 快速滚动到顶部
     */
    public void fastToTop(boolean isTop) {

        // Does nothing while either loader is auto-loading.
        if (refreshLayout.getAutoLoading() || loadMoreLayout.getAutoLoading()) {
            LogUtil.i("KRecyclerView", "fastToTop break : data is loading REFRESH " + refreshLayout.getAutoLoading()
                    + " , MOER " + loadMoreLayout.getAutoLoading());
            return;
        }

        if (isTop) {
            // Wrapper position 0 and then a refresh attempt. The else branch goes to 2, which
            // callers see as position 0.
            scrollToPosition(0);
            tryAutoRefresh();
        } else {
            scrollToPosition(2);
        }
    }

    /**
     * 直接跳转到某一项
     */
    public void scrollToTargetPosition(int position) {
        // Same offset of 2 as findViewHolderForAdapterPosition.
        scrollToPosition(position + 2);
    }

    /**
     * 平滑滚动到某一项
     */
    public void smoothScrollToTargetPosition(int position) {
        smoothScrollToPosition(position + 2);
    }
}
