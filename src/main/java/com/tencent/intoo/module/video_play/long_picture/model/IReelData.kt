/*
 * Declares the callback through which a music lookup returns its URL list or an error message.
 */
package com.tencent.intoo.module.video_play.long_picture.model

/**
 * The long picture page's data callbacks: the work's background music comes back as its file or
 * download URLs.
 */
interface IReelData {

    interface OnFetchMusicInfoListener {
        fun onFetchSuccess(urls: ArrayList<String>)
        fun onFetchError(errorMsg: String)
    }
}
