package com.tencent.intoo.module.message.ui

import android.view.View
import android.widget.TextView
import com.tencent.intoo.component.asyncimageview.CornerAsyncImageView
import com.tencent.intoo.component.asyncimageview.RoundAsyncImageView
import com.tencent.intoo.component.utils.TimeUtils
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.message.MsgClientEntity

class SystemMessageViewHolder(rootView: View, iUiObserver: IMessageVHObserver) : BaseMessageViewHolder(rootView, iUiObserver), View.OnClickListener {

    private val avatarImage = rootView.findViewById<RoundAsyncImageView>(R.id.avatarIv)
    private val redDot = rootView.findViewById<View>(R.id.redDotIv)
    private val nameText = rootView.findViewById<TextView>(R.id.nameTv)
    private val timeText = rootView.findViewById<TextView>(R.id.timeTv)
    private val titleText = rootView.findViewById<TextView>(R.id.titleTv)
    private val contentText = rootView.findViewById<TextView>(R.id.contentTv)
    private val actionButton = rootView.findViewById<TextView>(R.id.actionBtn)
    private val coverImage = rootView.findViewById<CornerAsyncImageView>(R.id.ugcCoverIv)

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rootLayout -> {
                // Copied to a local so the null check and the call see the same value; clicks
                // before any message is bound are ignored.
                val msgClientEntity = mMsgClient
                if (msgClientEntity != null) {
                    iUiObserver.onSystemMessageClick(msgClientEntity)
                }
            }
            R.id.actionBtn -> {
                val msgClientEntity = mMsgClient
                if (msgClientEntity != null) {
                    iUiObserver.onSystemMessageActionClick(msgClientEntity)
                }
            }
            R.id.avatarIv,
            R.id.nameTv,
            R.id.timeTv -> {
                val msgClientEntity = mMsgClient
                // Unlike the other branches, this one still calls the observer when no message is
                // bound, passing null.
                iUiObserver.onCommentPortraitRegionClick(msgClientEntity?.msgClient)
            }
        }
    }

    override fun update(msgClient: MsgClientEntity) {
        super.update(msgClient)
        avatarImage.setAsyncImage(msgClient.getUserAvatarUrl())
        nameText.text = msgClient.getUserNickName()
        timeText.text = com.tencent.component.utils.TimeUtils.formatTime(TimeUtils.toMillis(msgClient.getTimestamp()))
        updateRedDot(redDot)
        updateVerifiedUserIcon(nameText)
        val imageUrl = msgClient.getImageUrl()
        // Every optional part sets its visibility in both branches, so a view bound earlier to
        // another message never keeps stale content.
        if (imageUrl.isNullOrEmpty()) {
            coverImage.visibility = View.GONE
        } else {
            coverImage.visibility = View.VISIBLE
            // The placeholder is set before the URL is requested.
            coverImage.setAsyncDefaultImage(R.drawable.default_blank)
            coverImage.setAsyncImage(imageUrl)
        }
        val title = msgClient.getTitle()
        if (title.isNullOrEmpty()) {
            titleText.visibility = View.GONE
        } else {
            titleText.visibility = View.VISIBLE
            titleText.text = title
        }
        val content = msgClient.getContent()
        if (content.isNullOrEmpty()) {
            contentText.visibility = View.GONE
        } else {
            contentText.visibility = View.VISIBLE
            contentText.text = content
        }
        // Any missing level of the extension info hides the button.
        val buttonTxt = msgClient.msgClient.stExtInfo?.stSysMsgExt?.strButtonTxt
        if (buttonTxt.isNullOrEmpty()) {
            actionButton.visibility = View.GONE
        } else {
            actionButton.visibility = View.VISIBLE
            actionButton.text = buttonTxt
            // The listener is attached only when the button is shown.
            actionButton.setOnClickListener(this)
        }
        itemView.setOnClickListener(this)
        avatarImage.setOnClickListener(this)
        nameText.setOnClickListener(this)
        timeText.setOnClickListener(this)
    }
}
