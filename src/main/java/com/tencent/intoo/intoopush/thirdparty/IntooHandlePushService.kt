package com.tencent.intoo.intoopush.thirdparty

import android.content.Intent
import android.os.IBinder
import android.webkit.URLUtil
import com.tencent.component.thirdpartypush.AbstractPushService
import com.tencent.component.utils.Base64Codec as Base64
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.intooauth.loginmanager.LoginManager2
import com.tencent.intoo.intoopush.IntooPushBusiness
import com.tencent.karaoke.common.network.wns.WnsClientManager
import com.tencent.wns.device.JceCodec
import lanleTec.WnsPayload

class IntooHandlePushService : AbstractPushService() {
    override fun onCreate() {
        super.onCreate();
        LogUtil.i(TAG, "onCreate");
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtil.i(TAG, "intent: $intent, flags: $flags, startId: $startId");
        return super.onStartCommand(intent, flags, startId);
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null;
    }

    override fun onTokenReceived(token: String?, type: Int) {
        LogUtil.i(TAG, "receive token; type:$type, push: $token");
        // The type codes follow the mapping in decode: 1, 2, 4, 8 and 16. An unknown type is only
        // logged, but it still reaches reportGotToken.
        when (type) {
            1 -> WnsClientManager.getInstance().wnsClient.setXiaoMiId(LoginManager2.getLoginManager().currentUid, token);
            2 -> WnsClientManager.getInstance().wnsClient.setHuaweiId(LoginManager2.getLoginManager().currentUid, token);
            4 -> WnsClientManager.getInstance().wnsClient.setOppoId(LoginManager2.getLoginManager().currentUid, token);
            8 -> WnsClientManager.getInstance().wnsClient.setVivoId(LoginManager2.getLoginManager().currentUid, token);
            16 -> WnsClientManager.getInstance().wnsClient.setMeizuId(LoginManager2.getLoginManager().currentUid, token);
            else -> LogUtil.w(TAG, "cannot handle type: $type");
        }
        reportGotToken(token, type);
    }

    override fun onMessageReceived(pushData: String?, type: Int, hasDisplay: Boolean) {
        LogUtil.i(TAG, "receive push; type:$type, push: $pushData, hasDisplay: $hasDisplay");
        if (pushData.isNullOrEmpty()) {
            LogUtil.w(TAG, "onPushReceived >>> but content is empty");
            return;
        }
        try {
            // Base64 failures surface as IllegalArgumentException and are caught below. Any other
            // exception from decoding or broadcasting is not caught here.
            val data = decode((pushData ?: "").toByteArray(Charsets.UTF_8), type);
            IntooPushBusiness.getInstance().onPushReceived(System.currentTimeMillis(), data, type, hasDisplay);
        } catch (e: java.lang.IllegalArgumentException) {
            LogUtil.w(TAG, "Error when decode payload: $pushData", e);
        }
    }

    /**
     * 解析push data
     */
    fun decode(source: ByteArray, type: Int): ByteArray {
        // type: 1 小米, 2 华为, 4 OPPO, 8 vivo, 16 魅族
        return when (type) {
            // The payload is URL-decoded first and then Base64-decoded. The result is passed on as
            // is, with no Jce unwrapping.
            1 -> Base64.decode(URLUtil.decode(source), Base64.DEFAULT);
            2, 4, 8, 16 -> {
                val payload = JceCodec.deserialize(WnsPayload::class.java, Base64.decode(URLUtil.decode(source), Base64.DEFAULT));
                // If the Jce decode yields null, the original, still-encoded source bytes are
                // returned. If the payload has null data, an empty array is returned instead.
                return if (payload != null) payload.data ?: ByteArray(0) else source;
            }
            else -> {
                // Unknown types pass the raw bytes through without any decoding.
                return source;
            }
        }
    }

    private fun reportGotToken(token: String?, type: Int) {
        // The flag is set even when the token is null or blank. Only the report's is_success field
        // tells the two cases apart.
        ThirdPartyPushManager.tokenReceived.set(true);
        ReportManager.newReport("third_party_push_get_token")
            .addParam("is_success", if (token.isNullOrBlank()) "0" else "1")
            .addParam("type", "${type}")
            .addParam("token", "$token")
            .report();
    }

    companion object {
        // 日志TAG
        const val TAG = "IntooHandlePushService";

    }
}
