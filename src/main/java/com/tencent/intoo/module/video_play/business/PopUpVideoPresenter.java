package com.tencent.intoo.module.video_play.business;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.WindowManager;

import com.tencent.base.os.network.NetworkUtil;
import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.common.business.IBusinessCallback;
import com.tencent.intoo.common.thread.ThreadUtil;
import com.tencent.intoo.component.base.intooplayer.PlayPositionStore;
import com.tencent.intoo.component.base.intooplayer.InTooPlayer;
import com.tencent.intoo.component.base.intooplayer.global.GlobalPlayerManager;
import com.tencent.intoo.component.base.intooplayer.report.VideoPlayParam;
import com.tencent.intoo.component.recyclerview.page.PassbackPaging;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.intoo.module.main.R;
import com.tencent.intoo.module.video_play.IPopUpVideoContract;
import com.tencent.intoo.module.video_play.PopUpVideoActivity;
import com.tencent.intoo.module.video_play.common.PollingMachine;
import com.tencent.intoo.module.video_play.common.layer.comment.ShareDialogParam;
import com.tencent.intoo.module.video_play.common.layer.comment.UgcCommentData;
import com.tencent.intoo.module.video_play.ui.PopUpVideoData;
import com.tencent.intoo.module.videoplayer.request.VideoUrlCallback;
import com.tencent.karaoke.ui.toast.ToastUtil;

import java.lang.ref.WeakReference;

import norlarex.GetUgcDetailRsp;

/**
 * Presenter of the PopUp Video Page: loads the video items for the page's source and plays them
 * while scrolling.
 */
public class PopUpVideoPresenter implements IPopUpVideoContract.IPopUpVideoPresenter {

    private static final String TAG = "PopUpVideoPresenter";

    private Activity mActivity;
    private IPopUpVideoContract.IPopUpVideoUI ui;
    private VideoPlayRepository repository;
    private PassingParam popUpParam;

    private PollingMachine pollingMachine;

    private int errorScrollCount = 0;
    private boolean panelShowing = true;
    private boolean portrait = true;
    private boolean firstPlayPending = true;
    private boolean pauseOnPrepared = false;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private PollingMachine.OnSendListener pollingListener = new PollingMachine.OnSendListener() {
        @Override public void onSend() {
            autoHidePanel();
        }
    };

    public PopUpVideoPresenter(Activity activity, IPopUpVideoContract.IPopUpVideoUI popUpVideoUI) {
        if (popUpVideoUI == null) {
            throw new NullPointerException("PopUp Video Page UI can't bOe null");
        }
        this.ui = popUpVideoUI;
        this.ui.setPresenter(this);
        this.mActivity = activity;
        init();
    }

    private void init() {
        repository = new VideoPlayRepository();

        pollingMachine = new PollingMachine();
        pollingMachine.setOnSendListener(pollingListener);
    }

    /**
     * This runs on each polling tick. While the user drags the seek bar, polling keeps running and
     * the hide is retried on the next tick. If nothing is playing, polling stops. Otherwise
     * polling stops and the panel is hidden once.
     */
    private void autoHidePanel() {
        if (ui.isSeekDraggingByUser()) {
            LogUtil.i(TAG, "try to Auto Hide panel, but is seeking, continue polling again: ");
            return;
        }
        if (!ui.isVideoPlaying()) {
            LogUtil.i(TAG, "try to Auto Hide panel, but isn't play, stop polling.");
            pollingMachine.stop();
            return;
        }
        LogUtil.i(TAG, "try to Auto Hide panel, isPanelShowing:" + panelShowing);

        pollingMachine.stop();
        if (panelShowing) {
            ui.setLayerVisible(false, true);
        }
    }

    @Override
    public void start(Intent intent) {
        this.popUpParam = repository.buildPassingParam(intent);
        LogUtil.i(TAG, "PopUpVideoPresenter Start. SourceFrom: " + popUpParam.getSourceFrom());

        if (isUgcMissing(popUpParam)) {
            buildUgcRequest();
        } else {
            ui.onStartPopUp();
        }
    }

    private boolean isUgcMissing(PassingParam param) {
        return param.getUgcItem() == null;
    }

    private void buildUgcRequest() {
        String shareId = popUpParam.getShareID();
        repository.fetchBusinessData(shareId, new UgcRequestCallback(this, shareId));
    }

