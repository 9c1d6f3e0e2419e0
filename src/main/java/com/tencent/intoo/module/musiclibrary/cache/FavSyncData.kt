package com.tencent.intoo.module.musiclibrary.cache

/**
 * One track's favourite state, as FavStateSyncBus carries it between the library's pages.
 */
data class FavSyncData(val trackMid: String, val isFav: Boolean)
