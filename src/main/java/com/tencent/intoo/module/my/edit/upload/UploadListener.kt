/*
 * Four callbacks: progress, a new step reached, success, and failure with a code, a message and
 * the step reached.
 */
package com.tencent.intoo.module.my.edit.upload

/** Follows an UploadPhotoTask. */
interface UploadListener {
    fun onProcessChange(process: Int)
    fun onStateChange(state: UploadState)
    fun onUploadFinish()
    fun onUploadError(code: Int, msg: String, state: UploadState)
}
