package com.tencent.intoo.module.feed.holder

import android.graphics.Point
import android.graphics.Rect
import android.support.annotation.LayoutRes
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.component.combination.R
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
import com.tencent.intoo.component.widget.like.LikeButton
import com.tencent.intoo.component.wrap.sdk.ScreenInfo
import com.tencent.intoo.module.feed.data.FeedItemData
import com.tencent.intoo.module.feed.player.view.AutoPlayerView
import com.tencent.intoo.module.feed.util.HolderViewRecycledManager
import com.tencent.intoo.module.feed.util.LifeObserver
import com.tencent.intoo.module.feed.widget.FollowUserButton
import com.tencent.karaoke.ui.widget.fonts.FontTextView

class FeedItemHolder : BaseItemHolder, LifeObserver {

    lateinit var userImage: RoundAsyncImageView
    lateinit var userName: EmoTextview
    var time: TextView
    lateinit var followBtn: FollowUserButton
    var ugcTitle: EmoTextview

    var playerView: AutoPlayerView
    lateinit var likeBtn: LikeButton
    lateinit var commentTv: FontTextView
    lateinit var shareTv: FontTextView
    var mItemData: FeedItemData? = null
    var mIsShowFlowBtn: Boolean = false

    lateinit var musicInfoTv: TextView
    var topicLayout: WrapperLayout
    val feedUserTag: TextView

    lateinit var imageFlowLayout: FlowLayout

    lateinit var commentContentTv: UICommentTextView
    var likeUserList: EmoTextview
    var likeMessageList: TextView
    lateinit var userLikeLayout: View

    val inflater: LayoutInflater

    private val TAG = "FeedItemHolder"

    private var mActionBinder: HolderActionBinder = HolderActionBinder()

    private var mUiBinder: HolderUIBinder = HolderUIBinder()

    var positionAdapter = -1

    var mFromPage = ""
    var mShowTopicInfo = true

    constructor(inflater: LayoutInflater, parent: ViewGroup, @LayoutRes layoutResId: Int) :
            super(inflater, parent, layoutResId) {
        this.inflater = inflater

        userImage = findViewById(R.id.image_feed_user) as RoundAsyncImageView
        userName = findViewById(R.id.text_feed_username) as EmoTextview
        time = findViewById(R.id.text_feed_time) as TextView
        followBtn = findViewById(R.id.btn_feed_follow) as FollowUserButton
        ugcTitle = findViewById(R.id.text_feed_title) as EmoTextview

        playerView = findViewById(R.id.feed_item_player) as AutoPlayerView
        likeBtn = findViewById(R.id.like_view) as LikeButton

        commentTv = findViewById(R.id.comment_tv) as FontTextView
        shareTv = findViewById(R.id.share_tv) as FontTextView

        musicInfoTv = findViewById(R.id.music_info) as TextView
        topicLayout = findViewById(R.id.topic_layout) as WrapperLayout
        feedUserTag = findViewById(R.id.feed_user_tag) as TextView


        LogUtil.i(TAG, "FeedItemHolder init ")
        // The holder is registered for lifecycle callbacks only when the player's context resolves
        // to a FragmentActivity; otherwise no observer is added.
        val activity: FragmentActivity? = ActivityFinder.findFragmentActivity(playerView.context)
        if (activity != null) {
            LogUtil.i(TAG, "find  myActivity ")
            HolderViewRecycledManager.Instance.addObserver(this, activity)
        }

        imageFlowLayout = findViewById(R.id.user_like_image_layout) as FlowLayout

        commentContentTv = findViewById(R.id.text_comment_content) as UICommentTextView

        likeUserList = findViewById(R.id.like_user_list) as EmoTextview
        likeMessageList = findViewById(R.id.like_user_like_message) as TextView

        userLikeLayout = findViewById(R.id.user_like_layout) as View

        // The 1.0f factor makes the border value a Float.
        imageFlowLayout.imageBorderPx = 1.0f * ScreenInfo.imageBorderPx
        // The full image width is twice the half width, e.g. a half width of 20px gives 40px.
        imageFlowLayout.imageWidthPx = 2 * ScreenInfo.halfImageWidthPx
        imageFlowLayout.defaultImage = R.drawable.default_header
        imageFlowLayout.spWidthPx = ScreenInfo.imageSpacingPx
    }

    fun commentCountChange(count: Long) {
        // Only the stored count is set here, not added to; the label shows exactly count.
        mItemData?.cellUgcInfo?.stCount?.uComment = count
        mUiBinder.setViewNumber(commentTv, count, R.string.comment)
    }

    fun shareCountAdd(count: Long) {
        // The old count is read before the write, so total and the stored value agree. Missing
        // data counts as 0, and the label is still updated even though nothing is stored.
        val uShare = mItemData?.cellUgcInfo?.stCount?.uShare ?: 0L
        mItemData?.cellUgcInfo?.stCount?.uShare = uShare + count
        val total = uShare + count

        mUiBinder.setViewNumber(shareTv, total, R.string.share)
    }