    /**
     * The presenter is held weakly so a pending request does not keep the activity alive. If it
     * has been collected, the result is dropped and only logged.
     */
    private static class UgcRequestCallback implements IBusinessCallback {
        private WeakReference<PopUpVideoPresenter> ref;
        private String shareId;

        public UgcRequestCallback(PopUpVideoPresenter presenter, String currentShareId) {
            ref = new WeakReference<>(presenter);
            shareId = currentShareId;
        }

        @Override public void onSuccess(Object rsp, Object... args) {
            PopUpVideoPresenter presenter = ref.get();
            LogUtil.i(TAG, "MemoryLeakSafeOnBuildUgcRequest onSuccess, presenter has By GC: "
                    + (presenter == null));
            if (presenter != null) {
                presenter.onBuildUgcSuccess(rsp, shareId);
            }
        }

        @Override public void onError(String errMsg, Object... args) {
            PopUpVideoPresenter presenter = ref.get();
            LogUtil.i(TAG, "MemoryLeakSafeOnBuildUgcRequest onError, presenter has By GC: "
                    + (presenter == null));
            if (presenter != null) {
                presenter.onBuildUgcFailed(errMsg, shareId);
            }
        }
    }

    /**
     * The page's own item was missing from the intent, so the detail response fills it in, and the
     * page starts only after that. The result is posted through ThreadUtil because the callback
     * may arrive on another thread.
     */
    private void onBuildUgcSuccess(final Object rsp, final String shareId) {
        ThreadUtil.post(new Runnable() {
            @Override public void run() {
                LogUtil.i(TAG, "onBuildUgcRequestSuccess success, shareID: " + shareId);
                GetUgcDetailRsp response = (GetUgcDetailRsp) rsp;
                popUpParam.setUgcItem(UgcConverter.getUgcItem(response));
                popUpParam.setDetailRsp(response);

                ui.onStartPopUp();
                // The share dialog and the comment box are opened 200 ms after onStartPopUp, so
                // the page is set up before they appear.
                if ("share".equals(popUpParam.getAction())) {
                    ShareDialogParam dialogData = new ShareDialogParam();
                    dialogData.setSourceFrom(popUpParam.getSourceFrom());
                    dialogData.setDetail(response);
                    dialogData.setCallback(null);
                    openShareDialog(dialogData);
                } else if ("comment".equals(popUpParam.getAction())) {
                    // The comment box opens over the video, so the first prepared video is paused
                    // once. onVideoPrepared clears this flag after it is used.
                    pauseOnPrepared = true;
                    UgcCommentData commentData = new UgcCommentData();
                    commentData.setSourceFrom(popUpParam.getSourceFrom());
                    commentData.setDetail(response);
                    commentData.setMCommentExtra(popUpParam.getCommentExtra());
                    commentData.setCallback(null);
                    openCommentBox(commentData);
                } else if (popUpParam.getCommentExtra() != null) {
                    pauseOnPrepared = true;
                    UgcCommentData commentData = new UgcCommentData();
                    commentData.setSourceFrom(popUpParam.getSourceFrom());
                    commentData.setDetail(response);
                    commentData.setMCommentExtra(popUpParam.getCommentExtra());
                    commentData.setCallback(null);
                    openCommentBox(commentData);
                }
            }
        });
    }

    private void openCommentBox(final UgcCommentData commentData) {
        ThreadUtil.postToMainDelayed(new Runnable() {
            @Override public void run() {
                ui.openCommentBox(commentData);
            }
        }, 200);
    }

    private void openShareDialog(final ShareDialogParam dialogParam) {
        ThreadUtil.postToMainDelayed(new Runnable() {
            @Override public void run() {
                ui.openShareDialog(dialogParam);
            }
        }, 200);
    }

    /**
     * Without the item the page has nothing to show, so a failed lookup shows the server message
     * and closes the activity.
     */
    private void onBuildUgcFailed(final String msg, final String shareId) {
        ThreadUtil.post(new Runnable() {
            @Override public void run() {
                LogUtil.i(TAG, "onBuildUgcRequestFailed failed, shareID: " + shareId);
                ToastUtil.showCommonToast(msg);

                finishActivity();
            }
        });
    }

