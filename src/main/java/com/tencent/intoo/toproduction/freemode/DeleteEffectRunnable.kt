package com.tencent.intoo.toproduction.freemode

import com.tencent.intoo.component.utils.FileUtil

/**
 * Deletes the renamed effect directory off the main thread.
 */
internal class DeleteEffectRunnable(private val path: String) : Runnable {
    override fun run() {
        FileUtil.deleteByPath(path)
    }
}
