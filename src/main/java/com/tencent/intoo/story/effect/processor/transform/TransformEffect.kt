package com.tencent.intoo.story.effect.processor.transform

import android.util.Size
import com.tencent.intoo.component.globjects.core.FrameBuffer
import com.tencent.intoo.component.globjects.core.Texture
import com.tencent.intoo.story.config.TransformConfig
import com.tencent.intoo.story.config.TransformDescription
import com.tencent.intoo.story.effect.filters.TransformFilter
import com.tencent.intoo.story.effect.processor.ProgramLoader
import com.tencent.intoo.story.effect.processor.transform.loader.BitmapSequencePreLoader
import com.tencent.intoo.story.effect.processor.transform.loader.DiskLoader
import com.tencent.intoo.story.effect.processor.transform.util.AuxiliaryProvider
import com.tencent.intoo.story.effect.resources.MaterialResource
import com.tencent.intoo.story.effect.resources.TextureResource
import java.io.File
import kotlin.math.max
import kotlin.math.min

class TransformEffect(
    private val effectPackPath: String,
    val previousSection: TransformSection?,
    val transformSection: TransformSection,
    val materialResources: List<MaterialResource>,
    private val transformFilterLoader: ProgramLoader,
    private val screenshot: TransformScreenshot?
) {

    private val transformDescription: TransformDescription = transformSection.transformDescription
    private val shaderConfig: TransformConfig = transformSection.transformConfig
    private val auxiliaryProvider: AuxiliaryProvider<String> = AuxiliaryProvider(
        initAuxiliariesCount = shaderConfig.auxiliaryCount,
        initAuxiliariesPathList = shaderConfig.getAuxiliaryPathList("$effectPackPath${File.separator}texture"),
        inputDurationMillis = transformDescription.duration.toFloat(),
        inputRepeatCount = shaderConfig.inputRepeatCount,
        initAuxiliariesRepeatCount = shaderConfig.auxiliaryRepeatCount,
        residenceAuxiliaryPathList = shaderConfig.getResidenceAuxiliaryPathList("$effectPackPath${File.separator}texture"),
        initResidenceAuxiliariesDurationMillis = max(transformSection.duration - transformDescription.duration.toFloat(), 0F),
        initAuxiliaryLoopFps = shaderConfig.auxiliaryLoopFps
    )
    private var bitmapSequencePreLoader: BitmapSequencePreLoader = BitmapSequencePreLoader(
        keys = ArrayList<String>().apply {
            addAll(auxiliaryProvider.transferAuxiliaries)
            addAll(auxiliaryProvider.residenceAuxiliaries)
        },
        diskLoader = DiskLoader(0, 0)
    )
    private val extraMaterialCount: Int = max(transformDescription.materialCount - 1, 0)

    private lateinit var copyHelper: CopyTextureHelper
    private lateinit var videoInputTextureProcessed: Texture
    private lateinit var videoInputTexture: Texture
    private lateinit var transformFilter: TransformFilter
    private lateinit var outputTexture: Texture
    private var postProcessorFilter: TransformFilter? = null
    private lateinit var postProcessTexture: Texture
    private lateinit var auxiliaryTexture: Texture
    private lateinit var renderFrameBuffer: FrameBuffer
    private var isVideo: Boolean = false

    private var currentAuxiliary: String? = null
    private var currentAuxiliarySize: Size? = null

    /**
     * Must run on the GL thread before glProcess or glRelease. Both use the lateinit fields set
     * here and would throw otherwise.
     */
    fun glInit() {
        copyHelper = CopyTextureHelper()
        outputTexture = Texture()
        postProcessTexture = Texture()
        videoInputTexture = Texture()
        videoInputTextureProcessed = Texture()
        renderFrameBuffer = FrameBuffer()
        auxiliaryTexture = Texture()

        transformFilter = transformFilterLoader.glGetShaderProgram(transformSection.transformConfig.id)

        // A null or blank post-processor id means there is no second pass.
        postProcessorFilter = transformDescription.postProcessorId?.let {
            if (it.isBlank()) {
                null
            } else {
                transformFilterLoader.glGetShaderProgram(it)
            }
        }
        isVideo = transformSection.materialInfos.any { it.type == 1 }

        transformFilter.apply {
            setChangePoint(auxiliaryProvider.changePoint)
            setMode(shaderConfig.modeId)
            setFlipped(false)
            setTransferSubImageCount(auxiliaryProvider.transferMaterialCount)
            setDynamicParams(
                auxiliaryProvider.residenceMaterialCount,
                auxiliaryProvider.residenceRepeatIndex,
                auxiliaryProvider.residenceTimeMillis / 1000F
            )
            setProgress(0F)
            setAuxiliary(0, auxiliaryTexture, 0F, 0F)
            setIsVideo(isVideo)
            // Defaults to false when there is no previous section or its material list is empty.
            setFromVideo(previousSection?.materialInfos?.firstOrNull()?.isVideo ?: false)
        }

        postProcessorFilter?.apply {
            setChangePoint(auxiliaryProvider.changePoint)
            setMode(shaderConfig.modeId)
            setFlipped(false)
            setTransferSubImageCount(auxiliaryProvider.transferMaterialCount)
            setDynamicParams(
                auxiliaryProvider.residenceMaterialCount,
                auxiliaryProvider.residenceRepeatIndex,
                auxiliaryProvider.residenceTimeMillis / 1000F
            )
            setProgress(0F)
            setAuxiliary(0, auxiliaryTexture, 0F, 0F)
            setIsVideo(isVideo)
            setFromVideo(previousSection?.materialInfos?.firstOrNull()?.isVideo ?: false)
        }
    }

    fun glProcess(
        currentTimeMillis: Int,
        totalTimeMillis: Int,
        outputWidth: Int,
        outputHeight: Int
    ): Texture {
        // Clamps the time to the section's local range [0, duration]. With startTime 1000 and
        // duration 2000, a time of 500 gives 0 and a time of 5000 gives 2000.
        val effectLocalTimeUs = min(
            transformSection.duration,
            max(
                0L,
                currentTimeMillis - transformSection.startTime
            )
        )

        auxiliaryProvider.update(effectLocalTimeUs)

        // The auxiliary bitmap is uploaded only when the provider's path changes, not on every
        // frame. A null path leaves the size null, so the auxiliary width and height below become
        // 0.
        if (currentAuxiliary != auxiliaryProvider.get()) {
            currentAuxiliary = auxiliaryProvider.get()
            currentAuxiliarySize = currentAuxiliary?.let {
                bitmapSequencePreLoader.loadToTexture(auxiliaryTexture, it)
            }
        }

        val auxiliaryWidth = (currentAuxiliarySize?.width ?: 0)
        val auxiliaryHeight = (currentAuxiliarySize?.height ?: 0)

        fun TransformFilter.initTransformFilter() {
            setProgress(auxiliaryProvider.getProgress())
            setFrameIndex(auxiliaryProvider.currentIndex)
            // Float division keeps the fraction, so 1080 x 1920 gives 0.5625.
            setCanvasRatio(outputWidth / outputHeight.toFloat())
            setTimes(currentTimeMillis / 1000F, totalTimeMillis / 1000F)
            // The mode is negated only when the filter has an auxiliary texture but no auxiliary
            // path is current.
            if (hasAuxiliaryTexture()) {
                if (currentAuxiliary != null) {
                    setMode(shaderConfig.modeId)
                } else {
                    setMode(-shaderConfig.modeId)
                }
            } else {
                setMode(shaderConfig.modeId)
            }
            setAuxiliary(
                auxiliaryProvider.currentIndex,
                auxiliaryTexture,
                auxiliaryWidth / outputWidth.toFloat(),
                auxiliaryHeight / outputHeight.toFloat()
            )
        }

        // With a screenshot and no linked materials, slot 1 is filled by setInputWithScreenshot.
        // The loop then starts at 2 so slot 1 is not overwritten.
        val startIndex = if (screenshot != null && transformSection.linkedMaterials.isEmpty()) {
            val firstMaterial = materialResources.firstOrNull()
            if (firstMaterial != null) {

                val isMutable = firstMaterial.resourceCache.isMutable
                val texture =
                    firstMaterial.prepareTexture(currentTimeMillis.toLong(), Size(outputWidth, outputHeight))
                setInputWithScreenshot(
                    screenshot,
                    texture,
                    isMutable,
                    outputWidth = outputWidth,
                    outputHeight = outputHeight
                )
                2
            } else {
                1
            }
        } else {
            1
        }
        // Texture slots are 1-based and slot N takes materialResources[N - 1]. Every slot up to
        // materialCount is set on each call, and a missing resource gets a null texture with ratio
        // 0.
        for (index in startIndex..transformDescription.materialCount) {
            val materialResource = materialResources.getOrNull(index - 1)
            if (materialResource != null) {
                val texture = materialResource.prepareTexture(
                    currentTimeMillis.toLong(),
                    Size(outputWidth, outputHeight)
                )
                transformFilter.setTextureAt(
                    index,
                    texture.texture,
                    texture.aspectRatio
                )
            } else {
                transformFilter.setTextureAt(index, null, 0f)
            }
        }

        transformFilter.initTransformFilter()
        renderFrameBuffer.attachTexture(outputTexture, outputWidth, outputHeight)
        transformFilter.draw()
        renderFrameBuffer.unbind()

        // The post pass reads the first pass's output from slot 1 and draws into
        // postProcessTexture. run returns from glProcess, so the elvis branch is reached only when
        // there is no post filter.
        postProcessorFilter?.run {
            this.initTransformFilter()
            this.setTextureAt(1, outputTexture, outputWidth / outputHeight.toFloat())
            renderFrameBuffer.attachTexture(postProcessTexture, outputWidth, outputHeight)
            draw()
            renderFrameBuffer.unbind()
            return postProcessTexture
        } ?: return outputTexture
    }

    /** The transform processor's names: the frame at the timeline's time, the section, its resources. */
    fun render(currentTimeMillis: Long, totalTimeMillis: Long, outputWidth: Int, outputHeight: Int): Texture =
        glProcess(currentTimeMillis.toInt(), totalTimeMillis.toInt(), outputWidth, outputHeight)

    fun section(): TransformSection = transformSection

    fun resourceList(): List<MaterialResource>? = materialResources

    /**
     * The filters come from transformFilterLoader and are not released here.
     */
    fun glRelease() {
        videoInputTexture.release()
        videoInputTextureProcessed.release()
        outputTexture.release()
        postProcessTexture.release()
        renderFrameBuffer.release()
        auxiliaryTexture.release()
        copyHelper.release()
        screenshot?.release()
    }

    /**
     * Releases only the preloader, so it is separate from the GL-thread cleanup in glRelease.
     */
    fun release() {
        bitmapSequencePreLoader.release()
    }

    fun seekTo(targetPositionMs: Long) {
        min(
            transformSection.duration,
            max(0L, targetPositionMs - transformSection.startTime)
        )
    }

    /**
     * 设置第一路输入纹理：截图存在、[isVideo]为false且截图尺寸与[outputWidth]、[outputHeight]相同时使用截图，
     * 否则使用[material]的纹理。
     */
    private fun setInputWithScreenshot(
        screenshot: TransformScreenshot?,
        material: TextureResource,
        isVideo: Boolean,
        outputWidth: Int,
        outputHeight: Int
    ) {
        val texture: Texture
        val size: Size
        // Falls back to the material's texture when there is no screenshot, the flag is set, or
        // the screenshot size differs from the output.
        if (screenshot == null || isVideo || screenshot.size.width != outputWidth || screenshot.size.height != outputHeight) {
            texture = material.texture
            size = material.size
        } else {
            texture = screenshot.texture
            size = screenshot.size
        }
        transformFilter.setTextureAt(1, texture, size.width / size.height.toFloat())
    }
}
