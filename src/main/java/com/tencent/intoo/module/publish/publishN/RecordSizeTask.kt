package com.tencent.intoo.module.publish.publishN

import java.io.File

/**
 * Runs on a worker thread. Sums the file lengths of all photo paths and stores the total in the
 * publish data.
 */
class RecordSizeTask(private val list: ArrayList<String>, private val listener: NPublishListener): Runnable {

    override fun run() {
        val publishData = listener.presenter.getPublishData()
        // 更新所有的图片大小
        val reduce = list.map {
            // A path with no file gives length 0, so it adds nothing to the sum.
            File(it).length()
        }.fold(0L) { acc, l ->
            acc + l
        }
        publishData.setPhotoTotalSize(reduce)
    }
}
