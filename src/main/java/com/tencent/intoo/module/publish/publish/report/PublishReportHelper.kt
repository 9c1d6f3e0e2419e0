package com.tencent.intoo.module.publish.publish.report

import android.util.ArrayMap
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.tab.EmojiTextUtil
import com.tencent.intoo.component.wrap.report.ReportManager
import java.util.concurrent.atomic.AtomicReference

/**
 * Holds report fields for one publish, identified by id. Only one instance is live at a time, kept
 * in the companion object.
 */
class PublishReportHelper(val id : String) {

    private val unTrackMap: ArrayMap<String, String> = ArrayMap()
    private val passThroughMap: ArrayMap<String, String> = ArrayMap()

    companion object {
        private val instanceRef = AtomicReference<PublishReportHelper>()

        // Returns the live helper if its id matches. Otherwise the old helper is disposed and
        // replaced, so anyone still holding it sees empty maps.
        fun create(id: String): PublishReportHelper {
            LogUtil.i("PublishReportHelper", "create(), key:${id}")
            val current = instanceRef.get()
            if (current != null && current.id == id) {
                return instanceRef.get()
            }
            current?.dispose()

            LogUtil.i("PublishReportHelper", "create new... id:${id}")

            val builder = PublishReportHelper(id)
            instanceRef.set(builder)
            return builder
        }

        fun get(): PublishReportHelper? {
            return instanceRef.get()
        }

        /** The live helper, as the editors ask for it. */
        fun getCurrent(): PublishReportHelper? = get()

        /** A helper for a new edit, with the ids of the raw files it is made from. */
        fun create(id: String, rawFileIds: ArrayList<String>): PublishReportHelper = create(id).apply {
            if (rawFileIds.isNotEmpty()) {
                addUnTrack("raw_file_ids", rawFileIds.joinToString(","))
            }
        }
    }

    /**
     * 上报非透传字段
     */
    fun addUnTrack(key: String?, value: String?, valueSplitter: String? = null): PublishReportHelper {
        LogUtil.i("PublishReportHelper", "addUnTrack() => key:${key}, val:${value}, valueSplitter:$valueSplitter")
        // Without a splitter the value overwrites. With one, values accumulate: "a" then "b" with
        // "," gives "a,b". A null or empty current value is replaced instead, so there is no
        // leading splitter.
        if (EmojiTextUtil.isNullOrEmpty(valueSplitter)) {
            unTrackMap[key] = value
        } else {
            if (EmojiTextUtil.isNullOrEmpty(unTrackMap[key])) {
                unTrackMap[key] = value
            } else {
                unTrackMap[key] = unTrackMap[key] + valueSplitter + value
            }
        }
        return this
    }

    /**
     * 上报透传字段
     */
    fun addPassThrough(key: String?, value: String?): PublishReportHelper {
        LogUtil.i("PublishReportHelper", "addPassThrough() => key:${key}, val:${value}")
        passThroughMap[key] = value
        return this
    }

    /**
     * 移除上报字段
     */
    fun cleanExpiredTrack(key: String?): PublishReportHelper {
        // A null or empty key is ignored.
        if (EmojiTextUtil.isNullOrEmpty(key)) {
            return this
        }
        if (unTrackMap.containsKey(key)) {
            unTrackMap.remove(key)
        }
        return this
    }

    /**
     * 获取上报字段
     */
    fun getUnTrack(key: String?): String? {
        return unTrackMap[key]
    }

    /**
     * 获取透传字段
     */
    fun getPassThrough(key: String?): String? {
        return passThroughMap[key]
    }

    /**
     * 发送上报
     */
    fun report(eventName: String): Boolean {
        LogUtil.i("PublishReportHelper", "report event:${eventName}")
        val reportBuilder = ReportManager.create(eventName)
        // Only the un-track fields are sent. Pass-through fields are read through getPassThrough.
        for (entry in unTrackMap.entries) {
            reportBuilder.addUnTrack(entry.key, entry.value)
        }
        return reportBuilder.report()
    }

    fun dispose() {
        LogUtil.i("PublishReportHelper", "dispose()")
        unTrackMap.clear()
        passThroughMap.clear()
    }


    // the publish page's names: a field, a field emptied, the report, a field read back
    fun put(key: String?, value: String?): PublishReportHelper = addUnTrack(key, value)

    fun setKey(key: String?): PublishReportHelper = addUnTrack(key, "")

    fun submit(eventName: String): Boolean = report(eventName)

    fun getString(key: String?): String? = getUnTrack(key)

    fun findString(key: String?): String? = getUnTrack(key) ?: getPassThrough(key)
}
