package com.tencent.intoo.module.musiclibrary.view

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.base.AppContext
import com.tencent.component.media.image.ImageLoaderTarget
import com.tencent.component.media.image.ImageLoader
import com.tencent.component.media.image.view.AsyncImageView
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.recyclerview.PagingRecyclerView
import com.tencent.intoo.component.ui.util.BitmapUtil
import com.tencent.intoo.component.utils.DensityUtil
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.musiclibrary.data.SongSheetData

class CatHeadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val headerMaxMove = DensityUtil.dp2px(133f)
    val TAG = "MusicSongSheetHeadView"
    private val rootView: View = LayoutInflater.from(context).inflate(R.layout.layout_musiclib_cat_headview, this, true)
    private val songListCover: AsyncImageView = rootView.findViewById(R.id.song_list_cover)
    private val guideView: View = rootView.findViewById(R.id.bg_bottom_guide)
    val heightGuideView: View?
        get() = this.guideView

    val alphaGuideView: View?
        get() = this.guideView

    val maxMove: Int
        get() = this.headerMaxMove

    private val songListName: TextView = rootView.findViewById(R.id.song_list_name)
    private var scrollChangeListener: ScrollChangeListener? = null
    private var songSheetData: SongSheetData? = null
    private var headBackground: AsyncImageView? = null
    private var photoMasParam: RelativeLayout.LayoutParams? = null


    /**
     * Height for the blurred background, taken as the guide view's on-screen y, so the background
     * ends where the guide view sits.
     */
    val backgroundHeight: Int
        get() {
            var bottom = 0
            val heightGuideView = this.heightGuideView
            if (heightGuideView != null) {
                val location = IntArray(2)
                heightGuideView.getLocationOnScreen(location)
                bottom = location[1]
            }
            // A guide view above the top edge gives a negative y, which is clamped so the
            // background height never goes below zero.
            if (bottom < 0) {
                bottom = 0
            }
            return bottom
        }

    val actionBarAlpha: Float
        get() {
            var result = 0f
            val alphaGuideView = this.alphaGuideView
            if (alphaGuideView != null) {
                val location = IntArray(2)
                alphaGuideView.getLocationOnScreen(location)
                // Distance in pixels the guide view still has to rise before reaching
                // headerMaxMove measured from the top of the screen; a larger value means less
                // scrolling so far.
                val offsetY = maxMove - location[1]
                // Offsets of 3 px or less count as not scrolled, so small layout jitter keeps the
                // alpha at 0.
                if (offsetY > 3) {
                    // Once the guide view has scrolled off the top (y <= 0) the alpha stays fixed
                    // at 1. Otherwise it grows linearly, e.g. maxMove 400 and y 100 gives 300 /
                    // 400 = 0.75.
                    result = if (location[1] > 0) {
                        offsetY.toFloat() / maxMove
                    } else {
                        1F
                    }
                }
            }
            return result
        }


    internal var layoutListener: ViewTreeObserver.OnGlobalLayoutListener =
        object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val newHeight = backgroundHeight
                LogUtil.d(TAG, "backgroundHeight " + newHeight)
                photoMasParam = headBackground?.layoutParams as RelativeLayout.LayoutParams?
                if (newHeight > 0 && (photoMasParam == null || photoMasParam!!.height != newHeight)) {
                    photoMasParam?.height = newHeight
                    val params = headBackground?.layoutParams
                    if (null != params) {
                        params.height = newHeight
                    }
                    LogUtil.d(TAG, "backgroundHeight " + newHeight)
                    headBackground?.layoutParams = params
                }
            }
        }
    private val userPageScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val alpha = actionBarAlpha
            // Called directly on scroll as well, because scrolling alone may not trigger a global
            // layout, and the background must follow the guide view.
            layoutListener.onGlobalLayout()
            scrollChangeListener?.onAlphaChange(alpha)
        }
    }

    fun initScaleView(mSongSheetData: SongSheetData?, pagingRecyclerView: PagingRecyclerView?, customBackground: AsyncImageView?, customScrollChangeListener: ScrollChangeListener?) {
        this.songSheetData = mSongSheetData
        this.headBackground = customBackground

        // Both listeners are attached each time this runs, so calling it twice registers them
        // twice.
        pagingRecyclerView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
        pagingRecyclerView?.addOnScrollListener(userPageScrollListener)

        pagingRecyclerView?.setLoadMoreEnabled(true)
        pagingRecyclerView?.setRefreshEnabled(true)

        //默认空封面
        processCoverDrawable(resources.getDrawable(R.drawable.musicchall_blank))?.let {
            headBackground?.setImageDrawable(it)
        }
        loadCover()
        songListName.text = songSheetData?.getSheetName()
        scrollChangeListener = customScrollChangeListener
    }

    /**
     * 显示封面图
     */
    private fun loadCover() {
        val defaultId = R.drawable.musicchall_blank
        songListCover?.setAsyncDefaultImage(defaultId)
        songListCover?.setAsyncFailImage(defaultId)
        songListCover?.setAsyncImage(songSheetData?.coverUrl)
        blurCover()
    }

    private fun blurCover() {
        // With no target view or no cover URL the placeholder stays, and no request is made.
        if (headBackground == null || null == songSheetData || songSheetData?.coverUrl.isNullOrBlank()) {
            return
        }
        ImageLoader.with(headBackground!!.context)
                .load(songSheetData?.coverUrl)
                .into(object : ImageLoaderTarget<Drawable> {
                    override fun onLoadFailed(failed: Drawable?) {
                    }

                    // The callback may arrive off the main thread, so the blur result is handed to
                    // fillBlurCover, which posts to the UI thread.
                    override fun onResourceReady(resource: Drawable) {
                        fillBlurCover(processCoverDrawable(resource))
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
    }

    // The view is updated on the UI thread
    private fun fillBlurCover(drawable: BitmapDrawable?) {
        ThreadUtil.runOnMainThread(Runnable {
            headBackground?.setImageDrawable(drawable)
            headBackground?.alpha = 0.9f
        })
    }

    private fun processCoverDrawable(image: Drawable): BitmapDrawable? {
        var drawable: BitmapDrawable?
        try {
            // The image is downscaled to 240x240 before blurring with radius 60, which keeps the
            // cost and memory of the blur bounded no matter how large the cover is.
            val bitmap = BitmapUtil.drawableToScaledBitmap(image, 240, 240)
            val blurred = BitmapUtil.fastBlur(AppContext.getContext(), bitmap, 60)
            drawable = BitmapDrawable(blurred)
        } catch (e: OutOfMemoryError) {
            drawable = null
            LogUtil.i(TAG, "处理高斯模糊背景时oom")
            System.gc()
            System.gc()
        } catch (e: Exception) {
            drawable = null
            LogUtil.i(TAG, "exception occurred while processCoverDrawable().", e)
        }

        return drawable
    }
}
