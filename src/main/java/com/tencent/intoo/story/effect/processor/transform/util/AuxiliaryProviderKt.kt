package com.tencent.intoo.story.effect.processor.transform.util

internal val DEBUG: Boolean
    get() = false
internal const val TAG = "AuxiliaryProvider"

// -1：无材质；0：始终取第一个材质；其他：按下标取材质
fun <T> List<T>.getAuxiliary(@AuxiliaryType type: Int, index: Int): T? = when (type) {
    -1 -> null
    // Type 0 ignores the index, so an empty list is the only case yielding null.
    0 -> this.firstOrNull()
    else -> this.getOrNull(index)
}

/**
 * Copies every setting from the receiver, so a caller passes only the fields that differ.
 */
fun <T> AuxiliaryProvider<T>.newProvider(
    @AuxiliaryType transferAuxiliaryType: Int = this.transferAuxiliaryType,
    transferAuxiliaries: List<T> = this.transferAuxiliaries,
    transferTimeMillis: Float = this.transferTimeMillis,
    transferRepeatIndex: Int = this.transferRepeatIndex,
    @AuxiliaryType residenceAuxiliaryType: Int = this.residenceAuxiliaryType,
    residenceAuxiliaries: List<T> = this.residenceAuxiliaries,
    residenceTimeMillis: Float = this.residenceTimeMillis,
    residenceRepeatIndex: Int = this.residenceRepeatIndex
): AuxiliaryProvider<T> {
    return AuxiliaryProvider(transferAuxiliaryType, transferAuxiliaries, transferTimeMillis, transferRepeatIndex, residenceAuxiliaryType, residenceAuxiliaries, residenceTimeMillis, residenceRepeatIndex)
}
