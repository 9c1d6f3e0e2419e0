/*
 * Puts the package's DEBUG value behind a call that logging checks use.
 */
package com.tencent.intoo.story.effect.resources

/** Whether the resource caches log each step (the package's [DEBUG] switch). */
internal object LogSwitch {
    fun isLoggable(): Boolean = DEBUG
}
