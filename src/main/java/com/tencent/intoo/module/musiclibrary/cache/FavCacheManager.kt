package com.tencent.intoo.module.musiclibrary.cache

import com.tencent.intoo.module.musiclibrary.data.MusiclibraryData
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.LazyThreadSafetyMode

/**
 * Process-wide set of favourited items, reached through instance.
 */
class FavCacheManager private constructor() {

    /**
     * Copy-on-write makes reads and iteration lock-free while writes copy the array; fine for a
     * small, rarely changed favourites list.
     */
    private val collectionList = CopyOnWriteArrayList<MusiclibraryData>()

    companion object {
        val instance: FavCacheManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            FavCacheManager()
        }
    }

    fun addFav(musiclibraryData: MusiclibraryData?) {
        musiclibraryData?.let {
            // addIfAbsent keeps entries unique by equals, so repeated adds are harmless.
            collectionList.addIfAbsent(it)
        }
    }

    fun addFavBatch(list: List<MusiclibraryData>?) {
        list?.let {
            collectionList.addAllAbsent(it)
        }
    }

    fun delFav(musiclibraryData: MusiclibraryData?) {
        musiclibraryData?.let {
            collectionList.remove(it)
        }
    }

    fun isFav(musiclibraryData: MusiclibraryData?): Boolean {
        musiclibraryData?.let {
            return collectionList.contains(it)
        }
        return false
    }

    fun clean() {
        collectionList.clear()
    }

}