    /**
     * The activity is finished before the UI is released. onActivityDestroy releases the UI as
     * well, so releaseUI may run twice.
     */
    public void finishActivity() {
        mActivity.finish();
        ui.releaseUI();
    }

    @Override
    public void onPopUpPagingRequest(byte[] data,
            final PassbackPaging.RequestCallback<byte[], PopUpVideoData> callback) {
        switch (popUpParam.getSourceFrom()) {
            case "hot_page":
                repository.fetchFeedRecommendData("feed.recommend.popup", popUpParam, data,
                        callback);
                break;
            case "follow_page":
                repository.fetchFeedRecommendData("feed.follow.popup", popUpParam, data, callback);
                break;
            case "personal_page":
            case "other_personal_page":
                repository.fetchUserUgcList(popUpParam, data, callback);
                break;
            case "music_page":
                repository.fetchMusicUgcList(popUpParam, data, callback);
                break;
            case "hashtag_tab_page_latest":
                repository.fetchHashtagUgcList(popUpParam, data, callback);
                break;
            case "hashtag_tab_page":
                repository.fetchFeedRecommendData("hashtag.select.popup", popUpParam, data,
                        callback);
                break;
            case "hashtag_latest_tab":
                repository.fetchHashtagUgcList(popUpParam, data, callback);
                break;
            case "hashtag_curated_tab":
                repository.fetchFeedRecommendData("hashtag.detail_select.popup", popUpParam, data,
                        callback);
                break;
            case "hashtag_hot_tab":
                repository.fetchFeedRecommendData("hashtag.detail_hot.popup", popUpParam, data,
                        callback);
                break;
            case "hashtag_page":
            case "notification":
            case "push":
            case "H5":
            // Any unknown source, including the named single-item ones, loads only the single item
            // and sets the paging flag.
            default:
                repository.fetchSingleUgcItem(popUpParam, data, callback);
                popUpParam.setPagingFlag(true);
                break;
        }
    }

    @Override
    public void onPopUpLoadMoreDataSuccess() {
        LogUtil.i(TAG, "PopUp Load More Data success.");
    }

    @Override
    public void onPopUpLoadMoreDataFailed() {
        LogUtil.i(TAG, "PopUp Load More Data failed.");
    }

    @Override
    public void onPopUpVideoStart() {
        final int targetPosition = popUpParam.getTargetPosition();
        ui.scrollToTargetPosition(targetPosition);
        LogUtil.i(TAG, "onPopUpVideoStart, TargetPosition: " + targetPosition);
        // The 200 ms delay gives the scroll to the target position time to settle before its item
        // data is read. A null item is ignored.
        ThreadUtil.postToMainDelayed(new Runnable() {
            @Override public void run() {
                PopUpVideoData itemData = ui.getPopUpItemDataByPosition(targetPosition);
                onAutoStartPlayVideo(itemData);
            }
        }, 200);
    }

    @Override
    public void onAutoStartPlayVideo(PopUpVideoData data) {
        if (data == null) {
            LogUtil.i(TAG, "onAutoStartPlayVideo, but item data is null. ");
            return;
        }
        fetchVideoUrl(data);
    }

    private void fetchVideoUrl(PopUpVideoData data) {
        String shareId = UgcConverter.getShareId(data.getUgcItem());
        LogUtil.i(TAG, " doFetchVideoPlayUrl from VideoUrlCache, shareId: " + shareId);
        repository.fetchVideoUrl(shareId, new PlayUrlCallback(shareId, data, this));
    }

    private static class PlayUrlCallback implements VideoUrlCallback {
        private WeakReference<PopUpVideoPresenter> ref;
        private String shareId;
        private PopUpVideoData itemData;

        public PlayUrlCallback(String currentShareId, PopUpVideoData popUpVideoData,
                PopUpVideoPresenter presenter) {
            shareId = currentShareId;
            itemData = popUpVideoData;
            ref = new WeakReference<>(presenter);
        }

        @Override
        public void onSuccess(String currentShareID, String extraPlayUrl) {
            PopUpVideoPresenter presenter = ref.get();
            if (presenter == null) {
                LogUtil.i(TAG, "FetchVideoUrlCallback onSuccess, but presenter is by GC");
                return;
            }
            presenter.onFetchUrlSuccess(extraPlayUrl, currentShareID);
        }

