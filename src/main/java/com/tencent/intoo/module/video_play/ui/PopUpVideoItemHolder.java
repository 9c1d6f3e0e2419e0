package com.tencent.intoo.module.video_play.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;

import com.tencent.component.base.intoownsconfig.config.ConfigUrlHelper;
import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.common.thread.ThreadUtil;
import com.tencent.intoo.component.base.intooplayer.IVideoPlayerContract;
import com.tencent.intoo.component.base.intooplayer.InTooPlayerEventListener;
import com.tencent.intoo.component.base.intooplayer.InTooPlayerUIListener;
import com.tencent.intoo.component.base.intooplayer.InTooPlayer;
import com.tencent.intoo.component.base.intooplayer.VideoPlayerPresenter;
import com.tencent.intoo.component.base.intooplayer.VideoSize;
import com.tencent.intoo.component.base.intooplayer.report.ReportParam;
import com.tencent.intoo.component.base.intooplayer.report.VideoPlayParam;
import com.tencent.intoo.component.base.intooplayer.ui.VideoPlayerView;
import com.tencent.intoo.component.utils.ClickUtil;
import com.tencent.intoo.module.main.R;
import com.tencent.intoo.module.video_play.business.UgcConverter;
import com.tencent.intoo.module.video_play.common.PlayerParamBuilder;
import com.tencent.intoo.module.video_play.common.layer.IUgcLayerContract;
import com.tencent.intoo.module.video_play.common.layer.OnLayerListener;
import com.tencent.intoo.module.video_play.common.layer.ui.UgcLayerUI;
import com.tencent.intoo.module.video_play.common.layer.comment.ShareDialogParam;
import com.tencent.intoo.module.video_play.common.layer.comment.UgcCommentData;
import com.tencent.intoo.module.videoplayer.cache.VideoPreLoadManager;
import com.tencent.karaoke.ui.holder.BaseViewHolder2;
import com.tencent.karaoke.ui.widget.player.CommonPlayControlPanel;
import com.tencent.karaoke.ui.widget.player.OnPanelEventListener;

import java.text.DecimalFormat;
import java.util.List;

import dorroto.RecommendTrace;

import norlarex.GetUgcDetailRsp;
import norlarex.UgcItem;
import norlarex.VideoInfo;

public class PopUpVideoItemHolder extends BaseViewHolder2 {
    private static final String TAG = "PopUpVideoItemHolder";

    private View itemView;
    private Context mContext;

    private VideoPlayerView playerView;
    private CommonPlayControlPanel controlPanel;
    private IVideoPlayerContract.IVideoPlayerPresenter videoPresenter;

    private IUgcLayerContract.IUgcLayerUI layerUI;

    private PopUpVideoData itemData;
    private AdapterItemOperator itemOperator;

    public PopUpVideoItemHolder(Context mContext, View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.mContext = mContext;

        initView();
        bindViews();
    }

    private void initView() {
        // The context must be an Activity, or this cast throws when the holder is built.
        layerUI = new UgcLayerUI((Activity) mContext, itemView);
        // These callbacks use itemOperator without a null check, so setItemOperator must be called
        // before the layer can fire events.
        layerUI.setOnLayerListener(new OnLayerListener() {
            @Override
            public void onClickBackBtn() {
                LogUtil.i(TAG, "onClickBackBtn");
                doClickBackBtn();
            }

            @Override
            public void onTouchDetailPanel() {
                LogUtil.i(TAG, "onTouchTopPanel");
                itemOperator.onTouchDetailPanel();
            }

            @Override
            public void onClearScreenState(boolean clearTag) {
                itemOperator.onClearScreenState(clearTag);
            }

            @Override
            public void onDeleteUgcSuccess(String shareID) {
                itemOperator.onDeleteUgcSuccess(shareID);
            }

            @Override
            public void doOnNotInterested(String shareId) {
                itemOperator.doOnNotInterested(shareId);
            }
        });
    }

    private void bindViews() {
        playerView = itemView.findViewById(R.id.video_player_view);
        controlPanel = itemView.findViewById(R.id.play_control_area);
        controlPanel.setOnPanelEventListener(panelEventListener);
        // The seek bar runs from 0 to 1000, so progress values from the player are in thousandths
        // of the video length. For example, 250 marks one quarter.
        controlPanel.setMaxProgress(1000);
    }

