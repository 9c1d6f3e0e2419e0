package com.tencent.intoo.module.video_play.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.common.thread.ThreadUtil;
import com.tencent.intoo.component.base.intooplayer.InTooPlayer;
import com.tencent.intoo.component.base.intooplayer.report.VideoPlayParam;
import com.tencent.intoo.component.recyclerview.OnLoadDataListener;
import com.tencent.intoo.component.recyclerview.OnPagingListener;
import com.tencent.intoo.component.recyclerview.page.PassbackPaging;
import com.tencent.intoo.module.main.R;
import com.tencent.intoo.module.video_play.IPopUpVideoContract;
import com.tencent.intoo.module.video_play.business.UgcConverter;
import com.tencent.intoo.module.video_play.common.guide.PopUpGuideHelper;
import com.tencent.intoo.module.video_play.common.layer.comment.UgcCommentData;
import com.tencent.intoo.module.video_play.common.layer.comment.ShareDialogParam;
import com.tencent.portal.PortalRouter;

import java.util.ArrayList;
import java.util.List;

public class PopUpVideoUI implements IPopUpVideoContract.IPopUpVideoUI {
    private PopUpVideoRecyclerView popUpRecyclerView;
    private PopUpScrollListener scrollListener;
    private PopUpVideoAdapter adapter;
    private PagerSnapHelper pagerSnapHelper;
    private Activity mActivity;
    private IPopUpVideoContract.IPopUpVideoPresenter mPopUpPresenter;
    private LinearLayoutManager layoutManager;
    private boolean refreshPending;
    private boolean useTargetPosition = true;

    private OnPagingListener pagingListener = new OnPagingListener() {
        @Override
        public void onRefresh() {
            LogUtil.i("PopUpVideoUI", "OnPagingListener onRefresh.");
            // This only marks the refresh. The video is started once the matching load succeeds,
            // in loadDataListener.
            refreshPending = true;
        }

        @Override
        public void onLoadMore() {
            LogUtil.i("PopUpVideoUI", "OnPagingListener onLoadMore.");
        }
    };

    private OnLoadDataListener loadDataListener = new OnLoadDataListener() {
        @Override
        public void onSuccess() {
            // Every successful load is reported to the presenter. Playback is started only on the
            // first success after a refresh, and the flag is cleared so later load-more results do
            // not restart it.
            LogUtil.i("PopUpVideoUI", "OnLoadDataListener onSuccess: " + refreshPending);
            mPopUpPresenter.onPopUpLoadMoreDataSuccess();
            if (refreshPending) {
                refreshPending = false;
                mPopUpPresenter.onPopUpVideoStart();
            }
        }

        @Override
        public void onError(String errMsg) {
            LogUtil.i("PopUpVideoUI", "OnLoadDataListener onError.");
            mPopUpPresenter.onPopUpLoadMoreDataFailed();
        }
    };

    private PopUpVideoRecyclerView.OnHorizontalScrollListener horizontalScrollListener = new PopUpVideoRecyclerView.OnHorizontalScrollListener() {
        @Override
        public void onHorizontalScroll(float dis) {
            // A horizontal drag first forces the overlay layers visible, so the seek feedback can
            // be seen, and then forwards the distance for seeking.
            setLayerVisible(true, true);
            startSeekByHorizontalScroll(dis);
        }

        @Override
        public void onStopHorizontalScroll() {
            stopSeekByHorizontalScroll();
        }

        @Override
        public int getBottomOfTopLayout() {
            // With no current holder, 0 is reported for both layout bounds.
            PopUpVideoItemHolder holder = findCurrentHolder();
            if (holder != null) {
                return holder.getBottomOfTopLayout();
            }
            return 0;
        }

        @Override
        public int getTopOfBottomLayout() {
            PopUpVideoItemHolder holder = findCurrentHolder();
            if (holder != null) {
                return holder.getTopOfBottomLayout();
            }
            return 0;
        }

        @Override
        public boolean isJustOnPage() {
            // The source must be non-null, or equals throws. Any source not in this list counts as
            // "just on page", so a new feed source has to be added here to get the other
            // behaviour.
            String source = mPopUpPresenter.getPassingParam().getSourceFrom();
            return !source.equals("hot_page")
                    && !source.equals("follow_page")
                    && !source.equals("personal_page")
                    && !source.equals("other_personal_page")
                    && !source.equals("music_page")
                    && !source.equals("hashtag_tab_page_latest")
                    && !source.equals("hashtag_tab_page")
                    && !source.equals("hashtag_curated_tab")
                    && !source.equals("hashtag_hot_tab")
                    && !source.equals("hashtag_latest_tab");
        }
    };

