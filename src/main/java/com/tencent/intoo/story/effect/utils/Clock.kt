/*
 * Lets the effects run on either the live clock or a stepped compose clock.
 */
package com.tencent.intoo.story.effect.utils

/** A clock the effects are timed by, in ms; a media clock counts from where it is started. */
interface Clock {
    fun elapsedRealtime(): Long
}
