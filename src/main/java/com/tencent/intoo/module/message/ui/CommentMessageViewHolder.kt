/*
 * Binds a comment or reply message into avatar, nick, time, title, content and work cover. One
 * click listener serves all of them: the avatar, nick and time go to the portrait handler, and the
 * root and cover go to the common one. The title falls back to a default by message type, and a
 * comment whose status is non-zero hides its text behind the deleted label. The red dot and
 * verified icon come from the entity stored by the base class.
 */
package com.tencent.intoo.module.message.ui

import android.view.View
import android.widget.TextView
import com.tencent.intoo.component.asyncimageview.CornerAsyncImageView
import com.tencent.intoo.component.asyncimageview.RoundAsyncImageView
import com.tencent.intoo.component.utils.TimeUtils
import com.tencent.intoo.component.widget.EmoTextview
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.message.MsgClientEntity

/**
 * Row for a comment or a reply: the avatar, nick and time open the writer, any other tap the work.
 * A comment deleted since shows as such.
 */
class CommentMessageViewHolder(rootView: View, iUiObserver: IMessageVHObserver) :
        BaseMessageViewHolder(rootView, iUiObserver), View.OnClickListener {
    private val mAsyncIVPortrait = rootView.findViewById<RoundAsyncImageView>(R.id.round_async_iv)
    private val mEmoName = rootView.findViewById<EmoTextview>(R.id.emo_tv_name)
    private val mTVTime = rootView.findViewById<TextView>(R.id.tv_time)
    private val mTVTitle = rootView.findViewById<TextView>(R.id.tv_title)
    private val mEmoContent = rootView.findViewById<EmoTextview>(R.id.emo_tv_content)
    private val mTVDeleted = rootView.findViewById<TextView>(R.id.tv_comment_deleted)
    private val mAsyncIVUgcCover = rootView.findViewById<CornerAsyncImageView>(R.id.async_iv_ugc_cover)
    private val redDotView = rootView.findViewById<View>(R.id.redDotIv)

    /**
     * The holder is its own listener, and onClick tells the regions apart by view id.
     */
    init {
        rootView.setOnClickListener(this)
        mAsyncIVPortrait.setOnClickListener(this)
        mAsyncIVPortrait.setAsyncDefaultImage(R.drawable.default_header)
        mEmoName.setOnClickListener(this)
        mTVTime.setOnClickListener(this)
        mAsyncIVUgcCover.setOnClickListener(this)
        mAsyncIVUgcCover.setAsyncDefaultImage(R.drawable.default_blank)
    }

    override fun onClick(view: View?) {
        val id = view?.id
        if (id == R.id.round_async_iv || id == R.id.emo_tv_name || id == R.id.tv_time) {
            iUiObserver.onCommentPortraitRegionClick(mMsgClient?.msgClient)
        } else {
            // Any id not listed above, the root or the cover, counts as the common region.
            iUiObserver.onCommentCommonRegionClick(mMsgClient?.msgClient)
        }
    }

    override fun update(msgClient: MsgClientEntity) {
        // Must run first, since updateRedDot and updateVerifiedUserIcon read the entity it stores.
        super.update(msgClient)
        val client = msgClient.msgClient
        mAsyncIVPortrait.setAsyncImage(client.stOpUser?.strPortraitURL)
        mAsyncIVUgcCover.setAsyncImage(client.stUgc?.strCoverURL)
        mEmoName.text = client.stOpUser?.strNick
        // The timestamp is turned into milliseconds first and then formatted with the other
        // TimeUtils, named in full because both share a simple name.
        mTVTime.text = com.tencent.component.utils.TimeUtils.formatTime(TimeUtils.toMillis(client.uTimestamp))
        // Example: an empty strTitle with uMsgType 3 shows the reply default title, while any
        // other type shows the comment default.
        mTVTitle.text = if (!client.strTitle.isNullOrEmpty()) client.strTitle
                else mTVTitle.context.getString(if (client.uMsgType == 3L) R.string.message_reply_default_title else R.string.message_comment_default_title)
        // A missing stComment counts as status 0, so the comment is shown as not deleted.
        val deleted = (client.stComment?.uCommentStatus ?: 0L) != 0L
        mEmoContent.visibility = if (deleted) View.GONE else View.VISIBLE
        // The text is set even when hidden, so it is right if the view is shown again.
        mEmoContent.text = client.strContent
        mTVDeleted.visibility = if (deleted) View.VISIBLE else View.GONE
        updateRedDot(redDotView)
        updateVerifiedUserIcon(mEmoName)
    }
}