    private AdapterItemOperator adapterItemOperator = new AdapterItemOperator() {
        @Override
        public void onPagingRequest(byte[] bytes, PassbackPaging.RequestCallback<byte[], PopUpVideoData> callback) {
            mPopUpPresenter.onPopUpPagingRequest(bytes, callback);
        }

        @Override
        public void onRequestDetailsData(PopUpVideoData data) {
            mPopUpPresenter.onRequestDetailsData(data);
        }

        @Override
        public void onExitFullScreen(PopUpVideoData data) {
            mPopUpPresenter.onExitFullScreen(data);
        }

        @Override
        public void onClickBackBtn() {
            mPopUpPresenter.onClickBackBtn();
        }

        @Override
        public void onTouchDetailPanel() {
            mPopUpPresenter.onTouchDetailPanel();
        }

        @Override
        public void onClearScreenState(Boolean isFullScreen) {
            mPopUpPresenter.onClearScreenState(isFullScreen);
        }

        @Override
        public void onDeleteUgcSuccess(String shareID) {
            mPopUpPresenter.onDeleteUgcSuccess(shareID);
        }

        @Override
        public void doOnNotInterested(String ugcId) {
            removeUgcItemByShareId(ugcId);
        }

        @Override
        public List<String> onPreloadShareIdList(String shareId) {
            // find position by share id
            int position = adapter.findPositionByShareID(shareId);
            if (position < 0) {
                LogUtil.i("PopUpVideoUI", "onPreloadShareIdList, index is invalid.");
                // Returning null rather than an empty list tells the caller the share id is not in
                // the adapter at all.
                return null;
            }

            // then find next 3 shareID
            int size = adapter.getItemCount();
            // Worked example with 10 items: position 2 gives startPos 3 and endPos 6, and the loop
            // collects indices 3, 4 and 5. Position 7 gives endPos 11, clamped to 9, so only index
            // 8 is collected. For the last item startPos equals size and the list comes back
            // empty.
            int startPos = position + 1;
            int endPos;
            if (startPos >= size) {
                endPos = size - 1;
            } else {
                endPos = startPos;
            }
            endPos += 3;
            if (endPos >= size) {
                endPos = size - 1;
            }

            List<String> scope = new ArrayList<>();
            // The upper bound is exclusive, so index endPos itself is never added.
            for (int index = startPos; index < endPos; index++) {
                String nextShareId = UgcConverter.getShareId(adapter.getItem(index).getUgcItem());
                LogUtil.d("PopUpVideoUI", "onPreloadShareIdList, current ShareId: " + shareId + ", next shareID: " + nextShareId);
                scope.add(nextShareId);
            }
            return scope;
        }

        @Override
        public void onOrientationChange(int orientation, PopUpVideoData data) {
            mPopUpPresenter.onOrientationChange(orientation, data);
        }

        @Override
        public void onVideoPrepared() {
            mPopUpPresenter.onVideoPrepared();
        }

        @Override
        public void onVideoReceivedFirstFrame() {
            mPopUpPresenter.onVideoReceivedFirstFrame();
        }

        @Override
        public void onVideoError(InTooPlayer error, int what, int extra, PopUpVideoData data) {
            mPopUpPresenter.onVideoError(error, what, extra, data);
        }
    };

    @Override
    public void setPresenter(Object object) {
        bindPresenter((IPopUpVideoContract.IPopUpVideoPresenter) object);
    }

    public PopUpVideoUI(Activity activity) {
        mActivity = activity;
        initView();
    }

    private void initView() {
        // The layout becomes the activity's whole content view, so this must run before any
        // findViewById on the activity.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.popup_video_layout, null);
        mActivity.setContentView(view);

        popUpRecyclerView = view.findViewById(R.id.popup_recycler_view);

        layoutManager = new LinearLayoutManager(popUpRecyclerView.getContext());
        popUpRecyclerView.setLayoutManager(layoutManager);

        popUpRecyclerView.setAutoLoadMore(true);
        popUpRecyclerView.setNoMoreText(R.string.popup_no_more_layout);
        popUpRecyclerView.setLoadingTextColor(R.color.i_c_white);
        popUpRecyclerView.setLoadMoreErrorToastEnable(false); // don't show error toast

        // Zero durations and no change animations make notifyItemChanged rebind in place, without
        // a crossfade over the playing video.
        RecyclerView.ItemAnimator animator = popUpRecyclerView.getItemAnimator();
        animator.setChangeDuration(0);
        animator.setAddDuration(0);
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        // This snaps each fling to exactly one item, which gives the one-video-per-page paging.
        pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(popUpRecyclerView);
    }

