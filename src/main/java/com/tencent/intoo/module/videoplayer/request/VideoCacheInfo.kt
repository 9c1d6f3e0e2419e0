/*
 * Plain holder of one cached play URL's key, URL and fetch time.
 */
package com.tencent.intoo.module.videoplayer.request

/**
 * One play URL held by VideoUrlCache: the cache key, the URL and when it was fetched.
 */
class VideoCacheInfo {
    var id: String? = null
    var url: String? = null
    /**
     * Stays 0 until a fetch time is set.
     */
    var createTime: Long = 0
}