        @Override
        public void onError(String errMsg, Object... args) {
            PopUpVideoPresenter presenter = ref.get();
            if (presenter == null) {
                LogUtil.i(TAG, "FetchVideoUrlCallback onError, but presenter is by GC");
                return;
            }
            // The shareId and item captured at request time are used here, not values from the
            // callback, so the failure is tied to the item that asked for the URL.
            presenter.onFetchUrlFailed(shareId, itemData, errMsg, args);
        }
    }

    private void onFetchUrlSuccess(final String extraPlayUrl, final String currentShareId) {
        ThreadUtil.post(new Runnable() {
            @Override public void run() {
                LogUtil.i(TAG, "onFetchUrlSuccess, currentShareID " + currentShareId);
                preparePlayVideo(extraPlayUrl, currentShareId);
            }
        });
    }

    private void onFetchUrlFailed(final String currentShareId, final PopUpVideoData popUpVideoData,
            final String errMsg, final Object... args) {
        ThreadUtil.postToMainDelayed(new Runnable() {
            @Override public void run() {
                // If the UI reports it already holds the current player, a late URL failure is
                // ignored, so an error arriving after playback took over does not pause the player
                // or scroll it away.
                if (ui.isCurrentPlayer()) {
                    LogUtil.i(TAG, "onFetchUrlFailed error: isCurrentPlayer, don't process");
                    return;
                }
                String fromDetailShareId = UgcConverter.getShareId(popUpVideoData.getUgcItem());
                String errMessage = errMsg;
                // An item already marked as broken by the detail request shows its stored message
                // instead of the generic error from the URL fetch.
                if (popUpVideoData.isUgcException()) {
                    errMessage = popUpVideoData.getErrorMsg();
                }
                LogUtil.i(TAG, "onFetchUrlFailed error: " + errMessage + " currentShareId: "
                        + currentShareId + " fromDetailShareID: " + fromDetailShareId);
                handlePlayError(errMessage, currentShareId);
            }
        }, 500);
    }

    private void handlePlayError(String errMessage, String currentShareId) {
        ToastUtil.showCommonToast(errMessage);
        GlobalPlayerManager.INSTANCE.pausePlayer();
        scrollToNext(currentShareId);
    }

    private void scrollToNext(final String currentShareId) {
        LogUtil.i(TAG, "doScrollToNext currentShareId: " + currentShareId);
        ThreadUtil.postToMainDelayed(new Runnable() {
            @Override public void run() {
                // This runs one second after the error, so the activity may already be finishing
                // or destroyed by then, and touching the list would act on a dead page.
                if (mActivity.isFinishing() || mActivity.isDestroyed()) {
                    LogUtil.i(TAG, "doScrollToNext failed, activity is finish.");
                    return;
                }
                LogUtil.i(TAG, "doScrollToNext doScrollToNext: " + currentShareId
                        + " mErrorScrollCount: " + errorScrollCount);
                // Retries are capped: after two consecutive error-driven scrolls the counter
                // resets and nothing more happens, so a run of broken items cannot make the list
                // auto-scroll forever. The counter is only reset here, not on a successful play.
                if (errorScrollCount >= 2) {
                    errorScrollCount = 0;
                    return;
                }
                errorScrollCount++;
                // The failed item's own position is looked up, and the scroll below goes to the
                // item after it. A negative result means the item is no longer in the list, so no
                // scroll happens, though the attempt still counts toward the cap.
                int nextPosition = ui.findPositionByShareID(currentShareId);
                if (nextPosition < 0) {
                    LogUtil.i(TAG, "doScrollToNext, but position is invalid.");
                    return;
                }
                ui.smoothScrollToTargetPosition(++nextPosition);
            }
        }, 1000);
    }

    private void preparePlayVideo(final String videoUrl, final String currentShareId) {
        // An empty or null URL stops the play silently: there is no toast and no scroll to the
        // next item.
        if (TextUtils.isEmpty(videoUrl)) {
            LogUtil.i(TAG, "doPreparePlayVideo failed, play url is empty.");
            return;
        }
        if (ui.isCurrentPlayer()) {
            LogUtil.i(TAG, "doPreparePlayVideo isCurrentPlayer, don't process");
            return;
        }
        LogUtil.i(TAG, "doPreparePlayVideo, shareID: " + currentShareId + ", playUrl: " + videoUrl);
        VideoPlayParam param = new VideoPlayParam();
        param.setStreamUrl(videoUrl);
        param.setMvId(currentShareId);

        // Only the very first play waits an extra 200 ms, and that is where the one-time guide may
        // be shown. The flag is cleared inside the delayed task, so every later URL success plays
        // at once.
        if (firstPlayPending) {
            delayStartPlayVideo(videoUrl, param);
        } else {
            startPlayVideo(videoUrl, param);
        }
    }

