package com.tencent.intoo.module.feed.holder

import com.tencent.intoo.component.base.business.dispatch.ToUgcPageManager
import com.tencent.intoo.component.base.business.reportparam.CommentReportParam
import com.tencent.intoo.component.base.business.reportparam.FeedReportParam
import com.tencent.intoo.component.user.UserNavigationHelper
import com.tencent.intoo.component.widget.comment.UICommentTextView
import com.tencent.intoo.component.widget.like.LikeButton
import com.tencent.intoo.component.widget.like.LikeReportParam
import com.tencent.intoo.component.wrap.logupload.ReportUtils
import com.tencent.intoo.component.wrap.report.ReportParamHelper
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.feed.data.FeedItemData
import com.tencent.portal.PortalRouter
import soldafen.CommentBasic

class FeedItemController {
    private var fromPage: String = ""
    private var itemData: FeedItemData? = null
    private var adapterItemOperator: AdapterItemOperator? = null

    fun bindData(data: FeedItemData?, from: String, operator: AdapterItemOperator?) {
        fromPage = from
        itemData = data
        adapterItemOperator = operator
    }

    /**
     * 点赞点击处理
     */
    fun onLikeClick(likeBtn: LikeButton, isLike: Boolean, isDoubleClick: Boolean) {
        likeBtn.setFeedReportParam(LikeReportParam().also(this::fillLikeReportParam))
        likeBtn.reportClickLike(isLike, itemData?.getCellUgcInfo()?.stUgcInfo?.strShareId ?: "", isDoubleClick)
    }

    /**
     * 评论按钮点击处理
     */
    fun onCommentClick(target: CommentBasic? = null) {
        reportClickComment()
        adapterItemOperator?.onCommentBtnClick(itemData, target)
    }

    /**
     * 点击了更多按钮
     */
    fun onMoreClick() {
        adapterItemOperator?.onItemMoreClick(itemData)
    }

    /**
     * 用户信息点击
     */
    fun gotoUserActivity() {
        UserNavigationHelper.gotoUserActivity(itemData?.getFeederInfo()?.uiUid ?: -1, fromPage)
    }

    /**
     * 上报评论点击
     */
    private fun reportClickComment() {
        CommentReportParam("").also(this::fillBaseReportParam).send()
    }

    fun gotoPictureDetail() {
        ToUgcPageManager().toPictureDetail(itemData?.getCellUgcInfo()?.stUgcInfo, fromPage, itemData?.getCellRecommendTrace()?.stRecTrace)
    }

    /**
     * 点击音乐信息
     */
    fun onMusicClick() {
        PortalRouter.from(AppContextHolder.context)
            .putString("from_page", fromPage)
            .putString("tagid", itemData?.getCellUgcInfo()?.stTrack?.stTrackBaseInfo?.strTrackMid)
            .putSerializable("emg_type", itemData?.getCellUgcInfo()?.stTrack?.stTrackBaseInfo?.emBgmType)
            .url("intoo://intoo.com/music_home")
            .launch()
    }

    /**
     * 点击话题标签
     */
    fun onTopicClick(topicId: Long) {
        PortalRouter.from(AppContextHolder.context)
            .putString("from_page", fromPage)
            .putLong("tagid", topicId)
            .url("intoo://intoo.com/topic_home")
            .launch()
    }

    fun getVideoPlayType(): String {
        return when (fromPage) {
            "hashtag_hot_tab", "hashtag_latest_tab", "hashtag_curated_tab" -> "topic_feed"
            else -> "feed"
        }
    }

    fun getVideoType(): Int = ReportParamHelper.hasFriendLikes(itemData?.getCellUgcInfo())

    fun getFromPage(): String = fromPage

    fun gotoLikeDetail() {
        PortalRouter.from(AppContextHolder.context)
            .url("intoo://intoo.com/like")
            .putString("share_id", itemData?.getCellUgcInfo()?.stUgcInfo?.strShareId ?: "")
            .putString("share_page_from", fromPage)
            .launch()
    }

    fun onReplyClick(replyType: Int) {
        if (replyType == 2) {
            itemData?.getCellUgcInfo()?.vctComment?.getOrNull(0)?.let { comment ->
                if (comment.stBasic?.uUid == AppContextHolder.longUid) {
                    onCommentClick(comment.stBasic)
                } else {
                    UserNavigationHelper.gotoUserActivity(comment.stBasic?.uUid ?: -1, "comment_page")
                }
            }
        }
        UICommentTextView.LinkTouchMovementMethod.release()
    }

    fun fillBaseReportParam(reportParam: FeedReportParam) {
        reportParam.mvId = itemData?.getCellUgcInfo()?.stUgcInfo?.strShareId ?: ""
        reportParam.from = fromPage
        reportParam.authorId = "${itemData?.getFeederInfo()?.uiUid}"
        reportParam.hashtagId = itemData?.getHashIds() ?: ""
        reportParam.hashtagName = itemData?.getHashNames() ?: ""
        reportParam.musicId = itemData?.getCellUgcInfo()?.stTrack?.stTrackBaseInfo?.strTrackMid ?: ""
        reportParam.musicName = itemData?.getCellUgcInfo()?.stTrack?.stTrackBaseInfo?.strTrackName ?: ""
        reportParam.themeId = "${itemData?.getCellUgcInfo()?.stUgcInfo?.stBasic?.stTopic?.uTopicId}"
        reportParam.recommendType = "${itemData?.getCellRecommendTrace()?.stRecTrace?.uRecReasonId}"
        reportParam.recommendTrace = itemData?.getCellRecommendTrace()?.stRecTrace
        reportParam.playType = getVideoPlayType()
        reportParam.themeName = ""
        reportParam.showRecommendLike = getVideoType()
        reportParam.ugcType = ReportUtils.getReportUgcType(itemData?.getCellUgcInfo()?.stUgcInfo)
    }

    fun fillLikeReportParam(reportParam: LikeReportParam) {
        reportParam.mvId = itemData?.getCellUgcInfo()?.stUgcInfo?.strShareId ?: ""
        reportParam.from = fromPage
        reportParam.authorId = "${itemData?.getFeederInfo()?.uiUid}"
        reportParam.hashtagId = itemData?.getHashIds() ?: ""
        reportParam.hashtagName = itemData?.getHashNames() ?: ""
        reportParam.musicId = itemData?.getCellUgcInfo()?.stTrack?.stTrackBaseInfo?.strTrackMid ?: ""
        reportParam.musicName = itemData?.getCellUgcInfo()?.stTrack?.stTrackBaseInfo?.strTrackName ?: ""
        reportParam.themeId = "${itemData?.getCellUgcInfo()?.stUgcInfo?.stBasic?.stTopic?.uTopicId}"
        reportParam.recommendType = "${itemData?.getCellRecommendTrace()?.stRecTrace?.uRecReasonId}"
        reportParam.recommendTrace = itemData?.getCellRecommendTrace()?.stRecTrace
        reportParam.playType = getVideoPlayType()
        reportParam.themeName = ""
        reportParam.showRecommendLike = getVideoType()
        reportParam.ugcType = ReportUtils.getReportUgcType(itemData?.getCellUgcInfo()?.stUgcInfo)
    }

}
