package com.tencent.intoo.module.feed.holder

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.combination.res.R
import com.tencent.component.utils.LogUtil
import com.tencent.component.utils.NumberFormatUtils
import com.tencent.component.utils.TimeUtils
import com.tencent.intoo.component.base.intooplayer.report.ReportParam
import com.tencent.intoo.component.follow.FollowBtn
import com.tencent.intoo.component.follow.FollowManager
import com.tencent.intoo.component.follow.FollowUtils
import com.tencent.intoo.component.main.R as MainR
import com.tencent.intoo.component.ui.util.CommentPanelMeasureHelper
import com.tencent.intoo.component.widget.EmoTextview
import com.tencent.intoo.component.widget.FlowLayout
import com.tencent.intoo.component.widget.WrapperLayout
import com.tencent.intoo.component.widget.comment.UICommentTextView
import com.tencent.intoo.component.widget.like.LikeButton
import com.tencent.intoo.component.widget.like.RequestLikeCallBack
import com.tencent.intoo.component.wrap.logupload.ReportUtils
import com.tencent.intoo.component.wrap.report.ReportParamHelper
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.feed.data.FeedItemData
import com.tencent.intoo.module.feed.widget.FollowUserButton
import com.tencent.karaoke.ui.toast.ToastUtil
import com.tencent.karaoke.ui.widget.fonts.FontTextView
import soldafen.Comment

class HolderUIBinder {
    private var itemData: FeedItemData? = null
    private var mFromPage: String = ""
    private var adapterItemOperator: AdapterItemOperator? = null
    fun bindData(itemData: FeedItemData?, fromPage: String, itemOperator: AdapterItemOperator?) {
        this.itemData = itemData
        this.mFromPage = fromPage
        this.adapterItemOperator = itemOperator
    }

