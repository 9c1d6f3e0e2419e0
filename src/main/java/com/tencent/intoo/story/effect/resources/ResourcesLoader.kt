package com.tencent.intoo.story.effect.resources

import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.opengl.GLES11Ext
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.codec.VideoFrameProvider
import com.tencent.intoo.component.globjects.core.Texture
import com.tencent.intoo.story.config.FilterConfig
import com.tencent.intoo.story.config.MaterialInfo
import com.tencent.intoo.story.effect.InternalEventDispatcher
import com.tencent.intoo.story.effect.processor.transform.loader.DiskLoader
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.Future

internal class ResourcesLoader(
    private val eventDispatcher: InternalEventDispatcher
) {

    /**
     * A single worker runs loading tasks one at a time, in the order they were submitted.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val resourceLoader = DiskLoader(enableCache = true)

    private var defaultFilterConfig: FilterConfig? = null
    private var lutDirPath: String = ""

    private val preloadCaches: MutableList<ResourceCache> = CopyOnWriteArrayList<ResourceCache>()

    private var isReleased = false

    private val loadingTasks: MutableList<LoadingTaskInfo> = ArrayList<LoadingTaskInfo>()

    /**
     * Clears all loaded and pending resources first, so caches built with the old filter and LUT
     * directory are never reused.
     */
    fun glConfig(defaultFilter: FilterConfig?, lutDir: String) {
        this.glClear()
        this.defaultFilterConfig = defaultFilter
        this.lutDirPath = lutDir
    }

    fun glPreload(material: MaterialInfo) {
        LogUtil.d(TAG, "[PRELOAD]preload for ${material.materialId}")
        glPreloadInternal(material)
    }

    /**
     * Returns null only after release has shut the executor down. Each call submits a new task,
     * even for a material already loading.
     */
    private fun glPreloadInternal(material: MaterialInfo): Future<*>? {
        synchronized(loadingTasks) {
            if (executor.isShutdown) {
                LogUtil.w(TAG, "executor already shutdown")
                return null
            }
            // Video frames are decoded into an external OES texture created here, on the calling
            // GL thread. Images need none.
            val targetTexture = if (material.isVideo())
                Texture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES)
            else
                null
            val task = LoadingTask(material, resourceLoader, targetTexture)
            val future = executor.submit(task)
            loadingTasks.add(LoadingTaskInfo(task, material.materialId, future))
            return future
        }
    }

    fun glLoad(material: MaterialInfo, period: MaterialPeriod): MaterialResource? {
        synchronized(preloadCaches) {
            // try get from cache
            val cacheIdx = preloadCaches.indexOfFirst { it.material.materialId == material.materialId }
            if (cacheIdx >= 0) {
                LogUtil.d(TAG, "[CACHE]load ${material.materialId} from cache")
                // A cache is handed out once: removing it transfers ownership to the
                // MaterialResource, and a second load of the same material starts a new task.
                val cache = preloadCaches.removeAt(cacheIdx)
                return MaterialResource(period, cache, PreProcessor(), lutDirPath, defaultFilterConfig)
            }
        }
        // pending task
        val future = synchronized(loadingTasks) {
            // If the material is already loading, the caller waits on that task instead of
            // decoding it twice.
            val taskIdx = loadingTasks.indexOfFirst { it.materialId == material.materialId }
            if (taskIdx >= 0) {
                LogUtil.d(TAG, "[PENDING]pending task for ${material.materialId}")
                loadingTasks[taskIdx].future
            } else {
                LogUtil.d(TAG, "[MISS]issue new task for ${material.materialId}")
                glPreloadInternal(material)
            }
        }
        // Blocks the caller until the task finishes. If the task is cancelled by shutdownNow or
        // fails, get() throws instead of returning, so the failure branch below is reached only
        // when the task completes without leaving a cache.
        future?.get()
        LogUtil.d(TAG, "[PENDING/MISS]waiting task[isNull=${future==null}] for ${material.materialId}")
        // A finished task puts its cache here before its future completes, so after get() the
        // result is either cached or was dropped as errored or orphaned.
        synchronized(preloadCaches) {
            // try get from cache
            val cacheIdx = preloadCaches.indexOfFirst { it.material.materialId == material.materialId }
            if (cacheIdx >= 0) {
                LogUtil.d(TAG, "[PENDING/MISS]get task result for ${material.materialId}")
                val cache = preloadCaches.removeAt(cacheIdx)
                return MaterialResource(period, cache, PreProcessor(), lutDirPath, defaultFilterConfig)
            }
        }
        // failed
        LogUtil.d(TAG, "[FAIL]cannot load material: ${material.materialId}")
        notifyLoadMaterialError(material)
        return null
    }

    /** The transform processor's name for [glLoad]. */
    fun load(material: MaterialInfo, period: MaterialPeriod): MaterialResource? = glLoad(material, period)

    /** The transform processor's name for [glClear]: drops what was preloaded and what still loads. */
    fun clearPreload() = glClear()

    /**
     * Drops what was preloaded for [material] (its cache released; a task still loading it leaves
     * its result unkept, as after [glClear]).
     */
    fun remove(material: MaterialInfo) {
        synchronized(loadingTasks) {
            loadingTasks.filter { it.materialId == material.materialId }.forEach { task ->
                loadingTasks.remove(task)
                task.task.videoDecodeTarget?.release()
            }
        }
        val removed = synchronized(preloadCaches) {
            preloadCaches.filter { it.material.materialId == material.materialId }
                .also { preloadCaches.removeAll(it) }
        }
        removed.forEach { it.glRelease() }
    }

    fun glClear() {
        LogUtil.i(TAG, "glClear")
        synchronized(loadingTasks) {
            LogUtil.i(TAG, "glClear >>> loadingTasks ${loadingTasks.size}")
            // Tasks are removed before their textures are released, so a task that finishes
            // afterwards finds no entry and releases its own cache. Tasks already queued keep
            // running on the executor.
            val loadingTasksCopy = ArrayList(loadingTasks)
            loadingTasks.clear()
            loadingTasksCopy.forEach { task ->
                task.task.videoDecodeTarget?.release()
            }
        }
        // Cleared outside the preloadCaches lock. A task finishing concurrently can still add a
        // cache after this copy is taken, and that cache stays in the list.
        val cachesCopy = ArrayList(preloadCaches)
        preloadCaches.clear()
        LogUtil.i(TAG, "glClear >>> caches ${cachesCopy.size}")
        if (cachesCopy.isNotEmpty()) {
            cachesCopy.forEach { cache ->
                cache.glRelease()
            }
        }
    }

    fun glInit() {
    }

    /**
     * Runs once. Later calls return without doing anything, and glPreloadInternal refuses new work
     * after shutdownNow.
     */
    fun release() {
        if (isReleased) {
            return
        }
        isReleased = true
        this.glClear()
        executor.shutdownNow()
    }

    private fun notifyLoadMaterialError(material: MaterialInfo) {
        eventDispatcher.materialDecodeFail(material)
    }

    private inner class LoadingTask(
        val material: MaterialInfo,
        val diskLoader: DiskLoader?,
        val videoDecodeTarget: Texture?
    ) : Callable<ResourceCache> {

        val taskId = UUID.randomUUID().toString()

        override fun call(): ResourceCache? = loadResource()

        private fun loadResource(): ResourceCache? {
            val newCache = if (material.isVideo()) {
                VideoCache(material, videoDecodeTarget!!, mediaDecodeErrorListener)
            } else {
                ImageResourceCache(material, diskLoader!!)
            }
            // Only a VideoCache is checked for validity. An ImageResourceCache is always treated
            // as a success.
            val videoCacheErrored = newCache is VideoCache && !newCache.isValid
            if (videoCacheErrored) {
                LogUtil.w(TAG, "[LOAD] cannot load cache ${material.materialId}, see log for more detail")
            }
            var taskIdx = -1
            var hasTask = false
            // A task missing from loadingTasks was dropped by glClear, which already released its
            // texture, so its result is released here rather than cached.
            synchronized(loadingTasks) {
                taskIdx = loadingTasks.indexOfFirst { it.task.taskId == taskId }
                if (taskIdx >= 0) {
                    loadingTasks.removeAt(taskIdx)
                    hasTask = true
                } else {
                    LogUtil.i(TAG, "[LOAD] loading ${material.materialId} finished, task not found")
                    newCache.glRelease()
                }
            }
            if (hasTask) {
                synchronized(preloadCaches) {
                    if (!videoCacheErrored) {
                        preloadCaches.add(newCache)
                        LogUtil.i(TAG, "[LOAD] loading ${material.materialId} finished")
                    } else {
                        LogUtil.i(TAG, "[LOAD] loading ${material.materialId} finished, error")
                        newCache.glRelease()
                    }
                }
            }
            // The caller learns the result through preloadCaches. This return value is not read by
            // glLoad.
            return if (hasTask && !videoCacheErrored) newCache else null
        }
    }

    private val mediaDecodeErrorListener = object : VideoFrameProvider.OnErrorListener {
        override fun onError(
            errorCode: Int,
            format: MediaFormat?,
            info: MediaCodecInfo?,
            usingCodecCount: Int
        ) {
            eventDispatcher.debugCodecError(errorCode, format, info, usingCodecCount)
        }
    }

    private data class LoadingTaskInfo(
        val task: LoadingTask,
        val materialId: String,
        val future: Future<*>
    )

    companion object {
        private const val TAG = "ResourceManager"
    }
}
