package com.tencent.intoo.module.video_play.common.layer.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.support.constraint.ConstraintLayout
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.tencent.component.utils.LogUtil
import com.tencent.component.utils.NumberFormatUtils

import com.tencent.intoo.component.asyncimageview.RoundAsyncImageView
import com.tencent.intoo.component.follow.FollowBtn
import com.tencent.intoo.component.follow.FollowManager
import com.tencent.intoo.component.follow.FollowUtils
import com.tencent.intoo.component.ui.util.CommentPanelMeasureHelper
import com.tencent.intoo.component.ui.util.StatusBarPaddingUtil
import com.tencent.intoo.component.utils.TimeUtils
import com.tencent.intoo.component.widget.WrapperLayout
import com.tencent.intoo.component.widget.animation.heart.AnimationHeartView
import com.tencent.intoo.component.widget.like.LikeButton
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.intooauth.loginmanager.LoginManager2
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.video_play.business.UgcConverter
import com.tencent.intoo.module.video_play.common.layer.IUgcLayerContract
import com.tencent.intoo.module.video_play.common.layer.OnLayerListener
import com.tencent.intoo.module.video_play.common.layer.comment.UgcCommentData
import com.tencent.intoo.module.video_play.common.layer.comment.ShareDialogParam
import com.tencent.intoo.module.video_play.common.layer.model.UgcData
import com.tencent.intoo.module.video_play.common.layer.share.UgcLayerPresenter
import com.tencent.intoo.module.video_play.ui.DetailPanelContainer
import com.tencent.intoo.module.video_play.ui.LikeBtnPresenter
import com.tencent.karaoke.ui.widget.fonts.FontTextView
import norlarex.GetUgcDetailRsp

class UgcLayerUI : IUgcLayerContract.IUgcLayerUI {
    private val mRootView: View
    private val mActivity: Activity
    private var mPresenter: IUgcLayerContract.IUgcLayerPresenter? = null
    private lateinit var mBackBtn: ImageView
    private lateinit var mUserAvatarImg: RoundAsyncImageView
    private lateinit var mUserNickTV: TextView
    private lateinit var mFeedTimeTV: TextView
    private lateinit var mUgcNameTV: TextView
    private lateinit var mFollowBtn: FollowBtn
    private lateinit var mRecommendTV: TextView
    private lateinit var mHashTagLayout: WrapperLayout
    private lateinit var mCommentPanel: FrameLayout
    private lateinit var mLikeButton: LikeButton
    private lateinit var mCommentTV: FontTextView
    private lateinit var mShareTV: FontTextView
    private lateinit var mTopLayout: DetailPanelContainer
    private lateinit var mBottomLayout: DetailPanelContainer
    private lateinit var mSongName: TextView
    private lateinit var mUserInfoArea: ConstraintLayout
    private lateinit var mMeasureHelper: CommentPanelMeasureHelper
    private lateinit var mAnimHeartView: AnimationHeartView
    private lateinit var mTopInAnim: Animation
    private lateinit var mTopOutAnim: Animation
    private lateinit var mBottomInAnim: Animation
    private lateinit var mBottomOutAnim: Animation

    private lateinit var mLikePresenter: LikeBtnPresenter

    private var mLayerData: UgcData? = null
    private var mOnLayerListener: OnLayerListener? = null

    /**
     * Kotlin runs the property initializers (the click, touch and animation listeners below)
     * before this body, so they already exist when initEvent and initAnimation use them. initView
     * must run first because both read the lateinit views it assigns. The presenter is created
     * last, so no UI callback reaches it before then.
     */
    constructor(mActivity: Activity, mRootView: View) {
        this.mActivity = mActivity
        this.mRootView = mRootView
        initView()
        initEvent()
        initAnimation()
        mPresenter = UgcLayerPresenter(mActivity, this)
    }