    /**
     * Rapid repeated taps are ignored, so one press cannot both leave full screen and close the
     * page.
     */
    private void doClickBackBtn() {
        if(ClickUtil.isFastDoubleClick()) {
            LogUtil.i(TAG, "doClickBackBtn, is FastDoubleClick, don't process.");
            return;
        }

        //全屏状态按back退出全屏
        if (exitFullScreenIfNeeded()) {
            LogUtil.i(TAG, "onClickBackBtn, and exit full screen player.");
            itemOperator.onExitFullScreen(itemData);
            return;
        }

        //关闭
        LogUtil.i(TAG, "onClickBackBtn");
        itemOperator.onClickBackBtn();
    }

    /**
     * Returns true only if full screen was actually exited.
     */
    private boolean exitFullScreenIfNeeded() {
        if (videoPresenter != null && videoPresenter.isFullScreen()) {
            videoPresenter.exitFullScreen();
            return true;
        }

        return false;
    }

    public void setItemOperator(AdapterItemOperator itemOperator) {
        this.itemOperator = itemOperator;
    }

    /**
     * The preview size is set up first so the player view has the right dimensions before any
     * detail UI is drawn.
     */
    public void setData(final PopUpVideoData itemData) {
        this.itemData = itemData;

        setupPlayerSize(itemData);

        int status = itemData.getListType();
        GetUgcDetailRsp mUgcDetailRsp = itemData.getUgcDetailRsp();

        updateUgcDetailUI(status, itemData);

        //如果没有详情数据则请求detail接口
        if (mUgcDetailRsp == null) {
            itemOperator.onRequestDetailsData(itemData);
        }
    }

    private void setupPlayerSize(PopUpVideoData itemData) {
        VideoSize videoPreviewSize = buildVideoInfoParam(itemData.getUgcItem());
        playerView.setupVideoPreviewSize(videoPreviewSize);
    }

    //更新UGC多项信息
    public void updateUgcDetailUI(int status, PopUpVideoData itemData) {
        GetUgcDetailRsp mUgcDetailRsp = itemData.getUgcDetailRsp();
        UgcItem ugcItem = UgcConverter.getUgcItem(mUgcDetailRsp);
        LogUtil.i(TAG, "bindData, updateUgcDetailUI status: " + status +
                        "shareID: " + UgcConverter.getShareId(ugcItem) +
                        " has GetUgcDetailRsp is null?: " + (mUgcDetailRsp == null) +
                        " ugcName: " + UgcConverter.getUgcName(ugcItem)
        );

        // The control panel is made visible for every status, including loading and failure.
        controlPanel.setVisibility(View.VISIBLE);

        // Status 0 fills the layer from the detail response. Statuses 1 to 3 clear it. Any other
        // value leaves the layer as it was.
        switch (status) {
            case 0:
                layerUI.updateLayerView(buildLayerData(itemData));
                break;

            case 1:
            case 2:
            case 3:
                layerUI.updateLayerView(null);
                break;

            default:
                break;
        }
    }

    private ShareDialogParam buildLayerData(PopUpVideoData itemData) {
        GetUgcDetailRsp ugcDetailRsp = itemData.getUgcDetailRsp();

        ShareDialogParam param = new ShareDialogParam();
        param.setSourceFrom(itemData.getSourceFrom());
        param.setRecommendTrace(itemData.getRecommendTrace());
        param.setUgcDetailRsp(ugcDetailRsp);

        return param;
    }

    /**
     * A missing VideoInfo yields an empty VideoSize instead of null, so
     * setupVideoPreviewSize always receives an object.
     */
    private VideoSize buildVideoInfoParam(UgcItem ugcItem) {
        VideoInfo videoInfo = UgcConverter.getVideoInfo(ugcItem);
        if (videoInfo == null) {
            LogUtil.i(TAG, "buildVideoInfoParam failed, video info is null");
            return new VideoSize();
        }

        VideoSize videoPreviewSize = new VideoSize();
        videoPreviewSize.setHeight(videoInfo.uHeight);
        videoPreviewSize.setWidth(videoInfo.uWidth);
        videoPreviewSize.setSourceKey(getFirstFrameUrl(ugcItem));

        return videoPreviewSize;
    }

