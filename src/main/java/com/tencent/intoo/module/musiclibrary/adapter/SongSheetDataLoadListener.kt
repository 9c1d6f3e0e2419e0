/*
 * Two callbacks, one for each outcome, and each hands its listener a single string.
 */
package com.tencent.intoo.module.musiclibrary.adapter

/**
 * Told when the recommended song sheets have loaded (with their title) or failed.
 */
interface SongSheetDataLoadListener {
    fun onSuccess(title: String)

    fun onFailed(errorMsg: String)
}
