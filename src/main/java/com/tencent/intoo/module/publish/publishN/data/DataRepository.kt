package com.tencent.intoo.module.publish.publishN.data

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.module.publish.publish.business.PostUploadArgs
import ralbetra.UploadParam
import kotlin.LazyThreadSafetyMode

class DataRepository private constructor() {
    private val mPublishData: MutableMap<String, PublishCommonData> = HashMap()

    operator fun get(taskId:String): PublishCommonData? {
        return mPublishData[taskId]
    }

    // the callers' other names for get
    fun getPublishData(taskId: String): PublishCommonData? = get(taskId)

    fun getData(taskId: String): PublishCommonData? = get(taskId)

    fun getTaskData(taskId: String): PublishCommonData? = get(taskId)

    fun getTask(taskId: String): PublishCommonData? = get(taskId)

    /** The published video's id, its share id once the pre-upload gave it. */
    fun getMvId(taskId: String): String? = shareId(taskId)

    // the page's names: its task's data, the cover, the removal, the saves
    fun getPublishDataByTaskId(taskId: String): PublishCommonData? = get(taskId)

    fun updateCoverPath(taskId: String, coverPath: String) = updateCover(taskId, coverPath)

    fun removeTask(taskId: String) = clean(taskId)

    fun saveUploadArgs(taskId: String, postUploadArgs: PostUploadArgs?) = updateUploadArgs(taskId, postUploadArgs)

    fun savePublishData(taskId: String, data: PublishData?) = updatePublishData(taskId, data)

    fun clean(taskId:String):Boolean{
        mPublishData.remove(taskId)
        // Reports whether the task is still stored after removal, so a normal removal returns
        // false.
        return mPublishData.containsKey(taskId)
    }

    /**
     * Replaces any data already stored under this task id. The caller gets the new instance.
     */
    fun create(taskId:String):PublishCommonData{
        val publishData = PublishCommonData(taskId)
        mPublishData[taskId] = publishData
        return publishData
    }

    fun shareId(taskId:String):String?{
        return mPublishData[taskId]?.shareId
    }

    fun publishData(taskId:String): PublishData?{
        return mPublishData[taskId]?.publishData2
    }

    /**
     * Logs instead of failing when either the task or its publish data is absent.
     */
    fun updateCover(taskId:String, coverPath:String){
        mPublishData[taskId]?.publishData2?.apply {
            setCover(coverPath)
        } ?: LogUtil.i(TAG,"updateCover fail $taskId $coverPath")
    }

    /**
     * Silently does nothing for an unknown task id. The two update methods below behave the same
     * way.
     */
    fun updatePublishData(taskId:String, data: PublishData?){
        mPublishData[taskId]?.apply {
            updatePublishData(data)
        }
    }

    fun updateUploadArgs(taskId:String, postUploadArgs: PostUploadArgs?){
        mPublishData[taskId]?.apply {
            updateUploadArgs(postUploadArgs)
        }
    }

    fun updateUploadParam(taskId:String, uploadParam: Map<String, UploadParam>?){
        mPublishData[taskId]?.apply {
            updateUploadParam(uploadParam)
        }
    }

    companion object {
        const val TAG = "DataRepository"

        /**
         * Only creating the single instance is synchronized. Access to the map inside is not.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DataRepository()
        }
    }
}
