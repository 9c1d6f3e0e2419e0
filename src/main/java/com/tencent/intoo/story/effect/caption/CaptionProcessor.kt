package com.tencent.intoo.story.effect.caption

import android.graphics.Bitmap
import android.util.Size
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.globjects.core.FrameBuffer
import com.tencent.intoo.component.globjects.core.Texture
import com.tencent.intoo.component.globjects.core.data.Vec2f
import com.tencent.intoo.story.effect.caption.data.TextureInfo
import com.tencent.intoo.story.effect.processor.ProgramLoader
import com.tencent.intoo.story.effect.processor.Timeline
import com.tencent.intoo.story.effect.processor.base.AbstractProcessor
import com.tencent.intoo.story.effect.processor.base.ProcessState
import com.tencent.intoo.story.effect.processor.transform.TransformSection
import com.tencent.intoo.story.effect.processor.transform.loader.DiskLoader
import com.tencent.intoo.story.effect.processor.transform.util.AuxiliaryProvider
import com.tencent.intoo.story.effect.processor.transform.util.getAuxiliary
import com.tencent.intoo.story.effect.text.DecalsElement
import com.tencent.intoo.story.effect.text.DecalsTemplateInfo

class CaptionProcessor : AbstractProcessor<ProcessState>() {
    private val diskLoader = DiskLoader(0, 0)
    private val mCaptionManager = CaptionManager()

    private var timeline: Timeline? = null
    private var textFilter: CaptionFilter? = null
    private var programLoader: ProgramLoader? = null
    private var currentSection: TransformSection? = null
    private var auxiliaryProvider: AuxiliaryProvider<String>? = null
    private var currentAuxiliary: String? = null
    private var currentAuxiliarySize: Size? = null

    private lateinit var auxiliaryTexture: Texture
    private lateinit var outputTexture: Texture
    private lateinit var textTexture: Texture
    private lateinit var frameBuffer: FrameBuffer

    private var isReleased = false

    private var isChangeTheme: Boolean = true
    private var mMessageAddSceneMap = HashMap<String, Boolean>()

    private var lastBitmap: Bitmap? = null

    private var themePath = ""

    override fun glInit() {
        LogUtil.i("CaptionProcessor", "glUnit")
        auxiliaryTexture = Texture()
        outputTexture = Texture()
        textTexture = Texture()
        frameBuffer = FrameBuffer()
    }

    override fun glRelease() {
        // Guards against a second release, and glProcess checks the same flag so no draw runs
        // after the textures are freed.
        if (isReleased) {
            return
        }
        isReleased = true
        auxiliaryTexture.release()
        outputTexture.release()
        textTexture.release()
        frameBuffer.release()
    }

    fun setMessageRatio(ratio: Int) {
        mCaptionManager.changeMessageType(ratio)
    }

    private fun getMyAuxiliary(provider: AuxiliaryProvider<String>) = provider.transferAuxiliaries.getAuxiliary(
        provider.transferAuxiliaryType, provider.currentIndex
    )

    private fun updateSection() {
        // The filter and provider are rebuilt only when the timeline moves to a different section;
        // without a timeline or section nothing changes.
        val time = timeline?.getCurrentSection() ?: return
        if (currentSection == time) {
            return
        }
        currentSection = time
        textFilter = programLoader?.glGetCaptionFilter()

        // A fresh provider is created per section, using that section's duration as the total
        // time.
        auxiliaryProvider = AuxiliaryProvider(
            -1,
            emptyList(),
            time.getDuration().toFloat(),
            0,
            -1,
            emptyList<String>(),
            0F,
            0
        )
    }

