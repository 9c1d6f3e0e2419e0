/*
 * Singleton map from caller to a concurrent set of urls: addTrack ignores a null caller or an
 * empty url, and removeTrack drops the caller's whole set and evicts each url from the memory
 * cache, but only once Fresco has been initialized.
 */
package com.tencent.intoo.component.widget.image

import android.net.Uri
import com.facebook.drawee.backends.pipeline.Fresco
import java.util.concurrent.ConcurrentHashMap

/**
 * Remembers which animated image urls each caller (a page) has loaded, so that a page that is
 * done with them can drop them from the decoded-image memory cache at once.
 */
class AnimatedImageTracker private constructor() {

    companion object {
        @JvmStatic
        val instance = AnimatedImageTracker()
    }

    private val tracks = ConcurrentHashMap<Any, MutableSet<String>>()

    fun addTrack(caller: Any?, url: String?) {
        if (caller == null || url.isNullOrEmpty()) return
        // getOrPut creates the caller's set on first use; a url added twice is kept once, so it is
        // evicted once.
        tracks.getOrPut(caller) { ConcurrentHashMap.newKeySet() }.add(url)
    }

    fun removeTrack(caller: Any?) {
        caller ?: return
        val urls = tracks.remove(caller) ?: return
        if (Fresco.hasBeenInitialized()) {
            urls.forEach { Fresco.getImagePipeline().evictFromMemoryCache(Uri.parse(it)) }
        }
    }
}
