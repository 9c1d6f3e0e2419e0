package com.tencent.intoo.story.effect.filters.builtin

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.story.config.FilterConfig
import com.tencent.intoo.story.kit.FilterEntry
import com.tencent.intoo.story.kit.FilterRegistry
import kotlin.math.min

internal fun getAllInternalBuildLut() = listOf(
    "origin",
    "baixi",
    "qingche",
    "xindong",
    "weimei",
    "huoli",
    "mingmei",
    "shengdong",
    "yanxia",
    "qingliang",
    "jiaopian",
    "qingxu",
    "huaijiu",
    "rouguang",
    "qianglie",
    "bowu",
    "chengjing",
    "wennuan",
    "lengku",
    "meiwei",
    "jiayao"
)

fun FilterEntry.asFilterConfig(): FilterConfig? {
    val default = asDefaultFilterConfig()
    // Strength comes from the entry but is capped at 100; the default strength is only used when
    // the name is unknown, where null is returned.
    return default?.copy(strength = min(intensity, 100))
}

fun FilterEntry.asDefaultFilterConfig(): FilterConfig? =
    when (name) {
        "origin" -> FilterConfig(
            name = name, strength = 100
        )
        "baixi" -> FilterConfig(
            name = name,
            strength = 80
        )
        "qingche" -> FilterConfig(
            name = name,
            strength = 60
        )
        "xindong" -> FilterConfig(
            name = name,
            strength = 60
        )
        "weimei" -> FilterConfig(
            name = name,
            strength = 80
        )
        "huoli" -> FilterConfig(
            name = name,
            strength = 80
        )
        "mingmei" -> FilterConfig(
            name = name,
            strength = 70
        )
        "shengdong" -> FilterConfig(
            name = name,
            strength = 60,
            borderIntensity = 200,
            borderBlurSize = 1600,
            borderColor = 1644825,
            spotLightX = 500,
            spotLightY = 450
        )
        "yanxia" -> FilterConfig(
            name = name,
            strength = 80
        )
        "qingliang" -> FilterConfig(
            name = name,
            strength = 70
        )
        "jiaopian" -> FilterConfig(
            name = name,
            strength = 80
        )
        "qingxu" -> FilterConfig(
            name = name,
            strength = 70
        )
        "huaijiu" -> FilterConfig(
            name = name,
            strength = 70
        )
        "rouguang" -> FilterConfig(
            name = name,
            strength = 100
        )
        "qianglie" -> FilterConfig(
            name = name,
            strength = 100
        )
        "bowu" -> FilterConfig(
            name = name,
            strength = 70
        )
        "chengjing" -> FilterConfig(
            name = name,
            strength = 60
        )
        "wennuan" -> FilterConfig(
            name = name,
            strength = 100
        )
        "lengku" -> FilterConfig(
            name = name,
            strength = 70
        )
        "meiwei" -> FilterConfig(
            name = name,
            strength = 80
        )
        "jiayao" -> FilterConfig(
            name = name,
            strength = 100
        )
        else -> kotlin.run {
            // Unknown names are logged and give null rather than throwing, so callers must handle
            // a missing config.
            LogUtil.i("FilterUtil", "not buildin filter $this")
            null
        }
    }

/**
 * highLight0 and dizhonghai are not in the built-in list, so excluding them here changes nothing;
 * they only count in isBuildinFilter.
 */
val FilterConfig.isAvailableForUser
    get() = name !in listOf("highLight0", "dizhonghai") && name in getAllInternalBuildLut()

val FilterConfig.isBuildinFilter
    get() = (name in getAllInternalBuildLut()) or (name in listOf("highLight0", "dizhonghai"))

val FilterConfig.asFilterEntry: FilterEntry?
    get() = if (isAvailableForUser) {
        // The registry entry is changed in place, so the config's strength stays on that shared
        // entry after this getter returns.
        FilterRegistry.getFilterEntries().find { it.name == name }?.also { entry ->
            entry.intensity = strength
        }
    } else null

/** The built-in filter rules as the theme calls them. */
object BuildinFilters {
    @JvmStatic
    fun isBuildinFilter(filterConfig: FilterConfig): Boolean = filterConfig.isBuildinFilter

    @JvmStatic
    fun getAsFilterEntry(filterConfig: FilterConfig): FilterEntry? = filterConfig.asFilterEntry

    @JvmStatic
    fun asDefaultFilterConfig(entry: FilterEntry): FilterConfig? = entry.asDefaultFilterConfig()

    @JvmStatic
    fun getFilterConfig(entry: FilterEntry): FilterConfig? = entry.asFilterConfig()

    @JvmStatic
    fun asFilterConfig(entry: FilterEntry): FilterConfig? = entry.asFilterConfig()
}
