package com.tencent.intoo.schema

import android.content.Context
import android.content.Intent
import android.util.Base64
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.base.business.dispatch.ToUgcPageManager
import com.tencent.intoo.component.karaoke.KaraokeMakeStruct
import com.tencent.intoo.component.lifecycle.AppLifeCycleManager
import com.tencent.intoo.component.wrap.report.ManufactureReporter
import com.tencent.intoo.intooauth.loginmanager.logic.LoginManager
import com.tencent.portal.PortalRouter
import java.net.URLDecoder
import org.json.JSONException
import org.json.JSONObject
import talvivan.EnumBgmType

/**
 * Turns schema actions from push or H5 into PortalRouter navigation. Each handler URL-decodes its
 * extras, validates them, and either navigates or logs and returns.
 */
class SchemaDispatcher {

    /* ktlint-disable max-line-length */

    fun performPortal(context: Context, action: String, intent: Intent, version: String?, from: String?): Boolean {
        LogUtil.d(TAG,
                "performPortal() >>> action[$action] intent[$intent] version[$version] from[$from]")
        // Actions match case-insensitively because the input and every label are lowercased, so
        // "notifyCenter" and "NOTIFYCENTER" both hit the first branch.
        val actionLowerCase = action.toLowerCase()
        when (actionLowerCase) {

            "notifyCenter".toLowerCase() -> {
                portalMessage(context, intent, version, from)
                return true
            }

            "profile".toLowerCase() -> {
                portalUser(context, intent, version, from)
                return true
            }

            "detail".toLowerCase() -> {
                portalVideo(context, intent, version, from)
                return true
            }

            "feed".toLowerCase() -> {
                portalMainTab(context, intent, version, from)
                return true
            }

            "musictag".toLowerCase() -> {
                portalMusicDetail(context, intent, version, from)
                return true
            }

            "hashtag".toLowerCase() -> {
                portalHushTagDetail(context, intent, version, from)
                return true
            }

            "make".toLowerCase() -> {
                portalKaraokeMake(context, intent, version, from)
                return true
            }

            "workshop".toLowerCase() -> {
                portalWorkshop(context, intent, version, from)
                return true
            }

            else -> {
                LogUtil.w(TAG, "performPortal() >>> unhandled action[$action] intent[$intent]")
                return false
            }
        }
    }

    private fun portalMessage(context: Context, intent: Intent, version: String?, from: String?) {
        //从intent中获取event的参数值
        val topMsgIDEncoded = intent.extras?.getString("msgId", "") ?: ""
        val topMsgID: String
        try {
            //解码TopMsgID
            topMsgID = URLDecoder.decode(topMsgIDEncoded, "UTF-8")
        } catch (e: Exception) {
            //错误上报
            LogUtil.e(TAG, "portalMessage() >>> UnsupportedEncodingException while decode url[$topMsgIDEncoded]:$e")
            LogUtil.e(TAG, "参数错误:[topMsgID can't be decoded]")

            return
        }

        //判断来源
        //若from为null，则来源为H5
        val fromPage = if (from.isNullOrEmpty()) FROM_PAGE_H5_SCHEMA else FROM_PAGE_PUSH
        LogUtil.i(TAG, "portalMessage() >>> topMsgIDEncoded[" + topMsgIDEncoded + "]" +
                " topMsgID[" + topMsgID + "]" +
                " from[" + from + "]" +
                " fromPage[" + fromPage + "]")
        //通过Router，跳转到相应消息中心
        PortalRouter.from(context)
            .url("intoo://intoo.com/notifyCenter")
            .putString("FromPage", fromPage)
            .putString("msgId", topMsgID)
            .launch()
    }

