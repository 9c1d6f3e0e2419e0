/*
 * Fills and wires the template detail layout: bindTemplate sets the texts, and onCreate hooks up
 * the back, make and video clicks and forwards the texture's lifecycle to the model. The
 * IVideoPlayerUI overrides let the player read the texture and set loading and fading. Preview
 * sizing, full screen and thumbnails have empty bodies.
 */
package com.tencent.intoo.module.main.manufacture.ui.template

import android.graphics.SurfaceTexture
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tencent.intoo.component.base.intooplayer.IVideoPlayerContract
import com.tencent.intoo.component.base.intooplayer.VideoSize
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.main.manufacture.TemplateDetailActivity
import com.tencent.intoo.module.main.manufacture.data.generateTopicRangeTips
import com.tencent.intoo.module.main.manufacture.model.TemplateActivityModel
import talvivan.EffectTopicInfo
import talvivan.TemplateClassInfo

/**
 * The template detail page's views: the template's video on a texture, its name and range, a
 * pause icon and a loading view over the video, and the button that picks the template. Clicks and
 * the texture's life go to [TemplateActivityModel]; the player draws on the texture.
 */
class TemplateActivityView(private val activity: TemplateDetailActivity,
                           private val model: TemplateActivityModel,
                           contentView: View) : IVideoPlayerContract.IVideoPlayerUI {

    private val textureView: TextureView = contentView.findViewById(R.id.template_texture)
    private val pauseIcon: ImageView = contentView.findViewById(R.id.template_pause)
    private val loadingView: View = contentView.findViewById(R.id.template_loading)
    private val nameView: TextView = contentView.findViewById(R.id.template_name)
    private val tipsView: TextView = contentView.findViewById(R.id.template_tips)
    private val makeButton: View = contentView.findViewById(R.id.template_make)
    private var presenter: IVideoPlayerContract.IVideoPlayerPresenter? = null

    fun bindTemplate(template: TemplateClassInfo?, topic: EffectTopicInfo?) {
        // A topic's name wins over its class's, and with neither the name is cleared; the range
        // tips stay empty unless the topic has templateInfo.
        nameView.text = topic?.strTopicName ?: template?.strClassName
        tipsView.text = topic?.templateInfo?.generateTopicRangeTips() ?: ""
    }

    /**
     * Must run before the texture becomes available, because a listener set later gets no
     * onSurfaceTextureAvailable for a texture that already exists.
     */
    fun onCreate() {
        contentView().findViewById<View>(R.id.template_back).setOnClickListener { activity.finish() }
        makeButton.setOnClickListener { model.onTopicChosen() }
        textureView.setOnClickListener { model.onMediaLayoutClick() }
        textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) =
                model.onSurfaceTextureAvailable(surface, width, height)

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

            // The model's answer decides who frees the texture: true lets the TextureView release
            // it, false leaves that to the model.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = model.onSurfaceTextureDestroyed(surface)

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = model.onSurfaceTextureUpdated(surface)
        }
    }

    /**
     * The top of the hierarchy the texture sits in, so template_back is found wherever it lies in
     * the window.
     */
    private fun contentView(): View = textureView.rootView

    fun showPauseIcon(show: Boolean) {
        pauseIcon.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showLoadingView() {
        loadingView.visibility = View.VISIBLE
    }

    fun hideLoadingView() {
        loadingView.visibility = View.GONE
    }

    override fun setPresenter(presenter: IVideoPlayerContract.IVideoPlayerPresenter?) {
        this.presenter = presenter
    }

    override fun prepareVideoPreviewSize(videoSize: VideoSize?) {}

    /**
     * Null until the TextureView's surface exists, so the player can draw only after
     * onSurfaceTextureAvailable.
     */
    override fun getSurfaceTexture(): SurfaceTexture? = textureView.surfaceTexture

    override fun setupVideoPreviewSize(videoSize: VideoSize?) {}

    override fun setLoadingViewVisible(visible: Boolean) {
        if (visible) showLoadingView() else hideLoadingView()
    }

    override fun setTextureViewAlpha(alpha: Float) {
        textureView.alpha = alpha
    }

    override fun toggleVideoScreen(fullScreen: Boolean) {}

    override fun loadVideoThumb(videoCoverUrl: String?) {}
}
