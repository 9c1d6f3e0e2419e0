/*
 * Describes one queued cover decode, plus a removal request that matches queued decodes by caller
 * id and, optionally, by path.
 */
package com.tencent.intoo.module.main.manufacture.a

import android.graphics.Rect
import com.tencent.intoo.analyse.scanner.ICoverDecodeObserver
import java.lang.ref.WeakReference

/** A cover to decode; the queue takes the highest priority first. */
internal class DecodeJob(val path: String, val orientation: Int, val size: Rect,
                         val wrListener: WeakReference<ICoverDecodeObserver>, val priority: Int,
                         val uniqueId: String) : Comparable<DecodeJob> {

    /**
     * The comparison is reversed so that a priority queue hands out the higher priority first;
     * priority 5 comes before 2.
     */
    override fun compareTo(other: DecodeJob): Int = other.priority.compareTo(priority)

    fun matches(job: RemoveJob): Boolean = uniqueId == job.uniqueId && (job.path == null || path == job.path)

    /**
     * Equal jobs share the path, the id and the very same listener object. Two jobs whose
     * listeners were both collected also compare equal, since null === null. hashCode uses only
     * the path and id, which keeps it consistent with equals.
     */
    override fun equals(other: Any?): Boolean =
            other is DecodeJob && path == other.path && uniqueId == other.uniqueId && wrListener.get() === other.wrListener.get()

    override fun hashCode(): Int = path.hashCode() * 31 + uniqueId.hashCode()
}

/** Drops the queued covers of a path (every path when null) for one caller. */
internal class RemoveJob(val path: String?, val uniqueId: String)
