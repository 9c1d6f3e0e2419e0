package com.tencent.intoo.module.message.ui

import android.view.View
import android.widget.TextView
import com.tencent.intoo.component.asyncimageview.CornerAsyncImageView
import com.tencent.intoo.component.asyncimageview.RoundAsyncImageView
import com.tencent.intoo.component.utils.TimeUtils
import com.tencent.intoo.component.widget.EmoTextview
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.message.MsgClientEntity
import soldafen.MsgClient

/**
 * Row for a like notification: the avatar, nick and time open the liker, and any other tapped area
 * goes to the common handler.
 */
open class LikeMessageViewHolder(rootView: View, iUiObserver: IMessageVHObserver) :
        BaseMessageViewHolder(rootView, iUiObserver), View.OnClickListener {

    private val mAsyncIVPortrait = rootView.findViewById<RoundAsyncImageView>(R.id.round_async_iv)
    private val mEmoName = rootView.findViewById<EmoTextview>(R.id.emo_tv_name)
    private val mTVTime = rootView.findViewById<TextView>(R.id.tv_time)
    private val mEmoContent = rootView.findViewById<EmoTextview>(R.id.emo_tv_content)
    private val mAsyncIVUgcCover = rootView.findViewById<CornerAsyncImageView>(R.id.async_iv_ugc_cover)
    private val redDotView = rootView.findViewById<View>(R.id.redDotIv)

    init {
        rootView.setOnClickListener(this)
        mAsyncIVPortrait.setOnClickListener(this)
        mAsyncIVPortrait.setAsyncDefaultImage(R.drawable.default_header)
        mEmoName.setOnClickListener(this)
        mTVTime.setOnClickListener(this)
        mAsyncIVUgcCover.setOnClickListener(this)
        mAsyncIVUgcCover.setAsyncDefaultImage(R.drawable.default_blank)
    }

    /**
     * The avatar, name and time ids go to the portrait handler; the root row, cover and any other
     * view go to the common handler. Both receive the bound message, or null before the first
     * update.
     */
    override fun onClick(view: View?) {
        val id = view?.id
        if (id == R.id.round_async_iv || id == R.id.emo_tv_name || id == R.id.tv_time) {
            iUiObserver.onLikePortraitRegionClick(mMsgClient?.msgClient)
        } else {
            iUiObserver.onLikeCommonRegionClick(mMsgClient?.msgClient)
        }
    }

    override fun update(msgClient: MsgClientEntity) {
        // The base update must run first so that mMsgClient holds the new entity before clicks or
        // the red dot read it.
        super.update(msgClient)
        invalidate(msgClient.msgClient)
    }

    /**
     * 显示数据到视图上
     */
    private fun invalidate(client: MsgClient) {
        // Rows are recycled, so every field is cleared first and a null user or UGC never shows
        // the previous row's avatar, cover or nick.
        resetUI()
        mAsyncIVPortrait.setAsyncImage(client.stOpUser?.strPortraitURL)
        mAsyncIVUgcCover.setAsyncImage(client.stUgc?.strCoverURL)
        mEmoName.text = client.stOpUser?.strNick
        mTVTime.text = com.tencent.component.utils.TimeUtils.formatTime(TimeUtils.toMillis(client.uTimestamp))
        // A null or empty content falls back to the fixed like text.
        mEmoContent.text = if(client.strContent.isNullOrEmpty()) "赞了你的作品" else client.strContent
        updateRedDot(redDotView)
        updateVerifiedUserIcon(mEmoName)

    }


    /**
     * 重置视图，用于重用
     */
    private fun resetUI() {
        mAsyncIVPortrait.setAsyncImage(null)
        mAsyncIVUgcCover.setAsyncImage(null)
        mEmoName.text = ""
        mTVTime.text = ""
        mEmoContent.text = ""
    }
}
