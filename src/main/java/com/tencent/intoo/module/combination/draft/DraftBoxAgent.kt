/*
 * Keeps one draft at a time: the alarm type and crash count live in MMKV, the RestoreData in one
 * serialized file. saveDraft writes the file first and then the alarm type. markRestoreStart
 * counts a restore attempt and clearCrashFlag or onNormalExitEdit resets the count, so
 * isContinueCrash turns true after two attempts with no reset between them. cleanDraftBox, clear
 * and onPublishSuccess remove the alarm type, the count and the file.
 */
package com.tencent.intoo.module.combination.draft

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.component.wrap.sdk.MMKVManager
import com.tencent.intoo.module.combination.draft.module.RestoreData
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * The draft box: the kind of edit left unfinished (its alarm type), the data to restore it from
 * (a file under the app's files dir) and the count of starts that crashed while restoring.
 */
object DraftBoxAgent {
    private const val TAG = "DraftBox"
    private const val KEY_ALARM_TYPE = "draft_box_alarm_type"
    private const val KEY_USED_ALARM_TYPE = "draft_box_used_alarm_type"
    private const val KEY_CRASH_COUNT = "draft_box_crash_count"
    /**
     * The count at which isContinueCrash turns true; e.g. counts 0 and 1 give false, 2 or more
     * give true.
     */
    private const val CONTINUE_CRASH_LIMIT = 2

    /**
     * The one path both the reader and the writer use; init and saveDraft create its parent
     * folder.
     */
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
            // A file holding some other class yields null through as?, and a corrupt or unreadable
            // file is caught below, so callers get null either way.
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
        // Only the alarm type and crash count are removed; the used alarm type and the tipped flag
        // stay as they were.
        MMKVManager.instance.getMMKV().remove(KEY_ALARM_TYPE).remove(KEY_CRASH_COUNT)
        val file = restoreFile()
        // True when there was no file or it was deleted; false only when the delete failed.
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
        // The crash count is left untouched as well.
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

    /** The step of the template editor a draft was saved at; its name is the box's alarm type. */
    enum class ERestoreScenes {
        SCENES_GO_IN_PRODUCTION,
        SCENES_GO_PUBLISH,
        SCENES_GO_MUSIC_LIB,
        SCENES_GO_ADD_MATERIAL,
        SCENES_GO_DEL_MATERIAL,
        SCENES_GO_ADD_DELETE_MATERIAL,
        SCENES_GO_REPLACE_MATERIAL,
        SCENES_GO_COPY_MATERIAL,
        SCENES_GO_LENS_CROP,
        SCENES_BACK_LENS_CROP,
        SCENES_GO_TRIM_TIME,
        SCENES_GO_FILTER,
        SCENES_GO_VOLUME_PAGE,
        SCENES_SWITCH_VIDEO_RATIO
    }

    /**
     * Keeps [data] as the box's draft (written whole beside the old one, then put in its place) and
     * [scene] as its alarm type, so the next start offers it; false when the data can't be written.
     */
    @JvmStatic
    fun saveDraft(scene: ERestoreScenes, data: RestoreData): Boolean {
        val file = restoreFile()
        return try {
            file.parentFile?.mkdirs()
            val tmp = File(file.path + ".tmp")
            ObjectOutputStream(FileOutputStream(tmp)).use { it.writeObject(data) }
            // When the rename fails, the temp file's bytes are copied over the target and the temp
            // file is then removed.
            if (!tmp.renameTo(file)) {
                tmp.copyTo(file, true)
                tmp.delete()
            }
            // The alarm type is stored only after the file is in place, so an exception earlier
            // leaves the previous alarm type with the previous file.
            MMKVManager.instance.getMMKV().putString(KEY_ALARM_TYPE, scene.name)
            true
        } catch (e: Exception) {
            LogUtil.e(TAG, "saveDraft " + scene + ": " + e.message)
            false
        }
    }

    /** An editor opens a draft: counted as a crashed start until the editor runs and clears it. */
    @JvmStatic
    fun markRestoreStart() {
        val mmkv = MMKVManager.instance.getMMKV()
        // Adds one to the stored count, starting from 0 when none is stored: a first attempt
        // stores 1 and a second stores 2, which isContinueCrash reports as repeated.
        mmkv.putInt(KEY_CRASH_COUNT, mmkv.getInt(KEY_CRASH_COUNT, 0) + 1)
    }
}
