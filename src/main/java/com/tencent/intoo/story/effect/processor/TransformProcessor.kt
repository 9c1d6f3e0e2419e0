package com.tencent.intoo.story.effect.processor

import android.util.Size
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.globjects.core.Texture
import com.tencent.intoo.story.config.MaterialInfo
import com.tencent.intoo.story.config.TransformDescription
import com.tencent.intoo.story.effect.processor.base.AbstractProcessor
import com.tencent.intoo.story.effect.processor.base.ProcessState
import com.tencent.intoo.story.effect.processor.transform.CopyTextureHelper
import com.tencent.intoo.story.effect.processor.transform.TransformEffect
import com.tencent.intoo.story.effect.processor.transform.TransformScreenshot
import com.tencent.intoo.story.effect.processor.transform.TransformSection
import com.tencent.intoo.story.effect.resources.EffectResource
import com.tencent.intoo.story.effect.resources.MaterialPeriod
import com.tencent.intoo.story.effect.resources.ResourcesLoader
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.max

class TransformProcessor : AbstractProcessor<ProcessState>() {

    private var timeline: Timeline? = null
    var transformTheme: TransformTheme? = null
        private set
    private var programLoader: ProgramLoader? = null
    private var transformEffect: TransformEffect? = null
    private lateinit var globalMaterialLoader: ResourcesLoader
    private lateinit var copyTextureHelper: CopyTextureHelper

    private var stashTexture: Texture? = null
    private var stashTextureSize: Size? = null
    private var stashMaterial: MaterialInfo? = null

    private var transformDescriptionMap: Map<String, TransformDescription>? = null

    private val seekToPosition = AtomicLong(-1L)

    internal fun init(resourcesManager: ResourcesLoader) {
        this.globalMaterialLoader = resourcesManager
    }

    fun glSetTransformTheme(newTransformTheme: TransformTheme?, newTimeline: Timeline?, programManager: ProgramLoader?) {
        // Clearing the loader first makes glProcess return early while the old effect and its
        // resources are torn down.
        this.programLoader = null
        this.transformEffect?.apply {
            glRelease()
            resourceList()?.forEach { it.glRelease() }
            release()
        }
        this.transformEffect = null

        this.timeline = newTimeline
        this.transformTheme = newTransformTheme
        // Throws if the theme is null, so callers must always pass a theme even though the
        // parameter is nullable.
        this.transformDescriptionMap = this.transformTheme!!.transformDescriptionMap
        this.programLoader = programManager
        clearTransformScreenshot()
    }

    override fun glInit() {
        copyTextureHelper = CopyTextureHelper()
    }

    /**
     * The effect object is kept, so release() can still free its CPU side afterwards.
     * copyTextureHelper must have been created by glInit before this runs.
     */
    override fun glRelease() {
        this.programLoader = null
        this.transformEffect?.apply {
            glRelease()
            resourceList()?.forEach { it.glRelease() }
        }
        this.copyTextureHelper.release()
    }