    /**
     * The configured first frame URL is used when present. Otherwise the item's cover is the
     * fallback, and it may itself be empty.
     */
    private String getFirstFrameUrl(UgcItem ugcItem) {
        String firstFrameUrl = ConfigUrlHelper.INSTANCE.getVideoFirstFrameUrl(UgcConverter.getShareId(ugcItem));

        if (TextUtils.isEmpty(firstFrameUrl)) {
            firstFrameUrl = ugcItem.strCover;
            LogUtil.i(TAG, "firstFrameUrl is empty, get cover url: " + firstFrameUrl );
        }

        return firstFrameUrl;
    }

    /*********************************************************************************************/
    public void updateCommentCount(long commentCount) {
        layerUI.updateCommentCount(commentCount);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        layerUI.onActivityResult(requestCode, resultCode, data);
    }

    /*********************************************************************************************/
    private InTooPlayerUIListener playerUIListener = new InTooPlayerUIListener() {
        @Override
        public void updateSeekBarProgress(int progress) {
            controlPanel.setProgress(progress);
        }

        @Override
        public void updateSeekBarSecondaryProgress(int progress) {
            controlPanel.setSecondaryProgress(progress);
        }

        @Override
        public void updateVideoAllDuration(String allDurationText) {
            controlPanel.setFullTime(allDurationText);
        }

        @Override
        public void updateVideoNowDuration(String nowDurationText) {
            controlPanel.setCurTime(nowDurationText);
        }

        @Override
        public void showPlayBuffer() {
        }

        @Override
        public void updateControllerIcon(boolean isShowPlayIcon) {
            controlPanel.updateControlIcon(isShowPlayIcon);
        }

        @Override
        public void onSingleClickPreview() {
            LogUtil.i(TAG, "onSingleClickPreview");
            layerUI.onClickPreview();
        }

        @Override
        public void onDoubleClickPreview() {
            LogUtil.i(TAG, "onDoubleClickPreview");
            layerUI.startHeartAnim();
        }

        @Override
        public void onOrientationChange(int orientation) {
            itemOperator.onOrientationChange(orientation, itemData);
        }
    };

    /**
     * Player events are passed to itemOperator. Errors include itemData so the operator knows
     * which item failed.
     */
    private InTooPlayerEventListener playerEventListener = new InTooPlayerEventListener() {

        @Override
        public void onPrepared(InTooPlayer err) {
            itemOperator.onVideoPrepared();
        }

        @Override
        public void onReceiveRenderedFirstFrame(InTooPlayer err) {
            itemOperator.onVideoReceivedFirstFrame();
        }

        @Override
        public void onBufferStateChanged(boolean bufferState) {

        }

        @Override
        public void onError(InTooPlayer err, int mediaPlayerErrType, int mediaPlayerErrCode) {
            itemOperator.onVideoError(err, mediaPlayerErrType, mediaPlayerErrCode, itemData);
        }

        @Override
        public void onSeekComplete() {

        }
    };

    /**
     * Each call builds a fresh presenter. Any earlier one is released here, on the calling thread,
     * so two players never stay bound to the same playerView.
     */
    public boolean startAutoPlayVideo(final String mp4Url, final VideoPlayParam videoPlayParam) {
        if (videoPresenter != null) {
            LogUtil.i(TAG, "startAutoPlayVideo, release previous player: " + (videoPresenter.hashCode()));
            videoPresenter.releasePlayer();
            videoPresenter = null;
        }

        //刷新进度状态
        controlPanel.setProgress(0);
        controlPanel.updateControlIcon(true);

        // The sub key goes to both the constructor and the setter. isCurrentPlayer later compares
        // this key with the item's share ID, so callers are expected to pass the share ID as the
        // sub key.
        videoPresenter = new VideoPlayerPresenter(mContext, playerView, videoPlayParam.getMvId());
        videoPresenter.setInTooPlayerUIListener(playerUIListener);
        videoPresenter.setInTooPlayerEventListener(playerEventListener);
        videoPresenter.setInTooPlayerSubKey(videoPlayParam.getMvId());
        videoPresenter.setOrientationEnable(shouldEnableOrientation());
        videoPresenter.setReportParam(buildReportParam());

        String shareId = UgcConverter.getShareId(itemData.getUgcItem());
        LogUtil.i(TAG, "startAutoPlayVideo, create New Player: " + (videoPresenter.hashCode()) + " shareID: " + shareId);

        //预下载视频
        List<String> shareIds = itemOperator.onPreloadShareIdList(shareId);
        VideoPreLoadManager.Companion.getInstance().cancelAllTask();
        VideoPreLoadManager.Companion.getInstance().preloadTaskBatch(shareIds, videoPresenter.getInTooPlayer());

        // The return value is whatever prepareStartPlay reports. The presenter stays assigned even
        // when it returns false.
        return videoPresenter.prepareStartPlay(mp4Url, videoPlayParam);
    }

