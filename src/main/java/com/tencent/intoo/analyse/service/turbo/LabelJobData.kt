/*
 * Any negative index counts as the end. An end marker can leave out the bitmap, which defaults to
 * null.
 */
package com.tencent.intoo.analyse.service.turbo

import android.graphics.Bitmap
import com.tencent.intoo.analyse.data.MediaFileData

/** One decoded cover waiting to be labelled; index -1 marks the end of the queue. */
class LabelJobData(private val index: Int, private val data: MediaFileData, private val bitmap: Bitmap? = null) {
    fun getBitmap(): Bitmap? = bitmap

    fun mediaFileData(): MediaFileData = data

    fun isEndFlag(): Boolean = index < 0
}