    private fun portalUser(context: Context, intent: Intent, version: String?, from: String?) {
        //从intent中获取event的参数值
        val targetUIDEncoded = intent.extras?.getString("uid", "") ?: ""
        val targetUID: String
        try {
            // decode targetUID
            targetUID = URLDecoder.decode(targetUIDEncoded, "UTF-8")
        } catch (e: Exception) {
            // error report
            LogUtil.e(TAG, "portalUser() >>> UnsupportedEncodingException while decode url[$targetUIDEncoded]:$e")
            LogUtil.e(TAG, "参数错误:[targetUID can't be decoded]")
            // Every failure in this handler lands on the default feed tab, so the user never ends
            // up on a blank screen.
            jumpToDefaultFeedTab(context)
            return
        }

        // empty parameters error report
        if (targetUID.isEmpty()) {
            LogUtil.e(TAG, "portalUser() >>> targetUID is empty")
            LogUtil.e(TAG, "参数错误:[lack of targetUID]")
            jumpToDefaultFeedTab(context)
            return
        }

        //判断来源
        //若from为null，则来源为H5
        val fromPage = if (from.isNullOrEmpty()) FROM_PAGE_H5_SCHEMA else FROM_PAGE_PUSH

        // The uid must parse as a Long. Something like "12a" or a value beyond the Long range
        // falls back to the default feed tab rather than opening a profile.
        val targetUIDLong = targetUID.toLongOrNull()

        if (targetUIDLong == null) {

            LogUtil.e(TAG, "portalUser() >>> targetUID is not long type:$targetUID")
            LogUtil.e(TAG, "参数错误:[targetUID is not long type:$targetUID]")
            jumpToDefaultFeedTab(context)
            return
        } else {

            LogUtil.i(TAG, "portalUser() >>> targetUIDEncoded[" + targetUIDEncoded + "]" +
                    " targetUID[" + targetUIDLong + "]" +
                    " from[" + from + "]" +
                    " fromPage[" + fromPage + "]")
        }

        // 若targetUID为当前uid，跳转到个人详情tab下
        if (targetUIDLong == LoginManager.instance().currentUid) {
            LogUtil.i(TAG,
                "portalUser() >>> targetUID[$targetUIDLong] same as current uid:[${LoginManager.instance().currentUid}], portal to my tab")
            PortalRouter.from(context)
                .url("intoo://intoo.com/feed")
                .putInt("bottom_tab_index", 2)
                .launch()
            return
        }

        LogUtil.i(TAG, "portalUser() >>> portal to user page[$targetUIDLong]")

        // 通过Router，跳转到相应用户主页
        PortalRouter.from(context)
            .url("intoo://intoo.com/profile")
            .putLong("uid", targetUIDLong)
            .putString("from_page", fromPage)
            .launch()
    }

    /**
     * 打开应用默认首页
     */

    private fun jumpToDefaultFeedTab(context: Context) {
        LogUtil.i(TAG, "jumpToDefaultFeedTab() >>> ")
        PortalRouter.from(context)
            .url("intoo://intoo.com/feed")
            .putInt("bottom_tab_index", 0)
            .launch()
    }

    private fun portalVideo(context: Context, intent: Intent, version: String?, from: String?) {
        //从intent中获取event的参数值
        val shareIdEncoded = intent.extras?.getString("shareId", "") ?: ""
        val shareId: String
        try {
            //解码shareId
            shareId = URLDecoder.decode(shareIdEncoded, "UTF-8")
        } catch (e: Exception) {
            //错误上报
            LogUtil.e(TAG, "portalVideo() >>> UnsupportedEncodingException while decode url[$shareIdEncoded]:$e")
            LogUtil.e(TAG, "参数错误:[ugcID can't be decoded]")
            return
        }

        //空判断
        if (shareId.isEmpty()) {
            LogUtil.e(TAG, "portalVideo() >>> ugcID is empty")
            LogUtil.e(TAG, "参数错误:[lack of ugcID]")
            return
        }
        // If decoding fails, operation stays null and the page still opens without it.
        val operationEncode = intent.extras?.getString("operation", "") ?: ""
        var operation: String? = null
        try {
            operation = URLDecoder.decode(operationEncode, "UTF-8")
        } catch (e: Exception) {
            //错误上报
            LogUtil.e(TAG, "portalVideo() >>> UnsupportedEncodingException while decode url[$operationEncode]:$e")
        }
        //判断来源
        //若from为null，则来源为H5
        val fromPage = if (from.isNullOrEmpty()) FROM_PAGE_H5_SCHEMA else FROM_PAGE_PUSH
        LogUtil.i(TAG, "portalVideo() >>> ugcID[" + shareId + "]" +
                " from[" + from + "]" +
                " fromPage[" + fromPage + "]")
        ToUgcPageManager().toUgcPage(shareId, fromPage, operation)
    }

