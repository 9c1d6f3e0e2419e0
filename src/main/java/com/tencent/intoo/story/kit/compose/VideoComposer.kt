package com.tencent.intoo.story.kit.compose

import android.graphics.Bitmap
import android.opengl.GLES20
import android.os.Build
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.codec.VideoDecoderUtil
import com.tencent.intoo.component.codec.VideoEncoder
import com.tencent.intoo.component.globjects.core.Texture
import com.tencent.intoo.component.globjects.core.utils.TextureUtils
import com.tencent.intoo.component.wrap.report.ExceptionReporter
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.story.codec.CodecUtils
import com.tencent.intoo.story.effect.EffectMode
import com.tencent.intoo.story.effect.IntooEffectManager
import com.tencent.intoo.story.effect.TextPatternConfig
import com.tencent.intoo.story.effect.filters.PreviewFilter
import com.tencent.intoo.story.effect.lyric.LyricTheme
import com.tencent.intoo.story.effect.processor.Timeline
import com.tencent.intoo.story.effect.processor.TransformTheme
import com.tencent.intoo.story.effect.reportFpsInfo
import com.tencent.intoo.story.effect.text.DecalsElement
import com.tencent.intoo.story.effect.utils.IncrementalClock
import com.tencent.intoo.story.effect.utils.TimeConverter
import com.tencent.intoo.story.kit.DirectContextManager
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

private const val TAG = "VideoComposer"