    public void bindPresenter(IPopUpVideoContract.IPopUpVideoPresenter presenter) {
        mPopUpPresenter = presenter;
    }

    // Guide layout
    @Override
    public void onShowPopUpGuide() {
        // A ViewStub can inflate only once, and it leaves the hierarchy afterwards. A second call
        // would not find the stub, so this is meant to run at most once.
        ViewStub guideStub = mActivity.findViewById(R.id.popup_guides_stub);
        FrameLayout root = (FrameLayout) guideStub.inflate();
        PopUpGuideHelper helper = new PopUpGuideHelper(root);
        helper.startGuide();
    }

    @Override
    public void onStartPopUp() {
        // The listeners and adapter are attached before loadData, so the first result already
        // reaches loadDataListener and pagingListener.
        popUpRecyclerView.setOnLoadDataListener(loadDataListener);
        popUpRecyclerView.setOnPagingListener(pagingListener);
        popUpRecyclerView.setOnHorizontalScrollListener(horizontalScrollListener);

        scrollListener = new PopUpScrollListener(this);
        popUpRecyclerView.addOnScrollListener(scrollListener);
        popUpRecyclerView.setAutoLoadMore(true);

        adapter = new PopUpVideoAdapter(mActivity);
        adapter.setItemOperator(adapterItemOperator);
        popUpRecyclerView.setPagingAdapter(adapter);
        // Pull-to-refresh is off, so reloads happen only through paging or loadData.
        popUpRecyclerView.setRefreshEnabled(false);
        popUpRecyclerView.refresh();
    }

    public void onScrollFinished(int targetIndex) {
        LogUtil.i("PopUpVideoUI", "OnScrollFinish, and auto start play video, position: " + targetIndex);
        // From here on, findCurrentHolder follows the scroll position instead of the initial
        // target position. Nothing in this class sets it back to true.
        useTargetPosition = false;
        PopUpVideoData data = adapter.getItem(targetIndex);
        mPopUpPresenter.onAutoStartPlayVideo(data);
    }

    public void setHolderLocked(boolean isLocked) {
        PopUpVideoItemHolder holder = findCurrentHolder();
        if (holder == null) {
            return;
        }
        holder.setVideoToggleEnable(!isLocked);
    }

    private void stopSeekByHorizontalScroll() {
        PopUpVideoItemHolder holder = findCurrentHolder();
        if (holder == null) {
            LogUtil.i("PopUpVideoUI", "stopSeekByHorizontalScroll failed, holder is null.");
            return;
        }
        holder.stopSeekByHorizontalScroll();
    }

    private void startSeekByHorizontalScroll(float dis) {
        PopUpVideoItemHolder holder = findCurrentHolder();
        if (holder == null) {
            LogUtil.i("PopUpVideoUI", "startSeekByHorizontalScroll failed, holder is null.");
            return;
        }

        holder.startSeekByHorizontalScroll(dis);
    }

    private PopUpVideoItemHolder findCurrentHolder() {
        // Until the first scroll finishes, the holder is looked up at the position passed in when
        // the page opened. After that, the scroll listener's current position is used. Every
        // holder-forwarding method below depends on this choice.
        int index = useTargetPosition ? mPopUpPresenter.getPassingParam().getTargetPosition() : scrollListener.getCurrentPosition(popUpRecyclerView);
        return findHolderAt(index);
    }

    private PopUpVideoItemHolder findHolderAt(int pos) {
        // This returns null when the position is not laid out, for example off screen or before
        // the first layout, so every caller must handle a missing holder.
        RecyclerView.ViewHolder holder = popUpRecyclerView.findViewHolderForAdapterPosition(pos);
        if (holder == null) {
            LogUtil.i("PopUpVideoUI", "findPopUpVideoItemHolder error, holder is null");
            return null;
        }

        if (holder instanceof PopUpVideoItemHolder) {
            return (PopUpVideoItemHolder) holder;
        } else {
            LogUtil.i("PopUpVideoUI", "findPopUpVideoItemHolder error, not PopUpVideoItemHolder");
            return null;
        }
    }