    /**
     * 打开主页面下对应的tab页
     */
    private fun portalMainTab(context: Context, intent: Intent, version: String?, from: String?) {
        //从intent中获取event的参数值
        val tabEncoded = intent.extras?.getString("tab", "") ?: ""
        val tab: String
        try {
            //解码tab
            tab = URLDecoder.decode(tabEncoded, "UTF-8")
        } catch (e: Exception) {
            //错误上报
            LogUtil.e(TAG, "portalMainTab() >>> UnsupportedEncodingException while decode url[$tabEncoded]:$e")
            LogUtil.e(TAG, "参数错误:[tab can't be decoded]")
            return
        }
        // A tab value other than recommend, follow or hashtag keeps -1, and that -1 is still
        // passed on as feed_index.
        var tabIndex = -1
        when (tab) {
            "recommend" -> tabIndex = 0
            "follow" -> tabIndex = 1
            "hashtag" -> tabIndex = 2
        }
        LogUtil.i(TAG, "portalMainTab() >>> tab[" + tab + "]" + " tabIndex[" + tabIndex + "]")
        //通过Router，打开首页下对应的tab
        PortalRouter.from(context)
            .url("intoo://intoo.com/feed")
            .putInt("bottom_tab_index", 0)
            .putInt("feed_index", tabIndex)
            .launch()
    }

    /**
     * 打开相应歌曲详情页
     */
    private fun portalMusicDetail(context: Context, intent: Intent, version: String?, from: String?) {
        //从intent中获取event的参数值
        val tagIDEncoded = intent.extras?.getString("tagid", "") ?: ""
        val tagID: String
        try {
            //解码tagID
            tagID = URLDecoder.decode(tagIDEncoded, "UTF-8")
        } catch (e: Exception) {
            //错误上报
            LogUtil.e(TAG, "portalMusicDetail() >>> UnsupportedEncodingException while decode url[$tagIDEncoded]:$e")
            LogUtil.e(TAG, "参数错误:[tagID can't be decoded]")
            return
        }
        //空判断
        if (tagID.isEmpty()) {
            LogUtil.e(TAG, "参数错误:[tagID can't be empty]")
            return
        }

        // The "0" default applies only when the key is absent. A present but non-numeric value
        // reaches emg_type as 0 through toIntOrNull.
        val kbgmTypeEncoded = intent.extras?.getString("kbgmtype", "0") ?: ""
        LogUtil.i(TAG, "portalMusicDetail() >>> kbgmTypeEncoded: $kbgmTypeEncoded")
        val kbgmType: String
        try {
            kbgmType = URLDecoder.decode(kbgmTypeEncoded, "UTF-8")
        } catch (e: Exception) {
            LogUtil.e(TAG,
                "portalMusicDetail() >>> UnsupportedEncodingException while decode url[$kbgmTypeEncoded]:$e")
            LogUtil.e(TAG, "参数错误:[kbgmType can't be decoded]")
            return
        }

        val fromPage = if (from.isNullOrEmpty()) FROM_PAGE_H5_SCHEMA else FROM_PAGE_PUSH
        LogUtil.i(TAG, "portalMusicDetail() >>> tagID[" + tagID + "]" +
                " kbgmType[" + kbgmType + "]" +
                " fromPage[" + fromPage + "]")
        //通过Router，打开相应歌曲详情
        PortalRouter.from(context)
            .url("intoo://intoo.com/music_home")
            .putString("tagid", tagID)
            .putString("from_page", fromPage)
            .putInt("emg_type", kbgmType.toIntOrNull() ?: 0)
            .launch()
    }

    /**
     * 打开对应话题详情页
     */
    private fun portalHushTagDetail(context: Context, intent: Intent, version: String?, from: String?) {
        //从intent中获取event的参数值
        val tagIDEncoded = intent.extras?.getString("tagid", "") ?: ""
        val tagID: String
        try {
            //解码tagID
            tagID = URLDecoder.decode(tagIDEncoded, "UTF-8")
        } catch (e: Exception) {
            //错误上报
            LogUtil.e(TAG,
                    "portalHushTagDetail() >>> UnsupportedEncodingException while decode url[$tagIDEncoded]:$e")
            LogUtil.e(TAG, "参数错误:[tagID can't be decoded]")
            return
        }
        //空判断
        if (tagID.isEmpty()) {
            LogUtil.e(TAG, "参数错误:[tagID can't be empty]")
            return
        }
        // The topic id must be a Long. "abc" or an overflowing value stops here without
        // navigating.
        val tagIDLong = tagID.toLongOrNull()
        if (tagIDLong == null) {
            LogUtil.e(TAG, "参数错误:[tagID is not valid]")
            return
        }
        LogUtil.i(TAG, "portalHushTagDetail() >>> tagID[$tagIDLong]")
        val fromPage = if (from.isNullOrEmpty()) FROM_PAGE_H5_SCHEMA else FROM_PAGE_PUSH
        //通过Router，打开相应话题详情
        PortalRouter.from(context)
            .url("intoo://intoo.com/topic_home")
            .putLong("tagid", tagIDLong)
            .putString("from_page", fromPage)
            .launch()
    }

