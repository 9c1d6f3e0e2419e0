/*
 * Fetches play URLs ahead for share ids that a feed will play. A single instance holds one Cache.
 * The Cache's pending list tracks ids whose URL request is still running, and each request's
 * success or error removes its id again.
 */
package com.tencent.intoo.module.videoplayer.cache

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.base.intooplayer.InTooPlayer
import com.tencent.intoo.module.videoplayer.request.VideoUrlCache
import com.tencent.intoo.module.videoplayer.request.VideoUrlCallback
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The videos a feed expects to play next: their play URLs are fetched ahead, so the next video
 * starts from a known URL. Clearing drops the queue; URLs already fetched stay in VideoUrlCache.
 */
class PreloadCache private constructor() {

    companion object {
        private const val TAG = "PreloadCache"
        /**
         * Created on first use; Kotlin's default lazy makes that creation synchronized.
         */
        val instance by lazy { PreloadCache() }
    }

    private val cache = Cache()

    fun getCache(): Cache = cache

    class Cache {
        /**
         * A CopyOnWriteArrayList lets the VideoUrlCache callbacks remove ids while preload
         * iterates or adds.
         */
        private val pending = CopyOnWriteArrayList<String>()

        /**
         * Queues the share ids and asks each one's play URL; the player playing now is left alone.
         */
        fun preload(shareIds: List<String>?, player: InTooPlayer?) {
            // A null list does nothing. Empty ids are dropped, and so are ids still pending from
            // an earlier call. An id leaves pending on success or error, so it can be preloaded
            // again later.
            shareIds?.filter { it.isNotEmpty() && !pending.contains(it) }?.forEach { shareId ->
                pending.add(shareId)
                VideoUrlCache.loadPlayUrl(shareId, object : VideoUrlCallback {
                    override fun onSuccess(vid: String?, url: String?) {
                        pending.remove(shareId)
                        LogUtil.i(TAG, "preloaded $shareId")
                    }

                    override fun onError(errorMessage: String?, vararg extraData: Any?) {
                        pending.remove(shareId)
                        LogUtil.w(TAG, "preload $shareId failed: $errorMessage")
                    }
                })
            }
        }

        fun clear() {
            // Only forgets the pending ids; requests already sent still run, and their callbacks
            // remove nothing.
            pending.clear()
        }
    }
}
