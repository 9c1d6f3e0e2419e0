/*
 * Binds comment entities and time-group headers to RecyclerView rows through BaseQuickAdapter,
 * picking each layout from the entity's type. A comment row loads the sender portrait and the work
 * cover, fills in the name, time, title and content, and shows a dot for new comments. A header
 * row only shows the new or old label. Each image request starts from a fresh default ImageOptions
 * and then applies that object's scale, padding and border settings before loading into its view.
 */
package com.tencent.intoo.module.message

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.tencent.component.media.image.ImageOptions
import com.tencent.component.media.image.IntooImageLoader
import com.tencent.component.media.image.border
import com.tencent.component.media.image.centerCrop
import com.tencent.component.media.image.error
import com.tencent.component.media.image.fillXY
import com.tencent.component.media.image.fitCenter
import com.tencent.component.media.image.fitXY
import com.tencent.component.media.image.listener
import com.tencent.component.media.image.padding
import com.tencent.component.media.image.placeholder
import com.tencent.component.media.image.priority
import com.tencent.component.media.image.transform
import com.tencent.component.utils.TimeUtils as TimeFormatter
import com.tencent.intoo.component.utils.TimeUtils
import com.tencent.intoo.module.main.R

class MessageCommentListAdapter : BaseQuickAdapter<IMessageCommentEntity, BaseViewHolder>(null) {
    /**
     * The delegate is assigned first because the types below are registered on it.
     */
    init {
        this.multiTypeDelegate = object : MultiTypeDelegate<IMessageCommentEntity>() {
            override fun getItemType(entity: IMessageCommentEntity): Int {
                return entity.type
            }
        }
        // 1: comment item, 2: time group header
        multiTypeDelegate
            .registerItemType(1, R.layout.message_comment_layout)
            .registerItemType(2, R.layout.message_time_group_layout)
    }

    override fun convert(helper: BaseViewHolder, item: IMessageCommentEntity) {
        bindItem(helper, item)
    }

    protected fun bindItem(helper: BaseViewHolder, entity: IMessageCommentEntity) {
        // The casts rely on type 1 rows being MessageCommentEntity and type 2 rows being
        // MessageTimeGroupEntity; any other view type binds nothing.
        when (helper.itemViewType) {
            1 -> {
                updateComment(helper, entity as MessageCommentEntity)
                // Registering these ids sends taps on avatar, name and time to the adapter's
                // item-child click listener instead of the row click.
                helper.addOnClickListener(R.id.round_async_iv)
                helper.addOnClickListener(R.id.emo_tv_name)
                helper.addOnClickListener(R.id.tv_time)
            }
            2 -> {
                // Group 1 is the newer-than-last-update group, so it gets the new label; every
                // other group value gets the old label.
                helper.setText(R.id.timeTv, if ((entity as MessageTimeGroupEntity).groupType == 1)
                    R.string.message_comment_new
                else
                    R.string.message_comment_old
                )
            }
        }
    }

    private fun updateComment(helper: BaseViewHolder, entity: MessageCommentEntity) {
        updateImage(helper, entity)
        updateText(helper, entity)
        updateUnReadRedDotDisplay(helper.getView(R.id.redDotIv), entity)
    }

