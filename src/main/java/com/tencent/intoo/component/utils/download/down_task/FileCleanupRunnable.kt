package com.tencent.intoo.component.utils.download.down_task

import com.tencent.intoo.component.utils.FileUtil

internal class FileCleanupRunnable(
    private val lyricPathDirRename: Boolean,
    private val lyricPathDir: String,
    private val deleteLyricPathDir: String,
    private val effectPathDirRename: Boolean,
    private val effectPathDir: String,
    private val deleteEffectPathDir: String
) : Runnable {
    override fun run() {
        // Exactly one path per folder is deleted: the original if its rename failed, otherwise the
        // renamed copy.
        if (!lyricPathDirRename) {
            FileUtil.deleteByPath(lyricPathDir)
        }
        if (lyricPathDirRename) {
            FileUtil.deleteByPath(deleteLyricPathDir)
        }

        if (!effectPathDirRename) {
            FileUtil.deleteByPath(effectPathDir)
        }
        if (effectPathDirRename) {
            FileUtil.deleteByPath(deleteEffectPathDir)
        }
    }
}
