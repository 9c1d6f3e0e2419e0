/*
 * Three start hooks with no arguments and no results; callers choose when each one runs.
 */
package com.tencent.intoo.component.wrap.init

/**
 * The app's start steps, run when [ProgramInitProxy] is asked for them.
 */
interface ProgramInitListner {
    fun startInitMain()

    fun startInitDelay()

    fun startInitPlan()
}
