package com.tencent.intoo.intooauth.loginmanager

import android.util.Base64
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.wrap.report.BeaconReport
import org.json.JSONObject
import java.net.URLDecoder

class SchemaReportCache {
    private val TAG = "SchemaReportCache"
    private val reportMap = HashMap<String, String>()
    private val maxKeyValueLength = 30
    /**
     * Ten key/value pairs, counted as 20; a JSON object with more than 20 keys is ignored
     * entirely.
     */
    private val paramsSize = 10 * 2

    var launchSource: String? = null

    fun parse(urlEncoderJson: String): SchemaReportCache {
        LogUtil.i(TAG, "parse map  entry urlEncoderJson:" + urlEncoderJson)
        try {
            // The input is URL-decoded twice before Base64 decoding, so a doubly encoded string is
            // expected.
            val encodeJson = URLDecoder.decode(URLDecoder.decode(urlEncoderJson, "UTF-8"))
            LogUtil.i(TAG, "parse map  encodeJson $encodeJson")
            val decodeBytes = Base64.decode(encodeJson, Base64.DEFAULT)
            val decodeJson = String(decodeBytes)
            val jsonObject = JSONObject(decodeJson)
            LogUtil.i(TAG, "parse map size : " + jsonObject.length() + " ")
            // An oversized object leaves reportMap as it was, with no partial adds.
            if (jsonObject.length() > paramsSize) return this
            jsonObject.keys().forEach {
                val value = jsonObject.optString(it)
                LogUtil.i(TAG, " map key[" + it + "]: value[" + value + "]")
                // Keys and values must each be shorter than 30 characters; longer pairs are
                // dropped one by one while others are kept.
                if (it.length < maxKeyValueLength && (value?.length ?: 0) < maxKeyValueLength) {
                    reportMap[it] = value ?: ""
                }
            }
        } catch (e: Throwable) {
            LogUtil.i(TAG, "parse error: " + e.message)
        }
        return this
    }

    fun addToReport(wrap: BeaconReport.BeaconWrap) {
        wrap.putAll(reportMap)
    }
}
