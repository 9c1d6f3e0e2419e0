package com.tencent.intoo.component.wrap.report

import android.content.Context
import com.tencent.beacon.event.UserAction
import com.tencent.beacon.event.open.BeaconConfig
import com.tencent.beacon.event.open.BeaconReport
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.wrap.p_float_window.FloatWindow
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.component.wrap.sdk.AppStateHelper
import java.util.concurrent.ConcurrentHashMap
import kotlin.LazyThreadSafetyMode

class ReportManager private constructor() {
    private val timeReportCache = ConcurrentHashMap<String, ReportBuilder>()

    private val proxy = ReportProxy()

    init {
        proxy.start()
    }

    private fun add(reportBuilder: ReportBuilder?) {
        // A second begin() with the same key replaces the pending one, so only the latest start
        // time is kept.
        reportBuilder?.let { timeReportCache[it.toEventKey()] = reportBuilder }
    }

    private fun push(builder: ReportBuilder?) : Boolean {
        return proxy.push(builder)
    }

    /**
     * Reports the builder cached by begin(), not the one passed in. Returns false when no begin()
     * with the same key is pending.
     */
    private fun popAndReport(reportBuilder: ReportBuilder?, timeKey: String?): Boolean {
        return reportBuilder?.let {
            val cache = timeReportCache.remove(it.toEventKey())
            if (cache != null) {
                // Only untracked values move across; tracked ones are already equal, since the
                // keys matched.
                cache.mergeKeyValue(it)
                // Elapsed milliseconds since begin(), e.g. begin at 1000 and end at 4500 stores
                // "3500".
                cache.add(timeKey, (System.currentTimeMillis() - cache.getTimeStart()).toString())
                return cache.report()
            }
            return false
        } ?: false
    }

    companion object {
        const val BEACON_APPKEY = "YOUR_BEACON_APP_KEY"
        const val TAG = "BeaconReport"

        /** The companion, for callers that reach it as ReportManager.INSTANCE. */
        @JvmField
        val INSTANCE: Companion = this

        /** Callers reach the event report also as ReportManager.BeaconReport. */
        @JvmField
        val BeaconReport = com.tencent.intoo.component.wrap.report.BeaconReport

        /** The compose's name for [BeaconReport]. */
        val beaconReport get() = com.tencent.intoo.component.wrap.report.BeaconReport

        /**
         * One shared instance, so the proxy is started only once.
         */
        val instance: ReportManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ReportManager()
        }

        private var debug = false

        fun init(context: Context, isMainProcess: Boolean, logable: Boolean, channelID: String, versionName: String) {
            debug = logable
            setLogAble(debug, debug)

            UserAction.setChannelID(channelID)
            UserAction.setAppVersion(getAppVersion(versionName, channelID))

            com.tencent.beacon.event.open.BeaconReport.getInstance().start(context, BEACON_APPKEY, BeaconConfig.builder().build())
        }

        private fun getAppVersion(versionName: String, channelID: String?): String {
            LogUtil.d(TAG, "getAppVersion() >>> isDebug[false] versionName[$versionName] " +
                    "channelID[$channelID]")
            val stringBuilder = StringBuilder(versionName)
            stringBuilder.append("_")
            channelID?.let {
                // NCHD is checked before RDM, so a channel containing both gives "NCHD", e.g.
                // "1.2.0" with "x_rdm" gives "1.2.0_RDM".
                when {
                    channelID.contains("NCHD", ignoreCase = true) -> stringBuilder.append("NCHD")
                    channelID.contains("RDM", ignoreCase = true) -> stringBuilder.append("RDM")
                    else -> stringBuilder.append("APP")
                }
            } ?: run {
                LogUtil.w(TAG, "getAppVersion() >>> channelID is empty!")
                stringBuilder.append("UKN")
            }
            LogUtil.i(TAG, "getAppVersion() >>> release, [" + stringBuilder + "]")
            return stringBuilder.toString()
        }

        fun setLogAble(debug: Boolean, isRelease: Boolean) {
            UserAction.setLogAble(debug, isRelease)
        }

        fun setUserID(userID: String) {
            UserAction.setUserID(userID)
        }