    override fun glProcess(state: ProcessState) {
        // Computed before the early returns so the section-change flag is read once per frame. The
        // seek event is consumed on both branches, so a pending seek is either applied or dropped
        // at a section change.
        val hasTransform =
            timeline != null && timeline!!.isSectionChanged() && timeline!!.currentSection() != null

        val transformSection: TransformSection = timeline?.currentSection() ?: return
        if (this.programLoader == null) {
            return
        }
        val width = state.width
        val height = state.height

        if (hasTransform) {
            // A seek landing on a section change is discarded, since the effect is rebuilt from
            // the section start anyway.
            if (consumeSeekEvent() >= 0) {
                clearTransformScreenshot()
            }
            transformEffect?.glRelease()

            val resources = mutableListOf<EffectResource>()
            // 准备转场之前的素材
            var isReusePrevResourceList = false
            timeline?.previousSection()?.let { prevSection ->
                if (transformEffect?.section() === timeline?.previousSection()) {
                    if (StoryLogConfig.isEnabled()) {
                        LogUtil.i(TAG, "using previous resources")
                    }
                    isReusePrevResourceList = true
                    val oldResourceList = transformEffect?.resourceList()
                    if (oldResourceList != null) {
                        val needReuseCount = if (transformSection.config().ignorePrevious()) {
                            0
                        } else {
                            // At least one old resource is carried over even when nothing is
                            // eaten, so the outgoing image still has a source.
                            max(1, transformSection.eatMaterials().size)
                        }
                        // Keeps the newest needReuseCount entries of the old list, the tail that
                        // held the end of the previous section. Example: 5 old resources with 2
                        // eaten materials gives start 3, so indexes 3 and 4 are kept and 0 to 2
                        // are released. With ignorePrevious the count is 0 and every old resource
                        // is released.
                        val start = oldResourceList.size - needReuseCount
                        oldResourceList.forEachIndexed { index, resource ->
                            if (index >= start) {
                                resources.add(resource)
                            } else {
                                resource.glRelease()
                            }
                        }
                    }
                }
            }
            if (!isReusePrevResourceList) {
                if (StoryLogConfig.isEnabled()) {
                    LogUtil.i(TAG, "creating previous resources")
                }
                // 之前preload的素材可以不管，在这里清理
                globalMaterialLoader.clearPreload()
                if (StoryLogConfig.isEnabled()) {
                    LogUtil.i(TAG, "clear preload resource end")
                }
                transformEffect?.resourceList()?.apply {
                    forEach {
                        it.glRelease()
                    }
                }
                if (transformSection.eatMaterials().isEmpty()) {
                    if (StoryLogConfig.isEnabled()) {
                        LogUtil.i(TAG, "creating previous resources for screen shot")
                    }
                    if (transformSection.eatMaterials().isEmpty()) {
                        val prevSection: TransformSection? = timeline?.previousSection()
                        // Without eaten materials, only the first material of the previous section
                        // is reloaded to feed the screenshot-style transition. Its period spans
                        // from the previous section's start to this section's end.
                        val info: MaterialInfo? = prevSection?.materials()?.first()
                        if (prevSection != null && info != null) {
                            val start = prevSection.startTime()
                            val end = transformSection.endTime()
                            val offset = prevSection.materialOffset(info)
                            val loadResult =
                                globalMaterialLoader.load(info, MaterialPeriod(start, end, offset))
                            if (loadResult != null) {
                                resources.add(loadResult)
                            }
                        }
                    }
                } else {
                    if (StoryLogConfig.isEnabled()) {
                        LogUtil.i(TAG, "creating previous resources for eat count")
                    }
                    val prevSection: TransformSection? = timeline?.previousSection()
                    if (prevSection != null) {
                        for (info in transformSection.eatMaterials()) {
                            val start = prevSection.startTime()
                            val end = transformSection.endTime()
                            val offset = prevSection.materialOffset(info)
                            globalMaterialLoader.load(info, MaterialPeriod(start, end, offset))?.let {
                                resources.add(it)
                            }
                        }
                    }
                }
            }

            // 准备转场之后的素材
            val nextSection = timeline?.nextSection()
            val lastOfSectionIndex = transformSection.materials().lastIndex
            transformSection.materials().forEachIndexed { index, info ->
                val isReuseMaterial = (null != nextSection
                    && nextSection.eatMaterials().any { it.uniqueId() == info.uniqueId() })

                val isVideoClamping = (nextSection != null
                    && index == lastOfSectionIndex
                    && info.isVideo())

                val start: Long = transformSection.startTime()
                // A material eaten by the next section, or a trailing video, keeps playing through
                // the next section. Its period is stretched to the next section's end so the load
                // is not cut off mid transition.
                val end: Long = if (isReuseMaterial.not() && isVideoClamping.not()) {
                    transformSection.endTime()
                } else {
                    // Safe to dereference here: both flags that lead to this branch require
                    // nextSection to be non-null.
                    nextSection!!.endTime()
                }
                val offset: Long = transformSection.materialOffset(info)

                val loadResult = globalMaterialLoader.load(info, MaterialPeriod(start, end, offset))
                if (loadResult != null) {
                    resources.add(loadResult)
                }
            }
            // 转场结束之后可以remove掉下个sec的素材了
            timeline?.nextSection()?.materials()?.forEach { info ->
                globalMaterialLoader.remove(info)
            }
            // Releases the old effect itself only after its reusable resources have been moved
            // into the new list. The resources that were not reused were released individually
            // above.
            transformEffect?.release()

            val themeName = transformTheme!!.name()
            val prevSection = timeline?.previousSection()
            val loader = programLoader!!
            var effectScreenshot: TransformScreenshot? = null
            // Uses the last frame stashed by saveStashMaterial. The result is null after a seek or
            // theme change, because clearTransformScreenshot drops the stash.
            if (transformSection.config().needScreenshot()) {
                effectScreenshot = collectScreenshotInfo()
            }

            transformEffect = TransformEffect(
                themeName, prevSection, transformSection, resources, loader, effectScreenshot
            )
            transformEffect?.glInit()
        } else {
            // 处理seekTo
            val seekTime = consumeSeekEvent()
            if (seekTime >= 0) {
                clearTransformScreenshot()
                transformEffect?.seekTo(seekTime)
            }
        }

        // Every rendered frame is copied into the stash. The next transition that needs a
        // screenshot can then show the outgoing image.
        transformEffect?.let { effect ->
            state.currentTexture = effect.render(state.currentTime, state.totalTime, width, height)
            val currentTexture: Texture = state.currentTexture
            val resMaterial: MaterialInfo? = effect.section().materials().first()
            saveStashMaterial(currentTexture, width, height, resMaterial)
        }
    }

