package com.tencent.intoo.component.utils.download.ugc

/**
 * In-memory cache entry of a long-photo work: its picture URLs and sizes and when they were
 * cached.
 */
data class ReelInfo(
        var cacheTime: Long = 0L,
        var urlList: ArrayList<String> = arrayListOf(),
        var photoSizeList: ArrayList<LongImageSize> = arrayListOf()
)
