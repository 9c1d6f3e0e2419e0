package com.tencent.intoo.app.initializer

import com.facebook.common.memory.MemoryTrimType
import com.facebook.common.memory.MemoryTrimmable
import com.facebook.common.memory.MemoryTrimmableRegistry
import com.facebook.imagepipeline.cache.CountingMemoryCache
import com.tencent.component.utils.LogUtil
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Collects the trimmables Fresco registers so trim() can be invoked on demand from app memory
 * callbacks.
 */
class FrescoMemoryTrimmableRegistry : MemoryTrimmableRegistry {

    /**
     * Copy-on-write lets trim() iterate while registrations arrive on other threads without a
     * concurrent-modification failure.
     */
    private val trimmables = CopyOnWriteArrayList<MemoryTrimmable>()

    override fun unregisterMemoryTrimmable(trimmable: MemoryTrimmable?) {
        // Null arguments are ignored rather than stored, but are still logged.
        trimmable?.let {
            trimmables.remove(it)
        }

        LogUtil.i("FrescoMemoryTrimmableRegistry", "unregisterMemoryTrimmable -> $trimmable")
    }

    override fun registerMemoryTrimmable(trimmable: MemoryTrimmable?) {
        trimmable?.let {
            // Duplicates are not filtered, so a trimmable registered twice is trimmed twice.
            trimmables.add(it)
        }

        LogUtil.i("FrescoMemoryTrimmableRegistry", "registerMemoryTrimmable -> $trimmable")
    }

    /**
     * Causes this object to free up memory that's no longer being used, if possible.
     */
    fun trim(trimType: MemoryTrimType) {
        LogUtil.i("FrescoMemoryTrimmableRegistry", "trim -> $trimType, size: ${trimmables.size}")

        for (trimmable in trimmables) {
            trimmable.let {
                // Counting caches get their counts and sizes logged in MB before trimming, for
                // diagnosing memory pressure.
                if (it is CountingMemoryCache<*, *>)
                {
                    val mb = 1024 * 1024f
                    val cache = it
                    val totalCount = cache.count
                    val size = cache.sizeInBytes.toFloat() / mb
                    val iuCount = cache.inUseCount
                    val iuSize = cache.inUseSizeInBytes.toFloat() / mb
                    val queueCount = cache.evictionQueueCount
                    val queueSize = cache.evictionQueueSizeInBytes.toFloat() / mb

                    LogUtil.i("FrescoMemoryTrimmableRegistry",
                            "trim -> totalCount: $totalCount, totalSize: $size MB, " +
                            "inUseCount: $iuCount, inUseSizeInBytes: $iuSize MB, " +
                            "evictionQueueCount: $queueCount, evictionQueueSizeInBytes: $queueSize MB")
                }
                // Serializes trims so two trim requests never run on the same set of caches at
                // once.
                synchronized(this@FrescoMemoryTrimmableRegistry){
                    it.trim(trimType)
                }
            }
        }
    }//end of trim function
}//end of class