    private fun saveStashMaterial(textureNeedStash: Texture, textureWidth: Int, textureHeight: Int, material: MaterialInfo?) {
        if (stashTexture == null) {
            stashTexture = Texture()
        }
        // Only the recorded size is refreshed here. The stash texture is reused, and the copy call
        // receives the current dimensions.
        if (stashTextureSize == null || stashTextureSize!!.width != textureWidth || stashTextureSize!!.height != textureHeight) {
            stashTextureSize = Size(textureWidth, textureHeight)
        }
        stashMaterial = material
        copyTextureHelper.copy(textureNeedStash, stashTexture!!, textureWidth, textureHeight)
    }

    /**
     * Can be called from outside the GL thread. The position is only stored atomically and is
     * applied on the next glProcess.
     */
    fun seekTo(position: Long) {
        seekToPosition.set(position)
    }

    /**
     * Clears preloaded materials too. Unlike glRelease, this drops the effect reference, so
     * glProcess renders nothing until a new section change.
     */
    fun release() {
        transformEffect?.apply {
            resourceList()?.forEach {
                it.glRelease()
            }
        }
        globalMaterialLoader.clearPreload()
        transformEffect?.release()
        transformEffect = null
    }

    /**
     * Returns -1 when no seek is pending and resets the slot, so each seek is applied at most
     * once.
     */
    private fun consumeSeekEvent(): Long {
        return seekToPosition.getAndSet(-1)
    }

    private fun clearTransformScreenshot() {
        stashTexture?.release()
        stashTexture = null
        stashTextureSize = null
        stashMaterial = null
    }

    private fun collectScreenshotInfo(): TransformScreenshot? {
        if (StoryLogConfig.isEnabled()) {
            LogUtil.i(TAG, "collectScreenshotInfo >>> ")
        }

        val oldTex = stashTexture ?: return null
        val oldSize = stashTextureSize ?: return null
        val oldMaterial = stashMaterial ?: return null

        // Copies into a fresh texture so the screenshot handed to the effect stays valid when the
        // stash is overwritten by later frames.
        val newTex = Texture()
        copyTextureHelper.copy(oldTex, newTex, oldSize.width, oldSize.height)
        return TransformScreenshot(newTex, Size(oldSize.width, oldSize.height), oldMaterial)
    }

    companion object {
        private const val TAG = "TransformProcessor"
    }
}
