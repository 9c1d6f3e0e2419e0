package com.tencent.intoo.story.effect.resources

import com.tencent.intoo.story.config.MaterialInfo
import java.util.concurrent.atomic.AtomicBoolean

abstract class ResourceCache(
    val material: MaterialInfo,
    val isMutable: Boolean
) {
    private val isInit = AtomicBoolean(false)
    private val isRelease = AtomicBoolean(false)

    fun glUpdate(positionTimeMs: Long, visitor: ResourceVisitor) {
        if (isRelease.get()) return

        ensureInit()
        onGlUpdate(positionTimeMs, visitor)
    }

    fun glRelease() {
        // getAndSet makes release run once even if called twice or from two threads; later updates
        // then return early.
        if (isRelease.getAndSet(true)) return
        // GL resources are freed only if init ran, but onRelease always runs.
        if (isInit.get()) {
            onGlRelease()
        }
        onRelease()
    }

    private fun ensureInit() {
        // Init runs lazily on the first update, once.
        if (isInit.getAndSet(true)) return
        onGlInit()
    }

    protected abstract fun onGlUpdate(positionTimeMs: Long, visitor: ResourceVisitor)
    protected abstract fun onGlInit()
    protected abstract fun onGlRelease()
    protected abstract fun onRelease()
}
