/*
 * init only stores the application. The download manager is made on first access, under a lock,
 * and uses AppContextHolder's context if init has not run by then. A later init does not change a
 * manager already made.
 */
package com.tencent.intoo.component.wrap.sdk

import android.app.Application
import com.tencent.component.utils.LogUtil

/**
 * The app's shared SDK pieces, made on first use: the file download manager. After [init] they
 * are made on the application handed over at start.
 */
object SdkFactory {
    private const val TAG = "SdkFactory"

    @Volatile
    private var application: Application? = null

    fun init(application: Application, versionName: String?) {
        LogUtil.i(TAG, "init versionName[$versionName]")
        this.application = application
    }

    val downloadManager: DownloadManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DownloadManager(application ?: AppContextHolder.getContext())
    }
}