    private void delayStartPlayVideo(final String videoUrl, final VideoPlayParam param) {
        LogUtil.i(TAG, "delayStartPlayVideo.");
        ThreadUtil.postToMainDelayed(new Runnable() {
            @Override public void run() {
                firstPlayPending = false;
                if (shouldShowGuide()) {
                    ui.onShowPopUpGuide();
                    markGuideShown();
                }
                startPlayVideo(videoUrl, param);
            }
        }, 200);
    }

    private void startPlayVideo(String videoUrl, VideoPlayParam param) {
        String shareId = param.getMvId();
        int position = ui.findPositionByShareID(shareId);
        // The position is looked up again by shareId because the list may have changed while the
        // URL was being fetched. If the item is gone, nothing plays.
        PopUpVideoData itemData = ui.getPopUpItemDataByPosition(position);
        if (itemData == null) {
            LogUtil.i(TAG, "startPlayVideo PopUpItemData is null.");
            return;
        }
        // An item marked broken by a failed detail request is not played. It goes through the
        // normal error path, which shows a toast, pauses the player and moves on.
        if (itemData.isUgcException()) {
            String errorMsg = itemData.getErrorMsg();
            LogUtil.i(TAG, "startPlayVideo shouldInterceptPlay,Ugc is Exception. " + "shareID: "
                    + shareId + " errMsg: " + errorMsg);
            handlePlayError(errorMsg, shareId);
            return;
        }
        boolean prepared = ui.startAutoPlayVideo(videoUrl, param);
        if (prepared) {
            LogUtil.i(TAG, "startPlayVideo Prepare Video Success and start play video.");
        } else {
            LogUtil.i(TAG, "startPlayVideo Prepare Video Failed.");
            handlePlayError(AppContextHolder.context.getString(R.string.popup_video_error),
                    param.getMvId());
        }
    }

    private boolean shouldShowGuide() {
        // A single-item page has nothing to scroll to, so the guide is skipped there and the
        // stored flag is left untouched. It can still appear later on a list page.
        if (popUpParam.isSingleItem()) {
            LogUtil.i(TAG, "StartPopUp, just one item count, don't show guide.");
            return false;
        }
        // If the key is missing, the default is true, so the guide shows once per install until
        // markGuideShown writes false.
        boolean show = MMKVManager.Companion.getInstance().getMMKV().getBoolean("popup_show_guide", true);
        LogUtil.i(TAG, "StartPopUp, should show guide: " + show);
        return show;
    }

    private void markGuideShown() {
        MMKVManager.Companion.getInstance().getMMKV().putBoolean("popup_show_guide", false);
    }

    @Override
    public void onRequestDetailsData(PopUpVideoData data) {
        fetchUgcDetails(data);
    }

    private void fetchUgcDetails(PopUpVideoData data) {
        String shareId = UgcConverter.getShareId(data.getUgcItem());
        LogUtil.i(TAG, " doFetchUgcDetailsInfo from server, shareId: " + shareId);
        repository.fetchBusinessData(shareId, new UgcDetailCallback(this, data));
    }

    private static class UgcDetailCallback implements IBusinessCallback {
        private WeakReference<PopUpVideoPresenter> ref;
        private PopUpVideoData data;

        public UgcDetailCallback(PopUpVideoPresenter presenter, PopUpVideoData itemData) {
            ref = new WeakReference<>(presenter);
            data = itemData;
        }

        @Override public void onSuccess(Object rsp, Object... args) {
            PopUpVideoPresenter presenter = ref.get();
            LogUtil.i(TAG, "MemoryLeakSafeFetchUgcDetail onSuccess, presenter is by GC: "
                    + (presenter == null));
            if (presenter != null) {
                presenter.onFetchUgcDetailSuccess(rsp, data);
            }
        }