internal class VideoComposer(
        private val outputPath: String,
        private val encodeWidth: Int,
        private val encodeHeight: Int,
        private val renderWidth: Int,
        private val renderHeight: Int,
        private val effectConfigWidth: Int,
        private val effectConfigHeight: Int,
        private val frameRate: Int,
        private val bitRate: Int
) : BaseComposer() {

    /**
     * Compared against timeline.currentTime(), so it is in the timeline's time unit.
     */
    private val PREVIEW_FRAME_POSITION = 1000
    private val isStop = AtomicBoolean(false)
    private var surfaceHeight = encodeHeight
    private var previewListener: OnFramePreviewListener? = null

    init {
        LogUtil.i(TAG, "video size $renderWidth x $renderHeight, effect size $effectConfigWidth x $effectConfigHeight")
        // The render area is drawn inside the encode surface, so it must fit in both dimensions. A
        // larger render size would put the viewport outside the encoded frame.
        require(encodeWidth >= renderWidth && encodeHeight >= renderHeight) {
            "render area [${renderWidth}x$renderHeight] out of encode size [${encodeWidth}x$encodeHeight]"
        }
    }

    fun start(@EffectMode mode: Int, timeline: Timeline, theme: TransformTheme, lyricTheme: LyricTheme?, enableLyric: Boolean, musicType: Int, lyricPath: String, textPatternConfig: List<TextPatternConfig>?, captionPatternConfig: List<TextPatternConfig>?) {
        // Composition runs on its own thread, so every notify callback and the preview listener
        // are called from that thread, not from the caller's.
        Thread {
            LogUtil.i(TAG, "start video composer >>> mode=$mode, enableLyric=$enableLyric, musicType=$musicType")
            val encoder = createEncoder()
            if (encoder == null) {
                reportCreateEncoderError()
                notifyError(-21001, -1, "Cannot create video encoder")
                // With no encoder, an error is reported and the thread ends before any GL setup,
                // so nothing needs releasing.
                return@Thread
            }

            reportEncodeCapabilities(encoder)

            LogUtil.i(TAG, "video compose encoder ${encoder.codecInfo.name} start")
            encoder.start()
            val clock = IncrementalClock(IncrementalClock.defaultStep())
            val effectManager = IntooEffectManager(clock, false)
            prepareEffectManager(effectManager, theme, timeline, lyricTheme, lyricPath, musicType, enableLyric, textPatternConfig, captionPatternConfig)
            render(encoder, clock, effectManager, timeline)
            reportFpsInfo(effectManager, true)
            effectManager.glRelease()
            encoder.release()
            LogUtil.i(TAG, "video compose end")
        }.start()
    }

    fun cancel() {
        LogUtil.i(TAG, "cancel >>> isStop=${isStop.get()}")
        // The flag is set under the same lock object, so other code that synchronizes on isStop
        // sees the cancel in order with its own work.
        synchronized(isStop) {
            isStop.set(true)
        }
    }

    fun setPreviewFrameListener(listener: OnFramePreviewListener?) {
        previewListener = listener
    }

    private fun prepareEffectManager(effectManager: IntooEffectManager, theme: TransformTheme, timeline: Timeline, lyricTheme: LyricTheme?, lyricPath: String, musicType: Int, enableLyric: Boolean, textPatternConfig: List<TextPatternConfig>?, captionPatternConfig: List<TextPatternConfig>?) {
        effectManager.setEGLContextManager(DirectContextManager())
        effectManager.setRenderSize(effectConfigWidth, effectConfigHeight)
        // The render size is set before glInit, and setup runs after it.
        effectManager.glInit()
        effectManager.setup(IntooEffectManager.EffectParams(timeline, theme, lyricTheme), lyricPath, musicType, 0)
        effectManager.setLyricEnabled(enableLyric)
        // Decals get zero position and size here, and only id, scene and text are passed.
        // useEditDecalsData is called after all updates, even when the list is null.
        textPatternConfig?.forEach {
            effectManager.updateDecalsElement(DecalsElement(it.id, it.sceneId, it.text, x = 0f, y = 0f, width = 0f, height = 0f))
        }
        effectManager.useEditDecalsData()
        // Captions follow the same pattern as decals: update every element first, then switch to
        // the edited caption data.
        captionPatternConfig?.forEach {
            effectManager.updateCaptionElement(DecalsElement(it.id, it.sceneId, it.text, x = 0f, y = 0f, width = 0f, height = 0f))
        }
        effectManager.useEditCaptionData()
        effectManager.play()
    }

    private fun render(encoder: VideoEncoder, clock: IncrementalClock, effectManager: IntooEffectManager, timeline: Timeline) {
        LogUtil.i(TAG, "video compose start render")
        var hadSendPreviewFrame = false
        var snapshotTexture: Texture? = null
        val filter = PreviewFilter()
        // Flips the rendered texture vertically as it is drawn to the encoder surface.
        filter.setFlipVertical(true)
        val snapshotFrame = { texture: Texture, position: Long ->
            if (!hadSendPreviewFrame) {
                hadSendPreviewFrame = true
                val bmp = TextureUtils.toBitmap(texture, renderWidth, renderHeight)
                notifyPreviewFrame(position, bmp)
            }
        }
        // The loop ends on cancel, on a codec error, or when the timeline reaches its end. A false
        // return from encode also breaks out early.
        while (!isStop.get() && !encoder.isCodecError() && timeline.currentTime() < timeline.endTime()) {
            // The viewport starts at y = surfaceHeight - renderHeight because the GL origin is
            // bottom-left, which puts the render area at the top of the encoded frame. For
            // example, with encode 1088 and render 1080, y is 8 and the bottom 8 rows stay outside
            // the drawn area.
            val runner = {
                val texture = effectManager.renderFrame()
                snapshotTexture = texture
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
                GLES20.glViewport(0, surfaceHeight - renderHeight, renderWidth, renderHeight)
                filter.setInputTexture(texture)
                filter.draw()
            }
            // The runner is handed to the encoder instead of run here, so the frame is rendered
            // inside the encode call.
            if (!encoder.encode(TimeConverter.toEncoderTime(timeline.currentTime()), runner)) {
                break
            }
            notifyProgressUpdate(timeline.currentTime(), timeline.duration())
            val progress = 100f * timeline.currentTime() / timeline.duration()
            // Logs about once every 5% of progress. The 0.05 tolerance catches frames that land
            // just past a multiple of 5.
            if (progress % 5 <= 0.05f) {
                LogUtil.i(TAG, "video compose progress >>> ${progress.toInt()}")
            }
            // 检测是否需要截帧
            if (timeline.currentTime() > PREVIEW_FRAME_POSITION) {
                // snapshotTexture is set by the runner during the encode call just above, so it is
                // non-null here. Only the first frame past PREVIEW_FRAME_POSITION is turned into a
                // bitmap, because snapshotFrame ignores later calls.
                snapshotFrame.invoke(snapshotTexture!!, timeline.currentTime())
            }
            // Advanced only after the frame is encoded and reported, so the first frame is
            // rendered at the starting time.
            clock.increment()
        }
        if (encoder.isCodecError()) {
            LogUtil.i(TAG, "video compose codec error")
            notifyError(-21002, -1, "codec internal error")
        } else {
            LogUtil.i(TAG, "video compose end, isFinish=${timeline.currentTime() >= timeline.endTime()}")
        }
        // The encoder is stopped before completion is reported, on every path out of the loop.
        encoder.stop()
        // Completion is reported only when the loop was neither cancelled nor hit a codec error. A
        // cancel produces neither a completion nor an error callback.
        if (!isStop.get() && !encoder.isCodecError()) {
            // 合成结束后，如果源视频小于PREVIEW_FRAME_POSITION最后一帧生成预览图
            if (timeline.duration() < PREVIEW_FRAME_POSITION) {
                // A timeline shorter than PREVIEW_FRAME_POSITION never reaches the in-loop
                // snapshot, so the last rendered frame is used instead, stamped with the duration.
                snapshotTexture?.let { snapshotFrame.invoke(it, timeline.duration()) }
            }
            LogUtil.i(TAG, "video compose complete")
            notifyComplete()
        } else {
            LogUtil.i(TAG, "video compose end, isStop=${isStop.get()}, isCodecError=${encoder.isCodecError()}")
        }
    }

    private fun reportCreateEncoderError() {
        LogUtil.w(TAG, "can not create video encoder, just report as CatchedException")
        ExceptionReporter.reportException(IllegalStateException("Can not create video encoder"), "Can not create video encoder")
    }

    private fun reportEncodeCapabilities(encoder: VideoEncoder) {
        // A failure while gathering or sending capability data is only logged and never stops
        // composition.
        try {
            val info = encoder.codecInfo
            val capabilities = info.getCapabilitiesForType("video/avc")
            val level = VideoDecoderUtil.maxProfileLevel(capabilities)
            ReportManager.beaconReport.newReport("encoder_capabilities")
                    .put("name", info.name ?: "unset")
                    .put("max_instances", if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        "${capabilities?.maxSupportedInstances}"
                    } else {
                        "unset"
                    })
                    .put("width_alignment", "${capabilities?.videoCapabilities?.widthAlignment
                            ?: -1}")
                    .put("height_alignment", "${capabilities?.videoCapabilities?.heightAlignment
                            ?: -1}")
                    .put("max_width", "${capabilities?.videoCapabilities?.supportedWidths?.upper
                            ?: -1}")
                    .put("max_height", "${capabilities?.videoCapabilities?.supportedHeights?.upper
                            ?: -1}")
                    .put("max_profile", level.profile.toString())
                    .put("max_level", level.level.toString())
                    .put("current_width", "$encodeWidth")
                    .put("current_height", "$encodeHeight")
                    .report()
        } catch (e: Exception) {
            LogUtil.w(TAG, "error when report encode capabilities", e)
        }
    }

    private fun createEncoder(): VideoEncoder? {
        LogUtil.i(TAG, "create video encoder, $encodeWidth x $encodeHeight")
        var encoder = VideoEncoder.Factory.createHardwareEncoder(File(outputPath), frameRate, encodeWidth, encodeHeight, bitRate)
        if (encoder == null) {
            LogUtil.i(TAG, "cannot create video encoder, useSoft instead, ${CodecUtils.align(encodeWidth, 16)} x ${CodecUtils.align(encodeHeight, 16)}")
            // The software path rounds both sizes up to a multiple of 16, for example 1080 to
            // 1088. Only the encoder gets the aligned size; the encodeWidth and encodeHeight
            // fields keep their values.
            encoder = VideoEncoder.Factory.createSoftwareEncoder(File(outputPath), frameRate, CodecUtils.align(encodeWidth, 16), CodecUtils.align(encodeHeight, 16), bitRate)
            if (encoder != null) {
                surfaceHeight = CodecUtils.align(encodeHeight, 16)
            }
        }
        return encoder
    }

    private fun notifyPreviewFrame(timestampMs: Long, bitmap: Bitmap) {
        previewListener?.onFramePreview(timestampMs, bitmap)
    }
}
