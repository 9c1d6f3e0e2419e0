package com.tencent.intoo.module.combination.draft

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.component.wrap.sdk.MMKVManager
import com.tencent.intoo.module.combination.draft.module.RestoreData
import java.io.File
import java.io.FileInputStream
import java.io.ObjectInputStream

/**
 * The draft box: the kind of edit left unfinished (its alarm type), the data to restore it from
 * (a file under the app's files dir) and the count of starts that crashed while restoring.
 */
object DraftBoxAgent {
    private const val TAG = "DraftBox"
    private const val KEY_ALARM_TYPE = "draft_box_alarm_type"
    private const val KEY_USED_ALARM_TYPE = "draft_box_used_alarm_type"
    private const val KEY_CRASH_COUNT = "draft_box_crash_count"
    private const val CONTINUE_CRASH_LIMIT = 2

    private fun restoreFile() = File(AppContextHolder.getContext().filesDir, "draft_box/restore_data")

    @JvmStatic
    fun getAlarmType(): String? = MMKVManager.instance.getMMKV().getString(KEY_ALARM_TYPE, null)

    @JvmStatic
    fun getRestoreData(): RestoreData? {
        val file = restoreFile()
        if (!file.exists()) {
            return null
        }
        return try {
            ObjectInputStream(FileInputStream(file)).use { it.readObject() as? RestoreData }
        } catch (e: Exception) {
            LogUtil.e(TAG, "getRestoreData: " + e.message)
            null
        }
    }

    @JvmStatic
    fun isContinueCrash(): Boolean =
            MMKVManager.instance.getMMKV().getInt(KEY_CRASH_COUNT, 0) >= CONTINUE_CRASH_LIMIT

    @JvmStatic
    fun clearCrashFlag() {
        MMKVManager.instance.getMMKV().remove(KEY_CRASH_COUNT)
    }

    @JvmStatic
    fun markDraftUsed(alarmType: String?) {
        MMKVManager.instance.getMMKV().putString(KEY_USED_ALARM_TYPE, alarmType)
    }

    /** Empties the box; true when no restore data is left. */
    @JvmStatic
    fun cleanDraftBox(): Boolean {
        MMKVManager.instance.getMMKV().remove(KEY_ALARM_TYPE).remove(KEY_CRASH_COUNT)
        val file = restoreFile()
        return !file.exists() || file.delete()
    }
    /** The editor's entry: makes sure the box's folder is there for this edit's draft. */
    @JvmStatic
    fun init() {
        restoreFile().parentFile?.mkdirs()
    }

    /**
     * The editor's entry: the box no longer tells of an unfinished edit, one is open now (the
     * restore data stays until the edit saves or gives up).
     */
    @JvmStatic
    fun reset() {
        MMKVManager.instance.getMMKV().remove(KEY_ALARM_TYPE)
    }

    /** The edit was given up: the box is emptied. */
    @JvmStatic
    fun clear() {
        LogUtil.i(TAG, "clear, draft box emptied: " + cleanDraftBox())
    }

    private const val KEY_ALREADY_TIPPED = "draft_box_already_tipped"

    /** The publish page told the user of a failure (the work stays a draft). */
    @JvmStatic
    fun setAlreadyTipped(tipped: Boolean) {
        MMKVManager.instance.getMMKV().putBoolean(KEY_ALREADY_TIPPED, tipped)
    }

    /** The user left the publish page by choice: no crash to count. */
    @JvmStatic
    fun onNormalExitEdit() = clearCrashFlag()

    /** The work is published: the draft is done with. */
    @JvmStatic
    fun onPublishSuccess() {
        cleanDraftBox()
    }
}
