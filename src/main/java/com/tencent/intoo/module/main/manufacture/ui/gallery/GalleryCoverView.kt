package com.tencent.intoo.module.main.manufacture.ui.gallery

import android.graphics.Bitmap
import android.graphics.Rect
import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.analyse.scanner.ICoverDecodeObserver
import com.tencent.intoo.component.utils.TimeUtils
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.main.manufacture.data.gone
import com.tencent.intoo.module.main.manufacture.data.invisible
import com.tencent.intoo.module.main.manufacture.data.isCtxNullOrDestroyed
import com.tencent.intoo.module.main.manufacture.data.loadResource
import com.tencent.intoo.module.main.manufacture.data.setVisibleOrGone
import com.tencent.intoo.module.main.manufacture.ui.gallery.model.BaseUIModel
import com.tencent.intoo.module.main.manufacture.ui.gallery.GalleryConstantsKt.getSelectTrigSize
import com.tencent.karaoke.ui.config.GalleryConfig

/**
 * Binds one gallery cell's cover, badges and select controls. Each update*Style call sets the
 * panorama, duration and mask views itself, so a reused cell does not keep badges from the item it
 * showed before.
 */
class GalleryCoverView(val rootView: View,private val iUIModel: BaseUIModel) {
    internal val ivCover = rootView.findViewById<ImageView>(R.id.iv_cover)
    private val ivPanorama = rootView.findViewById<ImageView>(R.id.iv_panorama)
    private val tvVideoTime = rootView.findViewById<TextView>(R.id.tv_video_time)
    private val videoLayout = rootView.findViewById<ConstraintLayout>(R.id.video_time_layout)
    /**
     * Runs once at construction: the select area is a square whose side is getSelectTrigSize().
     */
    private val selectLayout = rootView.findViewById<ConstraintLayout>(R.id.select_layout).apply {
        val params = layoutParams
        params.width = getSelectTrigSize()
        params.height = getSelectTrigSize()
        layoutParams = params
    }
    private val ivUnselected = rootView.findViewById<ImageView>(R.id.iv_unselected)
    private val vBanVideoMask = rootView.findViewById<View>(R.id.ban_video_mask)

    fun showSelected() {
        selectLayout.invisible()
        ivUnselected.invisible()
    }

    fun showUnSelected() {
        selectLayout.gone()
        ivUnselected.gone()
    }

    fun setOnClickListener(listener:View.OnClickListener){
        selectLayout.setOnClickListener(listener)
        ivCover.setOnClickListener(listener)
    }

    fun updateImageStyle(data: MediaFileData, decode: ((String, Rect, Int, ICoverDecodeObserver, Int, String) -> Unit), observer: ICoverDecodeObserver):GalleryCoverView {
        // Sets the placeholder before the async load starts, so the previous item's cover is not
        // shown while it runs.
        ivCover.setImageResource(iUIModel.getImageCoverRes())
        ivPanorama setVisibleOrGone data.isPanorama() // 全景标签
        tvVideoTime.gone() //视频时长标签
        videoLayout.gone()
        vBanVideoMask.gone() //封面蒙层

        decodeCover(data, decode, observer)
        return this
    }

    fun updateVideoStyle(data: MediaFileData, decode: ((String, Rect, Int, ICoverDecodeObserver, Int, String) -> Unit), observer: ICoverDecodeObserver):GalleryCoverView {
        ivCover.setImageResource(iUIModel.getVideoCoverRes())
        ivPanorama.gone()
        setDuration(data.duration) //视频时长标签
        vBanVideoMask.gone() //封面蒙层

        decodeCover(data, decode, observer)

        return this
    }

    fun updateBanImageStyle(data: MediaFileData, decode: ((String, Rect, Int, ICoverDecodeObserver, Int, String) -> Unit), observer: ICoverDecodeObserver):GalleryCoverView {
        ivCover.setImageResource(iUIModel.getImageCoverRes())
        ivPanorama setVisibleOrGone data.isPanorama() // 全景标签
        tvVideoTime.gone() //视频时长标签
        videoLayout.gone()
        vBanVideoMask.invisible() //封面蒙层
        selectLayout.gone()

        decodeCover(data, decode, observer)
        return this
    }

    fun updateBanVideoStyle(data: MediaFileData, decode: ((String, Rect, Int, ICoverDecodeObserver, Int, String) -> Unit), observer: ICoverDecodeObserver):GalleryCoverView {
        ivCover.setImageResource(iUIModel.getVideoCoverRes())
        ivPanorama.gone()
        setDuration(data.duration) //视频时长标签
        vBanVideoMask.invisible() //封面蒙层
        selectLayout.gone()

        decodeCover(data, decode, observer)

        return this
    }
    /**
     * Images are loaded by Glide from their path. Videos go through the caller's decode callback,
     * which reports to the observer. Other media types keep the placeholder.
     */
    private fun decodeCover(data: MediaFileData, decode: ((String, Rect, Int, ICoverDecodeObserver, Int, String) -> Unit), observer: ICoverDecodeObserver) {
        //  异步获取封面
        if (data.isImage()) {
            glideCover(data.path)
        } else if (data.isVideo()) {
            decode(data.path, GalleryConfig.VideoCoverRect, data.orientation, observer, 2, TAG)
        }
    }

    companion object {
        const val TAG = "ListCoverView"
    }

    private fun <T> glideCover(src: T) {
        // Glide cannot start a load for a destroyed activity, so this returns early and the
        // placeholder stays.
        if (isCtxNullOrDestroyed(ivCover.context)) {
            return
        }
        try {
            Glide.with(ivCover)
                    .loadResource(src)
                    .override(GalleryConfig.GridSize, GalleryConfig.GridSize)
                    .centerCrop()
                    .into(ivCover)
        } catch (e: Exception) {
            // A failed load is only logged, and the cover keeps its placeholder.
            LogUtil.w(TAG, e)
        }
    }

    /**
     * A bitmap goes through the same path as image files, so it gets the same thumbnail size and
     * context check.
     */
    fun updateCover(bmp: Bitmap) {
        glideCover(bmp)
    }

    fun setMultiSelectUI() {
        ivUnselected.invisible()
    }

    fun setSingleSelectUI() {
        ivUnselected.invisible()
    }

    /**
     * The label text is set on every call, so a reused cell never shows an older duration.
     */
    private fun setDuration(duration: Int) {
        tvVideoTime.invisible()
        tvVideoTime.text = TimeUtils.formatShortDuration(duration)
        videoLayout.invisible()
    }
}