    fun getVideoPosition(): Point {
        // If the view is not attached, the position stays at (0, 0).
        val loc = intArrayOf(0, 0)
        playerView?.getLocationOnScreen(loc)
        return Point(loc[0], loc[1])
    }

    fun getVisibleRect(): Rect {
        val rect = Rect()
        playerView?.getLocalVisibleRect(rect)
        return rect
    }

    fun autoPlay() {
        LogUtil.i(TAG, "autoPlay item ")
        playerView?.let {
            LogUtil.i(it.TAG, "autoPlay requestPause ${it.requestPause} ")
            playerView.autoPlay()
        }
    }

    fun pause() {
        LogUtil.i(TAG, "pause item ")
        playerView?.requestPause = true
        playerView?.pausePlayer()
    }

    fun releasePlay() {
        LogUtil.i(TAG, "releasePlay ")
        playerView?.releasePlayer()
    }

    /**
     * When there is no player, the height is 0.
     */
    fun getPlayerHeight(): Int {
        if (playerView != null) {
            return playerView.playerHeight
        } else {
            return 0
        }
    }

    fun resizeCoverAndVideo() {
        playerView?.let {
            // Missing video dimensions are passed as 0 x 0 to resize.
            val width = mItemData?.cellUgcInfo?.stUgcInfo?.stBasic?.stVideo?.uWidth?.toInt() ?: 0
            val height = mItemData?.cellUgcInfo?.stUgcInfo?.stBasic?.stVideo?.uHeight?.toInt() ?: 0
            playerView.resize(width, height)
        }
    }

    private val mOnClickListener = object :View.OnClickListener {
        override fun onClick(v: View) {
            if (v.id == likeBtn.id) {
                mActionBinder?.let {
                    // Elvis binds tighter than ==, so this reads as (bHasLike ?: false) == false.
                    // It passes true, meaning "like it now", when the item is not yet liked or
                    // there is no data.
                    it.onLikeClick(likeBtn, mItemData?.cellUgcInfo?.bHasLike ?: false == false, false)
                    return
                }
            }
            if (v.id == commentTv.id) {
                mActionBinder?.let {
                    it.onCommentClick()
                    return
                }
            }
            if (v.id == shareTv.id) {
                mActionBinder?.let {
                    it.onMoreClick()
                    return
                }
            }
            if (v.id == musicInfoTv.id) {
                mActionBinder?.let {
                    it.onMusicClick()
                    return
                }
            }
            if (v.id == userImage.id || v.id == userName.id) {
                mActionBinder?.let {
                    it.gotoUserActivity()
                    return
                }
            }

            // This returns even when there is no first comment, so the click never falls through
            // to later branches.
            if (v.id == commentContentTv.id) {
                mItemData?.cellUgcInfo?.vctComment?.getOrNull(0)?.let {
                    mActionBinder?.onCommentClick(it.stBasic)
                }
                return
            }
            // The follow click is handled here with the current page tag; a holder with no data
            // ignores it.
            if (v.id == followBtn.id) {
                mItemData?.let {
                    followBtn.follow(it, getFromPage())
                }
                return
            }
            if (v.id == imageFlowLayout.id || v.id == userLikeLayout.id) {
                mActionBinder?.let {
                    it.gotoLikeDetail()
                    return
                }
            }

        }
    }

    /**
     * Stay-time reporting starts when the item is fully shown and pairs with the end call in
     * onItemGone.
     */
    override fun onItemComplete() {
        LogUtil.i(TAG, "onItemComplete : ${mItemData?.cellUgcInfo?.stUgcInfo?.stBasic?.strUgcName} , ${mItemData?.cellUgcInfo?.stUgcInfo?.stBasic?.strUgcId } ")
        ugcStayTimeBegin()
    }

    /**
     * The stay time is closed before playback pauses, so leaving the screen always ends both.
     */
    override fun onItemGone() {
        LogUtil.i(TAG, "onItemGone : ${mItemData?.cellUgcInfo?.stUgcInfo?.stBasic?.strUgcName }  , ${mItemData?.cellUgcInfo?.stUgcInfo?.stBasic?.strUgcId}")
        ugcStayTimeEnd()
        pause()
    }