    override fun updateLayerView(data: UgcData?) {
        LogUtil.i(TAG, "updateLayerView, $data, shouldHide: ${data == null}")
        mLayerData = data
        // The back button stays visible even when data is null, so the user can always leave the
        // page.
        mBackBtn.visibility = View.VISIBLE
        if (data == null) {
            //隐藏数据
            mUserInfoArea.visibility = View.GONE
            mUgcNameTV.visibility = View.GONE
            mHashTagLayout.visibility = View.GONE
            mCommentPanel.visibility = View.GONE
            mSongName.visibility = View.GONE
        } else {
            //显示数据
            mUserInfoArea.visibility = View.VISIBLE
            mCommentPanel.visibility = View.VISIBLE
            updateUgcName(data)
            updateFeedPostTime(data)
            updateUserAvatarImg(data)
            updateRecommendText(data)
            updateUserNick(data)
            updateFollowBtn(data)
            updateHasTagName(data)
            updateLikeBtn(data)
            updateCommentTV(data)
            updateShareTV(data)
            // This runs after the like, comment and share texts are set, because it lays those
            // three views out from their current content.
            mMeasureHelper.doResetLikeCommentShareLayout(mLikeButton, mCommentTV, mShareTV, 15F)
            updateTrackName(data)
        }
    }

    private fun initView() {
        mTopLayout = mRootView.findViewById(R.id.video_layout_top)
        mUserInfoArea = mRootView.findViewById(R.id.user_info_area)
        mBackBtn = mRootView.findViewById(R.id.back_btn)
        mUserAvatarImg = mRootView.findViewById(R.id.user_avatar)
        mUserNickTV = mRootView.findViewById(R.id.user_name)
        mFeedTimeTV = mRootView.findViewById(R.id.feed_time)
        mUgcNameTV = mRootView.findViewById(R.id.ugc_description)
        mHashTagLayout = mRootView.findViewById(R.id.play_top_topic_layout)
        mFollowBtn = mRootView.findViewById(R.id.follow_btn)
        mRecommendTV = mRootView.findViewById(R.id.recommendTv)
        StatusBarPaddingUtil.applyStatusBarPadding(mTopLayout)
        //bottom
        mBottomLayout = mRootView.findViewById(R.id.ugc_info_area)
        mCommentPanel = mRootView.findViewById(R.id.comment_layout)
        mLikeButton = mRootView.findViewById(R.id.video_like_btn)
        mLikePresenter = LikeBtnPresenter(mLikeButton)
        mCommentTV = mRootView.findViewById(R.id.comment_btn)
        mShareTV = mRootView.findViewById(R.id.share_btn)
        mSongName = mRootView.findViewById(R.id.ugc_song)
        mMeasureHelper = CommentPanelMeasureHelper()
        mAnimHeartView = mRootView.findViewById(R.id.heart_view)
        // Starting the heart animation likes the work through the same presenter the like button
        // uses. It also reports a panel touch, just as tapping the panels does.
        mAnimHeartView.setAnimHeartListener(object : AnimationHeartView.AnimHeartListener {
            override fun onStart() {
                LogUtil.i(TAG, "AnimHeartListener start.")
                mLikePresenter.doOnClickLikeBtn(true, true)
                mOnLayerListener?.onTouchDetailPanel()
            }
        })
    }

    private fun initEvent() {
        mTopLayout.setOnTouchPlayUIListener(mOnTouchPanelListener)
        mBackBtn.setOnClickListener(mOnClickListener)
        mUserAvatarImg.setOnClickListener(mOnClickListener)
        mUserNickTV.setOnClickListener(mOnClickListener)
        mFeedTimeTV.setOnClickListener(mOnClickListener)
        mBottomLayout.setOnTouchPlayUIListener(mOnTouchPanelListener)
        mCommentTV.setOnClickListener(mOnClickListener)
        mShareTV.setOnClickListener(mOnClickListener)
        mSongName.setOnClickListener(mOnClickListener)
    }

