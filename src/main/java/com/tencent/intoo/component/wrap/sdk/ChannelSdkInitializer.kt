/*
 * Logs its inputs, then sets the push library's static DEBUG flag from isRdmTest; calling it again
 * just overwrites the flag.
 */
package com.tencent.intoo.component.wrap.sdk

import android.app.Application
import com.tencent.component.thirdpartypush.PushManager
import com.tencent.component.utils.LogUtil

/**
 * The SDKs set by the build's channel: the vendor push library runs in debug mode (it then logs
 * its app ids and keys) on test (RDM) builds only.
 */
object ChannelSdkInitializer {
    private const val TAG = "ChannelSdkInitializer"

    fun init(application: Application, versionName: String?, channelId: String?, isRdmTest: Boolean) {
        LogUtil.i(TAG, "init versionName[$versionName] channelId[$channelId] isRdmTest[$isRdmTest]")
        PushManager.DEBUG = isRdmTest
    }
}
