/*
 * A synchronous chain step that makes one pass over dirPath and completes with Unit; cancel has
 * nothing to stop.
 */
package com.tencent.intoo.component.utils.download.down_task

import com.tencent.intoo.component.utils.FileUtil
import java.io.File

/**
 * Deletes, in [dirPath], the files of older versions: those named with [prefix] but not with [keepName].
 */
class DeleteFileTask(private val dirPath: String, private val prefix: String, private val keepName: String, id: Int = 0) : Task<Unit>(id) {

    override fun run() {
        File(dirPath).listFiles()?.forEach {
            // With prefix "a_" and keepName "a_2", a_1.zip is deleted while a_2.zip stays; a
            // missing folder lists null and deletes nothing.
            if (it.name.startsWith(prefix) && !it.name.startsWith(keepName)) {
                FileUtil.deleteByPath(it.path)
            }
        }
        complete(Unit)
    }

    override fun cancel() {
    }
}
