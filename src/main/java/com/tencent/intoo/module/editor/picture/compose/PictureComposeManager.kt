package com.tencent.intoo.module.editor.picture.compose

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.story.kit.FilterEntry
import java.io.File
import java.util.UUID

/**
 * Keeps every submitted task by id; entries are never removed here.
 */
object PictureComposeManager {

    private val taskMap: MutableMap<String, SplitBitmapTask> = mutableMapOf()

    @Synchronized
    fun submit(materialPaths: List<String>,
               splitBitmapHolder: SplitBitmapResultHolder?,
               filter: FilterEntry?,
               outputDir: File): String {
        // The prefix plus a random UUID keeps ids unique across submits.
        val taskId = "PICTURE_TASK_" + UUID.randomUUID()
        val task = SplitBitmapTask(taskId, materialPaths,
            splitBitmapHolder, filter, outputDir)
        taskMap[taskId] = task
        return taskId
    }

    @Synchronized
    fun getTask(taskId: String) = taskMap[taskId]

    @Synchronized
    fun resetTask(taskId: String): SplitBitmapTask? {
        val task = taskMap[taskId]
        LogUtil.i("PictureComposeManager", "reset task $taskId, task is $task")
        if (task != null) {
            if (!task.isDone()) {
                LogUtil.i("PictureComposeManager", "reset task $taskId, old task not done, cancel it...")
                task.cancel()
            }
            // The replacement keeps the same id and inputs but gets no result holder; an
            // unfinished old task is cancelled first.
            val newTask = SplitBitmapTask(taskId, task.materialPaths, null, task.filter, task.outputDir)
            taskMap[taskId] = newTask
            return newTask
        }
        // Unknown id: nothing is cancelled or created.
        return null
    }
}
