/*
 * Drives the preview pager for a PreviewModel seen as a PreviewUIObserver. The adapter calls bind
 * for each page it builds, and page changes run through onPageSelected. The model's player
 * commands come back through the PreviewUIOperator methods, which act on the current page's pager.
 * Only one TextureView exists at a time: it is added to the current video page and removed on
 * every page change and on destroy.
 */
package com.tencent.intoo.module.main.manufacture.preview

import android.graphics.SurfaceTexture
import android.support.v4.view.ViewPager
import android.view.Gravity
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.module.main.R

private const val TAG = "PreviewUIImpl"

/**
 * 预览页的界面: 左右翻页的 ViewPager, 顶栏的返回, 页码与选择按钮; 当前页是视频时挂上 TextureView 播放
 */
class PreviewUIImpl(rootView: View, private val uiObserver: PreviewUIObserver) : PreviewUIOperator, PreviewView,
        ViewPager.OnPageChangeListener {

    private val viewPager: ViewPager = rootView.findViewById(R.id.preview_view_pager)
    private val titleView: TextView = rootView.findViewById(R.id.preview_title)
    private val adapter = PreviewVPagerAdapter(this, uiObserver)
    /**
     * Starts at -1 so the first selection, at any index, passes the guard in onPageSelected.
     */
    private var currentIndex = -1
    private var videoView: TextureView? = null
    private var surface: Surface? = null

    init {
        rootView.findViewById<View>(R.id.preview_back).setOnClickListener { uiObserver.onBackPressed() }
        rootView.findViewById<View>(R.id.preview_select_btn).setOnClickListener { uiObserver.onSelectBtnClick() }
        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(this)
    }

    override fun firstEnterPreviewPager(index: Int) {
        viewPager.setCurrentItem(index, false)
        // Called by hand because the pager does not report a selection for an index that is
        // already current, as 0 is at first; for other indices this second call stops at the
        // guard.
        onPageSelected(index)
    }

    override fun onPageSelected(position: Int) {
        if (position == currentIndex) {
            return
        }
        LogUtil.d(TAG, "onPageSelected() >>> [$currentIndex] -> [$position]")
        // Asked before updateCurrentFile, so this stops the video on the page being left.
        if (uiObserver.isCurrentPageVideo()) {
            uiObserver.stopVideo()
        }
        detachVideo()
        uiObserver.updateCurrentFile(position)
        currentIndex = position
        // Position 2 of 7 files shows 3/7.
        titleView.text = "${position + 1}/${uiObserver.dirFileCount()}"
        if (uiObserver.isCurrentPageVideo()) {
            // If this page's pager is not built yet, bind attaches the video when the adapter
            // builds it.
            adapter.getPreviewPager(position)?.let { attachVideo(it) }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun bind(pager: PreviewPager, position: Int, uiObserver: PreviewUIObserver) {
        val data = uiObserver.getFileByIndex(position) ?: return
        // Interaction stays off unless attachVideo makes this the current video page.
        pager.disableInteraction()
        if (data.isVideo) {
            if (position == currentIndex) {
                attachVideo(pager)
            }
        } else {
            pager.setImage(data)
        }
    }

    /**
     * 当前页的视频: 切到播放器界面, 画面有了 Surface 就交给播放器
     */
    private fun attachVideo(pager: PreviewPager) {
        // Only one video view exists at a time; detachVideo must run before another page can
        // attach.
        if (videoView != null) {
            return
        }
        pager.enableInteraction()
        pager.setEnableTouch(true)
        val textureView = TextureView(pager.rootView.context).apply {
            surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
                    Surface(texture).also {
                        surface = it
                        uiObserver.setSurface(it)
                    }
                }

                override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
                }

                override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
                    // Returning true lets the TextureView release its SurfaceTexture.
                    surface = null
                    return true
                }

                override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {
                    // Every new frame passes the surface on again through updateSurface.
                    surface?.let { uiObserver.updateSurface(it) }
                }
            }
        }
        videoView = textureView
        pager.containerAddView(textureView)
        // Preparation starts at once; the surface reaches the model later through setSurface, once
        // the texture is available.
        uiObserver.prepareVideo()
        surface?.let { uiObserver.setSurface(it) }
    }

    private fun detachVideo() {
        videoView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        // Cleared so the next attachVideo call goes ahead.
        videoView = null
        surface = null
    }

    /**
     * Null when the current page has no pager yet, which turns the operator calls below into
     * no-ops.
     */
    private fun currentPager(): PreviewPager? = adapter.getPreviewPager(currentIndex)

    override fun onDestroy() {
        viewPager.removeOnPageChangeListener(this)
        detachVideo()
        adapter.clearPagerPairs()
    }

    override fun updatePlayerState(isPlay: Boolean) {
        currentPager()?.updatePlayerState(isPlay)
    }

    override fun updatePlayTime(now: Int, total: Int) {
        currentPager()?.updateTime(now, total)
    }

    override fun updateSeekBarProgress(now: Int, total: Int) {
        currentPager()?.updateProgress(now, total)
    }

    override fun startLoadingAnimation() {
        currentPager()?.startLoadingAnimation()
    }

    override fun stopLoadingAnimation() {
        currentPager()?.stopLoadingAnimation()
    }

    override fun setEnableTouch(isEnable: Boolean) {
        currentPager()?.setEnableTouch(isEnable)
    }

    /**
     * 画面按视频宽高比居中缩放到页内
     */
    override fun onVideoPrepared(width: Int, height: Int, rotation: Int) {
        val view = videoView ?: return
        val parent = view.parent as? View ?: return
        val rotated = rotation == 90 || rotation == 270
        val videoWidth = if (rotated) height else width
        val videoHeight = if (rotated) width else height
        // Leaves the size alone until the parent is laid out and the video size is known.
        if (parent.width <= 0 || parent.height <= 0 || videoWidth <= 0 || videoHeight <= 0) {
            return
        }
        // For a 1080x1920 parent and a 1920x1080 video at rotation 0, the scale is min(0.5625,
        // 1.78) = 0.5625, giving a 1080x607 view.
        val scale = Math.min(parent.width.toFloat() / videoWidth, parent.height.toFloat() / videoHeight)
        view.layoutParams = FrameLayout.LayoutParams((videoWidth * scale).toInt(), (videoHeight * scale).toInt(), Gravity.CENTER)
        view.rotation = rotation.toFloat()
    }
}