        @Override public void onError(String errMsg, Object... args) {
            PopUpVideoPresenter presenter = ref.get();
            LogUtil.i(TAG, "MemoryLeakSafeFetchUgcDetail onError, presenter is by GC: "
                    + (presenter == null));
            if (presenter != null) {
                presenter.onFetchUgcDetailFailed(errMsg, data);
            }
        }
    }

    private void onFetchUgcDetailSuccess(final Object rsp, final PopUpVideoData data) {
        mainHandler.post(new Runnable() {
            @Override public void run() {
                String shareId = UgcConverter.getShareId(data.getUgcItem());
                LogUtil.i(TAG, "onFetchUgcDetailSuccess, shareID: " + shareId);
                data.setUgcDetailRsp((GetUgcDetailRsp) rsp);
                refreshPopUpUi(data);
            }
        });
    }

    private void onFetchUgcDetailFailed(final String errMsg, final PopUpVideoData data) {
        mainHandler.post(new Runnable() {
            @Override public void run() {
                // A failure while the network is down is taken as temporary and leaves the item
                // playable. Only a failure while the network is available marks the ugc as broken.
                boolean isNetworkAvailable = isNetworkAvailable();
                String shareId = UgcConverter.getShareId(data.getUgcItem());
                LogUtil.i(TAG, "doFetchUgcDetailsInfo error: " + errMsg + " shareID: " + shareId
                        + " isUgcException: " + isNetworkAvailable);
                // The request failed although the network is available: mark the ugc as broken
                if (isNetworkAvailable) {
                    data.setUgcException(true);
                    data.setErrorMsg(errMsg);
                }
            }
        });
    }

    private boolean isNetworkAvailable() {
        return NetworkUtil.isAvailable();
    }

    private void refreshPopUpUi(PopUpVideoData data) {
        applyUiState(data, false);
    }

    private void applyUiState(PopUpVideoData data, boolean callOnConfigChanged) {
        ui.setLayerVisible(true, false);
        int viewState = resolveViewState(data);
        data.setListType(viewState);
        ui.updateUgcDetailInfo(data, callOnConfigChanged);
    }

    @Override
    public void onClearScreenState(Boolean isShow) {
        LogUtil.i(TAG, "onClearScreenState isVisible: " + isShow);
        // Showing the panel restarts polling, so it hides again after a while. Hiding does not
        // stop polling, because the next tick stops it.
        panelShowing = isShow;
        if (isShow) {
            pollingMachine.start();
        }
    }

    // 根据有无详情 -- HasDetails
    // 根据横屏竖屏 -- IsPortrait
    // 0: 有详情 && 竖屏
    // 1: 有详情 && 横屏
    // 2：没详情 && 竖屏
    // 3: 没详情 && 横屏
    private int resolveViewState(PopUpVideoData data) {
        // For example, with details present in landscape the state is 1. The state depends on both
        // the detail data and the current portrait flag, so it is worked out again on every
        // refresh and every rotation.
        boolean hasDetails = data.getUgcDetailRsp() != null;
        LogUtil.i(TAG, "fetchCurrentState hasDetails: " + hasDetails + " mIsPortrait: " + portrait);
        return hasDetails ? (portrait ? 0 : 1) : (portrait ? 2 : 3);
    }

    @Override
    public void onActivityResume() {
        ui.onActivityResume();
    }

    @Override
    public void onActivityPause() {
        savePlaybackPosition();
        ui.onActivityPause();
    }

    public void savePlaybackPosition() {
        if (ui == null) return;

        PopUpVideoData data = ui.getCurrentHolderData();
        if (data == null) {
            LogUtil.i(TAG, "savePosition, data is null.");
            return;
        }
        // getShareID is dereferenced directly, so this assumes the passed-in param always carries
        // a share id.
        String currentShareId = popUpParam.getShareID();
        String dataDetailShareId = UgcConverter.getShareId(data.getUgcItem());
        // The position is only saved while the current item is the one the page was opened with,
        // because only that shareId is read back by getSavedPosition.
        if (currentShareId.equals(dataDetailShareId)) {
            long currentPosition = ui.getVideoCurrentPosition();
            PlayPositionStore.INSTANCE.savePosition(currentShareId, currentPosition);
            LogUtil.i(TAG, "savePosition, position: " + currentPosition);
        } else {
            LogUtil.i(TAG, "savePosition, isn't same ugc, don't process");
        }
    }

