package com.tencent.intoo.module.feed.holder

import android.support.annotation.LayoutRes
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.intoo.combination.R
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.activity.ActivityFinder
import com.tencent.intoo.component.asyncimageview.RoundAsyncImageView
import com.tencent.intoo.component.base.intooplayer.report.PlayerReporter2
import com.tencent.intoo.component.follow.FollowBtn
import com.tencent.intoo.component.widget.EmoTextview
import com.tencent.intoo.component.widget.FlowLayout
import com.tencent.intoo.component.widget.WrapperLayout
import com.tencent.intoo.component.widget.animation.heart.AnimationHeartView
import com.tencent.intoo.component.widget.comment.CommentTextListener
import com.tencent.intoo.component.widget.comment.UICommentTextView
import com.tencent.intoo.component.widget.image.IntooImageView
import com.tencent.intoo.component.widget.like.LikeButton
import com.tencent.intoo.component.wrap.sdk.ScreenInfo
import com.tencent.intoo.module.feed.data.FeedItemData
import com.tencent.intoo.module.feed.util.DoubleClickListener
import com.tencent.intoo.module.feed.util.HolderViewRecycledManager
import com.tencent.intoo.module.feed.util.ImageSizeCalculator
import com.tencent.intoo.module.feed.util.LifeObserver
import com.tencent.intoo.module.feed.widget.FollowUserButton
import com.tencent.karaoke.ui.widget.fonts.FontTextView