    override fun glProcess(state: ProcessState) {
        // Nothing is written to the output texture on the early returns, so the state keeps
        // whatever output it already had.
        if (isReleased)
            return

        if (state.getCurrentTexture() == null) {
            return
        }

        updateSection()
        if (currentSection == null) {
            return
        }
        val localTime = state.playbackTime
        val res: TextureInfo = mCaptionManager.getTextureInfo(localTime.toInt(), state.viewWidth, state.viewHeight) ?: return
        val bitmap = res.bitmap ?: return
        // Clamps the elapsed time into [0, duration] of the current section, so a playback time
        // before the section start gives 0 and one past its end gives the full duration.
        val currentProgressTime = minOf(maxOf(0L, localTime - currentSection!!.getStartTime()), currentSection!!.getDuration())
        val provider = auxiliaryProvider ?: return
        // step back one millisecond when the time lands exactly on the transfer time
        val shouldRepeat = currentProgressTime.toFloat() == provider.transferTimeMillis
        provider.update(if (shouldRepeat) currentProgressTime - 1 else currentProgressTime)
        val filter = textFilter ?: return

        val tempAuxiliary = getMyAuxiliary(provider)
        // The auxiliary image is reloaded from disk only when its path changes; an unchanged path
        // reuses the texture and size loaded earlier.
        val auxiliaryChanged = currentAuxiliary != tempAuxiliary
        if (auxiliaryChanged) {
            currentAuxiliary = tempAuxiliary
            if (!tempAuxiliary.isNullOrEmpty()) {
                currentAuxiliarySize = diskLoader.loadToTexture(auxiliaryTexture, tempAuxiliary)
            }
        }
        // A null or empty path clears the auxiliary texture on the filter with zero ratios, so the
        // previous image is not drawn.
        if (tempAuxiliary.isNullOrEmpty()) {
            filter.setAuxiliaryTexture(null, 0F, 0F)
        } else {
            val size = currentAuxiliarySize
            // The ratios are the auxiliary image size over the canvas size; if no size was loaded
            // they fall back to 0.
            val ratioX = (size?.width ?: 0).toFloat() / state.getCanvasWidth()
            val ratioY = (size?.height ?: 0).toFloat() / state.getCanvasHeight()
            filter.setAuxiliaryTexture(auxiliaryTexture, ratioX, ratioY)
        }
        frameBuffer.attachTexture(
            texture = outputTexture,
            width = state.getCanvasWidth(),
            height = state.getCanvasHeight()
        )

        filter.setInputTexture(state.getCurrentTexture())
        // The text bitmap is uploaded only when a different bitmap instance arrives, which avoids
        // a texture upload on every frame while the caption is unchanged.
        if (lastBitmap != bitmap) {
            lastBitmap = bitmap
            textTexture.uploadBitmap(bitmap)
        }
        // Scale is the bitmap size relative to the canvas, e.g. a 540x960 bitmap on a 1080x1920
        // canvas gives 0.5 on each axis.
        val scale = Vec2f(
            bitmap.width.toFloat() / state.getCanvasWidth(),
            bitmap.height.toFloat() / state.getCanvasHeight()
        )
        filter.setTextTexture(textTexture, scale, res.getTextTransform())
        filter.setCenter(res.getCenter())
        // The filter takes seconds, so millisecond values are divided by 1000.
        filter.setDuration(provider.totalDurationTimeMillis / 1000f)
        filter.setProgress(provider.getProgress())
        filter.setChangePoint(provider.changePoint)
        filter.setPlaybackTime(localTime / 1000f)
        filter.setVideoDuration(state.videoDuration / 1000f)
        filter.setCanvasRatio(state.getCanvasWidth(), state.getCanvasHeight())
        filter.draw()
        frameBuffer.unbind()
        state.setOutputTexture(outputTexture)
    }

    /**
     * The caption manager only receives the timeline when it is non-null; a null timeline is
     * stored here but leaves the manager's earlier timeline in place.
     */
    fun glSetTransformTheme(timeline: Timeline?, programManager: ProgramLoader?) {
        this.timeline = timeline
        this.programLoader = programManager
        this.timeline?.let {
            mCaptionManager.setOrUpdateCaption(it)
        }
    }

    fun getDecalsList(): ArrayList<DecalsTemplateInfo> {
        return mCaptionManager.getTemplateSceneInfo()
    }

    fun updateCaptionElement(decalsElement: DecalsElement) {
        mCaptionManager.updateTemplateScene(decalsElement)
    }

    fun recoverOriginalData() {
        mCaptionManager.recoverOriginalData()
    }

    fun confirmUseEditData() {
        mCaptionManager.confirmUseEditData()
    }

    fun setEnableHint(enableHint: Boolean) {
        mCaptionManager.setEnableHint(enableHint)
    }
}
