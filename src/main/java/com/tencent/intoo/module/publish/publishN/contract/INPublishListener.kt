/*
 * Every callback has an empty default body, so implementers override only what they need;
 * onPublishError passes the codes inside the ResultData and again as separate arguments.
 */
package com.tencent.intoo.module.publish.publishN.contract

import android.graphics.Bitmap
import com.tencent.intoo.module.publish.publishN.common.ResultData

/** Hears a publish task: its steps' states and progress, the compose's preview, the end. */
interface INPublishListener {
    fun onStateChange(resultData: ResultData) {}

    fun onProcessChange(state: Int, process: Int) {}

    fun onPreviewFinish(bitmap: Bitmap) {}

    fun onPublishSuccess() {}

    fun onPublishError(resultData: ResultData, code: Int, subCode: Int, msg: String) {}
}
