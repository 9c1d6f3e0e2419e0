package com.tencent.intoo.toproduction.job

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.utils.FileUtil
import com.tencent.intoo.component.utils.download.down_task.CleanFileTask
import com.tencent.intoo.component.utils.download.down_task.DeleteFileTask
import com.tencent.intoo.component.utils.download.down_task.DownloadAndUnZipTask
import com.tencent.intoo.component.utils.download.down_task.DownloadFontTask
import com.tencent.intoo.component.utils.download.down_task.DownloadTask
import com.tencent.intoo.component.utils.download.down_task.ParseLyricFontIdTask
import com.tencent.intoo.component.utils.download.down_task.Task
import com.tencent.intoo.component.utils.download.down_task.TaskManager
import com.tencent.intoo.toproduction.IJobListener
import talvivan.LyricsMotionInfo

class DownloadLyricJob(private val lyricMotionInfo: LyricsMotionInfo, listener: IJobListener<ResultParam>)
    : BaseJob<DownloadLyricJob.ResultParam>(listener) {

    private var taskManger: TaskManager? = null

    companion object {
        /**
         * 根据MotionInfo生成LyricId
         */
        fun getLyricIdByMotionId(info: LyricsMotionInfo?): String {
            // A null info yields an empty id.
            if (info == null) {
                return ""
            }
            // The id joins motion id and timestamp, e.g. motion 12 at timestamp 345 gives
            // "12_345".
            return info.uMotionId.toString() + "_" + info.uTimestamp
        }
    }

    override fun startJob() {
        val lyricId = getLyricIdByMotionId(lyricMotionInfo)
        val lyricPath = FileUtil.getLyricDir() ?: ""
        // The prefix covers every file of this motion whatever its timestamp; the delete step gets
        // it together with the current lyric id.
        val lyricIdStartWith = lyricMotionInfo.uMotionId.toString() + "_"
        val url = lyricMotionInfo.strFileUrl ?: ""
        val requestInfo = DownloadTask.RequestInfo(
                url,
                lyricId,
                "$lyricId.zip",
                lyricPath,
                null)
        LogUtil.d("DownloadLyricJob", "requestInfo $requestInfo")
        taskManger = TaskManager.create().apply {
                //删除文件
                next { DeleteFileTask(lyricPath, lyricIdStartWith, lyricId) }
                //下载解压
                .next {
                    // The ids 1004 to 1007 given to the steps must stay in step with the cases in
                    // onErrorLyricReport.
                    val task = DownloadAndUnZipTask(requestInfo, 1004, 1005)
                    task.setProgressWeight(0.6f)
                    task
                }
                //解析字体ID
                .next {
                    val task = ParseLyricFontIdTask(lyricId, 1006)
                    task.setProgressWeight(0.1f)
                    task
                }
                //下载字体文件
                .next {
                    // Takes the font id list produced by the previous parse step; a null result
                    // becomes an empty list.
                    val task = DownloadFontTask(
                            lyricId,
                            it.getResult() ?: ArrayList(),
                            1007)
                    task.setProgressWeight(0.3f)
                    task
                }
                //清理文件
                .next { CleanFileTask(FileUtil.getLyricPathDir(lyricId), lyricId) }
                }
                .setListener(object : TaskManager.TaskManagerListener {
                    override fun onTaskStart(task: Task<*>) {
                        LogUtil.d("DownloadLyricJob", "onTaskStart ->${task.getTaskId()}")
                    }

                    override fun onProgress(task: Task<*>, progress: Float) {
                        // Scales the task manager's progress by 20, so this job reports 0 to 20 if
                        // that progress runs 0 to 1; the step weights 0.6, 0.1 and 0.3 add up to
                        // 1.
                        mJobListener.onJobProgress((progress * 20).toInt())
                    }

                    override fun onFinish(task: Task<*>) {
                        mJobListener.onJobSuccess(ResultParam())
                    }

                    override fun onCancel() {
                        mJobListener.onJobCancel("DownloadLyric cancel. fileName:$lyricId")
                    }

                    override fun onError(task: Task<*>) {
                        mJobListener.onJobError("download lyric error taskId=${task.getTaskId()}")
                        onErrorLyricReport(task)
                    }

                    override fun onStart() {

                    }

                })
                .start()
    }

    private fun onErrorLyricReport(task: Task<*>) {
        when (task.getTaskId()) {
            1004 -> {
                // The cast holds only while the step with id 1004 is a DownloadTask.
                task as DownloadTask
                // A missing download result or status reports error code 0.
                mJobListener.onJobErrorReport(117, task.getDownloadResult()?.getStatus()?.errorCode ?: 0)
            }

            1006 -> {
                mJobListener.onJobErrorReport(115, 0)
            }

            1007 -> {
                task as DownloadFontTask
                // A fail count of zero reports 114, any other count reports 115.
                val code = if (task.getFailCount() == 0) {
                    114
                } else {
                    115
                }
                mJobListener.onJobErrorReport(code, task.getDownloadResult()?.getStatus()?.errorCode ?: 0)
            }
        }
    }

    override fun stopJob() {
        // This is null before startJob, so stopping earlier does nothing.
        taskManger?.cancel()
    }

    class ResultParam()
}
