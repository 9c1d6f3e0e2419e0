/*
 * Declared in step order, so comparing ordinals tells how far a task got.
 */
package com.tencent.intoo.module.my.edit.upload

/** The last step an UploadPhotoTask finished: pre-upload, the file upload, post-upload. */
enum class UploadState {
    Idle, Prepared, Uploaded, Posted
}