    private ReportParam buildReportParam() {
        String sourceFrom = itemData.getSourceFrom();
        UgcItem ugcItem = itemData.getUgcItem();
        GetUgcDetailRsp detailRsp = itemData.getUgcDetailRsp();
        RecommendTrace recommendTrace = itemData.getRecommendTrace();

        return PlayerParamBuilder.INSTANCE.buildReportParam(sourceFrom, ugcItem, detailRsp, recommendTrace);
    }

    /**
     * Orientation switching is allowed only for 16:9 video. Both ratios are rounded to two
     * decimals before comparing, so 1920/1080 and 1280/720 both give "1.78" and match.
     */
    private boolean shouldEnableOrientation() {
        DecimalFormat decimalFormat = new DecimalFormat(".00");
        String standardAspectRatio = decimalFormat.format(1920.0f / 1080.0f);

        VideoInfo videoInfo = UgcConverter.getVideoInfo(itemData.getUgcItem());
        // No video info means the aspect ratio is unknown, so orientation stays disabled.
        if (videoInfo == null) {
            return false;
        }
        // A zero height gives an infinite or NaN ratio. That never formats to "1.78", so such a
        // video falls through to false.
        String currentAspectRatio = decimalFormat.format(videoInfo.uWidth / (float) videoInfo.uHeight);

        if (standardAspectRatio.equals(currentAspectRatio)) {
            return true;
        }

        return false;
    }

    /**
     * A holder counts as current only while its presenter's sub key equals its item's share ID. A
     * recycled holder bound to another item therefore reports false.
     */
    public boolean isCurrentPlayer() {
        if(videoPresenter == null) {
            LogUtil.i(TAG, "isCurrentPlayer, mVideoPlayerPresenter is null");
            return false;
        }

        UgcItem ugcItem = itemData.getUgcItem();
        LogUtil.i(TAG, "isCurrentPlayer, getSubKey: " + videoPresenter.getInTooPlayerSubKey() + " getShareID: " + UgcConverter.getShareId(ugcItem));

        return TextUtils.equals(videoPresenter.getInTooPlayerSubKey(), UgcConverter.getShareId(ugcItem));
    }

    public void onActivityResume() {
        if (videoPresenter != null) {
            videoPresenter.onActivityResume();
        }
    }

    public void onActivityPause() {
        if (videoPresenter != null) {
            videoPresenter.onActivityPause();
        }
    }

    public void OnActivityConfigurationChanged(Configuration newConfig) {
        if (videoPresenter != null) {
            videoPresenter.OnActivityConfigurationChanged(newConfig);
        }
    }

    public void pauseVideoPlayer() {
        if (videoPresenter != null) {
            videoPresenter.pausePlayer();
        }
    }

    /**
     * Enabling re-applies the 16:9 rule rather than forcing orientation on. Disabling always turns
     * it off.
     */
    public void setVideoToggleEnable(boolean available) {
        if (videoPresenter == null) {
            return;
        }

        if (available) {
            boolean shouldEnable = shouldEnableOrientation();
            LogUtil.i(TAG, "setVideoToggleEnable, current Video shouldEnable: " + shouldEnable);

            videoPresenter.setOrientationEnable(shouldEnable);
        } else {
            videoPresenter.setOrientationEnable(false);
        }
    }

    /**
     * Release only proceeds for the current player. The isCurrentPlayer check also returns false
     * when no presenter exists.
     */
    public void releaseVideoPlayer() {
        if (!isCurrentPlayer()) {
            LogUtil.i(TAG, "releaseVideoPlayer isn't current player, don't process.");
            return;
        }

        if (videoPresenter == null) {
            LogUtil.i(TAG, "releaseVideoPlayer, VideoPlayerPresenter is null: ");
            return;
        }

        // The field is cleared before the background release. Any later call on this holder then
        // sees no presenter and never touches a player that is being torn down.
        IVideoPlayerContract.IVideoPlayerPresenter releasePlayer = videoPresenter;
        videoPresenter = null;

        ThreadUtil.runInBackground(new ReleasePlayerTask(releasePlayer));
    }

