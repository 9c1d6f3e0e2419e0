/*
 * Declares the two halves of the video page's MVP split. The presenter pages works through
 * passback requests, reacts to playback and layer events, and tells the UI which position to show
 * or scroll to. The UI owns the pager, the current holder's player and layer, and the comment and
 * share panels. Activity results and comment counts pass through both sides, because the page
 * hands results to the presenter.
 */
package com.tencent.intoo.module.video_play;

import android.content.Intent;
import android.content.res.Configuration;

import com.tencent.intoo.component.base.intooplayer.IBasePresenter;
import com.tencent.intoo.component.base.intooplayer.IBaseUI;
import com.tencent.intoo.component.base.intooplayer.InTooPlayer;
import com.tencent.intoo.component.base.intooplayer.report.VideoPlayParam;
import com.tencent.intoo.component.recyclerview.page.PassbackPaging;
import com.tencent.intoo.module.video_play.business.PassingParam;
import com.tencent.intoo.module.video_play.common.layer.comment.ShareDialogParam;
import com.tencent.intoo.module.video_play.common.layer.comment.UgcCommentData;
import com.tencent.intoo.module.video_play.ui.PopUpVideoData;

/**
 * The video page (route "detail"): a vertical pager of works, each played with its layer.
 */
public interface IPopUpVideoContract {

    /**
     * The pager side: it answers lookups by position or share id and controls the current holder's
     * player and layer.
     */
    interface IPopUpVideoUI extends IBaseUI<Object> {
        void onShowPopUpGuide();

        void onStartPopUp();

        /**
         * Lets the presenter turn a share id into a pager position before scrolling to it.
         */
        int findPositionByShareID(String shareID);

        PopUpVideoData getPopUpItemDataByPosition(int pos);

        PopUpVideoData getCurrentHolderData();

        void smoothScrollToTargetPosition(int pos);

        void scrollToTargetPosition(int pos);

        /**
         * Pushes fresh detail data into the holder that shows it.
         */
        void updateUgcDetailInfo(PopUpVideoData data, boolean needManual);

        boolean isCurrentPlayer();

        /**
         * Returns whether autoplay started; the to string and the report parameters are passed on.
         */
        boolean startAutoPlayVideo(String to, VideoPlayParam param);

        void onActivityResume();

        void onActivityPause();

        /**
         * The capitalised name must stay as it is, since implementations and callers use it.
         */
        void OnActivityConfigurationChanged(Configuration newConfig);

        void seekTo(long to);

        void releaseUI();

        boolean isVideoPlaying();

        void pauseVideoPlayer();

        boolean isSeekDraggingByUser();

        long getVideoCurrentPosition();

        /**
         * forceChange is passed with the request, so implementations can apply it even when the
         * state looks unchanged.
         */
        void setLayerVisible(boolean isShow, boolean forceChange);

        void openCommentBox(UgcCommentData data);

        void openShareDialog(ShareDialogParam cmd);

        void updateCommentCount(String shareId, long count);

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * The logic side: it loads pages and answers playback, orientation and layer events.
     */
    interface IPopUpVideoPresenter extends IBasePresenter {
        /**
         * Receives the last passback bytes and answers through the callback, which takes the next
         * passback and the page's items.
         */
        void onPopUpPagingRequest(byte[] data, PassbackPaging.RequestCallback<byte[], PopUpVideoData> callback);

        void onPopUpLoadMoreDataSuccess();

        void onPopUpLoadMoreDataFailed();

        void onPopUpVideoStart();

        void onAutoStartPlayVideo(PopUpVideoData data);

        void onRequestDetailsData(PopUpVideoData data);

        void onClearScreenState(Boolean isShow);

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onExitFullScreen(PopUpVideoData data);

        void onOrientationChange(int orientation, PopUpVideoData data);

        void onClickBackBtn();

        PassingParam getPassingParam();

        void onDeleteUgcSuccess(String shareId);

        void onTouchDetailPanel();

        void updateCommentCount(String shareID, long commentCount);

        void onVideoPrepared();

        void onVideoReceivedFirstFrame();

        /**
         * Carries the player and its what and extra codes, together with the item that failed.
         */
        void onVideoError(InTooPlayer error, int what, int extra, PopUpVideoData data);
    }
}