    /**
     * Before onStartPopUp creates the adapter, this answers -1 rather than throwing.
     */
    @Override
    public int findPositionByShareID(String shareID) {
        return adapter == null ? -1 : adapter.findPositionByShareID(shareID);
    }

    /**
     * This returns null before onStartPopUp creates the adapter.
     */
    @Override
    public PopUpVideoData getPopUpItemDataByPosition(int pos) {
        return adapter == null ? null : adapter.getItem(pos);
    }

    @Override
    public PopUpVideoData getCurrentHolderData() {
        PopUpVideoItemHolder holder = findCurrentHolder();
        if (holder == null) {
            LogUtil.i("PopUpVideoUI", "getCurrentHolderData failed, can't find holder");
            return null;
        }
        return holder.getItemData();
    }

    @Override
    public void smoothScrollToTargetPosition(int pos) {
        int size = adapter.getItemCount();
        LogUtil.i("PopUpVideoUI", "smoothScrollToTargetPosition, size: " + size);

        // Out-of-range positions are ignored here, including any position while the list is empty.
        if (pos >= 0 && pos < size) {
            popUpRecyclerView.smoothScrollToTargetPosition(pos);
        }
    }

    @Override
    public void scrollToTargetPosition(int pos) {
        popUpRecyclerView.scrollToTargetPosition(pos);
    }

    @Override
    public void updateUgcDetailInfo(PopUpVideoData data, boolean needManual) {
        LogUtil.i("PopUpVideoUI", "updateUgcDetailInfo: " + needManual);
        // needManual updates the visible holder directly. Otherwise the adapter rebinds the item
        // found by equality in its list.
        if (needManual) {
            updateDetailManually(data);
        } else {
            int position = adapter.indexOf(data);
            adapter.notifyItemChanged(position);
        }
    }

    private void removeUgcItemByShareId(String targetId) {
        int index = findPositionByShareID(targetId);
        if (index < 0) {
            LogUtil.i("PopUpVideoUI", "updateUgcItemDelete failed, position: " + index);
            return;
        } else {
            // The player of the removed item is released before the item leaves the adapter. After
            // removal, its holder can no longer be found by position.
            PopUpVideoItemHolder holder = findHolderAt(index);
            if (holder != null) {
                holder.releaseVideoPlayer();
            }

            adapter.removeItem(index);

            // When the last item is removed, the page opens the feed and closes itself instead of
            // showing an empty list.
            if (adapter.getItemCount() <= 0) {
                if (mActivity != null) {
                    PortalRouter.from(mActivity).url("intoo://intoo.com/feed").launch();
                    mActivity.finish();
                }
                return;
            }

            // Start playing the item that now sits at the current position.
            ThreadUtil.postToMainDelayed(new Runnable() {
                @Override
                public void run() {
                    // finding position that should fill to the deleted hole
                    int center = scrollListener.getCurrentPosition(popUpRecyclerView);
                    onScrollFinished(center);
                    LogUtil.i("PopUpVideoUI", "updateUgcItemDelete remove item position: " + center + " and start play next holder position: " + center);
                }
            }, 200);

            // Load more data when only a few items are left
            if (adapter.getItemCount() < 5) {
                LogUtil.i("PopUpVideoUI", "updateUgcItemDelete current count: " + adapter.getItemCount() + ", try load more");
                popUpRecyclerView.loadMore();
            }
        }
    }

    private void updateDetailManually(PopUpVideoData data) {
        PopUpVideoItemHolder holder = findCurrentHolder();
        if (holder == null) {
            LogUtil.i("PopUpVideoUI", "updateUgcDetailByManual is failed. can't find holder");
            return;
        }
        holder.updateUgcDetailUI(data.getListType(), data);
    }

    @Override
    public boolean isCurrentPlayer() {
        PopUpVideoItemHolder holder = findCurrentHolder();
        if (holder == null) {
            LogUtil.i("PopUpVideoUI", "isCurrentPlayer is false, can't find holder");
            return false;
        }

        return holder.isCurrentPlayer();
    }

    @Override
    public boolean startAutoPlayVideo(String to, VideoPlayParam param) {
        PopUpVideoItemHolder holder = findCurrentHolder();
        if (holder == null) {
            LogUtil.i("PopUpVideoUI", "startAutoPlayVideo failed, can't find holder");
            return false;
        }

        return holder.startAutoPlayVideo(to, param);
    }

    @Override
    public void onActivityResume() {
        PopUpVideoItemHolder holder = findCurrentHolder();
        if (holder == null) {
            LogUtil.i("PopUpVideoUI", "onActivityResume failed, can't find holder.");
            return;
        }
        holder.onActivityResume();
    }

