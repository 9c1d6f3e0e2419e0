/*
 * setup records the params and queues them. The next prepareState, on the GL thread, takes them
 * from the queue, and glSetTransform builds the programs, hands the theme, timeline and loader to
 * the transform, caption, text and lyric processors, and replays the confirmed decal and caption
 * edits. Each frame then advances the TimeSource, sets the timeline to its elapsed time, clears
 * the output texture through the frame buffer and, only while no programs are loaded, draws the
 * current section's first material into it. setRenderSize must come before glInit, which allocates
 * the output at that size. glRelease frees every GL object but keeps the params, so a new
 * context's glInit queues them again.
 */
package com.tencent.intoo.story.effect

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.opengl.GLES20
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.globjects.core.FrameBuffer
import com.tencent.intoo.component.globjects.core.Texture
import com.tencent.intoo.story.config.MaterialInfo
import com.tencent.intoo.story.effect.audio.AudioProcessor
import com.tencent.intoo.story.effect.caption.CaptionProcessor
import com.tencent.intoo.story.effect.filters.PreviewFilter
import com.tencent.intoo.story.effect.processor.base.ProcessState
import com.tencent.intoo.story.effect.processor.transform.util.TimeSource
import com.tencent.intoo.story.effect.lyric.LyricEffectConfig
import com.tencent.intoo.story.effect.lyric.LyricProcessor
import com.tencent.intoo.story.effect.lyric.LyricTheme
import com.tencent.intoo.story.effect.processor.FpsProcessor
import com.tencent.intoo.story.effect.processor.ProgramLoader
import com.tencent.intoo.story.effect.processor.Timeline
import com.tencent.intoo.story.effect.processor.TransformProcessor
import com.tencent.intoo.story.effect.processor.TransformTheme
import com.tencent.intoo.story.effect.resources.ResourcesLoader
import com.tencent.intoo.story.effect.text.DecalsElement
import com.tencent.intoo.story.effect.text.TextProcessor
import com.tencent.intoo.story.effect.utils.Clock
import com.tencent.intoo.story.kit.EGLContextManager
import com.tencent.intoo.story.kit.MagicEffectManager
import com.tencent.intoo.story.kit.MagicEffectView
import java.io.File

/**
 * Renders the story's frames: at the clock's time it moves the timeline there, on the GL thread,
 * and its processors run over the frame. The theme's transforms ([TransformProcessor]) draw the
 * current section's materials through the section's transform program; where the theme's
 * programs can't be loaded, the current section's material (an image, or the video's frame at
 * that time) is drawn as it is. The compose drives it frame by frame with an incremental clock;
 * the live preview ([MagicEffectView]) with the device's clock ([isRealTime]). Time runs only
 * while it plays, from where [setup] starts it.
 */
