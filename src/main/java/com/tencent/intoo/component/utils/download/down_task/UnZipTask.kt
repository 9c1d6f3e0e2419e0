package com.tencent.intoo.component.utils.download.down_task

import com.tencent.component.thread.ThreadExecutor
import com.tencent.component.thread.ThreadPool
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.utils.FileUtil
import com.tencent.intoo.component.utils.ZipUtils

class UnZipTask(private val zipDir: String, val id: Int ) : Task<String>(id) {
    companion object {
        private const val TAG = "TaskManager_UnZipTask"
    }
    val errorMsg = ""

    fun getZipDir() = zipDir

    override fun run() {
        // Unzipping runs on the pool, so run() returns at once and onSuccess/onError arrive on a
        // pool thread.
        ThreadExecutor.getInstance().submit(object : ThreadPool.Job<Any> {
            override fun run(job: ThreadPool.JobContext?): Any? {
                unzip(job!!)
                return Unit
            }

            private fun unzip(job: ThreadPool.JobContext) {
                val startTime = System.currentTimeMillis()
                // Drops the last four characters, so zipDir must end in ".zip": "/a/pkg.zip"
                // unzips into "/a/pkg". A path shorter than four characters makes substring throw.
                val unzipDirTmp = getZipDir().substring(0, getZipDir().length - ".zip".length)
                //如果已经存在，那么表示已经解压过了，就不在解压
                if (FileUtil.isFileExists(unzipDirTmp)) {
                    LogUtil.e(TAG, "unZipEffectPkg exists.")
                    complete(unzipDirTmp)
                } else {
                    if (ZipUtils.unzipFile(getZipDir(), unzipDirTmp)) {
                        LogUtil.i(TAG, "unZipEffectPkg succeed. zipPath: ${getZipDir()}, and delete it")
                        // The archive is deleted only after a successful unzip; on failure it
                        // stays on disk.
                        FileUtil.deleteDownloadedFile(getZipDir())
                        LogUtil.e(TAG, "unZipEffectPkg succeed, consume ${System.currentTimeMillis() - startTime} ms")
                        complete(unzipDirTmp)
                    } else {
                        LogUtil.e(TAG, "unZipEffectPkg: ${getZipDir()} failed.")
                        onError(this@UnZipTask)
                    }
                }
            }
        })
    }

    override fun cancel() {

    }
}
