/*
 * A process-wide map from path to wave pair, shared by get, put and preload. preload answers at
 * once from the map, or for a path that is not a file. Otherwise it extracts on a ThreadUtil
 * worker, stores the result and then calls the listener on that worker thread.
 */
package com.tencent.intoo.module.combination.share.wave

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.audio.PcmExtractor
import com.tencent.intoo.common.thread.ThreadUtil
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * The wave of a music file (its total duration and one level point per step, as
 * [PcmExtractor.generateAudiogramDataPoints] gives them), by file path, so that a music cut panel
 * finds it ready. [preload] computes it on a worker once per path; [put] replaces or (null) drops it.
 */
class WaveDataCache private constructor() {

    interface OnWaveLoadListener {
        fun onWaveLoaded(path: String, wave: Pair<Long, List<Int>>?)
    }

    private val waves = ConcurrentHashMap<String, Pair<Long, List<Int>>>()

    fun get(path: String): Pair<Long, List<Int>>? = waves[path]

    fun put(path: String, wave: Pair<Long, List<Int>>?) {
        if (wave == null) waves.remove(path) else waves[path] = wave
    }

    fun preload(path: String, listener: OnWaveLoadListener?) {
        val ready = waves[path]
        // For a path with no regular file, the listener gets the map's value, which is null unless
        // put stored one, and nothing is extracted.
        if (ready != null || !File(path).isFile) {
            listener?.onWaveLoaded(path, ready)
            return
        }
        ThreadUtil.execute(Runnable {
            val wave = try {
                PcmExtractor(path).generateAudiogramDataPoints(SAMPLE_STEP)
            } catch (e: Exception) {
                LogUtil.e(TAG, "preload >>> fail to read the wave of $path: $e")
                null
            }
            // A failed extraction stores null, which removes any earlier wave for the path, so the
            // next preload tries again.
            put(path, wave)
            listener?.onWaveLoaded(path, wave)
        })
    }

    companion object {
        private const val TAG = "WaveDataCache"
        /** One point per 10 ms of 44.1 kHz audio. */
        private const val SAMPLE_STEP = 441

        @get:JvmName("sharedInstance")
        val instance: WaveDataCache by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { WaveDataCache() }

        @JvmStatic
        fun getInstance(): WaveDataCache = instance
    }
}
