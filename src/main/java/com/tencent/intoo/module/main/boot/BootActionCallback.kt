/*
 * The single hook an action uses to hand its turn back. BootManager ignores every call after the
 * first one for the same turn.
 */
package com.tencent.intoo.module.main.boot

/**
 * Given to a boot action with its turn; the action calls [onContinue] when it is done, and the
 * next action runs.
 */
interface BootActionCallback {
    fun onContinue()
}
