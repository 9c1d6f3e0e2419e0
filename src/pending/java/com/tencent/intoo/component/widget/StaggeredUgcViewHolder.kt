package com.tencent.intoo.component.widget

import android.graphics.Color
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.support.v4.content.ContextCompat
import android.support.v4.widget.TextViewCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tencent.component.media.image.IntooImageLoader
import com.tencent.intoo.component.main.R
import com.tencent.intoo.component.report.ListReportEvent
import com.tencent.intoo.component.utils.DensityUtil
import com.tencent.intoo.component.widget.image.AnimatedImageView
import com.tencent.intoo.component.widget.image.AnimatedViewHolder

abstract class StaggeredUgcViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ListReportEvent, AnimatedViewHolder {
	private val rootLayout: ConstraintLayout = itemView.findViewById(R.id.root)
	private val coverIv: AnimatedImageView = itemView.findViewById(R.id.coverIv)
	private val avatarIv: ImageView = itemView.findViewById(R.id.avatarIv)
	private val likeCountTv: StaggeredLikeView = itemView.findViewById(R.id.likeTv)
	private val markTv: TextView = itemView.findViewById(R.id.markTv)
	private val contentTv: TextView = itemView.findViewById(R.id.contentTv)
	private val attentionView: View = itemView.findViewById(R.id.attentionIv)
	private val constraintSet = ConstraintSet()
	protected var data: StaggeredUgcData? = null

	fun bind(data: StaggeredUgcData) {
		var ratio = "1:1"
		// This is 0 until the view has been laid out, and then cheight is 0 too.
		val cwidth = coverIv.width
		var lines = 2
		// Type 1 is 338:246 with one content line, and type 2 is 338:605 with two. A width of
		// 338px gives 246 or 605px, and other types are square.
		val cheight = when (data.coverType) {
			1 -> {
				ratio = "338:246"
				lines = 1
				(246f * cwidth / 338).toInt()
			}
			2 -> {
				ratio = "338:605"
				lines = 2
				(605f * cwidth / 338).toInt()
			}
			else -> {
				cwidth
			}
		}

		// Clone the live constraints and replace only the cover ratio, so the laid-out cover
		// matches the size requested by resize.
		constraintSet.clone(rootLayout)
		constraintSet.setDimensionRatio(coverIv.id, ratio)
		constraintSet.applyTo(rootLayout)
		// Store the item before listeners are bound, so clicks always use the current item.
		this.data = data
		coverIv.setCornerRadius(itemView.resources.getDimensionPixelSize(R.dimen.staggered_ugc_cover_corner).toFloat())
		coverIv.setOverlayColor(ContextCompat.getColor(itemView.context, R.color.kg_black_trans_3))
		coverIv.setPlaceholder(data.coverPlaceholder)
		coverIv.setFailureImage(data.coverPlaceholder)
		coverIv.resize(cwidth, cheight)

		if (data.isDynamicCover) {
			coverIv.load(data.dynamicCoverUrl, null, data.coverUrl)
		} else {
			coverIv.load(data.coverUrl)
		}

		IntooImageLoader.with(avatarIv).load(data.avatarUrl).placeholder(R.drawable.default_header).error(R.drawable.default_header)
				.asCircle().maskColor(R.color.kg_black_trans_3).border(Color.WHITE, DensityUtil.dp2px(1f)).into(avatarIv)

		// setCompoundDrawablesRelative uses the drawable's bounds as set, so they are given
		// explicitly as 14dp.
		val likeDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.global_like_white)
		val likeDrawableSize = DensityUtil.dp2px(14f)
		likeDrawable?.setBounds(0, 0, likeDrawableSize, likeDrawableSize)
		TextViewCompat.setCompoundDrawablesRelative(likeCountTv, likeDrawable, null, null, null)
		likeCountTv.setShareId(data.id)
		likeCountTv.setCount(data.likeCount)

		// Picture posts show an icon and the picture count. A null count leaves the text empty.
		if (data.mediaType == 1) {
			val playDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.home_pictures)
			val playDrawableSize = DensityUtil.dp2px(14f)
			playDrawable?.setBounds(0, 0, playDrawableSize, playDrawableSize)
			TextViewCompat.setCompoundDrawablesRelative(markTv, playDrawable, null, null, null)
			markTv.text = data.pictureCount?.toString()
		} else {
			// Clear any icon left from an earlier bind on this recycled holder.
			TextViewCompat.setCompoundDrawablesRelative(markTv, null, null, null, null)
			markTv.text = data.markText
		}

		contentTv.maxLines = lines
		contentTv.text = data.content
		attentionView.visibility = if (data.showAttention) View.VISIBLE else View.GONE
		bindListener()
	}

	private fun bindListener() {
		itemView.setOnClickListener {
			data?.let {
				onClickUgc(it)
			}
		}
		// A null uid makes the avatar click do nothing.
		avatarIv.setOnClickListener { data?.let { onClickAvatar(it.uid?.toLong() ?: return@setOnClickListener) } }
	}

	abstract fun onClickAvatar(uid: Long)
	abstract fun onClickUgc(data: StaggeredUgcData)

	companion object {
		@JvmField
		val LAYOUT_ID = R.layout.layout_common_staggered_ugc_view
	}

	/**
	 * Visibility, attachment and animation events all go only to the cover view.
	 */
	override fun setCaller(caller: Any?) {
		coverIv.setCaller(caller)
	}

	override fun setUserVisibleHint(visible: Boolean) {
		coverIv.setUserVisibleHint(visible)
	}

	override fun setAttached(attached: Boolean) {
		coverIv.setAttached(attached)
	}

	override fun startAnimation() {
		coverIv.start()
	}

	override fun stopAnimation() {
		coverIv.stop()
	}
}