    /**
     * Holds one presenter and releases it off the main thread. The reference is dropped afterwards
     * so the task keeps nothing alive.
     */
    private class ReleasePlayerTask implements Runnable {
        IVideoPlayerContract.IVideoPlayerPresenter presenter;

        public ReleasePlayerTask(IVideoPlayerContract.IVideoPlayerPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void run() {
            LogUtil.d(TAG, "doBackground release Player, hasCode: " + (presenter.hashCode()));
            presenter.releasePlayer();
            presenter = null;
        }
    }

    public void seekTo(long seekTimeMs) {
        LogUtil.i(TAG, "seekTo millionSec " + seekTimeMs);

        if (videoPresenter != null) {
           videoPresenter.seekTo(seekTimeMs);
        }
    }

    public boolean isVideoPlaying() {
        if (videoPresenter != null) {
            return videoPresenter.isVideoPlaying();
        }

        return false;
    }

    public boolean isSeekDraggingByUser() {
        if (videoPresenter != null) {
            return videoPresenter.isSeekDraggingByUser();
        }

        return false;
    }

    public long getVideoCurrentPosition() {
        if (videoPresenter != null) {
            return videoPresenter.getVideoCurrentPosition();
        }

        return 0;
    }

    public void startSeekByHorizontalScroll(float distanceY) {
        if (videoPresenter != null) {
            videoPresenter.startSeekByHorizontalScroll(distanceY);
        }
    }

    public void stopSeekByHorizontalScroll() {
        if (videoPresenter != null) {
            videoPresenter.stopSeekByHorizontalScroll();
        }
    }

    public void setLayerVisible(boolean isVerticalLayer, boolean isNeedAnim) {
        LogUtil.i(TAG, "setLayerVisible visible: " + (isVerticalLayer) + " withAnim: " + (isNeedAnim));

        layerUI.setLayerVisible(isVerticalLayer, isNeedAnim);
    }

    /**
     * Panel events are ignored while no presenter exists, for example after release or before the
     * first play.
     */
    private OnPanelEventListener panelEventListener = new OnPanelEventListener() {
        @Override
        public void onSeekBarProgressChanged(SeekBar seekBar, int progress, float floatProgress, boolean fromUser) {
            if (videoPresenter != null) {
                videoPresenter.onSeekBarProgressChanged(seekBar, progress, fromUser);
            }
        }

        @Override
        public void onClickPlay() {
            if (videoPresenter != null) {
                videoPresenter.clickVideoPlay();
            }
        }

        @Override
        public void onClickPause() {
            if (videoPresenter != null) {
                videoPresenter.clickVideoPause();
            }
        }

        @Override
        public void onSeekBarStartTrackingTouch(SeekBar seekBar) {
            if (videoPresenter != null) {
                videoPresenter.onSeekBarStartTrackingTouch(seekBar);
            }
        }

        @Override
        public void onSeekBarStopTrackingTouch(SeekBar seekBar) {
            if (videoPresenter != null) {
                videoPresenter.onSeekBarStopTrackingTouch(seekBar);
            }
        }
    };

    public void openCommentBox(UgcCommentData commentData) {
        LogUtil.i(TAG, "openCommentBox");
        layerUI.openCommentBox(commentData);
    }

    public void openShareDialog(ShareDialogParam shareDialogParam) {
        LogUtil.i(TAG, "openShareDialog");
        layerUI.openShareDialog(shareDialogParam);
    }

    /**
     * The layer is released first. The player is then released only if this holder is still the
     * current one.
     */
    public void releaseUI() {
        layerUI.releaseUI();
        releaseVideoPlayer();
    }

    public int getBottomOfTopLayout() {
        return layerUI.getBottomOfTopPanel();
    }

    public int getTopOfBottomLayout() {
        return layerUI.getTopOfBottomPanel();
    }

    public PopUpVideoData getItemData() {
        return itemData;
    }
}
