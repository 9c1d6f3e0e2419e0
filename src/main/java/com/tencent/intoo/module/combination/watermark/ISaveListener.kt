/*
 * Callbacks for a save task: repeated progress, then its outcome as complete, error or cancel.
 */
package com.tencent.intoo.module.combination.watermark

/**
 * Progress and result of a local save (watermark) task.
 */
interface ISaveListener {
    fun onProgress(progress: Int)

    fun onComplete()

    fun onError(errMsg: String)

    fun onCanceled()
}
