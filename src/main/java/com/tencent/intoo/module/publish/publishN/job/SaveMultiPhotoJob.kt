package com.tencent.intoo.module.publish.publishN.job

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.utils.FileUtil
import com.tencent.intoo.media_edc_tools.ImagesCombine
import com.tencent.intoo.module.publish.publishN.data.dataCenter
import com.tencent.intoo.module.publish.publishN.observer.UgcBasePublish
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Merges the task's photos into one PNG in the app DCIM directory when the user chose to save
 * locally.
 */
class SaveMultiPhotoJob(type: Int, observer: UgcBasePublish) : BasePublishJob(type, observer) {

    private var isSaveLocal = false

    @Volatile
    private var mIsCanceled: Boolean = false

    private val isRunning = AtomicBoolean(false)

    private val isSaveSuccess = AtomicBoolean(true)

    private var mUgcList: ArrayList<String> = ArrayList()

    private var mSavePath = ""

    init {
        // Runs in the background and reports progress and result to the observer.
        setNeedBackground(true)
        setNeedNotify(true)
    }

    override fun refreshInputData() {
        val publishData = dataCenter()[mPublishTaskId] ?: return
        val publishPhoto = publishData.publishData2
        val photoList =  publishPhoto?.photoList
        if (photoList == null) {
            throw  IllegalArgumentException("photo Array is null")
        }
        mUgcList = photoList
        isSaveLocal = publishData.publishData2?.isSaveLocal ?: false
        val ugcDir = FileUtil.getDcimAppDir()
        val saveName = "${FileUtil.getSaveFilePrefix()}$mPublishTaskId.png"
        // The file name includes the task id, so each task writes its own file.
        mSavePath = "$ugcDir${File.separator}$saveName"
    }

    override fun cleanData() {
        // Deletes the output file only when the last encode failed.
        if(!isSaveSuccess.get()){
            FileUtil.deleteFile(mSavePath)
        }
    }

    override fun start() {
        // A repeated start is only logged; the job still runs again.
        if(isRunning.getAndSet(true)){
            LogUtil.i("SaveMultiPhotoJob", "#### job has being running ")
        }
        super.start()
        LogUtil.i("SaveMultiPhotoJob", "isSaveLocal $isSaveLocal")
        // When local save is off, the job notifies neither success nor error.
        if (!isSaveLocal) {
            return
        }
        Thread(Runnable {
            ImagesCombine().use { combine ->
                combine.setListener(object : ImagesCombine.Listener {
                    override fun onProgressUpdate(per: Int) {
                        // Cancellation is checked only on progress callbacks; encoding stops at
                        // the next progress update after cancel.
                        if(mIsCanceled){
                            combine.cancel()
                        } else {
                            notifyProgress(per)
                        }
                    }

                    override fun onComplete() {
                        LogUtil.i("SaveMultiPhotoJob", "complete")
                    }
                })

                val ret = combine.encode(mSavePath, mUgcList)
                if(ret!=0){
                    LogUtil.e("SaveMultiPhotoJob", "save photo failed")
                    isSaveSuccess.set(false)
                    // A failure caused by cancel is not reported as an error.
                    if (!mIsCanceled){
                        notifyError(-26004 , ret , "save photo error")
                    }
                } else {
                    LogUtil.i("SaveMultiPhotoJob", "save photo success")
                    isSaveSuccess.set(true)
                    // Adds the new file to the system gallery so it appears there without a
                    // rescan.
                    FileUtil.updateGallery(mSavePath)
                    notifySuccess()
                }
            }
        }).start()
    }

    override fun disposePublish(){
        mIsCanceled = true
    }

    override fun getReportKey(): String {
        return "publish.picture.save"
    }
}
