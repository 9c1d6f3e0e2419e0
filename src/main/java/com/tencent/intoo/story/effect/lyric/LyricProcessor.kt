package com.tencent.intoo.story.effect.lyric

import android.graphics.Bitmap
import android.graphics.Color
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.globjects.core.FrameBuffer
import com.tencent.intoo.component.globjects.core.Texture
import com.tencent.intoo.story.effect.processor.Timeline
import com.tencent.intoo.story.effect.processor.base.AbstractProcessor
import com.tencent.intoo.story.effect.processor.base.ProcessState
import com.tencent.intoo.story.effect.processor.transform.loader.DiskLoader
import com.tencent.intoo.story.effect.processor.transform.util.AuxiliaryProvider
import com.tencent.intoo.story.effect.processor.transform.util.newProvider
import com.tencent.intoo.story.effect.lyric.utils.wordWidth
import com.tencent.intoo.story.utils.colorBlue
import com.tencent.intoo.story.utils.colorGreen
import com.tencent.intoo.story.utils.colorRed
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min

/**
 * Renders the lyric overlay for the current sentence onto the incoming frame and swaps the frame's
 * output for its own texture. All gl* methods assume the GL thread; only the enable flag is
 * atomic.
 */
class LyricProcessor : AbstractProcessor<ProcessState>() {

    /**
     * Set by glRelease so a late glProcess call never touches released textures or the frame
     * buffer.
     */
    private var isRelease = false
    private var lastBitmap: Bitmap? = null

    private lateinit var outputTexture: Texture
    private lateinit var frameBuffer: FrameBuffer

    private var isNeedIgnoreBeginning: Boolean = false
    private var isNeedIgnoreEnding: Boolean = false

    private var lyricFilter: LyricFilter? = null
    private var lyricConfig: Pair<LyricEffectConfig, Timeline>? = null
    private var configAuxiliaryProvider: AuxiliaryProvider<String>? = null

    private lateinit var lyricTexture: Texture // 当前句歌词纹理
    private lateinit var lyricTexture2: Texture // 下一句歌词纹理
    private lateinit var auxiliaryTexture: Texture // 音乐附加元素纹理
    private var renderAuxiliaryProvider: AuxiliaryProvider<String>? = null // 当前句使用的附加元素资源

    private var lyricDrawer: LyricDrawer? = null

    private val isEnable = AtomicBoolean(true)

    private var diskLoader = DiskLoader()

    /**
     * Textures and the frame buffer are lateinit and created here, so glProcess and glRelease must
     * not run before glInit.
     */
    override fun glInit() {
        LogUtil.i(TAG, "glInit")
        lyricTexture = Texture()
        lyricTexture2 = Texture()
        auxiliaryTexture = Texture()
        outputTexture = Texture()
        frameBuffer = FrameBuffer()
    }

    override fun glRelease() {
        LogUtil.i(TAG, "glRelease")
        isRelease = true
        lyricTexture.release()
        lyricTexture2.release()
        auxiliaryTexture.release()
        outputTexture.release()
        frameBuffer.release()
        lyricFilter?.release()
    }

    val lyricFilePath: String?
        get() {
            return lyricConfig?.first?.lyricFilePath
        }

