package com.tencent.intoo.module.main.manufacture.ui.gallery.bar

import android.graphics.Rect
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
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.main.manufacture.data.isCtxNullOrDestroyed
import com.tencent.intoo.module.main.manufacture.data.setVisibleOrGone

/**
 * The image and video updates share one set of views, so each update sets the duration views'
 * visibility itself instead of relying on the previous state.
 */
class SelectedCoverView(val rootView: View) {

    private val mRoundRadius = AppContextHolder.context.resources.getDimension(R.dimen.selected_cover_radius).toInt()
    private val mCoverSize: Int = AppContextHolder.context.resources.getDimension(R.dimen.selected_cover_size).toInt()

    val mCoverView: ImageView = rootView.findViewById(R.id.iv_cover)
    private val ivRemove = rootView.findViewById<ImageView>(R.id.iv_remove)
    private val tvDuration = rootView.findViewById<TextView>(R.id.tv_duration)
    private val videoLayout = rootView.findViewById<ConstraintLayout>(R.id.video_time_layout)

    fun setOnClickListener(listener: View.OnClickListener) {
        ivRemove.setOnClickListener(listener)
    }

    fun clearCover() {
        mCoverView.setImageDrawable(null)
    }

    fun updateImageStyle(data: MediaFileData, defaultDrawableRes: Int) {
        tvDuration.setVisibleOrGone(false)
        videoLayout.setVisibleOrGone(false)
        //加载图片,设置默认资源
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
        // The placeholder stays until the decoder reports a cover through listener.
        mCoverView.setImageResource(defaultDrawableRes)
        tvDuration.setVisibleOrGone(true)
        tvDuration.text = TimeUtils.formatShortDuration(data.segmentDuration)
        videoLayout.setVisibleOrGone(true)
        // The decode bounds are a fixed 300x300, not mCoverSize.
        decoder.invoke(data.path, Rect(0, 0, 300, 300), data.orientation, listener)
    }
}
