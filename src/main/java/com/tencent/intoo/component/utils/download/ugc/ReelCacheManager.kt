package com.tencent.intoo.component.utils.download.ugc

import android.text.TextUtils
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.utils.FileUtil

class ReelCacheManager {

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ReelCacheManager()
        }

        @JvmName("instanceOf")
        fun getInstance(): ReelCacheManager = instance
    }

    /**
     * Plain HashMap with no locking; the shared instance does not guard concurrent calls.
     */
    private val fileCacheMap = HashMap<String, ReelFileInfo>()

    fun addFileCache(shareID: String, info: ReelFileInfo) {
        if (TextUtils.isEmpty(shareID)) {
            LogUtil.i("ReelCacheManager", "addFileCache failed, shareID is empty.")
            return
        }
        LogUtil.i("ReelCacheManager", "addFileCache success, shareID: $shareID, ReelInfo: $info")
        // A second add for the same shareID replaces the earlier entry.
        fileCacheMap[shareID] = info
    }

    fun getFileCache(shareID: String): ReelFileInfo? {

        if (TextUtils.isEmpty(shareID)) {
            LogUtil.i("ReelCacheManager", "getFileCache failed: shareID is null.")
            return null
        }

        // The key is checked first so an absent entry can be logged apart from a stored one.
        if (!fileCacheMap.containsKey(shareID)) {
            LogUtil.i("ReelCacheManager", "getFileCache failed: not contains shareID: $shareID.")
            return null
        }

        val fileInfo = fileCacheMap[shareID]
        val filePathList = fileInfo?.filePathList
        if (fileInfo != null) {
            if (filePathList.isNullOrEmpty()) {
                LogUtil.i("ReelCacheManager", "getFileCache failed, don't find filePathList.")
                // An entry with no paths is evicted on read, so later lookups miss at once.
                fileCacheMap.remove(shareID)
                return null
            }

            val size = fileInfo.filePathList.size
            (0 until size).forEach {
                val file = filePathList[it]
                if (!FileUtil.isFileExists(file)) {
                    LogUtil.i("ReelCacheManager", "getFileCache failed: filePathList has not exist file.")
                    fileCacheMap.remove(shareID)
                    return null
                }
            }

        } else {
            LogUtil.i("ReelCacheManager", "getFileCache failed: ReelFileInfo is empty.")
        }

        // Reaching here with a non-null value means every listed file existed at this check.
        return fileInfo
    }

}
