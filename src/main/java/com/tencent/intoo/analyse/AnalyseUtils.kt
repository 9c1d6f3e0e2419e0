package com.tencent.intoo.analyse

import android.util.SparseArray
import com.tencent.intoo.analyse.data.DirData
import com.tencent.intoo.analyse.data.DirDataType
import com.tencent.intoo.analyse.data.MMKVCacheManager
import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.analyse.service.AlbumSortDescend
import com.tencent.intoo.analyse.service.DirSortComparator
import com.tencent.intoo.analyse.service.TimeModifyDescend
import com.tencent.intoo.lib_classifier.ClassifyStruct
import java.util.Locale

fun getFormatBucketName(bucketName: String?): String {
    // Matching ignores case, but an unmatched name comes back with its original casing; a null
    // name becomes the text "null".
    return when (bucketName?.lowercase(Locale.getDefault()) ?: "null") {
        "screenshots" -> "屏幕截图"
        "dcim", "camera" -> "相机"
        "qq_images" -> "QQ图片"
        "weixin" -> "微信"
        "weibo" -> "微博"
        "baidu" -> "百度"
        "download", "downloads" -> "下载"
        "screenshot" -> "屏幕截图"
        else -> bucketName ?: "null"
    }
}

fun SparseArray<DirData>.insertFile(data: MediaFileData) {
    val dirData = this[data.bucketID]
    // An existing entry whose files list is null gets replaced below by a fresh DirData, since put
    // overwrites the key.
    if (dirData?.files != null) {
        dirData.files?.add(data)
        return
    }

    val newDirData = DirData(
        null,
        getFormatBucketName(data.bucketName),
        data.getParentDirModifyMs(),
        arrayListOf(data)
    ).apply {
        id = data.bucketID
        type = DirDataType.SYSTEM.ordinal
    }
    put(data.bucketID, newDirData)
}

fun SparseArray<DirData>.sortAndFormatGalleryDirs(): ArrayList<DirData> {
    val systemDirs = ArrayList<DirData>()
    for (index in 0 until size()) {
        val value = valueAt(index)
        // Buckets with a null or empty file list are left out of the result.
        if (!value.files.isNullOrEmpty())
            systemDirs.add(value)
    }
    systemDirs.sortWith(DirSortComparator())
    return systemDirs
}

/**
 * sort by modify time
 */
fun ArrayList<MediaFileData>.sortByModifyTime(): ArrayList<MediaFileData> {
    this.sortWith(TimeModifyDescend())
    return this
}

fun generateSortedLabelList(fileList: List<MediaFileData>): ArrayList<DirData> {
    val labelList = ArrayList<DirData>()
    val ml = ArrayList(fileList)
    ml.forEach { data ->
        val path = data.path
        if (!path.isNullOrEmpty()) {
            // A new MMKVCacheManager, which opens five MMKV stores, is built for every file that
            // has a path.
            val cacheManager = MMKVCacheManager()
            val restoreLabelMMKV = cacheManager.restoreLabelMMKVData(path)
            restoreLabelMMKV?.forEach {
                insert(labelList, data, it)
            }
        }
    }
    labelList.sortWith(AlbumSortDescend())
    return labelList
}

private fun insert(list: ArrayList<DirData>, data: MediaFileData, struct: ClassifyStruct) {
    for (ele in list) {
        if (ele.id == struct.categoryId) {
            if (ele.files != null) {
                // A file already in this label is not added twice; the check relies on
                // MediaFileData equality.
                if (ele.files?.contains(data) == true)
                    return
                ele.files?.add(data)
                return
            }
            ele.files = arrayListOf(data)
            return
        }
    }
    // A new label takes its modified time from the first file that carries it.
    val dir = DirData(
        null,
        struct.name,
        data.getParentDirModifyMs(),
        arrayListOf(data)
    ).apply {
        type = DirDataType.LABEL.ordinal
        id = struct.categoryId
    }
    list.add(dir)
}
