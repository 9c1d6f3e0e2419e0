package com.tencent.intoo.module.message.ui

import android.view.View
import android.widget.TextView
import com.tencent.base.AppContext
import com.tencent.intoo.component.asyncimageview.RoundAsyncImageView
import com.tencent.intoo.component.follow.FollowBtn
import com.tencent.intoo.component.utils.TimeUtils
import com.tencent.intoo.component.widget.EmoTextview
import com.tencent.intoo.intooauth.loginmanager.logic.LoginManager
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.message.MsgClientEntity
import soldafen.MsgClient

/**
 * Row for a "may know" recommendation: every tap goes to one handler, and it carries a follow
 * button.
 */
class MayKnowMessageViewHolder(rootView: View, iUiObserver: IMessageVHObserver) :
        BaseMessageViewHolder(rootView, iUiObserver), View.OnClickListener{
    private val mAsyncIVPortrait = rootView.findViewById<RoundAsyncImageView>(R.id.round_async_iv)
    private val mEmoName = rootView.findViewById<EmoTextview>(R.id.emo_tv_name)
    private val mTVTime = rootView.findViewById<TextView>(R.id.tv_time)
    private val mEmoContent = rootView.findViewById<EmoTextview>(R.id.emo_tv_content)
    private val mFollowBtn = rootView.findViewById<FollowBtn>(R.id.follow_btn)
    private val redDotView = rootView.findViewById<View>(R.id.redDotIv)
    init {
        rootView.setOnClickListener(this)
        mAsyncIVPortrait.setOnClickListener(this)
        mAsyncIVPortrait.setAsyncDefaultImage(R.drawable.default_header)
        mEmoName.setOnClickListener(this)
        mTVTime.setOnClickListener(this)
    }

    /**
     * Every registered view, including the root, is treated the same here, so the view id is never
     * read.
     */
    override fun onClick(v: View?) {
        iUiObserver.onMayKnowCommonRegionClick(mMsgClient?.msgClient)
    }

    override fun update(msgClient: MsgClientEntity) {
        super.update(msgClient)
        invalidate(msgClient.msgClient)
    }

    /**
     * Called from outside to refresh only the button. It does nothing until a message has been
     * bound.
     */
    override fun updateFollowState() {
        mMsgClient?.let { updateFollowState(it.msgClient) }
    }

    private fun invalidate(client: MsgClient) {
        resetUI()
        mAsyncIVPortrait.setAsyncImage(client.stOpUser?.strPortraitURL)
        mEmoName.text = client.stOpUser?.strNick
        mTVTime.text = com.tencent.component.utils.TimeUtils.formatTime(TimeUtils.toMillis(client.uTimestamp))
        mEmoContent.text = if (client.strContent.isNullOrEmpty()) AppContext.getContext().getText(R.string.may_know_default_msg)
                         else client.strContent
        updateRedDot(redDotView)
        updateVerifiedUserIcon(mEmoName)
        updateFollowState(client)
    }

    private fun resetUI() {
        mAsyncIVPortrait.setAsyncImage(null)
        mEmoName.text = ""
        mTVTime.text = ""
        mEmoContent.text = ""
        // The button stays hidden and disabled unless the message has an operating user. INVISIBLE
        // keeps its layout space, so the row does not shift.
        mFollowBtn.visibility = View.INVISIBLE
        mFollowBtn.isEnabled = false
    }

    private fun parseRecRelationFlag(client: MsgClient): Long {
        // A missing ext info or rec trace gives a reason id of 0.
        return client.stExtInfo?.stRecTrace?.uRecReasonId ?: 0L
    }


    /**
     * 更新关注按钮状态
     */
    private fun updateFollowState(client: MsgClient) {
        val opUser = client.stOpUser
        if(opUser != null) {
            mFollowBtn.visibility = View.VISIBLE
            mFollowBtn.isEnabled = true
            val reqUserId = opUser.uUID
            val selfUserId = LoginManager.instance().currentUid
            val followCacheStatus = opUser.relationFlag
            // The binding uses the relationFlag cached on the message as the starting state. The
            // reason id and rec trace are passed along with the fixed source strings.
            mFollowBtn.follow(reqUserId, selfUserId, followCacheStatus, "recommend_push_follow", parseRecRelationFlag(client), "notification_page", client.stExtInfo?.stRecTrace)
        }
    }

    /**
     * Returning true marks this row as one whose follow state is tracked, unlike the like row.
     */
    override fun attentFollowState(): Boolean {
        return true
    }
}
