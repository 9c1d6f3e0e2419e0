package com.tencent.intoo.module.publish.publishN

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.module.publish.publish.business.PostUploadArgs
import com.tencent.intoo.module.publish.publishN.common.ResultData
import com.tencent.intoo.module.publish.publishN.contract.INPublish
import com.tencent.intoo.module.publish.publishN.contract.INPublishListener
import com.tencent.intoo.module.publish.publishN.data.DataRepository
import com.tencent.intoo.module.publish.publishN.data.PublishData
import com.tencent.intoo.module.publish.publishN.observer.UgcBasePublish
import com.tencent.intoo.module.publish.publishN.observer.UgcPhotosPublish
import com.tencent.intoo.module.publish.publishN.observer.UgcVideoPublish
import java.util.UUID
import kotlin.LazyThreadSafetyMode

/**
 * @Description NPublish任务调度中心
 *
 */
class NPublishTaskCenter private constructor() : INPublish {

    companion object {
        const val TAG = "NPublishTaskCenter"
        val instance : NPublishTaskCenter by lazy (LazyThreadSafetyMode.SYNCHRONIZED){ NPublishTaskCenter() }

        @JvmStatic
        fun get(): NPublishTaskCenter = instance
    }

    //当前发布任务
    private var currentTask : UgcBasePublish? = null

    //当前存活的的任务Id数组 阅后即焚
    private var mTaskList = mutableListOf<String>()
    //当前存活的任务 阅后即焚
    private var mTaskMap = HashMap<String,UgcBasePublish>()

    /**
     * @Description 查询任务当前状态
     *
     * @param taskId
     *
     */
    override fun queryTaskState(taskId: String?): ResultData? {
        // Yields an empty ResultData rather than null when the id is null, unknown or removed, or
        // the task has no result yet, so callers never see null here.
        return mTaskMap[taskId]?.getPublishTask()?.resultData?.let {
            return@let it
        } ?: ResultData()
    }

    /**
     * 添加发布任务
     * 当Post确定开始发布时 创建并缓存IDataRepository-数据存储 INPublishTask-具体的业务任务执行
     */
    override fun addPublishTask(publishData: PublishData, args: PostUploadArgs) : String{
        LogUtil.i(TAG,"addPublishTask ::: start ")
        //创建任务Id
        val taskId = UUID.randomUUID().toString()
        // The id is appended before the task exists, so mTaskList can hold an id with no entry in
        // mTaskMap until the map is filled below.
        mTaskList.add(taskId)

        LogUtil.i(TAG,"addPublishTask ::: start $taskId")

        //初始化数据存储仓库
        DataRepository.instance.create(taskId).apply {
            coverForPublishData(publishData)
            setUploadArgs(args)
        }

        LogUtil.i(TAG,"addPublishTask ::: init DataRepository")

        //创建任务，类型为2时发布图片（1 为视频，与发布页和发布入库一致）
        val task = if (publishData.publishType == 2) UgcPhotosPublish(taskId) else UgcVideoPublish(taskId)

        LogUtil.i(TAG,"addPublishTask ::: create publishTask")

        //创建发布任务
        currentTask = task
        mTaskMap[taskId] = task

        return taskId
    }

    /**
     * 移除发布任务
     */
    override fun removePublishTask(taskId: String?) {
        // Ids that are only in mTaskList and not in mTaskMap are left in the list.
        if (mTaskMap.containsKey(taskId)){
            mTaskMap.remove(taskId)
            val taskIndex = mTaskList.indexOf(taskId)
            if (taskIndex > -1){
                mTaskList.removeAt(taskIndex)
            }
        }
    }

    override fun getCurrentTask(): UgcBasePublish? {
        return currentTask
    }

    override fun getTaskWithId(taskId: String?): UgcBasePublish? {
        return taskId?.let{
            return@let mTaskMap[it]
        } ?: null
    }

    /**
     * @Description 是否已经存在发布任务
     *
     */
    override fun isInvalidTask(taskId: String?) : Boolean{
        // Returns true when the id is still alive in mTaskList, false for null or unknown ids.
        return taskId?.let{
            return@let mTaskList.contains(it)
        } ?: false
    }

    /**
     * @Description 提供一个简易的封装，这样其他地方可以不触及UgcBasePublish
     */
    override fun addPublishListener(taskId: String?, listener: INPublishListener?){
        // Null ids and unknown tasks are ignored silently, so the listener is simply never
        // attached.
        taskId?.let {
            val task = mTaskMap[it]
            task?.apply {
                addPublishListener(listener)
            }
        }
    }

    /**
     * @Description 任务移除监听
     *
     */
    override fun removePublishListener(taskId: String?,listener: INPublishListener?){
        taskId?.let {
            val task = mTaskMap[it]
            task?.apply {
                removeListener(listener)
            }
        }
    }

    fun getCurrentTaskId() : String {
        // The last added id that has not been removed; empty string when no id is alive.
        return if (mTaskList.isEmpty()) "" else mTaskList.last()
    }

    /** The ids of the tasks alive, oldest first, joined by commas. */
    fun joinTaskIds(): String {
        return mTaskList.joinToString(",")
    }
}
