/*
 * Binds a follow notification's avatar, nick, time and content, and hands every tap on the row to
 * the follow handler. The follow button is driven from the op user's id, relation flag and
 * recommendation trace; it is redrawn on bind and again when MessageAdapter asks after a follow
 * change, which attentFollowState opts this row into.
 */
package com.tencent.intoo.module.message.ui

import android.view.View
import android.widget.TextView
import com.tencent.intoo.component.asyncimageview.RoundAsyncImageView
import com.tencent.intoo.component.follow.FollowBtn
import com.tencent.intoo.component.utils.TimeUtils
import com.tencent.intoo.component.widget.EmoTextview
import com.tencent.intoo.intooauth.loginmanager.logic.LoginManager
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.message.MsgClientEntity
import soldafen.MsgClient

/**
 * Row for a follow notification, with a button to follow back; every tap goes to the follow
 * handler.
 */
open class FollowMessageViewHolder(rootView: View, iUiObserver: IMessageVHObserver) :
        BaseMessageViewHolder(rootView, iUiObserver), View.OnClickListener {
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

    override fun onClick(v: View?) {
        // The click ignores which view was tapped.
        iUiObserver.onFollowCommonRegionClick(mMsgClient?.msgClient)
    }

    override fun update(msgClient: MsgClientEntity) {
        super.update(msgClient)
        val client = msgClient.msgClient
        mAsyncIVPortrait.setAsyncImage(client.stOpUser?.strPortraitURL)
        mEmoName.text = client.stOpUser?.strNick
        mTVTime.text = com.tencent.component.utils.TimeUtils.formatTime(TimeUtils.toMillis(client.uTimestamp))
        // Empty or null content falls back to the default follow text.
        mEmoContent.text = if (client.strContent.isNullOrEmpty()) mEmoContent.context.getString(R.string.message_follow_default_msg) else client.strContent
        updateRedDot(redDotView)
        updateVerifiedUserIcon(mEmoName)
        updateFollowState(client)
    }

    override fun updateFollowState() {
        // Does nothing before the first bind, since no message is stored yet.
        mMsgClient?.let { updateFollowState(it.msgClient) }
    }

    private fun updateFollowState(client: MsgClient) {
        val opUser = client.stOpUser
        if (opUser == null) {
            // INVISIBLE keeps the button's space, so the row's layout stays the same with or
            // without an op user.
            mFollowBtn.visibility = View.INVISIBLE
            return
        }
        mFollowBtn.visibility = View.VISIBLE
        // Passes the current user's uid beside the op user's, with fixed report labels and the
        // message's recommendation trace when present.
        mFollowBtn.follow(opUser.uUID, LoginManager.instance().currentUid, opUser.relationFlag, "notification_follow_back", 0L, "notification_page", client.stExtInfo?.stRecTrace)
    }

    override fun attentFollowState(): Boolean {
        // Makes MessageAdapter.updateFollowStateUI redraw this row.
        return true
    }
}
