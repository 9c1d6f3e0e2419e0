/*
 * Holds one filter choice. intensity and isAuto are its only changing state, and the other names
 * read or write them, so a change through any alias shows through all of them. Because it is a
 * data class, equals, hashCode and copy use only the five constructor values, so they ignore
 * isRecommend and copy drops it.
 */
package com.tencent.intoo.story.kit

/**
 * A filter the user can pick: its shown title, its cover, its name (the key of its lut) and its
 * intensity in [0, 100]; [isAuto] marks the automatically recommended entry.
 */
data class FilterEntry(
    val title: String,
    val iconRes: Int,
    val name: String,
    var intensity: Int,
    var isAuto: Boolean
) {
    /**
     * Short form: full intensity (DEFAULT_STRENGTH) and not auto.
     */
    constructor(title: String, iconRes: Int, name: String) : this(title, iconRes, name, DEFAULT_STRENGTH, false)

    /**
     * The registry's form: the bits of [defaults] (8 the intensity, 16 [isAuto]) say which of the
     * given values fall back to their defaults.
     */
    constructor(title: String, iconRes: Int, name: String, strength: Int, isAuto: Boolean, defaults: Int, marker: Any?) :
            this(title, iconRes, name,
                    if (defaults and 8 != 0) DEFAULT_STRENGTH else strength,
                    if (defaults and 16 != 0) false else isAuto)

    /** The head entry of the template editor's filter list, the recommended filter. */
    var isRecommend: Boolean = false

    /** [isAuto] under the name the template editor's repository sets on the template's own filter. */
    var isAutoRecommend: Boolean
        get() = isAuto
        set(value) {
            // Writes the one backing field, so isAuto reads the new value too.
            isAuto = value
        }

    /** The intensity under the name the picture editor and compose read. */
    var strength: Int
        get() = intensity
        set(value) {
            intensity = value
        }

    /** The intensity under the name the panel's seek bar writes. */
    var alpha: Int
        get() = intensity
        set(value) {
            intensity = value
        }

    /** The id the long picture's filter reads: the name ("origin" is the unfiltered picture). */
    val filterId: String
        get() = name

    /**
     * filterName, id and key() all return name.
     */
    val filterName: String
        get() = name

    val id: String
        get() = name

    fun key(): String = name

    fun iconRes(): Int = iconRes

    companion object {
        /**
         * The intensity an entry gets when none is given, or when bit 8 of the registry's defaults
         * is set.
         */
        const val DEFAULT_STRENGTH = 100
    }
}
