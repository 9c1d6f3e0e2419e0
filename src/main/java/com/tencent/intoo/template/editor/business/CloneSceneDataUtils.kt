package com.tencent.intoo.template.editor.business

import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.story.config.CropConfig
import com.tencent.intoo.story.config.MaterialInfo
import com.tencent.intoo.story.kit.FilterEntry
import com.tencent.intoo.template.filter.FilterPanelData
import solbedex.AssetItem
import solbedex.CategoryInfo

object CloneSceneDataUtils {

    fun cloneMediaFileData(target: MediaFileData): MediaFileData {
        val newTarget = MockMediaFileData()
        newTarget.copyData(target)
        return newTarget
    }

    fun cloneAssetItem(target: AssetItem): AssetItem {
        val it = target
        val newTarget = AssetItem()
        newTarget.strId = it.strId
        newTarget.emAssetType = it.emAssetType
        newTarget.emAssetSubType = it.emAssetSubType
        newTarget.sWidth = it.sWidth
        newTarget.sHeight = it.sHeight
        newTarget.fLat = it.fLat
        newTarget.fLon = it.fLon
        newTarget.uCtime = it.uCtime
        newTarget.uMtime = it.uMtime
        newTarget.iNCode = it.iNCode
        newTarget.iDCode = it.iDCode
        newTarget.strAddr = it.strAddr

        var vctCategoryInfo = it.vctCategoryInfo
        if (vctCategoryInfo == null) {
            vctCategoryInfo = ArrayList()
        }

        if (vctCategoryInfo.isEmpty()) {
            newTarget.vctCategoryInfo = vctCategoryInfo
        } else {
            val newVctCategoryInfo = ArrayList<CategoryInfo>()
            for (categoryInfo in vctCategoryInfo) {
                newVctCategoryInfo.add(cloneCategoryInfo(categoryInfo))
            }
            newTarget.vctCategoryInfo = newVctCategoryInfo
        }
        return newTarget
    }

    private fun cloneCategoryInfo(info: CategoryInfo): CategoryInfo {
        val newInfo = CategoryInfo()
        newInfo.id = info.id
        newInfo.prob = info.prob
        return newInfo
    }

    fun cloneMaterialInfo(target: MaterialInfo): MaterialInfo {
        val filterEntry = target.filterEntry
        val clonedFilter = if (filterEntry != null) {
            cloneFilterEntry(filterEntry)
        } else {
            null
        }

        return target.copy(
                target.type,
                target.path,
                target.duration,
                target.startTime,
                target.endTime,
                target.endTime,
                target.volume,
                target.cropConfig?.let { cloneCropConfig(it) },
                clonedFilter,
                cloneStringMap(target.metas),
                copyFaceRects(target.faceRects),
                target.width,
                target.height,
                target.extraData,
                null)
    }

    fun cloneFilterPanelData(target: FilterPanelData): FilterPanelData {
        val lastSelectFilterEntry = target.lastSelectFilterEntry
        val clonedLastSelectFilterEntry = if (lastSelectFilterEntry != null) cloneFilterEntry(lastSelectFilterEntry) else null
        val lastUsedFilterEntry = target.lastUsedFilterEntry
        val newLastUsedFilterEntry = if (lastUsedFilterEntry != null) cloneFilterEntry(lastUsedFilterEntry) else null
        return FilterPanelData(clonedLastSelectFilterEntry, newLastUsedFilterEntry, target.selectedPosition)
    }

    private fun cloneCropConfig(config: CropConfig): CropConfig {
        return config.copy(
                config.sourceWidth,
                config.sourceHeight,
                config.cropX,
                config.cropY,
                config.cropWidth,
                config.cropHeight,
                config.flipX,
                config.rotation)
    }

    private fun cloneFilterEntry(entry: FilterEntry): FilterEntry {
        return entry.copy(entry.title, entry.iconRes, entry.name)
    }

    private fun cloneStringMap(map: Map<String, String>?): Map<String, String>? {
        var newMap: MutableMap<String, String>? = null
        if (map != null && !map.isEmpty()) {
            newMap = HashMap()
            for ((key, value) in map) {
                newMap[key] = value
            }
        }

        return newMap
    }

    // Copies the outer array only; the rect arrays themselves are shared.
    private fun copyFaceRects(targetArray: Array<FloatArray>?): Array<FloatArray>? {
        var faceRects: ArrayList<FloatArray>? = null
        if (targetArray != null && targetArray.isNotEmpty()) {
            faceRects = ArrayList()
            for (targetRect in targetArray) {
                faceRects.add(targetRect)
            }
        }
        return if (faceRects == null) null else faceRects.toTypedArray()
    }

}