    override fun onItemImpression(isBackToFront: Boolean) {
        LogUtil.i(TAG, "onItemImpression : ${isBackToFront}")
        // An impression is reported only on a real first appearance, not when the page comes back
        // from the background.
        if (!isBackToFront)
            reportImpression()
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

    private val mOnDataChangeListener = object: FollowBtn.OnDataChangeListener {
        override fun onDataChange(targetUid: Long, flag: Byte) {
            if (mIsShowFlowBtn && targetUid == followBtn.mTargetUid) {
                // The linkage callback runs only when it is set, and its result is discarded:
                // isFollowing always comes from the item's own relation flag, read after the
                // linkage has had a chance to update it.
                val isFollowing = followBtn.onDataChangeLinkage?.onDataChange(targetUid, flag).let {
                    FollowBtn.isFollowed(mItemData?.feederInfo?.cRelationFlag ?: 0)
                }
                LogUtil.i(TAG, "OnDataChangeListener : ${mItemData?.feederInfo?.cRelationFlag} ,isFollowing:$isFollowing ")
            }
            // Keep the first comment's relation flag in sync with the follow state
            setCommentUserFlag(targetUid, flag)
            // The tag and comment content are rebound so they show the new relation flag.
            updateUserTag()
        }

    }
    /**
     * The follow listener and like listener are detached here so they no longer reach this holder
     * after destroy.
     */
    override fun onDestroy() {
        playerView.onDestroy()

        // The same reset is used in bindData, so a destroyed holder holds no follow listener.
        mUiBinder.removeFollowListener(mOnDataChangeListener, followBtn)

        likeBtn.removeListener()
    }

    override fun bindData(item: FeedItemData, relationShipMap: Map<Long, Long>, position: Int, isShowFlowBtn: Boolean) {
        mActionBinder!!.bindData(item, getFromPage(), itemOperator)
        mUiBinder!!.bindData(item, getFromPage(), itemOperator)

        playerView!!.mFromPage = getFromPage()
        playerView!!.mPlayType = (mActionBinder!!.getVideoPlayType())

        // This must be assigned before resizeCoverAndVideo and the videoTime read below, which
        // take their values from mItemData rather than from item.
        mItemData = item
        mIsShowFlowBtn = isShowFlowBtn

        // The holder is recycled across items, so the previous item's follow listener is reset
        // before bindFollowBtn attaches it again for this item.
        mUiBinder?.removeFollowListener(mOnDataChangeListener, followBtn)


        mUiBinder?.setTimeText(time, mIsShowFlowBtn)

        userImage.setAsyncImage(item.feederInfo?.stUserInfo?.strPortraitUrl)
        userName.text = item.feederInfo?.stUserInfo?.strNick

        ugcTitle.text = item.cellUgcInfo?.stUgcInfo?.stBasic?.strUgcName?.trim()
        // The name is trimmed first, so a whitespace-only name also hides the title.
        ugcTitle.visibility = if (TextUtils.isEmpty(ugcTitle.text)) View.GONE else View.VISIBLE

        resizeCoverAndVideo()
        // Auto-play-related binding is inverted relative to the follow button: it is true when the
        // follow button is hidden.
        playerView.reset(item, isShowFlowBtn.not())
        // The heart animation always requests a like with its second flag set, unlike the button,
        // which toggles.
        playerView.setHeartViewListener(object: AnimationHeartView.AnimHeartListener {
            override fun onStart() {
                mActionBinder?.let {
                    it.onLikeClick(likeBtn, true, true)
                }
            }

        })
        playerView.setAdapterItemOperator(itemOperator)
        // A missing duration is stored as 0.
        playerView.setVideoTime(mItemData?.cellUgcInfo?.stUgcInfo?.stBasic?.stVideo?.lTime ?: 0)

        userImage!!.setOnClickListener(mOnClickListener)
        userName!!.setOnClickListener(mOnClickListener)

        userLikeLayout!!.setOnClickListener(mOnClickListener)
        imageFlowLayout!!.setOnClickListener(mOnClickListener)
        likeBtn!!.setOnClickListener(mOnClickListener)
        commentTv!!.setOnClickListener(mOnClickListener)
        shareTv!!.setOnClickListener(mOnClickListener)

        mUiBinder!!.bindFollowData(followBtn, isShowFlowBtn, mOnDataChangeListener, mOnClickListener)

        mUiBinder!!.bindLikeCommentShareData(likeBtn, commentTv, shareTv)

        mUiBinder!!.bindMusicTopicData(inflater, musicInfoTv, topicLayout, mOnClickListener, mShowTopicInfo, mActionBinder)

        commentContentTv!!.setOnClickListener(mOnClickListener)
        commentContentTv!!.commentTextListener = commentContentListener
        updateUserTag()

        mUiBinder!!.bindLikeUsers(userLikeLayout, imageFlowLayout, likeUserList, likeMessageList)
    }

    private val commentContentListener = object: CommentTextListener {
        // The position is the index of the tapped reply inside the comment view.
        override fun onReplyClick(position: Int) {
            mActionBinder?.let {
                it.onReplyClick(position)
                return
            }
        }

    }

    /**
     * Only the first comment is checked, the same one the comment text click uses. Its relation
     * flag changes only when its author is the user whose follow state changed.
     */
    private fun setCommentUserFlag(targetUid: Long, flag: Byte) {
        mItemData?.cellUgcInfo?.vctComment?.let {
                if (it.size > 0) {
                    val commentUserId = it.get(0).stBasic?.uUid
                    if (commentUserId == targetUid) {
                        LogUtil.i(TAG, " setCommentUserFlag targetUid : $targetUid ,flag:${flag} ")
                        it[0].cRelationFlag = flag
                    }
                }
        }
    }

    private fun updateUserTag() {
        mUiBinder?.resetFeedUserTag(feedUserTag, mIsShowFlowBtn)
        mUiBinder?.resetCommentContext(commentContentTv)
    }

}