class FeedLongPhotoHolder(
    val inflater: LayoutInflater,
    parent: ViewGroup,
    @LayoutRes layoutResId: Int
) : BaseItemHolder(inflater, parent, layoutResId), LifeObserver {

    var userImage: RoundAsyncImageView = findViewById(R.id.image_feed_user)
    var userName: EmoTextview = findViewById(R.id.text_feed_username)
    var time: TextView = findViewById(R.id.text_feed_time)
    var followBtn: FollowUserButton = findViewById(R.id.btn_feed_follow)
    var ugcTitle: EmoTextview = findViewById(R.id.text_feed_title)
    var longPhotoCover: IntooImageView = findViewById(R.id.feed_default_img)
    var longPhotoNumber: FontTextView = findViewById(R.id.feed_long_photo_number)

    private var mAnimHeartView: AnimationHeartView = findViewById(R.id.heart_view)
    val likeBtn: LikeButton = findViewById(R.id.like_view)
    val commentTv: FontTextView = findViewById(R.id.comment_tv)
    val shareTv: FontTextView = findViewById(R.id.share_tv)
    val musicInfoTv: TextView = findViewById(R.id.music_info)
    var topicLayout: WrapperLayout = findViewById(R.id.topic_layout)

    val feedUserTag: TextView = findViewById(R.id.feed_user_tag)
    var imageFlowLayout: FlowLayout = findViewById(R.id.user_like_image_layout)
    val commentContentTv: UICommentTextView = findViewById(R.id.text_comment_content)

    var mItemData: FeedItemData? = null
    private val TAG = "FeedLongPhotoHolder"

    var mIsShowFlowBtn = false

    private var mActionBinder = HolderActionBinder()
    private var mUiBinder = HolderUIBinder()

    var mFromPage = ""
    var mShowTopicInfo = true

    var likeUserList: EmoTextview = findViewById(R.id.like_user_list)
    var likeMessageList: TextView = findViewById(R.id.like_user_like_message)
    var userLikeLayout: View = findViewById(R.id.user_like_layout)

    init {
        LogUtil.i(TAG, "FeedItemHolder init ")
        // The holder is registered for lifecycle callbacks only when a FragmentActivity is found.
        // Without one, the manager never calls onDestroy and its listeners are not removed that
        // way.
        val myActivity = ActivityFinder.findFragmentActivity(longPhotoCover.context)
        if (null != myActivity) {
            LogUtil.i(TAG, "find  myActivity ")
            HolderViewRecycledManager.Instance.addObserver(this, myActivity)
        }

        // Like-user avatars: 1dp border, 20dp wide (dp10 × 2), 5dp apart.
        imageFlowLayout.setImageBorderPx(ScreenInfo.dp1 * 1f)
        imageFlowLayout.setImageWidthPx(ScreenInfo.dp10 * 2)
        imageFlowLayout.setDefaultImage(R.drawable.default_header)
        imageFlowLayout.setSpWidthPx(ScreenInfo.dp5)

        // A heart starting always likes, never toggles. So a double tap on an already liked item
        // leaves it liked.
        mAnimHeartView.setAnimHeartListener(object : AnimationHeartView.AnimHeartListener {
            override fun onStart() {
                mActionBinder.onLikeClick(likeBtn, true, true)
            }
        })
    }

    override fun bindData(
        data: FeedItemData,
        relationShipMap: Map<Long, Long>,
        position: Int,
        isShowFlowBtn: Boolean
    ) {
        // Returns early when the same item is bound again, so listeners, cover and follow state
        // are not reset. mIsShowFlowBtn then keeps its old value even if isShowFlowBtn differs.
        if (mItemData == data) return

        // Stops hearts still animating from the previous item before mItemData changes. Otherwise
        // their onStart would like the newly bound item.
        mAnimHeartView.cancelAll()
        this.mItemData = data
        this.mIsShowFlowBtn = isShowFlowBtn

        mActionBinder.bindData(data, getFromPage(), itemOperator)
        mUiBinder.bindData(data, getFromPage(), itemOperator)
        // bindFollowData below is given this same listener. Removing it first keeps a reused
        // holder from registering it twice.
        mUiBinder.removeFollowListener(mOnDataChangeListener, followBtn)
        mUiBinder.setTimeText(time, isShowFlowBtn)

        userImage.setAsyncImage(data.feederInfo?.stUserInfo?.strPortraitUrl)
        userName.text = data.feederInfo?.stUserInfo?.strNick
        ugcTitle.text = data.cellUgcInfo?.stUgcInfo?.stBasic?.strUgcName?.trim()?.toString()
        ugcTitle.visibility = if (TextUtils.isEmpty(ugcTitle.text)) View.GONE else View.VISIBLE

        userImage.setOnClickListener(mOnClickListener)
        userName.setOnClickListener(mOnClickListener)

        userLikeLayout.setOnClickListener(mOnClickListener)
        imageFlowLayout.setOnClickListener(mOnClickListener)

        likeBtn.setOnClickListener(mOnClickListener)
        commentTv.setOnClickListener(mOnClickListener)
        shareTv.setOnClickListener(mOnClickListener)

        longPhotoCover.setOnClickListener(mOnClickListener)

        // Reads mItemData, so it must run after mItemData is assigned above.
        resizeCover()
        // Shows empty text when the material count is missing.
        longPhotoNumber.text = data.cellUgcInfo?.stUgcInfo?.stBasic?.iMaterialNum?.toString() ?: ""

        mUiBinder.bindFollowData(followBtn, isShowFlowBtn, mOnDataChangeListener, mOnClickListener)
        mUiBinder.bindLikeCommentShareData(likeBtn, commentTv, shareTv)
        mUiBinder.bindMusicTopicData(
            inflater = inflater,
            musicInfoTv = musicInfoTv,
            topicLayout = topicLayout,
            clickListener = mOnClickListener,
            showTopicInfo = mShowTopicInfo,
            actionBinder = mActionBinder
        )
        commentContentTv.setOnClickListener(mOnClickListener)
        commentContentTv.commentTextListener = commentContentListener

        updateUserTag()

        mUiBinder.bindLikeUsers(
            userLikeLayout = userLikeLayout,
            imageFlowLayout = imageFlowLayout,
            likeUserList = likeUserList,
            likeMessageList = likeMessageList
        )
    }

    /**
     * Single taps go through this listener, so opening the picture detail and spawning a heart
     * share one entry point for the cover.
     */
    private var mDoubleClickListener = DoubleClickListener(object : DoubleClickListener.ClickListener {
        override fun onDoubleClick() {
            mAnimHeartView.spawnHeart()
        }

        override fun onClick() {
            PlayerReporter2.reportClick(mUiBinder.getReportParam())
            mActionBinder.gotoPictureDetail()
        }
    })

    private fun longPhotoCoverClick(view: View) {
        mDoubleClickListener.onClick(view)
    }

    private val mOnClickListener = View.OnClickListener { view ->
        when (view.id) {
            // Toggles from the current like state. A missing bHasLike counts as not liked, so the
            // tap likes.
            likeBtn.id -> mActionBinder.onLikeClick(likeBtn, !(mItemData?.cellUgcInfo?.bHasLike ?: false), false)
            commentTv.id -> mActionBinder.onCommentClick()
            shareTv.id -> mActionBinder.onMoreClick()
            musicInfoTv.id -> mActionBinder.onMusicClick()
            userImage.id, userName.id -> mActionBinder.gotoUserActivity()
            commentContentTv.id -> {
                // Only the first comment is shown, so only it is opened. An empty or missing list
                // does nothing.
                mItemData?.cellUgcInfo?.vctComment?.getOrNull(0)?.let {
                    mActionBinder.onCommentClick(it.stBasic)
                }
            }
            followBtn.id -> {
                mItemData?.let { followBtn.follow(it, getFromPage()) }
            }
            imageFlowLayout.id, userLikeLayout.id -> {
                mActionBinder.gotoLikeDetail()
            }
            longPhotoCover.id -> {
                longPhotoCoverClick(view)
            }
        }
    }

    private val mOnDataChangeListener = object : FollowBtn.OnDataChangeListener {
        override fun onDataChange(targetUid: Long, cRelationFlag: Byte) {
            // Forwards the change only while the follow button is shown and targets this uid.
            // isFollowing is computed only for the log.
            if (mIsShowFlowBtn && targetUid == followBtn.mTargetUid) {
                followBtn.onDataChangeLinkage?.onDataChange(targetUid, cRelationFlag)
                val isFollowing = FollowBtn.isFollowed(mItemData?.feederInfo?.cRelationFlag ?: 0.toByte())
                LogUtil.i(TAG, "OnDataChangeListener : ${mItemData?.feederInfo?.cRelationFlag} ,isFollowing:$isFollowing ")
            }
            // Runs whether or not the follow button is shown, so the comment author's flag and the
            // tag stay in step.
            setCommentUserFlag(targetUid, cRelationFlag)
            updateUserTag()
        }
    }

    /**
     * Only the first comment's author is checked, matching what the card shows. An empty list is a
     * no-op.
     */
    private fun setCommentUserFlag(targetUid: Long, flag: Byte) {
        mItemData?.cellUgcInfo?.vctComment?.let {
            if (it.size > 0) {
                val commentUser = it[0].stBasic
                if (commentUser?.uUid == targetUid) {
                    LogUtil.i(TAG, " setCommentUserFlag targetUid : $targetUid ,flag:$flag ")
                    it[0].cRelationFlag = flag
                }
            }
        }
    }

    private val commentContentListener = object : CommentTextListener {
        override fun onReplyClick(position: Int) {
            mActionBinder.onReplyClick(position)
        }
    }

    private fun updateUserTag() {
        mUiBinder.resetFeedUserTag(
            feedUserTag = feedUserTag,
            mIsShowFlowBtn = mIsShowFlowBtn
        )
        mUiBinder.resetCommentContext(
            commentContentTv = commentContentTv
        )
    }

    /**
     * Missing width or height is passed as 0 to the calculator. The cover is requested as a square
     * of coverSize, and a missing URL becomes an empty string.
     */
    private fun resizeCover() {
        val sizeCalculator = ImageSizeCalculator()
        val rawSize = sizeCalculator.calculateSize(
            mItemData?.cellUgcInfo?.stUgcInfo?.stBasic?.stVideo?.uWidth?.toInt() ?: 0,
            mItemData?.cellUgcInfo?.stUgcInfo?.stBasic?.stVideo?.uHeight?.toInt() ?: 0
        )
        val coverSize = sizeCalculator.calculateCoverSize(longPhotoCover, rawSize.width, rawSize.height)
        val coverUrl = mItemData?.cellUgcInfo?.stUgcInfo?.strCover ?: ""
        longPhotoCover.setImageWithSize(coverUrl, coverSize, coverSize)
    }

    /**
     * Starts the stay-time report that onItemGone ends. Both are skipped when getReportParam
     * returns null.
     */
    override fun onItemComplete() {
        LogUtil.i(TAG, "onItemComplete : ${mItemData?.cellUgcInfo?.stUgcInfo?.stBasic?.strUgcName} , ${mItemData?.cellUgcInfo?.stUgcInfo?.stBasic?.strUgcId} ")
        ugcStayTimeBegin()
    }

    override fun onItemGone() {
        LogUtil.i(TAG, "onItemGone : ${mItemData?.cellUgcInfo?.stUgcInfo?.stBasic?.strUgcName}  , ${mItemData?.cellUgcInfo?.stUgcInfo?.stBasic?.strUgcId}")
        ugcStayTimeEnd()
    }

    /**
     * Returning from background does not count as a new impression.
     */
    override fun onItemImpression(isBackToFront: Boolean) {
        LogUtil.i(TAG, "onItemImpression : $isBackToFront")
        if (!isBackToFront) {
            reportImpression()
        }
    }

    private fun ugcStayTimeBegin() {
        mUiBinder.getReportParam()?.let {
            PlayerReporter2.reportStayBegin(it)
        }
    }

    private fun ugcStayTimeEnd() {
        mUiBinder.getReportParam()?.let {
            PlayerReporter2.reportStayEnd(it)
        }
    }

    private fun reportImpression() {
        mUiBinder.getReportParam()?.let {
            PlayerReporter2.reportImpression(it)
        }
    }

    private fun getFromPage(): String {
        return mFromPage
    }

    /**
     * Undoes the follow listener and like listener attached during binding.
     */
    override fun onDestroy() {
        mUiBinder.removeFollowListener(mOnDataChangeListener, followBtn)
        likeBtn.removeListener()
    }

}
