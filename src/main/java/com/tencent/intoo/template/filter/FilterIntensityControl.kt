package com.tencent.intoo.template.filter

import com.tencent.intoo.story.effect.filters.builtin.BuildinFilters
import com.tencent.intoo.story.kit.FilterEntry
import com.tencent.intoo.story.kit.FilterRegistry

/**
 * Keeps one intensity per filter, with the auto and manual variants stored under separate keys.
 */
class FilterIntensityControl {
    private val autoPrefix = "auto_"
    /**
     * Both variants start at the built-in default intensity, or 100 when a filter has no default
     * config.
     */
    private val sceneIntensityMap: MutableMap<String, Int> =
            mutableMapOf<String, Int>().apply {
                FilterRegistry.getBuildinFilters().forEach{
                    put(getKey(it.name, true), BuildinFilters.asDefaultFilterConfig(it)?.intensity ?: 100)
                }
                FilterRegistry.getBuildinFilters().forEach{
                    put(getKey(it.name, false), BuildinFilters.asDefaultFilterConfig(it)?.intensity ?: 100)
                }
            }

    fun getIntensity(filterEntry: FilterEntry): Int {
        // A filter that was never seeded or set reads as 100.
        return sceneIntensityMap[getKey(filterEntry.name, filterEntry.isAuto)] ?: 100
    }

    fun updateIntensity(data: ArrayList<FilterEntry>) {
        for (model in data) {
            model.alpha = getIntensity(model)
        }
    }

    fun setIntensity(intensity: Int, filterEntry: FilterEntry) {
        sceneIntensityMap[getKey(filterEntry.name, filterEntry.isAuto)] = intensity
    }

    /**
     * For example, "abc" maps to "auto_abc" when auto and to "abc" otherwise.
     */
    private fun getKey(filterId: String, isAuto: Boolean): String {
        return if (isAuto) {
            autoPrefix + filterId
        } else {
            filterId
        }
    }
}
