/*
 * LabelLinear backs all three methods with one atomic flag that its loop polls.
 */
package com.tencent.intoo.analyse.service.turbo

/** A labelling run as the analyse service drives it. */
interface ILabelOperator {
    fun start()
    fun interrupt()
    fun isInterrupted(): Boolean
}