class IntooEffectManager private constructor(clock: Clock, private val isRealTime: Boolean,
        private val audioProcessor: AudioProcessor?, private val transformProcessor: TransformProcessor,
        private val textProcessor: TextProcessor,
        private val captionProcessor: CaptionProcessor, private val lyricProcessor: LyricProcessor,
        private val fpsProcessor: FpsProcessor) :
        MagicEffectManager<ProcessState>(*listOfNotNull(audioProcessor, transformProcessor, textProcessor, captionProcessor,
                lyricProcessor, fpsProcessor).toTypedArray()) {

    /**
     * The live preview ([isRealTime]) plays the music and the videos' sound with the timeline; the compose mixes them apart.
     * Both run the theme's transforms ([TransformProcessor]), draw the theme's decal texts ([TextProcessor]), the
     * captions over them ([CaptionProcessor]), the music's lyric in the lyric package's effect ([LyricProcessor]) and
     * measure their frame rate ([FpsProcessor]).
     */
    constructor(clock: Clock, isRealTime: Boolean) :
            this(clock, isRealTime, if (isRealTime) AudioProcessor() else null, TransformProcessor(), TextProcessor(),
                    CaptionProcessor(), LyricProcessor(),
                    FpsProcessor())

    /** What the effects are rendered from: the timeline, the transform theme and the lyric theme. */
    class EffectParams(val timeline: Timeline, val theme: TransformTheme, val lyricTheme: LyricTheme?)

    /**
     * Advances only while play has enabled it and is moved by setup and seekTo; every frame,
     * prepareState takes its elapsed time as the timeline's time.
     */
    private val timeSource = TimeSource(clock)
    /**
     * Kept across glRelease so that glInit can queue it again for a new context; while it is null,
     * frames carry no current or total time.
     */
    private var params: EffectParams? = null
    /**
     * Stays 0 until setRenderSize; glInit allocates the output texture at whatever size is set
     * then, and a later change doesn't resize it until the next glInit.
     */
    private var renderWidth = 0
    private var renderHeight = 0
    /**
     * An empty path means no lyric file, and glSetLyric then gives the lyric processor no effect.
     */
    private var lyricPath = ""
    private var musicType = 0
    /**
     * Remembered so glSetLyric can apply it again each time a theme is set.
     */
    private var lyricEnabled = false

    /**
     * Holds the latest element for each id, in first-insertion order; an element with a known id
     * replaces the old one in place.
     */
    private val decals = LinkedHashMap<String, DecalsElement>()
    private val captions = LinkedHashMap<String, DecalsElement>()
    /**
     * A snapshot taken when edits are confirmed; glSetTransform replays only these into the text
     * processor, not elements updated after the last confirmation.
     */
    private var editedDecals: List<DecalsElement> = emptyList()
    private var editedCaptions: List<DecalsElement> = emptyList()

    /**
     * Made in glInit and released and nulled in glRelease; while it is null, prepareState skips
     * the frame.
     */
    private var outputTexture: Texture? = null
    private var frameBuffer: FrameBuffer? = null
    private var drawer: PreviewFilter? = null
    /**
     * One texture per material path, reused for every frame: an image is decoded once, and a
     * video's texture is overwritten with each new frame.
     */
    private val materialTextures = HashMap<String, Texture>()
    /**
     * One retriever per video path, kept open across frames and released only in glRelease.
     */
    private val retrievers = HashMap<String, MediaMetadataRetriever>()

    /** Where a material fails to load or a theme's programs can't be built, listeners hear of it. */
    private val eventDispatcher = InternalEventDispatcher()
    /** Loads the sections' materials for the transform processor (made with the GL context). */
    private var resourcesLoader: ResourcesLoader? = null
    /** The theme's transform programs, built on the GL thread. */
    private var programLoader: ProgramLoader? = null
    /** Params set up and not yet handed to the transform processor (it takes them on the GL thread). */
    @Volatile
    private var pendingTransform: EffectParams? = null
    /** The transform processor draws the frames (the theme's programs are loaded). */
    private var transformRunning = false

    fun setEGLContextManager(manager: EGLContextManager) {
        setContextManager(manager)
    }

    fun setRenderSize(width: Int, height: Int) {
        renderWidth = width
        renderHeight = height
    }

    override fun glInit() {
        outputTexture = Texture().apply { allocate(renderWidth, renderHeight) }
        frameBuffer = FrameBuffer()
        drawer = PreviewFilter()
        // The loader is made before the transform processor is initialised with it, and before
        // glSetTransform configures it on the first frame.
        resourcesLoader = ResourcesLoader(eventDispatcher).also { transformProcessor.init(it) }
        super.glInit()
        // a context made again takes the theme set up before
        if (pendingTransform == null) {
            // Params queued by setup before this point take precedence; otherwise the stored
            // params are queued, so the first frame in this context rebuilds the programs.
            pendingTransform = params
        }
    }

    fun setup(params: EffectParams, lyricPath: String, musicType: Int, startTime: Long) {
        this.params = params
        this.lyricPath = lyricPath
        this.musicType = musicType
        // The timeline and the clock are moved to the same start, so with startTime 3000 the first
        // frame lands at 3000 plus whatever time has played since.
        params.timeline.setCurrentTime(startTime)
        timeSource.seekTo(startTime)
        // Only queued here, because the programs are built on the GL thread; the next prepareState
        // applies them, and a second setup before that frame replaces the first.
        pendingTransform = params
        // Only the live preview has an audio processor; in a compose this call does nothing.
        audioProcessor?.glSetMusic(params.timeline)
        LogUtil.i(TAG, "setup: theme ${params.theme.effectPackagePath}, ${params.timeline.transformSections().size} sections, lyric $lyricPath")
    }

    fun setLyricEnabled(enabled: Boolean) {
        lyricEnabled = enabled
        // Takes effect at once, and glSetLyric applies the remembered flag again whenever a theme
        // is set.
        lyricProcessor.setEnable(enabled)
    }

    /**
     * Applied to the text processor at once and remembered by id, so that useEditDecalsData can
     * take a snapshot of it.
     */
    fun updateDecalsElement(element: DecalsElement) {
        decals[element.id] = element
        textProcessor.updateDecalsElement(element)
    }

    fun useEditDecalsData() {
        // A copy, so updates made later don't change the snapshot that is replayed after a theme
        // change.
        editedDecals = ArrayList(decals.values)
        textProcessor.confirmUseEditData()
    }

    fun updateCaptionElement(element: DecalsElement) {
        captions[element.id] = element
        captionProcessor.updateCaptionElement(element)
    }

    fun useEditCaptionData() {
        // Snapshot for replaying captions after a theme change, the same way as for decals.
        editedCaptions = ArrayList(captions.values)
        captionProcessor.confirmUseEditData()
    }

    fun play() {
        // Only the clock and the audio are switched; the timeline follows on the next frame, since
        // prepareState reads its time from the clock.
        timeSource.setEnabled(true)
        audioProcessor?.glPlay()
    }

    fun pause() {
        timeSource.setEnabled(false)
        audioProcessor?.glPause()
    }

    /** Moves the preview to [timeMs] (the music and the videos' sound follow); playing goes on from there. */
    fun seekTo(timeMs: Long) {
        // The timeline, the clock, the audio and the transform processor each keep their own
        // position, so all four are moved together.
        params?.timeline?.setCurrentTime(timeMs)
        timeSource.seekTo(timeMs)
        audioProcessor?.seekTo(timeMs)
        transformProcessor.seekTo(timeMs)
    }

    /** Where the preview stands now (ms), by its clock, whether a frame was drawn there yet or not. */
    fun currentTime(): Long = timeSource.currentTimeMillis()

    fun setBgmVolume(volume: Int) {
        audioProcessor?.setBgmVolume(volume)
    }

    fun setMaterialVolume(material: MaterialInfo, volume: Int) {
        audioProcessor?.setMaterialVolume(material, volume)
    }


    /** Renders the frame at the clock's time and gives the texture it is in. */
    fun renderFrame(): Texture = processFrame() ?: throw IllegalStateException("glInit not called")

    /**
     * Each state takes the render size at the time it is made.
     */
    override fun createRenderState(): ProcessState = ProcessState(renderWidth, renderHeight)

    /** Before glInit and after glRelease a frame gives no texture (the view then draws none). */
    override fun prepareState(state: ProcessState) {
        val output = outputTexture ?: return
        // The params are taken and cleared before use, so they are applied only once; this runs
        // here because prepareState is on the GL thread.
        pendingTransform?.let {
            pendingTransform = null
            glSetTransform(it)
        }
        // Updating the clock before reading it gives this frame the time now rather than the time
        // of the last frame.
        timeSource.update()
        val timeline = params?.timeline
        if (timeline != null) {
            timeline.setCurrentTime(timeSource.totalElapsedTimeMillis)
            state.currentTime = timeline.currentTime()
            state.totalTime = timeline.duration()
        }
        // Never null here: glInit makes it together with outputTexture, glRelease nulls both, and
        // outputTexture was checked above.
        val frameBuffer = frameBuffer!!
        frameBuffer.attachTexture(output)
        // Cleared to opaque black, so a frame where nothing is drawn (no material, or a failed
        // decode) shows black instead of the previous frame's pixels.
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        val material = timeline?.currentSection()?.materials()?.firstOrNull()
        // A fallback used only while no programs are loaded. The time is taken from the section's
        // start: at 5500 ms in a section that starts at 4000, the material is sampled 1500 ms in.
        if (material != null && !transformRunning) {
            materialTexture(material, timeline.currentTime() - timeline.currentSection()!!.startTime())?.let {
                drawer!!.setInputTexture(it)
                drawer!!.draw()
            }
        }
        frameBuffer.unbind()
        // Set even when nothing was drawn, so the state always carries the cleared output texture.
        state.currentTexture = output
    }

    /**
     * Nothing to undo after a frame; prepareState has already unbound its frame buffer.
     */
    override fun finishState(state: ProcessState) {
    }

    /**
     * Hands the theme and the timeline to the transform processor with the programs of the
     * transforms the timeline uses. A theme whose programs can't be built is reported
     * ([ErrorEventListener.onTransformError]) and its sections' materials are drawn as they are.
     */
    private fun glSetTransform(params: EffectParams) {
        // The previous theme's programs are released first, so only one set lives in the context;
        // programLoader stays null if the new load fails.
        programLoader?.glRelease()
        programLoader = null
        val themePath = params.theme.effectPackagePath
        val loader = ProgramLoader(themePath, params.lyricTheme?.lyricEffectPath ?: "")
        transformRunning = try {
            // Builds programs only for the transforms and text effects the timeline uses; empty
            // ids (TextEffect's default programId) are dropped and duplicates are built once.
            loader.glLoadTransform(IntooEffectManager2.getTransformDescriptions(params.timeline))
            loader.glLoadText(IntooEffectManager2.getTextEffectIds(params.timeline).filter { it.isNotEmpty() }.distinct())
            true
        } catch (e: Exception) {
            LogUtil.e(TAG, "can not load the transform programs of $themePath", e)
            // On any failure the partly loaded programs are released and transformRunning becomes
            // false, so prepareState draws the materials directly.
            eventDispatcher.onTransformError(e.toString(), themePath)
            loader.glRelease()
            false
        }
        if (transformRunning) {
            programLoader = loader
            // The resources loader is configured only when the programs have loaded.
            resourcesLoader?.glConfig(params.theme.defaultFilterConfig, themePath)
        }
        // the processor builds the current section's effect at its next frame
        params.timeline.resetSectionChange()
        // programLoader may be null here after a failed load, and the processors receive it as it
        // is.
        transformProcessor.glSetTransformTheme(params.theme, params.timeline, programLoader)
        // the captions of the sections, with the texts given before
        captionProcessor.glSetTransformTheme(params.timeline, programLoader)
        // Replayed after glSetTransformTheme and then confirmed, in the same update-then-confirm
        // order as updateCaptionElement followed by useEditCaptionData.
        editedCaptions.forEach { captionProcessor.updateCaptionElement(it) }
        captionProcessor.confirmUseEditData()
        // the theme's decal texts of the sections, with the edits given before
        textProcessor.glSetTransformTheme(params.theme, params.timeline, programLoader, null)
        editedDecals.forEach { textProcessor.updateDecalsElement(it) }
        textProcessor.confirmUseEditData()
        // The lyric is set last because it needs the programLoader chosen above.
        glSetLyric(params)
    }

    /**
     * Hands the lyric processor the lyric package's effect with the music's lyric file, when both are set
     * (drawn while lyrics are enabled); a package whose programs can't be built is reported
     * ([ErrorEventListener.onLyricError]) and no lyric is drawn.
     */
    private fun glSetLyric(params: EffectParams) {
        val lyricTheme = params.lyricTheme
        val loader = programLoader
        lyricProcessor.setEnable(lyricEnabled)
        // All three are required: the lyric package, loaded programs (there are none after a
        // failed transform load) and a lyric file path; an empty lyricPath, for example, gives no
        // config.
        val config = if (lyricTheme != null && loader != null && lyricPath.isNotEmpty()) {
            try {
                LyricEffectConfig.glCreate(lyricTheme, lyricPath, loader, params.timeline)
            } catch (e: Exception) {
                LogUtil.e(TAG, "can not load the lyric programs of ${lyricTheme.lyricEffectPath}", e)
                eventDispatcher.onLyricError(e.toString(), lyricTheme.lyricEffectPath)
                null
            }
        } else {
            null
        }
        // The config is passed paired with the timeline; without a config, null is passed instead
        // of a pair.
        lyricProcessor.glSetLyricEffect(config?.let { it to params.timeline })
    }

    private fun materialTexture(material: MaterialInfo, timeInSectionMs: Long): Texture? {
        if (material.isImage) {
            // A cached texture returns at once; a file that fails to decode gives null and is
            // tried again on the next frame.
            materialTextures[material.path]?.let { return it }
            val bitmap = BitmapFactory.decodeFile(material.path) ?: return null
            return upload(material.path, bitmap)
        }
        val retriever = retrievers.getOrPut(material.path) {
            MediaMetadataRetriever().apply {
                // A path that isn't a file leaves the retriever with no data source, and that
                // retriever stays cached for the path until glRelease.
                if (File(material.path).isFile) setDataSource(material.path)
            }
        }
        // Converts milliseconds to microseconds, offset by where the material's used part starts:
        // a startTimeMs of 2000 and 1500 ms into the section give 3,500,000.
        val timeUs = (material.startTimeMs() + timeInSectionMs) * 1000
        val frame = try {
            // OPTION_CLOSEST_SYNC gives the sync frame nearest that time, so the frame shown can
            // be a little off the exact moment.
            retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        } catch (e: RuntimeException) {
            LogUtil.w(TAG, "no frame of ${material.path} at $timeUs", e)
            null
        } ?: return null
        return upload(material.path, frame)
    }

    private fun upload(key: String, bitmap: Bitmap): Texture {
        // The texture for a path is created once and overwritten with each new bitmap, so a video
        // material keeps one GL texture however many frames it shows.
        val texture = materialTextures.getOrPut(key) { Texture() }
        texture.uploadBitmap(bitmap)
        return texture
    }

    override fun glRelease() {
        // The base is released first, then the GL objects owned here; the params and edit
        // snapshots are kept so a later glInit can restore the same theme.
        super.glRelease()
        transformProcessor.release()
        resourcesLoader?.release()
        resourcesLoader = null
        programLoader?.glRelease()
        programLoader = null
        // Reset so that after a new glInit the fallback drawing is used until glSetTransform has
        // loaded the programs again.
        transformRunning = false
        materialTextures.values.forEach { it.release() }
        materialTextures.clear()
        retrievers.values.forEach { it.release() }
        retrievers.clear()
        drawer?.release()
        frameBuffer?.release()
        outputTexture?.release()
        drawer = null
        frameBuffer = null
        outputTexture = null
    }

    /** The frame rate over the last frames rendered. */
    fun averageFps(): Float = fpsProcessor.getFps()

    /** The share of frame-rate samples at 24 fps or more. */
    fun smoothRatio(): Float = fpsProcessor.getSmoothRatio()

    /**
     * The last path segment of the theme's package folder, so "/themes/abc" gives "abc"; null
     * before setup.
     */
    fun themeId(): String? = params?.theme?.effectPackagePath?.let { File(it).name }

    companion object {
        private const val TAG = "IntooEffectManager"
    }
}
