package com.tencent.intoo.component.utils.download.down_task

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.thread.ThreadUtil
import java.util.concurrent.ConcurrentLinkedQueue

class TaskManager private constructor() {
    private var failedTaskCreator: ((Task<*>) -> Task<*>)? = null
    private val taskQueue = ConcurrentLinkedQueue<(Task<*>) -> Task<*>>()
    private var currentTask: Task<*>? = null
    // Summed progress weight of the tasks that already finished
    private var historyProgress = 0f
    private var listener: TaskManagerListener? = null
    inner class _TaskManager<T : Task<*>>() {
        fun <S : Task<*>> next(creator: (T) -> S): _TaskManager<S> {
            // Unchecked cast: at runtime each creator receives whatever task finished just before
            // it.
            val newCreator = creator as (Task<*>) -> Task<*>
            addTaskCreator(newCreator)
            return _TaskManager()
        }

        fun <S : Task<*>> onFailed(creator: (Task<*>) -> S): TaskManager {
            return this@TaskManager.onFailed(creator)
        }
    }

    /**
     * The first task is built right here, not in start(); later steps only queue creators that run
     * when the previous task finishes.
     */
    fun <T : Task<*>> next(creator: ()->T): _TaskManager<T> {
        currentTask = creator()
        return _TaskManager()
    }

    fun start() = apply {
        // Progress restarts from zero on every start().
        historyProgress = 0f
        currentTask?.let { startTask(it) }
    }

    fun cancel() = apply {
        currentTask?.cancel()
        currentTask= null
        // With the queue emptied and currentTask null, late onFinish/onProgress callbacks fail the
        // currentTask check and no later creator runs.
        taskQueue.clear()
        onCancel()
    }

    fun <S : Task<*>> onFailed(creator: (Task<*>) -> S) = apply {
        failedTaskCreator = creator
    }

    fun setListener (listener: TaskManagerListener) = apply {
        this.listener = listener
    }

    private fun addTaskCreator(creator: (Task<*>) -> Task<*>) {
        taskQueue.offer(creator)
    }

    private fun startNextTask(task: Task<*>) {
        // An empty queue means the chain is done, and the last finished task is reported.
        val nextCreator = taskQueue.poll()
        if (nextCreator != null) {
            val nextTask = nextCreator(task)
            startTask(nextTask)
        } else {
            onFinish(task)
        }
    }

    private fun startTask(task: Task<*>) {
        currentTask = task
        task.setTaskListener(object : Task.TaskListener {
            override fun onStart(task: Task<*>) {
                ThreadUtil.runOnMainThread{
                    listener?.onTaskStart(task)
                }
            }

            override fun onFinish(task: Task<*>) {
                // Callbacks from a task that is no longer current (replaced or cancelled) are
                // dropped.
                if (task == currentTask) {
                    LogUtil.d("TaskManager", "onFinish taskId->${task.taskId}}")
                    ThreadUtil.runOnMainThread {
                        onTaskFinish(task)
                    }
                } else {
                    LogUtil.d("TaskManager", "onFinish task != currentTask")
                }
            }

            override fun onProgress(task: Task<*>, progress: Float) {
                if (task == currentTask) {
                    ThreadUtil.runOnMainThread{
                        reportProgress(task, progress)
                    }
                }
            }

            override fun onError(task: Task<*>) {
                ThreadUtil.runOnMainThread {
                    onTaskError(task)
                }
            }
        })
        task.start()
    }

    private fun onFinish(task: Task<*>) {
        listener?.onFinish(task)
    }

    private fun onTaskFinish(task: Task<*>) {
        // Add the finished task's weight before chaining so the next task's progress builds on it.
        historyProgress += task.progressWeight()
        startNextTask(task)
    }

    private fun onTaskError(task: Task<*>) {
        failedTaskCreator?.invoke(task)?.start()
        listener?.onError(task)
    }

    private fun reportProgress(task: Task<*>, progress: Float) {
        // Progress is clamped to 0..1 and scaled by weight. Example: history 0.3, progress 0.5,
        // weight 0.4 gives 0.5.
        val fl = historyProgress + progress.coerceIn(0f,1f) * task.progressWeight()
        listener?.onProgress(task, fl)
    }

    private fun onCancel() {
        listener?.onCancel()
    }

    interface TaskManagerListener {
        fun onStart()
        fun onTaskStart(task: Task<*>)
        fun onError(task: Task<*>)
        fun onProgress(task: Task<*>, progress: Float)
        fun onFinish(task: Task<*>)
        fun onCancel()
    }

    companion object {
        fun create() = TaskManager()
    }
}
