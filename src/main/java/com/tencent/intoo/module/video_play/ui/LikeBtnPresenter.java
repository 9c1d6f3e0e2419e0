package com.tencent.intoo.module.video_play.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.widget.like.LikeButton;
import com.tencent.intoo.component.widget.like.LikeReportParam;
import com.tencent.intoo.component.widget.like.RequestLikeCallBack;
import com.tencent.intoo.component.wrap.logupload.ReportUtils;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.module.main.R;
import com.tencent.intoo.module.video_play.business.UgcConverter;
import com.tencent.intoo.module.video_play.common.layer.comment.ShareDialogParam;
import com.tencent.karaoke.ui.toast.ToastUtil;

import dorroto.RecommendTrace;

import norlarex.GetUgcDetailRsp;
import norlarex.UgcItem;

/**
 * 点赞按钮
 */
public class LikeBtnPresenter {

    private LikeButton likeButton;
    private Drawable[] likeIcons;

    private boolean liked = false;

    private GetUgcDetailRsp ugcDetailRsp;
    private String sourceFrom;
    private RecommendTrace recommendTrace;

    /**
     * init runs in the constructor, so the button shows unliked with count 0 until bindData
     * supplies real values.
     */
    public LikeBtnPresenter(LikeButton likeButton) {
        this.likeButton = likeButton;
        init();
    }

    private void init() {
        // 设置状态和回调
        likeButton.setOnClickListener(mOnClickListener);
        likeButton.setRequestLikeCallBack(likeCallback);

        // 加载图标
        likeIcons = loadLikeIcons();
        likeButton.setDrawable(likeIcons);
        likeButton.setStatus(liked, 0L);
        likeButton.setTextColor(AppContextHolder.getColor(R.color.i_c_white));
    }

    /**
     * Index 0 is the white icon and index 1 the like icon. This order is what
     * LikeButton.setDrawable receives.
     */
    private Drawable[] loadLikeIcons() {
        likeIcons = new Drawable[2];
        likeIcons[0] = AppContextHolder.getDrawable(
                R.drawable.global_like_white);
        likeIcons[1] = AppContextHolder.getDrawable(
                R.drawable.like_btn_icon_like);
        return likeIcons;
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Toggles the state last set by bindData or a successful request. A failed request
            // leaves liked as before, so the next click tries the same target again.
            boolean targetLiked = !liked;
            doOnClickLikeBtn(targetLiked, false);
        }
    };

    /**
     * Report parameters are rebuilt from the bound fields on every call. Before bindData they are
     * built from null fields.
     */
    public void doOnClickLikeBtn(boolean targetLiked, boolean fromHeartAnim) {
        String shareId = UgcConverter.getShareId(ugcDetailRsp);
        LogUtil.i("LikeBtnPresenter",
                "doOnClickLikeBtn targetLike: " + targetLiked + ", fromHeartAnim: " + fromHeartAnim +
                        " shareId: " + shareId);
        LikeReportParam reportParam = buildFeedReportParam();
        likeButton.setFeedReportParam(reportParam);
        likeButton.reportClickLike(targetLiked, shareId, fromHeartAnim);
    }

    private RequestLikeCallBack likeCallback = new RequestLikeCallBack() {
        @Override
        public void onSuccess(boolean isLike, long count) {
            LogUtil.i("LikeBtnPresenter", "RequestLikeCallBack onSuccess: " + isLike + " count: " + count);
            // Only a successful response updates liked, which keeps the click toggle in line with
            // the server.
            liked = isLike;
        }

        @Override
        public void onError(boolean isLike, int errorCode, String errorMessage) {
            LogUtil.i("LikeBtnPresenter", "RequestLikeCallBack onError: " + errorMessage);
            // liked is left unchanged, and the server's message is shown as a toast.
            ToastUtil.showCommonToast(errorMessage);
        }
    };

    private LikeReportParam buildFeedReportParam() {
        LikeReportParam reportParam = new LikeReportParam();

        UgcItem ugcItem = UgcConverter.getUgcItem(ugcDetailRsp);
        String shareId = UgcConverter.getShareId(ugcItem);
        String ugcUserId = String.valueOf(UgcConverter.getUgcUserId(ugcItem));
        String musicId = UgcConverter.getTrackMid(ugcDetailRsp);
        String musicName = UgcConverter.getTrackName(ugcDetailRsp);
        String hashtagIds = UgcConverter.getHashtagIds(ugcDetailRsp);
        String hashtagNames = UgcConverter.getHashtagNames(ugcDetailRsp);
        String topicIds = UgcConverter.getTopicId(ugcItem);
        // String.valueOf always yields a non-null string, even when recommendTrace is absent.
        String recReasonId = String.valueOf(UgcConverter.getRecReasonId(recommendTrace));

        reportParam.setMvId(shareId);
        // A null sourceFrom is reported as an empty string; the other fields are passed as the
        // converter returns them.
        reportParam.setFrom(sourceFrom == null ? "" : sourceFrom);
        reportParam.setAuthorId(ugcUserId);
        reportParam.setMusicId(musicId);
        reportParam.setMusicName(musicName);
        reportParam.setHashtagId(hashtagIds);
        reportParam.setHashtagName(hashtagNames);
        reportParam.setThemeId(topicIds);
        reportParam.setRecommendType(recReasonId);

        reportParam.setRecommendTrace(recommendTrace);
        reportParam.setPlayType("mv_detail");

        String reportUgcType = ReportUtils.INSTANCE.getReportUgcType(ugcItem);
        reportParam.setUgcType(reportUgcType);
        return reportParam;
    }

    /**
     * Rebinds to a new item. liked and the count come from the detail response, and later clicks
     * report against this item's share id and trace.
     */
    public void bindData(ShareDialogParam shareDialogParam) {
        recommendTrace = shareDialogParam.getRecommendTrace();
        ugcDetailRsp = shareDialogParam.getUgcDetailRsp();
        sourceFrom = shareDialogParam.getSourceFrom();
        liked = UgcConverter.hasLike(ugcDetailRsp);
        long likeCount = UgcConverter.getLikeCount(ugcDetailRsp);

        likeButton.setShareId(UgcConverter.getShareId(ugcDetailRsp));
        likeButton.setStatus(liked, likeCount);
    }
}