    /**
     * 在外部H5打开制作界面
     *
     * @param intent 完整的schema
     * @param from from参数，push或null
     */
    private fun portalKaraokeMake(context: Context, intent: Intent, version: String?, from: String?) {
        val params = intent.extras?.getString("params") ?: ""
        LogUtil.i(TAG, "portalKaraokeMake() >>> params[${params}]")
        // The params go through URL decoding, then Base64, then JSON. URLDecoder turns '+' into a
        // space, so a Base64 '+' must arrive as %2B or the Base64 step will reject or garble it.
        // If decoding fails, "" flows on and yields a default struct.
        val encodedValue = try {
            URLDecoder.decode(params, "UTF-8")
        } catch (e: Exception) {
            LogUtil.e(TAG, "portalKaraokeMake() >>> UnsupportedEncodingException while decode url:$params")
            ""
        }
        val kStruct = parseStructFromString(encodedValue)
        LogUtil.i(TAG, "portalKaraokeMake() >>> encodedValue[${encodedValue}]kStruct{$kStruct}")
        // A default struct means the params were empty, not Base64, or not JSON, so nothing is
        // opened.
        if (kStruct.isDefault()) {
            LogUtil.w(TAG, "portalKaraokeMake() >>> empty KaraokeStruct")
            return
        }
        val lifeCycleManager = AppLifeCycleManager.instance()
        // This shadows the parameter and uses the lifecycle manager's context instead, so the
        // caller's context is ignored.
        val context = lifeCycleManager.context
        if (context == null) {
            LogUtil.w(TAG, "portalKaraokeMake() >>> miss context, do nothing")
            return
        }
        // When interruptPortalWorkshop() is true, the current makeDialogType and a null type are
        // passed along instead of taking the direct path.
        if (lifeCycleManager.interruptPortalWorkshop()) {
            LogUtil.i(TAG,
                    "portalKaraokeMake() >>> need interrupt, makeDialogType[${lifeCycleManager.makeDialogType}], karaoke.struct[$kStruct], context[$context]")
            KaraokeMakeStruct.portalKaraokeMake(context, lifeCycleManager.makeDialogType, kStruct, null)
            return
        }
        LogUtil.i(TAG, "portalWorkshop() >>> portal directly, karaoke.struct[$kStruct]")
        KaraokeMakeStruct.portalKaraokeMake(context, lifeCycleManager.makeDialogType, kStruct)
    }

    /**
     * 在外部H5打开制作界面
     *
     * @param intent 完整的schema
     * @param from from参数，push或null
     */
    private fun portalWorkshop(context: Context, intent: Intent, version: String?, from: String?) {
        // As in portalKaraokeMake, the lifecycle context replaces the passed one, and a null
        // context ends the flow without navigating.
        val lifeCycleManager = AppLifeCycleManager.instance()
        val context = lifeCycleManager.context
        if (context == null) {
            LogUtil.w(TAG, "portalWorkshop() >>> miss context, do nothing")
            return
        }
        val type = intent.extras?.getString("type")

        if (lifeCycleManager.interruptPortalWorkshop()) {
            LogUtil.i(TAG,
                    "portalWorkshop() >>> need interrupt, makeDialogType[${lifeCycleManager.makeDialogType}], type[$type], context[${lifeCycleManager.context}]")
            // On the interrupt path, the struct is null and only type is forwarded.
            KaraokeMakeStruct.portalKaraokeMake(context, lifeCycleManager.makeDialogType, null, type)
            return
        }

        // This shadows from. The report uses lowercase "h5"/"push", unlike the "H5"/"push"
        // constants used for from_page elsewhere.
        val from = if (from.isNullOrEmpty()) "h5" else "push"
        // The report fires only on the direct path, never when interrupted.
        ManufactureReporter.reportEnterManuActivity(from)

        LogUtil.i(TAG, "portalWorkshop() >>> portal directly, type[$type]")
        KaraokeMakeStruct.portalKaraokeMake(context, null, type)
    }

