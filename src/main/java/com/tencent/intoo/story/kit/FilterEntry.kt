package com.tencent.intoo.story.kit

/**
 * A filter the user can pick: its shown title, its cover, its name (the key of its lut) and its
 * strength in [0, 100]; [isAuto] marks the automatically recommended entry.
 */
data class FilterEntry(
    val title: String,
    val iconRes: Int,
    val name: String,
    var strength: Int,
    var isAuto: Boolean
) {
    constructor(title: String, iconRes: Int, name: String) : this(title, iconRes, name, DEFAULT_STRENGTH, false)

    /**
     * The registry's form: the bits of [defaults] (8 the strength, 16 [isAuto]) say which of the
     * given values fall back to their defaults.
     */
    constructor(title: String, iconRes: Int, name: String, strength: Int, isAuto: Boolean, defaults: Int, marker: Any?) :
            this(title, iconRes, name,
                    if (defaults and 8 != 0) DEFAULT_STRENGTH else strength,
                    if (defaults and 16 != 0) false else isAuto)

    /** The id the long picture's filter reads: the name ("origin" is the unfiltered picture). */
    val filterId: String
        get() = name

    companion object {
        const val DEFAULT_STRENGTH = 100
    }
}
