package com.tencent.intoo.module.publish.publishN.job

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.module.editor.picture.compose.OnCompleteListener
import com.tencent.intoo.module.editor.picture.compose.OnErrorListener
import com.tencent.intoo.module.editor.picture.compose.OnProgressUpdateListener
import com.tencent.intoo.module.editor.picture.compose.PictureComposeManager
import com.tencent.intoo.module.editor.picture.compose.PictureInfo
import com.tencent.intoo.module.editor.picture.compose.SplitBitmapTask
import com.tencent.intoo.module.publish.publishN.data.dataCenter
import com.tencent.intoo.module.publish.publishN.observer.UgcBasePublish
import ralbetra.LongPhotoInfo
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

class PictureComposeJob(type: Int, observer: UgcBasePublish) : BasePublishJob(type, observer) {
    private var splitBitmapTaskId = ""
    private var splitBitmapTask: SplitBitmapTask? = null
    private val isStart = AtomicBoolean(false) //任务是否已在进行中

    init {
        autoNext = false
    }

    override fun refreshInputData() {
        dataCenter().getPublishData(mPublishTaskId)?.run {
            data2?.run {
                splitBitmapTaskId = splitTaskId
                splitBitmapTask = PictureComposeManager.getTask(splitBitmapTaskId)
                                  ?: throw IllegalArgumentException("split task not found")
                dataCenter().getPublishData(mPublishTaskId)?.run {
                    composeInfo = splitBitmapTask?.composeInfo
                }
                // Returning here skips the throw below, which is reached only when the publish
                // data or its data2 is null.
                return
            }
        }
        throw IllegalArgumentException("init picture task error")
    }

    override fun start() {
        // getAndSet makes a second start a no-op until onComplete or onError clears the flag, so
        // the split task is never started twice at once.
        if (isStart.getAndSet(true)) {
            LogUtil.i(TAG, "picture compose job has been start")
            return
        }
        if (result.state == 20004) {
            LogUtil.i(TAG, "will reset Picture Compose Manager with $splitBitmapTaskId")
            // When the result state is 20004, the task is swapped for the one from resetTask, so
            // the listeners below attach to the task that actually starts.
            splitBitmapTask = PictureComposeManager.resetTask(splitBitmapTaskId)
        }
        super.start()
        splitBitmapTask?.setOnCompleteListener(mOnCompleteListener)
        splitBitmapTask?.setOnErrorListener(mOnErrorListener)
        splitBitmapTask?.setOnProgressUpdateListener(mOnProgressUpdateListener)
        splitBitmapTask?.start()
    }

    private val mOnCompleteListener = object : OnCompleteListener {
        override fun onComplete(pictureInfos: MutableList<PictureInfo>) {
            isStart.set(false)
            dataCenter().getPublishData(mPublishTaskId)?.run {
                data2?.run {
                    val pathList = ArrayList<String>(pictureInfos.size)
                    pictureInfos.forEach { pathList.add(it.file.path) }
                    setPicturePaths(pathList)
                }
                getPostUploadArgs()?.run {
                    val longPhotoInfo = LongPhotoInfo()
                    val resolutionList = ArrayList<String>(pictureInfos.size)
                    pictureInfos.forEach { resolutionList.add("${it.width}*${it.height}") }
                    // Joins the sizes in picture order, e.g. 1080x1920 and 1080x800 give
                    // "1080*1920,1080*800". pictureInfos must not be empty, since reduce throws on
                    // an empty list.
                    longPhotoInfo.sPhotoMeta = resolutionList.reduce { acc, item -> "$acc,$item" }
                    longPhotoInfo.uMaterialNum = pictureInfos.size.toLong()
                    LogUtil.i(TAG, "onLoadComplete sPhotoMeta ${longPhotoInfo.sPhotoMeta}")
                    LogUtil.i(TAG, "onLoadComplete uMaterialNum ${longPhotoInfo.uMaterialNum}")
                    success()
                    photoInfo = longPhotoInfo
                }
            }
        }
    }

    private val mOnProgressUpdateListener = object : OnProgressUpdateListener {
        override fun onProgressUpdate(progress: Int) {
            // only report when the progress has changed
            mProgress.takeIf { mProgress != progress.toLong() }?.run {
                LogUtil.i(TAG,"progress $progress ")
                process(progress)
            }
        }
    }
    private val mOnErrorListener = object : OnErrorListener {
        override fun onError(code: Int, message: String) {
            isStart.set(false)
            error(-26001, code, message)
        }
    }

    /**
     * Detaches all three listeners so the split task no longer calls back into this job.
     */
    override fun cleanData() {
        splitBitmapTask?.setOnCompleteListener(null)
        splitBitmapTask?.setOnErrorListener(null)
        splitBitmapTask?.setOnProgressUpdateListener(null)
    }

    companion object {
        const val TAG = "PictureComposeJob"
    }

    override fun getReportKey(): String {
        return "publish.picture.compose"
    }
}
