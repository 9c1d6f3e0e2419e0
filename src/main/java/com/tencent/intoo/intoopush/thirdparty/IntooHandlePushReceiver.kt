/*
 * Receives broadcasts from third-party push channels and branches on push.event: 2 carries a
 * message, 1 a registration token. A token is stored on the wnsClient under the current uid
 * through a setter chosen by push.type, then reported. A message is URL-decoded and
 * Base64-decoded, unwrapped from a WnsPayload for some types, and then handed to IntooPushBusiness
 * with its receive time.
 */
package com.tencent.intoo.intoopush.thirdparty

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.webkit.URLUtil
import com.tencent.component.utils.Base64Codec as Base64
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.intoopush.IntooPushBusiness
import com.tencent.intoo.intooauth.loginmanager.LoginManager2
import com.tencent.karaoke.common.network.wns.WnsClientManager
import com.tencent.wns.device.JceCodec
import lanleTec.WnsPayload

class IntooHandlePushReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        intent ?: return
        // Any other event, including a missing one (-1), is ignored.
        val eventType = intent.getIntExtra("push.event", -1)
        val pushType = intent.getIntExtra("push.type", -1)
        val data = intent.getStringExtra("push.data")
        when (eventType) {
            2 -> {
                // hasDisplayByHms is always false from this receiver.
                onPushReceived(data, pushType, false)
            }
            1 -> {
                onTokenReceived(data, pushType)
            }
        }
    }

    companion object {
        const val TAG = "IntooHandlePushReceiver"
    }

    private fun onTokenReceived(pushToken: String?, type: Int) {
        LogUtil.i(TAG, "receive token; type:$type, push: $pushToken")
        // An unknown type is only logged, but its token is still reported below.
        when (type) {
            1 -> WnsClientManager.getInstance().wnsClient.setXiaoMiId(LoginManager2.getLoginManager().currentUid, pushToken)
            2 -> WnsClientManager.getInstance().wnsClient.setHuaweiId(LoginManager2.getLoginManager().currentUid, pushToken)
            16 -> WnsClientManager.getInstance().wnsClient.setMeizuId(LoginManager2.getLoginManager().currentUid, pushToken)
            4 -> WnsClientManager.getInstance().wnsClient.setOppoId(LoginManager2.getLoginManager().currentUid, pushToken)
            8 -> WnsClientManager.getInstance().wnsClient.setVivoId(LoginManager2.getLoginManager().currentUid, pushToken)
            else -> LogUtil.w(TAG, "cannot handle type: $type")
        }

        reportGotToken(pushToken, type)
    }


    private fun onPushReceived(pushContent: String?, type: Int, hasDisplayByHms: Boolean) {
        LogUtil.i(TAG, "receive push; type:$type, push: $pushContent, hasDisplay: $hasDisplayByHms")
        // Null or empty content is dropped before decoding.
        if (pushContent.isNullOrEmpty()) {
            LogUtil.w(TAG, "onPushReceived >>> but content is empty")
            return
        }
        try {
            // Only IllegalArgumentException is caught; other exceptions propagate out of
            // onReceive.
            val decoded = decode((pushContent ?: "").toByteArray(Charsets.UTF_8), type)
            IntooPushBusiness.getInstance().onPushReceived(System.currentTimeMillis(), decoded, type, hasDisplayByHms)
        } catch (e: IllegalArgumentException) {
            LogUtil.w(TAG, "Error when decode payload: $pushContent", e)
        }

    }

    /**
     * Type 1 returns the decoded bytes directly. Types 2, 16, 4 and 8 deserialize them as a
     * WnsPayload and return its data, or an empty array if data is null. If deserialization yields
     * null, these types return the original bytes. Any other type, including -1, returns the
     * source unchanged.
     */
    fun decode(source: ByteArray, type: Int): ByteArray {
        when (type) {
            1 -> {
                return Base64.decode(URLUtil.decode(source), Base64.DEFAULT)
            }
            2, 16, 4, 8 -> {
                val payload = JceCodec.deserialize(WnsPayload::class.java, Base64.decode(URLUtil.decode(source), Base64.DEFAULT))
                return if (null != payload) payload.data ?: ByteArray(0) else source
            }
            else -> return source
        }
    }



    private fun reportGotToken(pushToken: String?, type: Int) {
        // The flag is set even for a blank token, which reports is_success "0". A null token is
        // sent as the string "null".
        ThirdPartyPushManager.tokenReceived.set(true)
        ReportManager.BeaconReport.newEvent("third_party_push_get_token")
            .addExtra("is_success", if (pushToken.isNullOrBlank()) "0" else "1")
            .addExtra("type", type.toString())
            .addExtra("token", pushToken.toString())
            .report()
    }

}
