package com.tencent.intoo.template.preview

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.widget.guider.GuiderDialog
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.main.R
import com.tencent.intoo.story.effect.text.DecalsElement
import com.tencent.intoo.story.kit.MagicEffectView
import com.tencent.intoo.template.preview.IPreviewUiContract.IPreviewPresenter
import com.tencent.karaoke.ui.utils.runOnUiThread
import com.tencent.karaoke.ui.widget.player.CommonPlayControlPanel

/**
 * 预览界面的相关处理
 */
class PreviewUi(val view: View): IPreviewUiContract.IPreviewUI {

    private val magicEffectView: MagicEffectView = view.findViewById(R.id.video_preview)
    private val controlView: RelativeLayout = view.findViewById(R.id.production_video_preview_area)
    private val imgFullScreen: ImageView = view.findViewById(R.id.production_video_full_screen)
    private val seekBar: CommonPlayControlPanel = view.findViewById(R.id.production_video_preview_progress_bar)
    private val decalsLayout: DecalsLayout = view.findViewById(R.id.decals_layout)

    private var fullScreenWidth: Int = 0
    private var fullScreenAnimator: ValueAnimator? = null
    private lateinit var presenter: IPreviewPresenter
    private var clickEnabled: Boolean = true

    init{
        bindListeners()
        magicEffectView.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                // The presenter gets the first chance to consume the click. clickEnabled only
                // gates the effect-view action. A click before setPresenter throws, since
                // presenter is lateinit.
                if(presenter.onPreviewClickEvent()){
                    LogUtil.i(TAG, "Consume preview click.")
                }else if(clickEnabled){
                    presenter.onClickEffectView()
                }
            }
        })
        magicEffectView.setOnViewSizeChangedListener(object : MagicEffectView.OnViewSizeChangedListener {
            override fun onSizeChanged(x: Int, y: Int, width: Int, height: Int) {
                // The size callback may arrive off the UI thread. The decals overlay is kept on
                // the rendered area, using x and y as margins.
                runOnUiThread {
                    decalsLayout.layoutParams?.let { layoutParams ->
                        if (layoutParams is ViewGroup.MarginLayoutParams) {
                            layoutParams.width = width
                            layoutParams.height = height
                            layoutParams.topMargin = y
                            layoutParams.leftMargin = x
                            decalsLayout.requestLayout()
                        }
                    }
                }
            }
        })
    }

    override fun setFullTimeTextColor(color: Int){
        seekBar.setFullTimeTextColor(color)
    }

    override fun setPresenter( presenter: IPreviewPresenter){
        this.presenter = presenter
        // Throws ClassCastException if the presenter supplies another manager type.
        magicEffectView.effectManager =presenter.getEffectManager()
        seekBar.setOnPanelEventListener(presenter.getOnPanelEventListener())
    }

    private fun bindListeners() {
        // Must be set before any click, because the click handler casts the tag to Boolean.
        imgFullScreen.tag = false
        imgFullScreen.setOnClickListener { clickedView ->
            magicEffectView.setOnTextureToBitmapCallBack(object : MagicEffectView.OnTextureToBitmapCallBack {
                override fun onBitmap(bitmap: Bitmap) {
                    // The tag holds the current full-screen state and is flipped only when the
                    // bitmap arrives, not on the click. Each click replaces the callback, so only
                    // the latest one fires.
                    val isFullScreen = !(clickedView.tag as Boolean)
                    clickedView.tag = isFullScreen
                    imgFullScreen.setImageResource(if (isFullScreen) R.drawable.production_exit_fullscreen_selector else R.drawable.production_enter_fullscreen_selector)
                    presenter.onPreviewFullScreen(isFullScreen, bitmap)
                }
            })
        }
        imgFullScreen.post(object : Runnable {
            override fun run() {
                // Posted so the width is read after the first layout. It stays 0 until then, and
                // an animation started earlier would scale to 0.
                fullScreenWidth = imgFullScreen.width
            }
        })
        seekBar.setTimeIndicatorOnClick(object : View.OnClickListener{
            override fun onClick(v: View) {
                presenter.OnClickTimeIndicator(v)
            }
        })
    }

    /**
     * 退出全屏预览模式
     */
    override fun exitFullScreen() {
        // The state resets at once, but the icon and presenter update wait for the next bitmap
        // callback.
        imgFullScreen.tag = false
        magicEffectView.setOnTextureToBitmapCallBack(object : MagicEffectView.OnTextureToBitmapCallBack {
            override fun onBitmap(bitmap: Bitmap) {
                imgFullScreen.setImageResource(R.drawable.production_enter_fullscreen_selector)
                presenter.onPreviewFullScreen(false, bitmap)
            }
        })
    }

    override fun setFullScreenBtnVisible(visible: Boolean, withAnim: Boolean) {
        val isVisible = imgFullScreen?.visibility == View.VISIBLE
        val isScale = imgFullScreen?.alpha == 1f
        // Nothing changes only when visibility and alpha (1 means shown) both already match
        // the request.
        if (isVisible == visible && isScale == visible) return
        if (withAnim) {
            val startScale: Float = if (visible) 0f else 1f
            val finalScale: Float = if (startScale == 0f) 1f else 0f
            LogUtil.d(TAG, "$startScale   " + finalScale + "  " + fullScreenWidth)
            animateFullScreenBtn(startScale, finalScale)
        } else {
            imgFullScreen?.let {
                it.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }
    }

    private fun animateFullScreenBtn(fromXY: Float, toXY: Float) {
        // Cancelling makes the old animator's listener snap to its own target before the new
        // animation starts from fromXY.
        if (fullScreenAnimator != null) {
            fullScreenAnimator!!.cancel()
        }
        fullScreenAnimator = ValueAnimator.ofFloat(fromXY, toXY)
        fullScreenAnimator!!.setDuration(150L)
        fullScreenAnimator!!.addUpdateListener { animation ->
            val factor = animation.animatedValue as Float
            imgFullScreen?.let {
                it.layoutParams?.let { p ->
                    p.width = (fullScreenWidth * factor).toInt()
                }
            }
            imgFullScreen?.let {
                it.layoutParams?.let { p ->
                    p.height = (fullScreenWidth * factor).toInt()
                }
            }
            imgFullScreen?.let {
                it.alpha = factor
            }
            imgFullScreen?.let {
                it.requestLayout()
            }
        }
        fullScreenAnimator!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                imgFullScreen?.let {
                    // Visibility is set at the start, so hiding goes GONE immediately and only
                    // showing plays on screen.
                    it.visibility = if (toXY == 0f) View.GONE else View.VISIBLE
                }
            }

            override fun onAnimationEnd(animator: Animator) {
                applyFullScreenScale(toXY)
            }

            override fun onAnimationCancel(animation: Animator) {
                applyFullScreenScale(toXY)
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
        fullScreenAnimator!!.start()
    }

    private fun applyFullScreenScale(f: Float) {
        // Snaps to exact values on end or cancel, because the last animated frame may not land
        // exactly on 0 or 1.
        val scaleSize = if (f == 0f) 0 else fullScreenWidth
        imgFullScreen?.let {
            it.layoutParams?.let { p ->
                p.width = scaleSize
            }
        }
        imgFullScreen?.let {
            it.layoutParams?.let { p ->
                p.height = scaleSize
            }
        }
        imgFullScreen?.let {
            it.alpha = f
        }
        imgFullScreen?.let {
            it.visibility = if (f == 0f) View.GONE else View.VISIBLE
        }
    }

    /**
     * 设置控制栏可见性
     */
    override fun setControlViewVisible(visible: Boolean) {
        controlView?.let {
            it.visibility = if(visible) View.VISIBLE else View.GONE
        }
    }

    override fun showDecalsRect(rectList: ArrayList<DecalsElement>?) {
        // Old rects are always cleared. A null list leaves the layout empty, so no guider is
        // shown.
        decalsLayout.removeAllViews()
        rectList?.let {
            for (decalsElement in it) {
                decalsLayout.addRectView(decalsElement.id, decalsElement.rectX(),
                    decalsElement.rectY(), decalsElement.rectWidth(), decalsElement.rectHeight(), RectViewOnClickListener())
            }
        }
        showGuiderIfNeeded()
    }

    /**
     * 有贴纸时，显示引导
     */
    private fun showGuiderIfNeeded(){
        if(decalsLayout.getChildCount() > 0){
            val configs = GuiderDialog.GuideConfigs.decalsGuideFull
            if(GuiderDialog.shouldShow(configs.id)){
                // Posted so the new rects are laid out. Before that their sizes read as 0.
                decalsLayout.post(object : Runnable{
                    override fun run() {
                        //找到最大块的引导
                        var targetChild = decalsLayout.getChildAt(0)
                        var maxSize = targetChild.width * targetChild.height
                        for (i in 0 until decalsLayout.childCount) {
                            val size = decalsLayout.getChildAt(i).width * decalsLayout.getChildAt(i).height
                            // A strict comparison keeps the first of equally sized rects.
                            if (size > maxSize) {
                                targetChild = decalsLayout.getChildAt(i)
                                maxSize = size
                            }
                        }
                        //根据贴纸位置选择对应的图
                        val context = AppContextHolder.context
                        val drawable = context.getDrawable(R.drawable.guider_template_decals)
                        // For example, a 200px-wide guide image gives a padding of 100. A rect
                        // whose left edge is at x=40 uses the variant without the right part, and
                        // one ending within 100px of the root's right edge uses the variant
                        // without the left part.
                        val padding = drawable.intrinsicWidth / 2
                        val location = IntArray(2)
                        targetChild.getLocationOnScreen(location)
                        var configs:GuiderDialog.GuideItem = GuiderDialog.GuideConfigs.decalsGuideFull
                        if (location[0] < padding) {
                            configs = GuiderDialog.GuideConfigs.decalsGuideNoRight
                        } else if (location[0] + targetChild.width > decalsLayout.rootView.width - padding) {
                            configs = GuiderDialog.GuideConfigs.decalsGuideNoLeft
                        }
                        GuiderDialog.enqueueGuide(view.context, configs.setTargetView(targetChild), false, null)
                    }
                })
            }
        }
    }

    override fun setEnableClick(clickAble: Boolean) {
        clickEnabled = clickAble
    }

    override fun updateSeekBarControlIcon(boolean: Boolean) {
        seekBar.updateControlIcon(boolean)
    }

    override fun seekBarIsPlay(): Boolean {
        return seekBar.isPlay
    }

    override fun setSeekBarMaxProgress(maxProgress: Long) {
        seekBar.setMaxProgress(maxProgress)
    }

    override fun setSeekBarFullTime(fullTime: String) {
        seekBar.setFullTime(fullTime)
    }

    override fun setSeekBarProgress(progress: Long) {
        seekBar.setProgress(progress)
    }

    override fun setSeekBarCurrentTime(time: String) {
        seekBar.setCurTime(time)
    }

    inner class RectViewOnClickListener: View.OnClickListener{
        override fun onClick(view: View?) {
            // Throws if the rect's tag is missing or is not a String.
            val decalsId = view?.tag as String
            presenter?.onClickDecalsRect(decalsId)
        }
    }

    companion object {
        const val TAG = "PreviewUi"
    }
}
