/*
 * A chain step that runs synchronously: it looks for name.zip in the parent of dirPath, deletes it
 * if present and completes at once; cancel has nothing to stop.
 */
package com.tencent.intoo.component.utils.download.down_task

import com.tencent.intoo.component.utils.FileUtil
import java.io.File

/**
 * Ends a download chain: removes the package's archive left beside its unpacked folder [dirPath].
 */
class CleanFileTask(private val dirPath: String, private val name: String, id: Int = 0) : Task<Unit>(id) {

    override fun run() {
        val zip = File(File(dirPath).parentFile, "$name.zip")
        if (zip.exists()) {
            FileUtil.deleteByPath(zip.path)
        }
        complete(Unit)
    }

    override fun cancel() {
    }
}
