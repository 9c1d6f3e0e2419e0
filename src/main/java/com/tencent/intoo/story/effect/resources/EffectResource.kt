package com.tencent.intoo.story.effect.resources

import android.util.Size
import com.tencent.intoo.story.config.FilterConfig
import com.tencent.intoo.story.effect.filters.builtin.BuildinFilters

class EffectResource(
    val period: MaterialPeriod,
    val resourceCache: ResourceCache,
    val preProcessor: PreProcessor,
    val lutDirPath: String,
    val defaultFilter: FilterConfig?
) {
    fun prepareTexture(timelinePositionMs: Long, outputSize: Size?): TextureResource {
        val materialInfo = resourceCache.material
        // Maps the timeline to the material's own clock, e.g. 5000 - 2000 start - 500 offset +
        // 1000 material start = 3500.
        val resourcePosition = timelinePositionMs - period.startMs -
            period.offsetMs + materialInfo.startMs

        // An end at or before the start counts as unset, so the full duration caps the position.
        val maxDurationMs = if (materialInfo.endMs <= materialInfo.startMs)
            materialInfo.duration else materialInfo.endMs

        // fallback in material
        val positionMs = Math.min(resourcePosition, maxDurationMs)

        val cropConfig = materialInfo.cropConfig
        // The material's own filter entry wins over defaultFilter.
        val filterConfig = materialInfo.filterEntry?.let { BuildinFilters.asFilterConfig(it) } ?: defaultFilter

        // Must come before glUpdate, since the cache pushes the frame into preProcessor, which
        // reads this configuration.
        preProcessor.configure(lutDirPath, cropConfig, filterConfig, outputSize)
        resourceCache.glUpdate(positionMs, preProcessor)

        // If glUpdate passed nothing on, this is the previous result.
        return preProcessor.processedTexture
    }

    fun glRelease() {
        preProcessor.glRelease()
        resourceCache.glRelease()
    }
}
