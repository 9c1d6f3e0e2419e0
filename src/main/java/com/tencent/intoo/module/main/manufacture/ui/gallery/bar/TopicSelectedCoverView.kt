package com.tencent.intoo.module.main.manufacture.ui.gallery.bar

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.analyse.scanner.ICoverDecodeObserver
import com.tencent.intoo.component.utils.TimeUtils
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.component.wrap.sdk.ScreenInfo
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.main.manufacture.data.isCtxNullOrDestroyed
import com.tencent.intoo.module.main.manufacture.data.setVisibleOrGone
import com.tencent.karaoke.ui.widget.fonts.FontTextView

class TopicSelectedCoverView(val rootView: View) {

    /**
     * Both drawables are loaded once, on first access, and shared by every instance.
     */
    private object BgColor {
        val selectedBg: Drawable = AppContextHolder.getDrawable(R.drawable.template_selected_bg)
        val unSelectedBg: Drawable = AppContextHolder.getDrawable(R.drawable.template_un_selected_bg)
    }

    private val mRoundRadius = AppContextHolder.getDimension(R.dimen.selected_cover_radius).toInt()
    private val mCoverSize: Int = AppContextHolder.getDimension(R.dimen.selected_cover_size).toInt()

    val mCoverView: ImageView = rootView.findViewById(R.id.iv_cover)
    private val ivRemove = rootView.findViewById<ImageView>(R.id.iv_remove)
    private val tvDuration = rootView.findViewById<TextView>(R.id.tv_duration)
    private val videoLayout = rootView.findViewById<ConstraintLayout>(R.id.video_time_layout)
    private val tvLimitTime = rootView.findViewById<FontTextView>(R.id.template_limit_time)

    fun setOnClickListener(listener: View.OnClickListener) {
        ivRemove.setOnClickListener(listener)
    }

    /**
     * 光标下[TopicSelectedCoverView]提示
     */
    fun updateCursorHint(limitTime: Long) {
        updateLimitTxt(limitTime, BgColor.selectedBg)
    }

    /**
     * 未选中提示
     */
    fun updateUnHint(limitTime: Long) {
        updateLimitTxt(limitTime, BgColor.unSelectedBg)
    }

    /**
     * Views are reused, so a limit hint hides the cover, remove button and duration, and the image
     * and video updates show them again.
     */
    private fun updateLimitTxt(limitTime: Long, bg: Drawable) {
        mCoverView.setVisibleOrGone(false)
        ivRemove.setVisibleOrGone(false)
        tvDuration.setVisibleOrGone(false)
        videoLayout.setVisibleOrGone(false)
        tvLimitTime.setVisibleOrGone(true)
        tvLimitTime.background = bg

        val limitTxt = TimeUtils.formatSeconds(limitTime)
        tvLimitTime.text = "$limitTxt" + "s"
        val density = ScreenInfo.getDensity()
        // Guards the division by density. When density is 0, the previous text size is kept.
        if (density > 0) {
            // Text of up to 5 characters uses the min-limit dimension, and longer text uses dp15.
            // Both are pixel values divided by density because the textSize setter takes scaled
            // units. For example, 45px at density 3.0 gives 15.
            val textSizeDP = if (limitTxt.length <= 5) {
                //最短的时长
                AppContextHolder.getDimension(R.dimen.template_time_min_limit_text_size) / density
            } else {
                val textSizePX = ScreenInfo.dp15
                textSizePX / density
            }
            tvLimitTime.textSize = textSizeDP
        }
    }

    fun updateImageStyle(data: MediaFileData, defaultDrawableRes: Int) {
        mCoverView.setVisibleOrGone(true)
        ivRemove.setVisibleOrGone(true)
        tvDuration.setVisibleOrGone(false)
        videoLayout.setVisibleOrGone(false)
        tvLimitTime.setVisibleOrGone(false)

        //加载图片,设置默认资源
        mCoverView.setImageResource(defaultDrawableRes)
        if (!isCtxNullOrDestroyed(mCoverView.context)) {
            Glide.with(mCoverView)
                    .load(data.path)
                    .transform(MultiTransformation(CenterCrop(), RoundedCorners(mRoundRadius)))
                    .override(mCoverSize, mCoverSize)
                    .placeholder(defaultDrawableRes)
                    .into(mCoverView)
        }
    }

    fun updateVideoStyle(data: MediaFileData, listener: ICoverDecodeObserver, decoder: (path: String, size: Rect, orientation: Int, listener: ICoverDecodeObserver) -> Unit, defaultDrawableRes: Int) {
        mCoverView.setVisibleOrGone(true)
        ivRemove.setVisibleOrGone(true)
        videoLayout.setVisibleOrGone(true)
        tvLimitTime.setVisibleOrGone(false)
        tvDuration.setVisibleOrGone(true)
        tvDuration.text = TimeUtils.formatShortDuration(data.segmentDuration)
        // The placeholder stays until the decoder reports back through listener. The decode bounds
        // are a fixed 300x300, independent of mCoverSize.
        mCoverView.setImageResource(defaultDrawableRes)
        decoder.invoke(data.path, Rect(0, 0, 300, 300), data.orientation, listener)
    }
}