    public long getSavedPosition() {
        String currentShareId = popUpParam.getShareID();
        return PlayPositionStore.INSTANCE.getPosition(currentShareId);
    }

    @Override
    public void onActivityDestroy() {
        LogUtil.i(TAG, "onActivityDestroy");
        ui.releaseUI();
        pollingMachine.release();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ui.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void OnActivityConfigurationChanged(Configuration newConfig) {
        LogUtil.i(TAG, "OnActivityConfigurationChanged newConfig: " + newConfig);
        ui.OnActivityConfigurationChanged(newConfig);
    }

    @Override
    public void onExitFullScreen(PopUpVideoData data) {
        LogUtil.i(TAG, "onExitFullScreen, set mIsPortrait true, and update UI. ");
        // Leaving fullscreen forces portrait without touching the window flags. Those are only
        // changed in onOrientationChange.
        portrait = true;
        refreshPopUpUi(data);
    }

    @Override
    public void onOrientationChange(int orientation, PopUpVideoData data) {
        // Only orientation 0 counts as portrait. Any other value switches the window to fullscreen
        // without layout limits.
        portrait = (orientation == 0);
        LogUtil.i(TAG, " doOnConfigurationChanged orientation: " + portrait);
        setFullScreenFlag(!portrait);
        applyUiState(data, true);
    }

    private void setFullScreenFlag(boolean isFullScreen) {
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        if (isFullScreen) {
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            mActivity.getWindow().setAttributes(params);
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mActivity.getWindow().setAttributes(params);
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @Override
    public void onClickBackBtn() {
        LogUtil.i(TAG, "onClickBackBtn, and Finish PopUpActivity.");
        mActivity.finish();
    }

    @Override
    public PassingParam getPassingParam() {
        return popUpParam;
    }

    /**
     * This cast assumes the presenter is always created by PopUpVideoActivity.
     */
    @Override
    public void onDeleteUgcSuccess(String shareId) {
        ((PopUpVideoActivity) mActivity).setHomePageResult(shareId);
    }

    @Override
    public void onTouchDetailPanel() {
        LogUtil.i(TAG, "onTouchDetailPanel start Auto Polling: ");
        pollingMachine.start();
    }

    @Override
    public void updateCommentCount(String shareID, long commentCount) {
        int targetPosition = ui.findPositionByShareID(shareID);
        PopUpVideoData itemData = ui.getPopUpItemDataByPosition(targetPosition);
        if (itemData == null) {
            LogUtil.i(TAG, "updateCommentCount failed, popItemData is failed.");
            return;
        }
        String currentShareId = UgcConverter.getShareId(itemData.getUgcItem());
        // A missing id on either side skips the update, so an empty shareID never matches an item
        // with an empty id.
        if (TextUtils.isEmpty(shareID) || TextUtils.isEmpty(currentShareId)) return;

        if (currentShareId.equals(shareID)) {
            ui.updateCommentCount(shareID, commentCount);
        }
    }

    @Override
    public void onVideoPrepared() {
        if (pauseOnPrepared) {
            ui.pauseVideoPlayer();
            pauseOnPrepared = false;
        }
        // Polling for auto-hiding the panel starts as soon as a video is prepared, and also after
        // a pause-on-prepared.
        pollingMachine.start();
        seekToSavedPosition();
    }

    @Override
    public void onVideoReceivedFirstFrame() {

    }

    private void seekToSavedPosition() {
        // The saved position belongs to the item the page was opened with, so other items start
        // from the beginning.
        PopUpVideoData data = ui.getCurrentHolderData();
        if (data == null || !popUpParam.getShareID().equals(UgcConverter.getShareId(data.getUgcItem()))) {
            return;
        }
        long position = getSavedPosition();
        LogUtil.i(TAG, "seekToTargetPosition position: " + position);
        // A saved value of 0 or below means there is nothing to resume, so playback starts from
        // the beginning.
        if (position > 0L) {
            ui.seekTo(position);
        }
    }

    @Override
    public void onVideoError(InTooPlayer error, int what, int extra, PopUpVideoData data) {
        String shareId = UgcConverter.getShareId(data.getUgcItem());
        LogUtil.i(TAG, "onVideoError what: " + what + " shareID: " + shareId);
        handlePlayError(AppContextHolder.context.getString(R.string.popup_video_error), shareId);
    }
}
