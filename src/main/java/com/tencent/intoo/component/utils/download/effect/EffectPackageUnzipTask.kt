package com.tencent.intoo.component.utils.download.effect

import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.main.R
import com.tencent.intoo.component.utils.FileUtil
import com.tencent.intoo.component.utils.ZipUtils
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import java.io.File

/**
 * Unzip effect package to given dir
 */
class EffectPackageUnzipTask(private val zipPath: String, private val unzipDest: String) {
    interface OnUnzipListener {
        fun onProgress(progress: Int)
        fun onSuccess()
        fun onFail(message: String)
    }

    private var listener: OnUnzipListener? = null

    fun setListener(listener: OnUnzipListener?) {
        this.listener = listener
    }

    fun start() {
        ThreadUtil.runInBackground(Runnable {
            // Progress jumps straight from 50 to 100; no values in between are reported.
            notifyProgress(50)
            if (ZipUtils.unzipFile(zipPath, unzipDest)) {
                // The empty .check_sum marker is written before listeners hear of success.
                notifyProgress(100)

                //保存校验文件
                File(unzipDest, ".check_sum").createNewFile()
                notifySuccess()
            } else {
                notifyFail(AppContextHolder.getString(R.string.msg_unzip_effect_pkg_failed))
            }
            // The zip is deleted whether unzipping succeeded or failed, so a failed unzip needs a
            // fresh download.
            FileUtil.deleteFile(zipPath)
        })
    }

    private fun notifyProgress(progress: Int) {
        listener?.onProgress(progress)
    }

    private fun notifySuccess() {
        listener?.onSuccess()
    }

    private fun notifyFail(message: String) {
        listener?.onFail(message)
    }

}