    override fun glProcess(state: ProcessState) {
        val time = state.time
        if (isRelease) {
            return
        }

        // With no config or no current timeline section the frame passes through untouched.
        val config = lyricConfig ?: return
        val section = config.second.getSection() ?: return

        // Read once so that a glSetLyricEffect(null) during this call cannot null it mid-frame.
        val drawer = lyricDrawer
        if (!isEnable.get()) {
            return
        }
        // Sections flagged as beginning or ending are skipped, leaving the input texture as
        // output.
        if (isNeedIgnoreBeginning && section.atStart()) {
            return
        }
        if (isNeedIgnoreEnding && section.atEnd()) {
            return
        }

        if (drawer == null || state.currentTexture == null) {
            return
        }

        // Non-null whenever lyricConfig is, because glSetLyricEffect assigns both together.
        lyricFilter!!.also { filter ->
            filter.prepare(time, state.viewWidth, state.viewHeight)

            // A null lyric bitmap means nothing to draw for this time, so no output is set.
            filter.lyricBitmap?.also { bitmap ->
                if (lastBitmap != bitmap) { // 歌词位图改变了
                    // lastBitmap only advances when a config provider exists, so without one this
                    // check repeats each frame.
                    configAuxiliaryProvider?.also {
                        lastBitmap = bitmap
                        renderAuxiliaryProvider =
                                it.newProvider(residenceTimeMillis = filter.currentSentence!!.duration.toFloat())
                    }
                }

                renderAuxiliaryProvider?.also { provider ->
                    provider.update(filter.time)
                    provider.get()?.let {
                        // Scale is the auxiliary image size relative to the output size; a 540x960
                        // image on a 1080x1920 frame gives 0.5, 0.5.
                        val aux = diskLoader.loadToTexture(auxiliaryTexture, it)
                        drawer.setAuxiliary(index = provider.currentIndex,
                                            texture = auxiliaryTexture,
                                            auxiliaryScaleX = aux.width / state.width.toFloat(),
                                            auxiliaryScaleY = aux.height / state.height.toFloat())
                    }
                }
                // Zero when no provider exists, so the drawer renders no auxiliary elements.
                drawer.auxiliaryCount = renderAuxiliaryProvider?.residenceMaterialCount ?: 0

                // Attach before drawing so draw() renders into outputTexture rather than the
                // screen.
                frameBuffer.attachTexture(outputTexture, state.width, state.height)
                drawer.currentTexture = state.currentTexture
                drawer.setSize(state.width, state.height)
                lyricTexture.uploadBitmap(bitmap)
                // Lyric quad size as a fraction of the frame, e.g. a 1080x200 bitmap on 1080x1920
                // gives 1.0, about 0.104.
                val scaleX = bitmap.width * 1.0f / state.width
                val scaleY = bitmap.height * 1.0f / state.height
                drawer.setLyric(lyricTexture,
                                scaleX,
                                scaleY,
                                filter.currentSentence!!.wordWidth(),
                                filter.currentSentence!!.duration.toInt())

                // The next sentence is drawn only when the filter has already produced its bitmap.
                val nextBitmap = filter.nextBitmap
                if (nextBitmap != null) {
                    lyricTexture2.uploadBitmap(nextBitmap)
                    val scaleX2 = nextBitmap.width * 1.0f / state.width
                    val scaleY2 = nextBitmap.height * 1.0f / state.height
                    drawer.setLyricSecond(lyricTexture2,
                                          scaleX2,
                                          scaleY2,
                                          filter.nextSentence!!.wordWidth(),
                                          filter.nextSentence!!.duration.toInt())
                }

                drawer.setFirstIndex(filter.firstIndex)
                drawer.setSecondIndex(filter.time)
                drawer.setThirdIndex(filter.thirdValue)

                val mk = filter.findIndex(time)
                // Progress is clamped because subProgress can exceed 1 when a segment's times
                // overshoot.
                val progress = subProgress(filter.currentSentence!!,
                                           filter.nextSentence,
                                           mk)
                drawer.setProgress(min(1.0f, progress))

                drawer.draw()

                frameBuffer.unbind()
                // Output is replaced only after a full draw; every early return keeps the original
                // frame.
                state.setOutput(outputTexture)
            }
        }
    }

    fun setEnable(enable: Boolean) {
        isEnable.set(enable)
    }

    fun isEnable(): Boolean {
        return isEnable.get()
    }

    /**
     * Must run on the GL thread since it swaps the drawer and filter that glProcess reads. Passing
     * null clears all lyric state.
     */
    fun glSetLyricEffect(config: Pair<LyricEffectConfig, Timeline>?,
                         ignoreBeginning: Boolean = false,
                         ignoreEnding: Boolean = false) {
        LogUtil.i(TAG,
                  "glSetLyricEffect >>> ignoreBeiginning: $ignoreBeginning, ignoreEnding: $ignoreEnding" +
                          ", config: ${config != null}, effect: ${config?.first?.effect}, section: ${config?.first?.section}"
        )
        this.lyricConfig = config
        this.isNeedIgnoreBeginning = ignoreBeginning
        this.isNeedIgnoreEnding = ignoreEnding
        // the filter of the effect before holds its own (pass-through) program
        lyricFilter?.release()

        if (config != null) {
            val effectConfig = config.first
            val effect = effectConfig.effect
            val section = effectConfig.section

            // A config without a style appearance throws here.
            val appearance = effect.style.appearance!!
            val path = effect.materialPath
            val drawer = effect.drawer
            // A missing appearance color falls back to white.
            val color = Color.parseColor("#${appearance.color ?: "ffffff"}")
            drawer.setMode(direction = 2, effect = effect.animation.type)
            drawer.setColor(
                colorRed(color), colorGreen(color), colorBlue(
                    color
                )
            )
            // Render flag is turned off when a new effect is installed.
            drawer.setRenderEnabled(false)
            lyricDrawer = drawer

            lyricFilter = LyricFilter(
                width = effect.splitWidth,
                height = effect.splitHeight,
                appearance = appearance,
                begin = section.begin,
                end = section.end,
                speed = effect.animation.speed,
                direction = effect.animation.direction,
                alpha = effect.style.alpha,
                sentences = effectConfig.sentences
            )

            // Empty id list, so the provider is built with no ids.
            val idList = listOf<String>()

            configAuxiliaryProvider = AuxiliaryProvider(
                -1,
                idList,
                0.0f,
                0,
                effect.layout.lineCount,
                effect.layout.getLines(path),
                100.0f,
                effect.layout.spacing
            )
        } else {
            lyricDrawer = null
            configAuxiliaryProvider = null
            lyricFilter = null
        }
    }

    companion object {
        private const val TAG = "LyricProcessor"
    }
}
