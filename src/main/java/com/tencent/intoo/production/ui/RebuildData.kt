/*
 * A mutable holder that the page controller shares through getRebuildData: callers set the effect
 * and the type, and rebuildTimeLine reads the type and the path. Every field starts empty or 0,
 * and nothing here resets it.
 */
package com.tencent.intoo.production.ui

/** What the next timeline rebuild applies: the chosen effect (its key and path) and the rebuild's type. */
class RebuildData {
    private var mEffectId = ""
    private var mEffectPath = ""
    private var mRebuildType = 0

    fun getEffectId(): String = mEffectId

    fun setEffectId(effectId: String) {
        mEffectId = effectId
    }

    fun getEffectPath(): String = mEffectPath

    fun setEffectPath(effectPath: String) {
        mEffectPath = effectPath
    }

    fun getRebuildType(): Int = mRebuildType

    fun setRebuildType(type: Int) {
        mRebuildType = type
    }
}
