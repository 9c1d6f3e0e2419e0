/*
 * Prepares a mode's job flow with a selection, starts it with a possibly newer one, and cancels
 * and releases it.
 */
package com.tencent.intoo.toproduction

import com.tencent.intoo.toproduction.data.ToProductionData

/**
 * One mode's job flow (free, template, picture), created by [ToProductionManager] and driven by it.
 */
interface IJobFlowManage {
    fun preStartJobFlow(toData: ToProductionData)

    fun startJobFlow(newToData: ToProductionData)

    fun cancelJobFlow()

    fun releaseJobFlow()
}
