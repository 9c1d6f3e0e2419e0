/*
 * Keeps the compose tasks in a process-wide map under fresh random ids, so the editor and the
 * publish chain pass only the id between pages.
 */
package com.tencent.intoo.story.kit

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.story.effect.EffectMode
import com.tencent.intoo.story.effect.IntooEffectSettings
import com.tencent.intoo.story.kit.compose.EncodeTask
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * The compose registry: the editor creates a compose task here from its settings and hands its id
 * on; the publish chain finds the task by that id to start it and follow it. A task stays
 * registered for the process's life, so the publish page can read its output and settings after
 * it is done.
 */
object ComposeManager {

    private const val TAG = "ComposeManager"

    /**
     * A concurrent map lets tasks be added and read from different threads without extra locking.
     */
    private val tasks = ConcurrentHashMap<String, EncodeTask>()

    /** Registers a new compose of [settings] into [outputFilePath]; its task id. */
    @JvmStatic
    fun createEncodeTask(settings: IntooEffectSettings, outputFilePath: String, @EffectMode effectMode: Int): String {
        // A random UUID for each call, so two composes to the same output path still get separate
        // entries.
        val taskId = UUID.randomUUID().toString()
        tasks[taskId] = EncodeTask(taskId, settings, outputFilePath, effectMode)
        LogUtil.i(TAG, "create encode task $taskId -> $outputFilePath")
        return taskId
    }

    @JvmStatic
    fun getEncodeTask(taskId: String?): EncodeTask? = taskId?.let { tasks[it] }
}
