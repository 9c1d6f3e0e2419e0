package com.tencent.intoo.component.utils.download.down_task

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.utils.FileUtil

class CleanEffectAndLyricTask(
    val effectId: String,
    val effectPath: String,
    val lyricId: String,
    val id: Int = 0
) : Task<Unit>(id) {
    override fun run() {
        LogUtil.d("TaskManager_DownloadAndUnZipTask", "effectId: $effectId fileName: $lyricId")
        // Rename first, then delete the renamed copy in the background
        val lyricPathDir = FileUtil.getLyricPathDir(lyricId)
        val deleteLyricPathDir = FileUtil.getLyricPathDir(lyricId + "delete")
        val lyricPathDirRename = FileUtil.renameFile(lyricPathDir, deleteLyricPathDir)

        val effectPathDir = effectPath
        val deleteEffectPathDir = effectPath + "delete"
        // A failed rename returns false, and the background job then deletes the original path
        // instead.
        val effectPathDirRename = FileUtil.renameFile(effectPathDir, deleteEffectPathDir)

        ThreadUtil.runInBackground(FileCleanupRunnable(
            lyricPathDirRename,
            lyricPathDir,
            deleteLyricPathDir,
            effectPathDirRename,
            effectPathDir,
            deleteEffectPathDir
        ))
    }

    override fun cancel() {
    }
}
