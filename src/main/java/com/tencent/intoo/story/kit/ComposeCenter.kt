/*
 * A read-only entry for other pages: it looks a task up by id, and a null or unknown id gives
 * null.
 */
package com.tencent.intoo.story.kit

import com.tencent.intoo.story.kit.compose.EncodeTask

/** The compose registry as the publish page reads it: ComposeManager's task by id. */
object ComposeCenter {
    @JvmStatic
    fun getCompose(taskId: String?): EncodeTask? = ComposeManager.getEncodeTask(taskId)
}