    /**
     * Any empty, non-Base64, or non-JSON input returns a default KaraokeMakeStruct rather than
     * throwing. Callers detect this with isDefault().
     */
    private fun parseStructFromString(encodedValue: String?): KaraokeMakeStruct {
        if (encodedValue.isNullOrEmpty()) {
            LogUtil.w(TAG, "parseStructFromString() >>> empty encodedValue")
            return KaraokeMakeStruct()
        }

        val byteArray: ByteArray = try {
            // NO_WRAP expects the text without line breaks. Malformed input throws
            // IllegalArgumentException, which is mapped to an empty array and then to a default
            // struct.
            Base64.decode(encodedValue, Base64.NO_WRAP)
        } catch (e: IllegalArgumentException) {
            LogUtil.e(TAG, "parseStructFromString() >>> IllegalArgumentException while decode base64:\n$encodedValue\n$e")
            ByteArray(0)
        }
        if (byteArray.isEmpty()) {
            LogUtil.w(TAG, "parseStructFromString() >>> empty byteArray")
            return KaraokeMakeStruct()
        }
        val jsonString = String(byteArray, Charsets.UTF_8)
        return decodeJSONObjectString(jsonString)
    }


    /**
     * A JSONException from malformed text returns a default struct. Missing keys become "" through
     * optString.
     */
    private fun decodeJSONObjectString(inVal: String): KaraokeMakeStruct {
        LogUtil.i(TAG, "decodeJSONObjectString() >>> inVal[${inVal}]")
        try {
            val jsonObj = JSONObject(inVal)
            val outVal = KaraokeMakeStruct(
                    jsonObj.optString("kuid", "") ?: "",
                    jsonObj.optString("kugcid", "") ?: "",
                    jsonObj.optString("kmid", "") ?: "",
                    jsonObj.optString("kfrom", "") ?: "",
                    jsonObj.optString("ksongname", "") ?: "",
                    jsonObj.optString("ksingername", "") ?: "",
                    jsonObj.optString("kcoverurl", "") ?: "",
                    parseBGMType(jsonObj)
            )
            LogUtil.i(TAG, "decodeJSONObjectString() >>> outVal[${outVal}]")
            return outVal
        } catch (je: JSONException) {
            LogUtil.e(TAG, "decodeJSONObjectString() >>> JSONException while parsing[$inVal], e:$je")
            return KaraokeMakeStruct()
        }
    }


    /**
     * Only 0, 1 and 2 are accepted. Any other number, an empty string, or non-numeric text leaves
     * the result at 0. For example, "2" gives 2, and "5" or "x" gives 0.
     */
    private fun parseBGMType(jsonObj: JSONObject): Int {
        var bgmType = 0
        try {
            val bgmTypeString = jsonObj.optString("kbgmtype", "0")
            if (bgmTypeString.isNotEmpty()) {
                // toInt throws NumberFormatException for text like "1.5", which the catch below
                // turns into the default 0.
                val parsedType = bgmTypeString.toInt()
                when (parsedType) {
                    EnumBgmType._QQMUSIC_BGM, EnumBgmType._KG_ACCOMPANY_BGM, EnumBgmType._KG_UGC_BGM -> bgmType = parsedType
                    else -> LogUtil.e(TAG, "parseBGMType() >>> unknown BGM type[$parsedType], use default instead")
                }
            } else {
                LogUtil.w(TAG, "parseBGMType() >>> fail to get BGMTypeString, use default type[0]")
            }
        } catch (nfe: NumberFormatException) {
            // This runs only after optString returned a non-empty value, so the key is present
            // here.
            LogUtil.e(TAG, "parseBGMType() >>> NumberFormatException while parse[${jsonObj.getString("kbgmtype")}]:$nfe")
        }
        return bgmType
    }

    companion object {
        private const val TAG = "SchemaDispatcher"
        private const val FROM_PAGE_H5_SCHEMA = "H5"

        private const val FROM_PAGE_PUSH = "push"
    }

    /* ktlint-enable max-line-length */
}
