package com.tencent.intoo.app.initializer

import android.content.ComponentCallbacks2.TRIM_MEMORY_BACKGROUND
import android.content.ComponentCallbacks2.TRIM_MEMORY_COMPLETE
import android.content.ComponentCallbacks2.TRIM_MEMORY_MODERATE
import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL
import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE
import android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
import android.content.Context
import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.common.memory.MemoryTrimType
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory
import com.tencent.component.media.image.ImageStorage
import com.tencent.component.utils.LogUtil
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

object FrescoHelper {

    private val memoryTrimmableRegistry = FrescoMemoryTrimmableRegistry()

    @JvmStatic
    fun initialize(context: Context){
        // The three builder calls each set a 30-second timeout on the shared client used for image
        // downloads.
        val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build()

        // The cache directory is resolved through ImageStorage and its parent is used as the base
        // path, so Fresco recreates the "imageV4" folder inside that parent itself.
        val diskConfig = DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryName("imageV4")
                .setBaseDirectoryPath(File(ImageStorage.getCacheDirPath(context, "imageV4", false, false)).parentFile)
                .build()

        val okhttpConfig = OkHttpImagePipelineConfigFactory
                .newBuilder(context, okHttpClient)
                .setMainDiskCacheConfig(diskConfig)
                .setBitmapMemoryCacheParamsSupplier(ContextSupplier(context))
                .setDownsampleEnabled(true)
                .setResizeAndRotateEnabledForNetwork(true)
                .setMemoryTrimmableRegistry(memoryTrimmableRegistry)
                .build()
        Fresco.initialize(context, okhttpConfig)
    }

    /**
     * Failures, including a pipeline that was never initialized, are logged and swallowed.
     */
    fun clearMemoryCaches() {
        try {
            Fresco.getImagePipeline().clearMemoryCaches()
            LogUtil.i("FrescoHelper", "clearMemoryCaches")
        }catch (e: Exception){
            LogUtil.w("FrescoHelper", e)
        }
    }

    fun trimMemoryCaches(level: Int){
        // Running-state levels get the strongest trim plus a full memory-cache clear, because the
        // app is still in the foreground and close to its limit.
        when(level) {
            TRIM_MEMORY_RUNNING_MODERATE,
            TRIM_MEMORY_RUNNING_LOW,
            TRIM_MEMORY_RUNNING_CRITICAL -> {
                try {
                    memoryTrimmableRegistry.trim(MemoryTrimType.OnCloseToDalvikHeapLimit)
                    clearMemoryCaches()
                    LogUtil.d("FrescoHelper", "OnCloseToDalvikHeapLimit - level = $level")
                }catch (e: Exception){
                    LogUtil.w("FrescoHelper", e)
                }
            }

            // UI_HIDDEN only trims background-appropriate data and keeps caches for a quick
            // return.
            TRIM_MEMORY_UI_HIDDEN -> {
                try {
                    memoryTrimmableRegistry.trim(MemoryTrimType.OnAppBackgrounded)
                    LogUtil.d("FrescoHelper", "OnAppBackgrounded - level = $level")
                }catch (e: Exception){
                    LogUtil.w("FrescoHelper", e)
                }
            }

            // Background levels map to the system-low-memory trim type. Levels not listed here,
            // such as future constants, are ignored.
            TRIM_MEMORY_BACKGROUND,
            TRIM_MEMORY_MODERATE,
            TRIM_MEMORY_COMPLETE -> {
                try {
                    memoryTrimmableRegistry.trim(MemoryTrimType.OnSystemLowMemoryWhileAppInForeground)
                    LogUtil.d("FrescoHelper", "OnSystemLowMemoryWhileAppInForeground - level = $level")
                }catch (e: Exception){
                    LogUtil.w("FrescoHelper", e)
                }
            }
        }
    }
}//end of class