    @Override
    public void onActivityPause() {
        PopUpVideoItemHolder holder = findCurrentHolder();
        if (holder == null) {
            LogUtil.i("PopUpVideoUI", "onActivityPause failed, can't find holder.");
            return;
        }
        holder.onActivityPause();
    }

    // Deliver the change to the current holder once the RecyclerView has laid out again
    @Override
    public void OnActivityConfigurationChanged(final Configuration newConfig) {
        // The holder is only looked up after the next layout pass, so the position and views
        // reflect the new configuration.
        popUpRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so it runs exactly once per configuration
                // change.
                popUpRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                PopUpVideoItemHolder holder = findCurrentHolder();
                if (holder == null) {
                    LogUtil.i("PopUpVideoUI", "OnActivityConfigurationChanged failed, can't find holder.");
                    return;
                }

                LogUtil.i("PopUpVideoUI", "OnActivityConfigurationChanged mRecyclerView onGlobalLayout");
                holder.OnActivityConfigurationChanged(newConfig);
            }
        });
    }

    @Override
    public void seekTo(long to) {
        PopUpVideoItemHolder holder = findCurrentHolder();
        if (holder == null) {
            LogUtil.i("PopUpVideoUI", "seekTo failed, can't find holder.");
            return;
        }
        holder.seekTo(to);
    }

    @Override
    public void releaseUI() {
        PopUpVideoItemHolder holder = findCurrentHolder();
        if (holder == null) {
            LogUtil.i("PopUpVideoUI", "clearAnimation failed, can't find holder.");
            return;
        }

        holder.releaseUI();
    }

    @Override
    public boolean isVideoPlaying() {
        PopUpVideoItemHolder holder = findCurrentHolder();
        if (holder == null) {
            LogUtil.i("PopUpVideoUI", "isVideoPlaying failed, can't find holder.");
            return false;
        }
        return holder.isVideoPlaying();
    }

    @Override
    public void pauseVideoPlayer() {
        PopUpVideoItemHolder holder = findCurrentHolder();
        if (holder == null) {
            LogUtil.i("PopUpVideoUI", "pauseVideoPlayer failed, can't find holder.");
            return;
        }
        holder.pauseVideoPlayer();
    }

    @Override
    public boolean isSeekDraggingByUser() {
        PopUpVideoItemHolder holder = findCurrentHolder();
        if (holder == null) {
            LogUtil.i("PopUpVideoUI", "isSeekDraggingByUser failed, can't find holder.");
            return false;
        }
        return holder.isSeekDraggingByUser();
    }

    @Override
    public long getVideoCurrentPosition() {
        PopUpVideoItemHolder holder = findCurrentHolder();
        if (holder == null) {
            LogUtil.i("PopUpVideoUI", "getVideoCurrentPosition failed, can't find holder.");
            return 0;
        }
        return holder.getVideoCurrentPosition();
    }

    @Override
    public void setLayerVisible(boolean isShow, boolean forceChange) {
        PopUpVideoItemHolder holder = findCurrentHolder();
        if (holder == null) {
            LogUtil.i("PopUpVideoUI", "setLayerVisible failed, can't find holder");
            return;
        }

        holder.setLayerVisible(isShow, forceChange);
    }

    @Override
    public void openCommentBox(UgcCommentData data) {
        PopUpVideoItemHolder holder = findCurrentHolder();
        if (holder == null) {
            LogUtil.i("PopUpVideoUI", "setPanelVisible failed, can't find holder");
            return;
        }

        holder.openCommentBox(data);
    }

    @Override
    public void openShareDialog(ShareDialogParam cmd) {
        PopUpVideoItemHolder holder = findCurrentHolder();
        if (holder == null) {
            LogUtil.i("PopUpVideoUI", "openShareDialog failed, can't find holder");
            return;
        }

        holder.openShareDialog(cmd);
    }

    @Override
    public void updateCommentCount(String shareId, long count) {
        PopUpVideoItemHolder holder = findCurrentHolder();
        if (holder == null) {
            LogUtil.i("PopUpVideoUI", "updateCommentCount failed, holder is null.");
            return;
        }
        holder.updateCommentCount(count);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        PopUpVideoItemHolder holder = findCurrentHolder();
        if (holder == null) {
            LogUtil.i("PopUpVideoUI", "updateCommentCount failed, holder is null.");
            return;
        }

        holder.onActivityResult(requestCode, resultCode, data);
    }
}
