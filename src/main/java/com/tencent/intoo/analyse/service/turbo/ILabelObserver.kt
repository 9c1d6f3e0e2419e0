/*
 * Producer and consumer report finish and error separately. Their error messages are non-null,
 * unlike IGalleryScanListener's.
 */
package com.tencent.intoo.analyse.service.turbo

/** What the producer and consumer runnables report to their labelling run. */
interface ILabelObserver {
    fun onProduceFinished()
    fun onConsumeFinished()
    fun onProduceError(errMsg: String)
    fun onConsumeError(errMsg: String)
    fun beep()
    fun hungry()
    fun progress()
}
