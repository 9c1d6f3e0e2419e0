/*
 * Shared click and report logic for feed item holders: bindData stores the current feed, source
 * page and page operator, and every action afterwards reads them. Actions either navigate through
 * PortalRouter or UserNavigationHelper, or delegate to the AdapterItemOperator, and the two report
 * fillers copy the feed's ids into like and feed reports. bindData must run on each rebind, or
 * clicks act on the previous feed.
 */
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

class HolderActionBinder {
    /**
     * Empty until bindData, and getVideoPlayType then yields "feed".
     */
    private var fromPage: String = ""
    /**
     * Null until bindData; every reader falls back to "", -1 or null instead of failing.
     */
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
        // Report params are filled before the state change so the like request carries them; a
        // missing share id is sent as an empty string.
        likeBtn.setFeedReportParam(LikeReportParam().also(this::fillLikeReportParam))
        likeBtn.setStateAndSendData(isLike, itemData?.cellUgcInfo?.stUgcInfo?.strShareId ?: "", isDoubleClick)
    }

    /**
     * 评论按钮点击处理
     */
    fun onCommentClick(target: CommentBasic? = null) {
        // The report goes out before the page opens the comment UI; target is null for the plain
        // button and a specific comment when replying.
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
        // A feed without author info navigates with uid -1.
        UserNavigationHelper.gotoUserActivity(itemData?.feederInfo?.uiUid ?: -1, fromPage)
    }

    /**
     * 上报评论点击
     */
    private fun reportClickComment() {
        CommentReportParam("").also(this::fillBaseReportParam).send()
    }

    fun gotoPictureDetail() {
        // Without the ugc info the elvis return leaves the method and nothing opens.
        ToUgcPageManager().toPictureDetail(itemData?.cellUgcInfo?.stUgcInfo ?: return, fromPage, itemData?.cellRecommendTrace?.stRecTrace)
    }

    /**
     * 点击音乐信息
     */
    fun onMusicClick() {
        // The track mid travels under the "tagid" key, and missing track fields are passed as
        // null.
        PortalRouter.from(AppContextHolder.context)
            .putString("from_page", fromPage)
            .putString("tagid", itemData?.cellUgcInfo?.stTrack?.stTrackBaseInfo?.strTrackMid)
            .putSerializable("emg_type", itemData?.cellUgcInfo?.stTrack?.stTrackBaseInfo?.emBgmType)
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
        // Only the three hashtag tabs count as "topic_feed"; any other page, including the empty
        // default, is "feed".
        return when (fromPage) {
            "hashtag_hot_tab", "hashtag_latest_tab", "hashtag_curated_tab" -> "topic_feed"
            else -> "feed"
        }
    }

    fun getVideoType(): Int = ReportParamHelper.getShowRecommendLike(itemData?.cellUgcInfo)

    fun getFromPage(): String = fromPage

    fun gotoLikeDetail() {
        PortalRouter.from(AppContextHolder.context)
            .url("intoo://intoo.com/like")
            .putString("share_id", itemData?.cellUgcInfo?.stUgcInfo?.strShareId ?: "")
            .putString("share_page_from", fromPage)
            .launch()
    }

    fun onReplyClick(replyType: Int) {
        // Only reply type 2 acts, on the first inline comment: the current user's own comment
        // opens the comment input aimed at it, anyone else's opens their profile. A comment with
        // no basic info fails the uid match and opens uid -1.
        if (replyType == 2) {
            itemData?.cellUgcInfo?.vctComment?.getOrNull(0)?.let { comment ->
                if (comment.stBasic?.uUid == AppContextHolder.getLongUid()) {
                    onCommentClick(comment.stBasic)
                } else {
                    UserNavigationHelper.gotoUserActivity(comment.stBasic?.uUid ?: -1, "comment_page")
                }
            }
        }
        // Runs for every reply type, after any navigation.
        UICommentTextView.LinkTouchMovementMethod.release()
    }

    /**
     * The templated fields (author, theme, recommend type) become the text "null" when their
     * source is missing, while the elvis fields become ""; theme name is always empty.
     */
    fun fillBaseReportParam(reportParam: FeedReportParam) {
        reportParam.setMvId(itemData?.cellUgcInfo?.stUgcInfo?.strShareId ?: "")
        reportParam.setFrom(fromPage)
        reportParam.setAuthorId("${itemData?.feederInfo?.uiUid}")
        reportParam.setHashtagId(itemData?.getHashIds() ?: "")
        reportParam.setHashtagName(itemData?.getHashNames() ?: "")
        reportParam.setMusicId(itemData?.cellUgcInfo?.stTrack?.stTrackBaseInfo?.strTrackMid ?: "")
        reportParam.setMusicName(itemData?.cellUgcInfo?.stTrack?.stTrackBaseInfo?.strTrackName ?: "")
        reportParam.setThemeId("${itemData?.cellUgcInfo?.stUgcInfo?.stBasic?.stTopic?.uTopicId}")
        reportParam.setRecommendType("${itemData?.cellRecommendTrace?.stRecTrace?.uRecReasonId}")
        reportParam.setRecommendTrace(itemData?.cellRecommendTrace?.stRecTrace)
        reportParam.setPlayType(getVideoPlayType())
        reportParam.setThemeName("")
        reportParam.setShowRecommendLike(getVideoType())
        reportParam.setUgcType(ReportUtils.INSTANCE.getReportUgcType(itemData?.cellUgcInfo?.stUgcInfo))
    }

    /**
     * Sets the same fields from the same sources as fillBaseReportParam, so the two must be edited
     * together to keep like and feed reports alike.
     */
    fun fillLikeReportParam(reportParam: LikeReportParam) {
        reportParam.setMvId(itemData?.cellUgcInfo?.stUgcInfo?.strShareId ?: "")
        reportParam.setFrom(fromPage)
        reportParam.setAuthorId("${itemData?.feederInfo?.uiUid}")
        reportParam.setHashtagId(itemData?.getHashIds() ?: "")
        reportParam.setHashtagName(itemData?.getHashNames() ?: "")
        reportParam.setMusicId(itemData?.cellUgcInfo?.stTrack?.stTrackBaseInfo?.strTrackMid ?: "")
        reportParam.setMusicName(itemData?.cellUgcInfo?.stTrack?.stTrackBaseInfo?.strTrackName ?: "")
        reportParam.setThemeId("${itemData?.cellUgcInfo?.stUgcInfo?.stBasic?.stTopic?.uTopicId}")
        reportParam.setRecommendType("${itemData?.cellRecommendTrace?.stRecTrace?.uRecReasonId}")
        reportParam.setRecommendTrace(itemData?.cellRecommendTrace?.stRecTrace)
        reportParam.setPlayType(getVideoPlayType())
        reportParam.setThemeName("")
        reportParam.setShowRecommendLike(getVideoType())
        reportParam.setUgcType(ReportUtils.INSTANCE.getReportUgcType(itemData?.cellUgcInfo?.stUgcInfo))
    }

}
