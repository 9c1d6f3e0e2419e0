package com.tencent.intoo.component.wrap.sdk

/**
 * The app's shared SDK pieces, made on first use: the file download manager.
 */
object SdkFactory {

    val downloadManager: DownloadManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DownloadManager(AppContextHolder.getContext())
    }
}