    private fun updateUnReadRedDotDisplay(view: View?, entity: MessageCommentEntity) {
        if (view == null) return

        // GONE rather than INVISIBLE lets the row take back the dot's space once the comment is
        // read.
        if (entity.isNew) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    private fun updateImage(helper: BaseViewHolder, entity: MessageCommentEntity) {
        val client = entity.client
        val roundAsyncIv: ImageView = helper.getView(R.id.round_async_iv)
        val headUrl = if (client.stOpUser != null) client.stOpUser!!.strPortraitURL else null
        val headOptions = ImageOptions<Drawable>()
        val headRequest = IntooImageLoader.withView(roundAsyncIv)
            .asType(Drawable::class.java)
            .load(headUrl)
            .placeholder(R.drawable.default_header, headOptions.placeholderConfig)
            .error(R.drawable.default_header, headOptions.errorConfig)
            .transform(headOptions.transformation)
            .priority(headOptions.priority)
            .listener(headOptions)
        // Only the first true flag applies, in the order fitXY, fillXY, fitCenter, centerCrop; if
        // none is set, no scale call is made.
        when {
            headOptions.isFitXY -> headRequest.fitXY()
            headOptions.isFillXY -> headRequest.fillXY()
            headOptions.isFitCenter -> headRequest.fitCenter()
            headOptions.isCenterCrop -> headRequest.centerCrop()
        }
        // Per-side padding wins, and placeHolderPadding is used only when all four sides are 0 or
        // less.
        if (headOptions.paddingLeft > 0 || headOptions.paddingTop > 0 || headOptions.paddingRight > 0 || headOptions.paddingBottom > 0) {
            headRequest.padding(headOptions.paddingLeft, headOptions.paddingTop, headOptions.paddingRight, headOptions.paddingBottom)
        } else if (headOptions.placeHolderPadding > 0) {
            headRequest.padding(headOptions.placeHolderPadding)
        }

        // A border needs both a non-zero colour and a positive width; either one alone adds no
        // border.
        if (headOptions.borderColor != 0 && headOptions.borderWidth > 0) {
            headRequest.border(headOptions.borderColor, headOptions.borderWidth)
        }
        headRequest.into(roundAsyncIv)

        // The cover request repeats the portrait steps, using the work's cover URL and the blank
        // drawable as placeholder and error image.
        val asyncIvUgcCover: ImageView = helper.getView(R.id.async_iv_ugc_cover)
        val ugcCoverUrl = if (client.stUgc != null) client.stUgc!!.strCoverURL else null
        val coverOptions = ImageOptions<Drawable>()
        val coverRequest = IntooImageLoader.withView(asyncIvUgcCover)
            .asType(Drawable::class.java)
            .load(ugcCoverUrl)
            .placeholder(R.drawable.default_blank, coverOptions.placeholderConfig)
            .error(R.drawable.default_blank, coverOptions.errorConfig)
            .transform(coverOptions.transformation)
            .priority(coverOptions.priority)
            .listener(coverOptions)
        when {
            coverOptions.isFitXY -> coverRequest.fitXY()
            coverOptions.isFillXY -> coverRequest.fillXY()
            coverOptions.isFitCenter -> coverRequest.fitCenter()
            coverOptions.isCenterCrop -> coverRequest.centerCrop()
        }
        if (coverOptions.paddingLeft > 0 || coverOptions.paddingTop > 0 || coverOptions.paddingRight > 0 || coverOptions.paddingBottom > 0) {
            coverRequest.padding(coverOptions.paddingLeft, coverOptions.paddingTop, coverOptions.paddingRight, coverOptions.paddingBottom)
        } else if (coverOptions.placeHolderPadding > 0) {
            coverRequest.padding(coverOptions.placeHolderPadding)
        }

        if (coverOptions.borderColor != 0 && coverOptions.borderWidth > 0) {
            coverRequest.border(coverOptions.borderColor, coverOptions.borderWidth)
        }
        coverRequest.into(asyncIvUgcCover)
    }

    private fun updateText(helper: BaseViewHolder, entity: MessageCommentEntity) {
        val client = entity.client
        // A missing stOpUser sets the name text to null.
        helper.setText(R.id.emo_tv_name, if (client.stOpUser != null) client.stOpUser!!.strNick else null)
        helper.setText(R.id.tv_time, TimeFormatter.formatTime(TimeUtils.toMillis(client.uTimestamp)))

        // title
        helper.setText(R.id.tv_title, when {
            // A null or empty strTitle falls back to a fixed phrase by message type: 2 means
            // someone commented on your work and 3 means someone replied. Other types get an empty
            // title.
            client.strTitle.isNullOrEmpty() -> {
                when (client.uMsgType.toInt()) {
                    2 -> "评论了你的作品"
                    3 -> "回复了你的作品"
                    else -> ""
                }
            }
            else -> client.strTitle
        })

        // This is null when stComment or its status is missing, which sends the row to the else
        // branch.
        val status = client.stComment?.uCommentStatus?.toInt()
        when (status) {
            // Status 0 shows the comment text; setGone with false makes the deleted notice GONE.
            0 -> {
                helper.setVisible(R.id.emo_tv_content, true)
                helper.setText(R.id.emo_tv_content, client.strContent)

                helper.setGone(R.id.tv_comment_deleted, false)
            }
            // Statuses 1 and 2 hide the content and show the deleted notice with whatever text its
            // layout already holds.
            1, 2 -> {
                helper.setGone(R.id.emo_tv_content, false)

                helper.setVisible(R.id.tv_comment_deleted, true)
            }
            else -> {
                // Any other status, null included, also shows the deleted notice, but fills it
                // with strContent.
                helper.setGone(R.id.emo_tv_content, false)

                helper.setVisible(R.id.tv_comment_deleted, true)
                helper.setText(R.id.tv_comment_deleted, client.strContent)
            }
        }
    }
}