    fun bindMusicTopicData(inflater: LayoutInflater, musicInfoTv: TextView, topicLayout: WrapperLayout, clickListener: View.OnClickListener, showTopicInfo: Boolean, actionBinder: HolderActionBinder) {
        musicInfoTv.setOnClickListener(clickListener)
        val trackName = itemData?.cellUgcInfo?.stTrack?.stTrackBaseInfo?.strTrackName
        val singerName = itemData?.cellUgcInfo?.stTrack?.stTrackBaseInfo?.strSingerName
        if (trackName.isNullOrEmpty() && singerName.isNullOrEmpty()) {
            musicInfoTv.visibility = View.GONE
        } else {
            // Either part may be null or empty here, because only both being empty hides the view,
            // so a missing part is shown as empty on its side of the dash.
            musicInfoTv.text = "${trackName.orEmpty()} - ${singerName.orEmpty()}"
            musicInfoTv.visibility = View.VISIBLE
            val emBgmType = itemData?.cellUgcInfo?.stTrack?.stTrackBaseInfo?.emBgmType ?: 0
            // A bgm type of 2 gets the black K icon; every other value, including a missing track,
            // gets the default music icon.
            val bgmDrawable = if (emBgmType == 2) {
                musicInfoTv.resources.getDrawable(R.drawable.music_icon_k_black, musicInfoTv.context.theme)
            } else {
                musicInfoTv.resources.getDrawable(R.drawable.music_icon, musicInfoTv.context.theme)
            }
            musicInfoTv.setCompoundDrawablesWithIntrinsicBounds(bgmDrawable, null, null, null)
        }

        LogUtil.i(TAG, "topic size is -> ${itemData?.cellUgcInfo?.vctHashtags?.size ?: 0}")
        val topicList = itemData?.cellUgcInfo?.vctHashtags?.map { it.strHashtagName }
        val topicIDs = itemData?.cellUgcInfo?.vctHashtags?.map { it.uHashtagId }
        if (showTopicInfo && !topicList.isNullOrEmpty() && !topicIDs.isNullOrEmpty()) {
            // Child 0 is kept as a fixed leading view; only topic views added by an earlier bind
            // are removed, so rebinding a recycled holder does not stack duplicates.
            if (topicLayout.childCount > 1) {
                topicLayout.removeViews(1, topicLayout.childCount - 1)
            }
            // At most five topics are shown, and never more than the shorter of the name and ID
            // lists, so topicIDs[i] in the click handler stays in range.
            for (i in 0 until Math.min(Math.min(topicIDs.size, topicList.size), 5)) {
                val topicTextView = inflater.inflate(R.layout.layout_homepage_feed_topic, null) as TextView
                topicTextView.text = topicList[i]
                topicLayout.addView(topicTextView)
                topicTextView.visibility = View.VISIBLE
                topicTextView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        actionBinder.onTopicClick(topicIDs[i])
                    }
                })
            }
            topicLayout.visibility = View.VISIBLE
        } else {
            topicLayout.visibility = View.GONE
        }
    }

    private fun getCommentUid(): Long {
        return itemData?.cellUgcInfo?.vctComment?.getOrNull(0)?.stBasic?.uUid ?: 0
    }

    /**
     * bind follow related view
     */
    fun bindFollowData(followBtn: FollowUserButton, isShowFlowBtn: Boolean, onDataChangeListener: FollowBtn.OnDataChangeListener, clickListener: View.OnClickListener) {
        // A uid of 0 means there is no first comment or its author has no uid, so no listener is
        // registered for it.
        val uid = getCommentUid()
        if (uid > 0) {
            FollowManager.getInstance().addListener(onDataChangeListener, uid)
        }
        // The button starts off only when it should show and the feed user is not yet followed;
        // otherwise it is set to the followed state, which hides the follow prompt.
        if (isShowFlowBtn && !hasFollowed(itemData)) {
            val relationData = itemData?.feederInfo?.cRelationFlag
            val feedTrace = itemData?.cellRecommendTrace?.stRecTrace
            val recRelationFlag = itemData?.feederInfo?.uRecRelationFlag
            if (FollowUtils.shouldShowFanBack(relationData, feedTrace, recRelationFlag)) {
                followBtn.offText = (AppContextHolder.getString(R.string.follow_back_text))
            } else {
                followBtn.offText = (AppContextHolder.getString(R.string.follow_text))
            }
            followBtn.setState(false)
        } else {
            followBtn.setState(true)
        }

        followBtn.mShareId = itemData?.cellUgcInfo?.stUgcInfo?.strShareId
        followBtn.mTargetUid = itemData?.feederInfo?.uiUid ?: 0
        followBtn.setOnClickListener(clickListener)
        // Registered even when mTargetUid falls back to 0; removeFollowListener removes with the
        // same uid, so the two calls must stay paired.
        FollowManager.getInstance().addListener(onDataChangeListener, followBtn.mTargetUid)
    }

    fun bindLikeCommentShareData(likeBtn: LikeButton, commentTv: FontTextView, shareTv: FontTextView) {
        // init data for like button
        val hasLike = itemData?.cellUgcInfo?.bHasLike ?: false
        val uLike = itemData?.cellUgcInfo?.stCount?.uLike ?: 0
        likeBtn.setStatus(hasLike, uLike)
        // A successful like updates the cached feed item, so a later rebind of this holder shows
        // the new state without a refetch.
        likeBtn.requestLikeCallBack = object : RequestLikeCallBack {
            override fun onSuccess(isLiked: Boolean, likeNum: Long) {
                itemData?.cellUgcInfo?.bHasLike = isLiked
                itemData?.cellUgcInfo?.stCount?.uLike = likeNum
            }

            override fun onError(bNeedTokenVerify: Boolean, iErrCode: Int, errMsg: String?) {
                ToastUtil.showCommonToast(AppContextHolder.getString(MainR.string.i_network_no_available))
            }
        }
        likeBtn.shareId = itemData?.cellUgcInfo?.stUgcInfo?.strShareId

        val uComment = itemData?.cellUgcInfo?.stCount?.uComment ?: 0
        val uShare = itemData?.cellUgcInfo?.stCount?.uShare ?: 0
        setViewNumber(commentTv, uComment, R.string.comment)
        setViewNumber(shareTv, uShare, R.string.share)

        CommentPanelMeasureHelper().doResetLikeCommentShareLayout(likeBtn, commentTv, shareTv, 25f)
    }

    /**
     * A count of 0 shows the plain label string in the normal font; a positive count is formatted
     * by NumberFormatUtils.formatCountW and uses the special font.
     */
    fun setViewNumber(textView: FontTextView, count: Long, resId: Int) {
        val text = if (count > 0) {
            textView.setFontEnable(true)
            NumberFormatUtils.formatCountW(count)
        } else {
            textView.setFontEnable(false)
            AppContextHolder.getString(resId)
        }
        textView.text = text
    }

    fun bindLikeUsers(userLikeLayout: View, imageFlowLayout: FlowLayout, likeUserList: EmoTextview, likeMessageList: TextView) {
        var likeSize = itemData?.cellUgcInfo?.vctFriendLikeList?.size ?: 0
        val uLikeNum = itemData?.cellUgcInfo?.stCount?.uLike ?: 0
        // Only up to three friends are named and shown as avatars.
        likeSize = if (likeSize > 3) 3 else likeSize
        if (likeSize <= 0) {
            userLikeLayout.visibility = View.GONE
            imageFlowLayout.visibility = View.GONE
            return
        }
        val likeUserData = itemData?.cellUgcInfo?.vctFriendLikeList?.take(likeSize)
        val likeUserName = likeUserData?.map { it.strNick }?.joinToString("、")
        likeUserList.text = likeUserName
        // The "more" message is used only when three names are shown and the total like count
        // exceeds three; fewer friends always gets the plain message.
        likeMessageList.setText(
                if (uLikeNum > 3 && likeSize >= 3) R.string.home_feed_like_message_more
                else R.string.home_feed_like_message)
        userLikeLayout.visibility = View.VISIBLE
        imageFlowLayout.visibility = View.VISIBLE
        val likeUserUrl = likeUserData?.map { it.strPortraitUrl }
        imageFlowLayout.setUrls(likeUserUrl)
    }

    /**
     * A missing user gives flag 0 and uid 0 to FollowUtil.isFollowing.
     */
    fun hasFollowed(data: FeedItemData?): Boolean {
        val relationTag = data?.feederInfo?.cRelationFlag ?: 0
        val userId = data?.feederInfo?.uiUid ?: 0
        return FollowUtils.isFollowingOther(relationTag, userId)
    }

    /**
     * Returns null when no feed item is bound. Missing numeric fields are passed through
     * toString(), so they reach the report as the text "null" rather than being left out.
     */
    fun getReportParam(): ReportParam? {
        val feedItem = itemData?.cellUgcInfo ?: return null
        val param = ReportParam()
        param.setMvId(feedItem.stUgcInfo?.strShareId)
        param.setAuthorId(feedItem.stUgcInfo?.stBasic?.uUid.toString())
        param.setFrom(getFromPage())
        param.setVideoTime(feedItem.stUgcInfo?.stBasic?.stVideo?.lTime.toString())
        param.setVideoUid(itemData?.getVideoUid())
        param.setVideoPath(itemData?.getVideoPath())
        param.setMusicId(feedItem.stTrack?.stTrackBaseInfo?.strTrackMid)
        param.setMusicName(feedItem.stTrack?.stTrackBaseInfo?.strTrackName)
        param.setThemeId(feedItem.stUgcInfo?.stBasic?.stTopic?.uTopicId.toString())
        param.setExtraInfo("")
        param.setRecommendTrace(itemData?.cellRecommendTrace?.stRecTrace)
        val emBgmType = feedItem.stTrack?.stTrackBaseInfo?.emBgmType ?: 0
        param.setMusicFromApp(ReportUtils.INSTANCE.switchBGMTypeToMusicAppFrom(emBgmType))
        param.setUgcType(ReportUtils.INSTANCE.getReportUgcType(feedItem.stUgcInfo))
        param.setCoverType(ReportUtils.INSTANCE.getReportCoverType(feedItem.stUgcInfo))
        param.setShowRecommendLike(ReportParamHelper.getShowRecommendLike(itemData?.cellUgcInfo))
        val recRelationFlag = itemData?.feederInfo?.uRecRelationFlag ?: 0
        val relationFlag = itemData?.feederInfo?.cRelationFlag ?: 0
        val userId = itemData?.feederInfo?.uiUid ?: 0
        param.setAuthorType(FollowUtils.relationTypeOf(recRelationFlag, relationFlag, userId))
        return param
    }

    /**
     * Mirrors bindFollowData and must run against the same itemData and button target, or
     * listeners registered for the old uids stay attached to FollowManager.
     */
    fun removeFollowListener(onDataChangeListener: FollowBtn.OnDataChangeListener, followBtn: FollowUserButton) {
        val uid = getCommentUid()
        if (uid > 0) {
            FollowManager.getInstance().removeListener(onDataChangeListener, uid)
        }
        FollowManager.getInstance().removeListener(onDataChangeListener, followBtn.mTargetUid)
    }

    /**
     * The time label and the follow button take the same slot: the time is shown only when the
     * follow button is not.
     */
    fun setTimeText(time: TextView, isShowFlowBtn: Boolean) {
        if (isShowFlowBtn) {
            time.visibility = View.GONE
        } else {
            time.visibility = View.VISIBLE
            // A missing creation time falls back to now, so the label shows the current time
            // instead of failing.
            val lFeedCtime = itemData?.cellComm?.lFeedCtime ?: System.currentTimeMillis()
            time.text = TimeUtils.formatTime(lFeedCtime)
        }
    }

    fun resetFeedUserTag(feedUserTag: TextView, mIsShowFlowBtn: Boolean) {
        // With no item bound the tag keeps whatever visibility it had from the previous bind.
        itemData?.let {
            if (mIsShowFlowBtn) {
                val reason = it.cellRecommendTrace?.stRecTrace?.strRecReasonTitle
                if (reason.isNullOrEmpty()) {
                    feedUserTag.visibility = View.GONE
                } else {
                    feedUserTag.visibility = View.VISIBLE
                    feedUserTag.text = FollowUtils.shortenText(reason)
                }
            } else {
                feedUserTag.visibility = View.GONE
            }
        }

    }

    fun resetCommentContext(commentContentTv: UICommentTextView) {
        val size: Int = itemData?.cellUgcInfo?.vctComment?.size ?: 0
        if (size > 0) {
            commentContentTv.visibility = View.VISIBLE
            // The size check above makes the early return unreachable in practice; it only
            // satisfies the nullable chain.
            val curComment: Comment = itemData?.cellUgcInfo?.vctComment?.get(0) ?: return
            // Newlines become spaces so the preview comment stays on one line.
            val commentText = curComment.stBasic?.strContent?.trim()?.replace("\n", " ")
            commentContentTv.setUserContent(curComment.stUser?.strNick ?: "", commentText, getUserTag(curComment))
        } else {
            commentContentTv.visibility = View.GONE
        }
    }

    /**
     * A followed author gets the "following" tag; otherwise a recommendation reason is shown when
     * FollowUtil reports a rec relation, and null means no tag.
     */
    private fun getUserTag(curComment: Comment): String? {
        val relationData: Byte = curComment.cRelationFlag
        val uid = curComment.stBasic?.uUid ?: 0
        if (FollowUtils.isFollowingOther(relationData,uid)) {
            return AppContextHolder.getString(R.string.user_following)
        } else {
            val recomm = curComment.uRecRelationFlag
            val commentUserUid = curComment.stBasic?.uUid ?: 0
            if (FollowUtils.isRecommendable(recomm,relationData,commentUserUid)) {
                val reason = curComment.strRecRelationReason
                return FollowUtils.shortenText(reason ?: "")
            }
            return null
        }
    }

    fun getFromPage(): String {
        return mFromPage
    }

    companion object {
        private const val TAG = "HolderUIBinder"
    }
}
