package com.tencent.intoo.app.initializer

import android.app.Application
import android.content.ComponentCallbacks2
import android.content.ComponentCallbacks2.TRIM_MEMORY_BACKGROUND
import android.content.ComponentCallbacks2.TRIM_MEMORY_COMPLETE
import android.content.ComponentCallbacks2.TRIM_MEMORY_MODERATE
import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL
import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE
import android.content.Context
import android.content.res.Configuration
import android.app.ActivityManager
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.scanner.cache.CoverLruCache

object ImageHelper{
    @JvmStatic
    fun init(application: Application){
        application.registerComponentCallbacks(object : ComponentCallbacks2 {
            override fun onLowMemory() {
                LogUtil.i("ImageHelper", "onLowMemory")
                FrescoHelper.clearMemoryCaches()
            }
            override fun onConfigurationChanged(newConfig: Configuration?) {}
            override fun onTrimMemory(level: Int) {
                LogUtil.i("ImageHelper", "onTrimMemory level: $level")
                // Fresco caches and the cover LRU are trimmed independently, each by its own level
                // mapping.
                FrescoHelper.trimMemoryCaches(level);
                trimCoverLRU(level)
            }
        })
    }

    fun getMemoryCacheSize(context: Context) : Int {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // The memory class is in MB and is converted to bytes here. The Int product overflows past
        // 2047 MB, and the min below cannot catch that.
        val memoryClass = activityManager.memoryClass * (1024 * 1024)
        val max = Math.min(memoryClass, Integer.MAX_VALUE)

        // 32 MB is the default for devices with a heap of at least 64 MB that are not low-RAM. For
        // example, memoryClass 48 gives 6 MB, and memoryClass 256 on a low-RAM device gives 16 MB.
        var result: Int = (1024 * 1024 * 32) // 32M
        // Heap-size checks come before the low-RAM check, so a small heap on a low-RAM device
        // still gets 4 or 6 MB, not 16.
        if (max < (32 * (1024 * 1024))) // memoryClass < 32M
            result = (1024 * 1024 * 4) // 4M
        else if (max < (64 * (1024 * 1024))) // memoryClass < 64M
            result = (1024 * 1024 * 6) // 6M
        else if (activityManager.isLowRamDevice) // budget/lite style
            result = (1024 * 1024 * 16) // 16M

        LogUtil.i("ImageHelper", "图片内存缓存大小 memoryClass: ${max/(1024 * 1024)}MB, max: ${result/(1024 * 1024)}MB, isLowRamDevice: ${activityManager.isLowRamDevice}")
        return result
    }

    private fun trimCoverLRU(level: Int) {
        // Every level except UI_HIDDEN clears the whole cover cache. Merely hiding the UI keeps
        // covers for when it returns.
        when(level) {
            TRIM_MEMORY_COMPLETE,
            TRIM_MEMORY_MODERATE,
            TRIM_MEMORY_RUNNING_CRITICAL,
            TRIM_MEMORY_RUNNING_MODERATE,
            TRIM_MEMORY_RUNNING_LOW,
            TRIM_MEMORY_BACKGROUND -> CoverLruCache.getInstance().clearCache()
        }
    }
}