        fun create(eventName: String): ReportBuilder {
            return ReportBuilder.create(eventName)
        }

        /** The event report, as callers name its factory here. */
        fun event(eventName: String) = BeaconReport.create(eventName)

        fun newEvent(eventName: String) = BeaconReport.create(eventName)

        fun buildEvent(eventName: String) = BeaconReport.create(eventName)

        fun createEvent(eventName: String) = BeaconReport.create(eventName)

        fun newReport(eventName: String) = BeaconReport.create(eventName)

        /** A timed report: begin(), then report(timeKey) with the time since. */
        fun getTimeReporter(eventName: String) = create(eventName)
        fun build(eventName: String) = BeaconReport.create(eventName)

        fun newBuilder(eventName: String) = create(eventName)
    }

    class ReportBuilder private constructor(private val eventName: String) {
        private var isSucceed = false
        private var elapse = -1L
        private var size = -1L
        private var isRealTime: Boolean = true
        private var autoAddUserId: Boolean = true
        private var isImmediatelyUpload: Boolean = false

        private var timeStart = -1L

        fun isSucceed() = isSucceed
        fun getElapse() = elapse
        fun setRealTime(realTime: Boolean) {
            isRealTime = realTime
        }

        fun setImmediatelyUpload(immediatelyUpload: Boolean) {
            this.isImmediatelyUpload = immediatelyUpload
        }

        fun getTimeStart() = timeStart

        private val customMap = HashMap<String, String?>()
        private val unTrackMap = HashMap<String, String?>()

        /**
         * Key is the event name plus the hash of the tracked values only, so begin() and end()
         * builders must carry equal add() values to match; addUnTrack() values never affect it. An
         * empty map hashes to 0, so "play" with no values gives "play0".
         */
        fun toEventKey() = "${eventName}${customMap.hashCode()}"

        fun mergeKeyValue(reportBuilder: ReportBuilder) {
            unTrackMap.putAll(reportBuilder.unTrackMap)
        }


        fun add(key: String?, value: String?): ReportBuilder {
            key?.let { customMap[it] = value }
            return this
        }

        fun put(key: String?, value: String?) = add(key, value)

        fun addParam(key: String?, value: String?) = add(key, value)

        fun addUnTrack(key: String?, value: String?): ReportBuilder {
            key?.let { unTrackMap[it] = value }
            return this
        }

        private fun addCommon() {
            customMap["device_id"] = AppStateHelper.getUdid()
        }

        fun report(): Boolean {
            // Untracked values are merged first, so "user_id" and "device_id" below overwrite any
            // entry of the same name. This changes the key, so end() must not follow report() on
            // the same builder.
            customMap.putAll(unTrackMap)
            if (autoAddUserId) customMap["user_id"] = AppContextHolder.getUid()
            addCommon()
            // When the proxy accepts the event, UserAction is not called here.
            if(ReportManager.instance.push(this)) return true
            return onUserAction()
        }

        internal fun onUserAction(): Boolean {
            if (FloatWindow.isOpened()) FloatWindow.getInstance(
                AppContextHolder.getApplication()
            ).addData(com.tencent.intoo.component.wrap.report.BeaconReport.BeaconWrap(this))
            LogUtil.d(TAG, "onUserAction eventName $eventName : report $customMap")
            return UserAction.onUserAction(
                eventName,
                isSucceed,
                elapse,
                size,
                customMap,
                isRealTime,
                isImmediatelyUpload
            )
        }

        fun addMap(reportMap: Map<String, String>) {
            // Existing non-null values win; only absent or null entries are filled.
            reportMap.keys.forEach { if (customMap[it] == null) add(it, reportMap[it]) }
        }

        fun begin(){
            timeStart = System.currentTimeMillis()
            ReportManager.instance.add(this)
        }

        fun end(timeKey: String = "stay_time") : Boolean {
            return ReportManager.instance.popAndReport(this, timeKey)
        }

        fun report(timeKey: String) = end(timeKey)

        fun getEventName() = eventName

        fun getCustomMap() = customMap

        fun getUnTrackMap() = unTrackMap

        companion object {
            fun create(eventName: String): ReportBuilder {
                return ReportBuilder(eventName)
            }
        }
    }
}