    private fun initAnimation() {
        mTopInAnim = AnimationUtils.loadAnimation(
                AppContextHolder.getContext(),
                R.anim.slide_in_from_top_anim)
        mTopOutAnim = AnimationUtils.loadAnimation(
                AppContextHolder.getContext(),
                R.anim.slide_out_to_top_anim)
        mTopInAnim.setAnimationListener(mTopAnimListener)
        mTopOutAnim.setAnimationListener(mTopAnimListener)
        mBottomInAnim = AnimationUtils.loadAnimation(
                AppContextHolder.getContext(),
                R.anim.slide_in_from_bottom_anim)
        mBottomOutAnim = AnimationUtils.loadAnimation(
                AppContextHolder.getContext(),
                R.anim.slide_out_to_bottom_anim)
        mBottomInAnim.setAnimationListener(mBottomAnimListener)
        mBottomOutAnim.setAnimationListener(mBottomAnimListener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        mPresenter?.onActivityResult(requestCode, resultCode, data)
    }

    override fun setOnLayerListener(listener: OnLayerListener) {
        LogUtil.i(TAG, "setOnLayerListener")
        mOnLayerListener = listener
    }

    /**
     * 设置界面是否可见
     *
     * @param visible
     * true代表可见，false代表不可见
     * @param withAnim
     * true代表以动画方式展示不可见，false直接隐藏界面
     */
    override fun setLayerVisible(visible: Boolean, withAnim: Boolean) {
        mPresenter?.setLayerVisible(visible, withAnim)
    }

    override fun startHeartAnim() {
        mAnimHeartView.spawnHeart()
    }

    override fun openCommentBox(data: UgcCommentData) {
        mPresenter?.onOpenCommentBox(data)
    }

    override fun openShareDialog(data: UgcData) {
        mPresenter?.openShareDialog(data)
    }

    override fun releaseUI() {
        // Stops any heart animation and any panel slide that is still running. A cleared slide
        // does not end through its listener, so the panel keeps its visibility from before the
        // slide.
        mAnimHeartView.cancelAll()
        mTopLayout.clearAnimation()
        mBottomLayout.clearAnimation()
    }

    override fun getBottomOfTopPanel(): Int {
        // Uses parent coordinates, so this is 0 until the panel has been laid out.
        return mTopLayout.bottom
    }

    override fun getTopOfBottomPanel(): Int {
        // Uses parent coordinates, so this is 0 until the panel has been laid out.
        return mBottomLayout.top
    }

    override fun onClickPreview() {
        mPresenter?.onClickPreview()
    }

    private val mOnClickListener = View.OnClickListener { v ->
        val viewId = v?.id ?: -1
        // Back is handled before the data check, so it works while mLayerData is null.
        if (viewId == R.id.back_btn) {
            mOnLayerListener?.onClickBackBtn()
        }
        // a null result (no data, or no presenter for a presenter branch) ends in the log below
        mLayerData?.let { data ->
            when (viewId) {
                R.id.user_avatar,
                R.id.user_name,
                R.id.feed_time -> {
                    mPresenter?.onOpenUserPage(data)
                }
                R.id.comment_btn -> {
                    openCommentBox(UgcCommentData.buildData(data))
                }
                R.id.share_btn -> {
                    mPresenter?.onClickMoreBtn(data)
                }
                R.id.ugc_song -> {
                    mPresenter?.onClickSongName(data)
                }
                // Hash tag views are inflated with their own HashTagClickListener, which sends the
                // tag id instead of the whole UgcData.
                R.id.hash_tag -> {
                    mPresenter?.onClickTagName(data)
                }
                else -> "InValid Click Event."
            }
        } ?: LogUtil.i(TAG, "OnClickListener mLayerData is null.")
    }

    private val mOnTouchPanelListener = object : DetailPanelContainer.OnTouchPlayUIListener {
        override fun onTouchPlayUI() {
            LogUtil.i(TAG, "onTouchPlayUI")
            mOnLayerListener?.onTouchDetailPanel()
        }
    }

    private fun updateUgcName(data: UgcData) {
        val name = UgcConverter.getUgcName(data.rsp?.stUgcItem)
        if (TextUtils.isEmpty(name)) {
            mUgcNameTV.visibility = View.GONE
        } else {
            mUgcNameTV.text = name
            mUgcNameTV.visibility = View.VISIBLE
        }
    }

    private fun updateFeedPostTime(ugcData: UgcData) {
        val postTimeStamp = UgcConverter.getPostTime(ugcData.rsp?.stUgcItem)
        mFeedTimeTV.text = com.tencent.component.utils.TimeUtils.formatTime(TimeUtils.toMillis(postTimeStamp))
    }

    private fun updateUserAvatarImg(ugcData: UgcData) {
        val avatarUrl = UgcConverter.getAvatarUrl(ugcData.rsp)
        mUserAvatarImg.setAsyncImage(avatarUrl)
    }

    private fun updateRecommendText(ugcData: UgcData) {
        // A missing recommend trace counts as an empty title, which hides the text.
        val recTitle = ugcData.mRecommendTrace?.strRecReasonTitle ?: ""
        if (TextUtils.isEmpty(recTitle)) {
            mRecommendTV.visibility = View.GONE
        } else {
            mRecommendTV.visibility = View.VISIBLE
            mRecommendTV.text = FollowUtils.shortenText(recTitle)
        }
    }

    private fun updateUserNick(ugcData: UgcData) {
        mUserNickTV.text = UgcConverter.getNick(ugcData.rsp)
    }

    private fun updateFollowBtn(ugcData: UgcData) {
        val rsp = ugcData.rsp
        val recommendTrace = ugcData.mRecommendTrace
        val targetUid = UgcConverter.getUgcUserId(rsp)
        val loginUid = LoginManager2.getLoginManager().currentUid
        val followTag = UgcConverter.getRelationFlag(rsp)
        val reasonID = UgcConverter.getRecReasonId(recommendTrace)
        val shareId = ugcData.shareId
        val ugcItem = UgcConverter.getUgcItem(rsp)
        mFollowBtn.follow(
                targetUid,
                loginUid,
                followTag,
                "active_follow",
                reasonID,
                shareId,
                recommendTrace,
                ugcItem)
        // Keeps the button's visibility in step when the follow state of targetUid changes
        // elsewhere. The call below applies the state that is known now.
        FollowManager.getInstance().addListener(object : FollowBtn.OnDataChangeListener {
            override fun onDataChange(targetUid: Long, followTag: Byte) {
                doUpdateFollowUI(rsp, followTag)
            }
        }, targetUid)
        LogUtil.i(TAG, "updateFollowBtn targetUid: " + targetUid + " flag: " + followTag)
        doUpdateFollowUI(rsp, followTag)
    }

    private fun doUpdateFollowUI(rsp: GetUgcDetailRsp?, followTag: Byte) {
        // The user's own work never shows the follow button, whatever the relation flag says.
        if (UgcConverter.isSelfUgc(rsp)) {
            LogUtil.i(TAG, "doUpdateFollowUI, mFollowBtn isUserSelf")
            mFollowBtn.visibility = View.GONE
        } else if (FollowBtn.isFollowed(followTag)) {
            LogUtil.i(TAG, "doUpdateFollowUI, mFollowBtn isFollow")
            mFollowBtn.visibility = View.GONE
        } else {
            LogUtil.i(TAG, "doUpdateFollowUI, mFollowBtn setVisible")
            mFollowBtn.visibility = View.VISIBLE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateHasTagName(ugcData: UgcData) {
        val hashTagNameList = ugcData.rsp?.vctHashtagItem?.map { it.strHashtagName }
        val hashTagIdList = ugcData.rsp?.vctHashtagItem?.map { it.uHashtagId }
        // Either list being null or empty hides the whole tag row.
        if (hashTagNameList == null || hashTagNameList.isEmpty()
                || hashTagIdList == null || hashTagIdList.isEmpty()) {
            mHashTagLayout.visibility = View.GONE
        } else {
            // Shows at most 5 tags, and never more than the shorter list. For example, 7 names and
            // 7 ids give 5 tags, and 3 names with 4 ids give 3.
            val tagLen = minOf(minOf(hashTagIdList.size, hashTagNameList.size), 5)
            mHashTagLayout.removeAllViews()
            for (i in 0 until tagLen) {
                val view = mActivity.layoutInflater.inflate(R.layout.video_play_hash_tag_tv, null)
                if (view is TextView) {
                    view.text = hashTagNameList[i]
                    // Each listener gets the full name and id lists, but only its own tag id is
                    // sent on click.
                    view.setOnClickListener(HashTagClickListener(
                            hashTagIdList[i],
                            this,
                            hashTagNameList,
                            hashTagIdList))
                    mHashTagLayout.addView(view)
                    mHashTagLayout.visibility = View.VISIBLE
                    view.visibility = View.VISIBLE
                } else {
                    mHashTagLayout.visibility = View.GONE
                    return
                }
            }
        }
    }

    private fun updateLikeBtn(ugcData: UgcData) {
        mLikePresenter.bindData(ugcData as ShareDialogParam)
    }

    private fun updateCommentTV(ugcData: UgcData) {
        val num = UgcConverter.getCommentCount(ugcData.rsp)
        updateCommentCount(num)
    }

    override fun updateCommentCount(commentNum: Long) {
        // Zero shows the plain "comment" label with the font turned off. Any other count is shown
        // in formatted form.
        if (commentNum == 0L) {
            mCommentTV.setText(AppContextHolder.getString(R.string.comment))
            mCommentTV.setFontEnable(false)
        } else {
            mCommentTV.setFontEnable(true)
            val text = NumberFormatUtils.formatCountW(commentNum)
            mCommentTV.text = text
        }
    }

    private fun updateShareTV(ugcData: UgcData) {
        val isSelf = UgcConverter.isSelfUgc(ugcData.rsp)
        LogUtil.i(TAG, "onOpenUserPage, isHostUserSelfPage: $isSelf")
        // On the user's own work, this button shows "more" instead of the share count. Its click
        // still goes to onClickMoreBtn in both cases.
        if (isSelf) {
            doUpdateMoreTV()
        } else {
            doUpdateShareTV(ugcData)
        }
    }

    private fun doUpdateShareTV(ugcData: UgcData) {
        val shareCount = UgcConverter.getShareCount(ugcData.rsp)
        // Same rule as the comment count: zero shows the plain label, and any other count is shown
        // formatted.
        if (shareCount == 0L) {
            mShareTV.setFontEnable(false)
            mShareTV.setText(AppContextHolder.getString(R.string.share))
        } else {
            mShareTV.setFontEnable(true)
            val text = NumberFormatUtils.formatCountW(shareCount)
            mShareTV.text = text
        }
    }

    private fun doUpdateMoreTV() {
        mShareTV.setText(AppContextHolder.getString(R.string.more))
        val drawable = AppContextHolder.getDrawable(R.drawable.global_more_white)
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first. Without bounds the icon would not appear.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        mShareTV.setCompoundDrawables(drawable, null, null, null)
    }

    private fun updateTrackName(ugcData: UgcData) {
        var songDesc = UgcConverter.getTrackName(ugcData.rsp)
        if (TextUtils.isEmpty(songDesc)) {
            mSongName.visibility = View.GONE
        } else {
            val singerName = UgcConverter.getSingerName(ugcData.rsp)
            if (!TextUtils.isEmpty(singerName)) {
                // The singer is appended only when present. For example, track "Song" and singer
                // "Artist" give "Song-Artist", and an empty singer leaves "Song".
                songDesc += "-" + singerName
            }
            mSongName.text = songDesc
            val bgmType = UgcConverter.getBgmType(ugcData.rsp)
            // BGM types 1 and 2 get the ksong logo. Every other value, including unknown ones,
            // gets the note icon.
            val resId = when (bgmType) {
                1, 2 -> R.drawable.ksong_logo
                else -> R.drawable.global_note_white
            }
            val iconDrawable = mSongName.resources.getDrawable(resId, mSongName.context.theme)
            mSongName.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null)
            mSongName.visibility = View.VISIBLE
        }
    }

    /**
     * 设置播放界面上的元素是否可见
     *
     * @param visible
     * true代表顶部,底部面板可见，false代表不可见
     * @param withAnim
     * true代表使用动画显示面板，false代表直接显示界面
     */
    fun setPanelVisible(visible: Boolean, withAnim: Boolean) {
        LogUtil.i(TAG, "setPanelVisible visible: $visible, withAnim: $withAnim")
        // With animation, the visibility is set by the animation listeners when the animation
        // ends, not here.
        if (withAnim) {
            startLayoutAnim(visible)
        } else {
            val vis = if (visible) View.VISIBLE else View.GONE
            mTopLayout.visibility = vis
            mBottomLayout.visibility = vis
        }
        // The listener is told about the new state right away, even while an animation is still
        // running.
        mOnLayerListener?.onClearScreenState(visible)
    }

    private fun startLayoutAnim(isVisible: Boolean) {
        if (isVisible) {
            mTopLayout.startAnimation(mTopInAnim)
            mBottomLayout.startAnimation(mBottomInAnim)
        } else {
            mTopLayout.startAnimation(mTopOutAnim)
            mBottomLayout.startAnimation(mBottomOutAnim)
        }
    }

    /**
     * mTopLayout滑动动画，控制显示隐藏
     */
    private val mTopAnimListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
            LogUtil.i(TAG, "mTopAnimListener onAnimationStart")
        }

        override fun onAnimationEnd(animation: Animation?) {
            // One listener serves both the in and out animation, so the finished animation is told
            // apart by identity.
            if (animation === mTopOutAnim) {
                LogUtil.i(TAG, "mTopAnimListener onAnimationEnd slide to out")
                mTopLayout.visibility = View.GONE
            } else if (animation === mTopInAnim) {
                LogUtil.i(TAG, "mTopAnimListener onAnimationEnd slide to in")
                mTopLayout.visibility = View.VISIBLE
            }
            // Clearing the animation after setting the final visibility stops the ended animation
            // from being applied to the view again.
            mTopLayout.clearAnimation()
        }

        override fun onAnimationRepeat(animation: Animation?) {
            LogUtil.i(TAG, "mTopAnimListener onAnimationRepeat")
        }
    }

