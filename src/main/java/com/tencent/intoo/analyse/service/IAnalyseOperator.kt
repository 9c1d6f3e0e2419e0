/*
 * Scan, label and face work each have a start and an interrupt; idle only has a start.
 */
package com.tencent.intoo.analyse.service

/** The work each [IState] starts on attach and stops on detach. */
interface IAnalyseOperator {
    fun startIdle()
    fun startScan()
    fun interruptScan()
    fun startLabel()
    fun interruptLabel()
    fun startFaceFt()
    fun interruptFaceFt()
}
