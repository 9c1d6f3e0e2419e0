package com.tencent.intoo.story.effect.processor.transform.loader

import android.os.Handler
import android.os.HandlerThread
import com.tencent.component.utils.LogUtil

/**
 * 预加载
 */
open class PreLoader<K, V>(private val keys: ArrayList<K>, private val concreteLoader: ConcreteLoader<K, V>) {
    private val loaderId = LoaderHelper.idCounter().getAndIncrement()
    private var next: Pair<K, V>? = null
        private set
    private var handlerThread: HandlerThread? = null
    private var handler: Handler? = null
    private var current: Pair<K, V>? = null

    private var hitCount = 0
    private var missCount = 0

    init {
        LogUtil.d(LoaderHelper.tag(), "init $loaderId")
        //至少加载一个
        when (keys.size) {
            // With no keys, nothing is loaded and no thread is created, so every load goes
            // straight to the concrete loader.
            0 -> {
                //empty
            }
            // With a single key there is nothing to prefetch, so the value is loaded once as
            // current and no thread is started.
            1 -> {
                //只有一个key
                val key = keys[0]
                val value = concreteLoader.load(keys[0])
                current = Pair(key, value)
            }
            else -> {
                //至少有两个key
                val key = keys[0]
                val value = concreteLoader.load(keys[0])
                // The first key is loaded synchronously into next, so the first call with keys[0]
                // is a hit.
                next = Pair(key, value)

                handlerThread = HandlerThread(LoaderHelper.tag()).apply { start() }
                handler = Handler(handlerThread?.looper)
            }
        }
    }

    fun load(key: K): V {
        if (LoaderHelper.isDebug()) {
            LogUtil.d(LoaderHelper.tag(), "hit : miss = $hitCount : $missCount")
        }
        if (current?.first == key) {
            hitCount++
            return current!!.second
        }
        // The thread may write next at any time, so taking it and clearing it happen under the
        // same lock.
        synchronized(this) {
            current = next
            next = null
        }
        if (current?.first == key) {
            // On a hit, the key after this one is queued at once so it is ready for the following
            // call.
            preloadNext(key)
            hitCount++
            return current!!.second
        }

        //预加载下一张
        preloadNext(key)

        val value = concreteLoader.load(key)
        current = Pair(key, value)
        missCount++
        return value
    }

    private fun preloadNext(key: K) {
        if (keys.size <= 1) {
            return
        }
        // A key not in the list gives indexOf -1, so the prefetch starts at keys[0]. With 3 keys,
        // key 2 wraps to 0.
        val nextKey = keys[(keys.indexOf(key) + 1) % keys.size]
        // Only the latest prefetch counts; any queued but unstarted one is dropped.
        handler?.removeCallbacksAndMessages(null)
        handler?.post {
            //注意此处从next中获取不到数据
            val value = concreteLoader.load(nextKey)
            synchronized(this@PreLoader) {
                next = Pair(nextKey, value)
            }
        }
    }

    open fun release() {
        LogUtil.d(LoaderHelper.tag(), "release $loaderId")
        // Pending prefetches may be dropped; a load that is already running still finishes first.
        handlerThread?.quitSafely()
        handlerThread = null
    }

    @Suppress("unused")
    protected fun finalize() {
        LogUtil.d(LoaderHelper.tag(), "finalize $loaderId")
        handlerThread?.quitSafely()
    }

    @Suppress("unused")
    interface ConcreteLoader<K, V> {
        fun load(key: K): V
    }
}