    /**
     * mBottomLayout滑动动画，控制显示，隐藏
     */
    private val mBottomAnimListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            LogUtil.i(TAG, "mBottomAnimListener onAnimationStart")
        }

        override fun onAnimationEnd(animation: Animation) {
            // Uses the same identity check as the top panel: the out animation ends hidden, the in
            // animation ends visible.
            if (animation === mBottomOutAnim) {
                LogUtil.i(TAG, "mBottomAnimListener onAnimationEnd slide to out")
                mBottomLayout.visibility = View.GONE
            } else if (animation === mBottomInAnim) {
                LogUtil.i(TAG, "mBottomAnimListener onAnimationEnd slide to in")
                mBottomLayout.visibility = View.VISIBLE
            }
            mBottomLayout.clearAnimation()
        }

        override fun onAnimationRepeat(animation: Animation) {
            LogUtil.i(TAG, "onAnimationRepeat")
        }
    }

    fun updateUgcItemDelete(shareID: String) {
        mOnLayerListener?.onDeleteUgcSuccess(shareID)
    }

    fun doOnNotInterested(shareID: String) {
        mOnLayerListener?.doOnNotInterested(shareID)
    }

    companion object {
        private const val TAG = "UgcLayerUI"
    }

    private class HashTagClickListener(
            internal var mTagId: Long,
            internal var mOuterUI: UgcLayerUI,
            internal var mHashTagNameList: List<String?>,
            internal var mHashTagIdList: List<Long>) : View.OnClickListener {

        override fun onClick(v: View?) {
            mOuterUI.mPresenter?.onClickTagName(mTagId)
        }
    }
}
