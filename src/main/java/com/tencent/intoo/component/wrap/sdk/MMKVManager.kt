package com.tencent.intoo.component.wrap.sdk

import android.content.Context
import com.tencent.component.utils.LogUtil
import com.tencent.mmkv.MMKV
import java.io.File
import kotlin.LazyThreadSafetyMode

private const val TAG = "MMKVManager"

class MMKVManager private constructor() {
    private val galleryLabelMmkvId: String = "GalleryLabelMMKV"
    private val GalleryFaceFt_MMKV_ID = "GalleryFaceFtMMKV"

    private val GalleryFaceResult_MMKV_ID = "GalleryFaceResultMMKV"

    private val GeographyMMKVId = "GeographyMMKV"

    private val UserMMKVId = "UserMMKV"

    private val TemplateClassInfoMMKVId = "TemplateClassInfoMMKV"

    private val EffectTopicInfoMMKVId = "EffectTopicInfoMMKV"

    private val TopicUnReadMMKVId = "TopicUnReadMMKV"

    private val Face_Detect_MMKV_ID = "FaceDetectMMKV"

    private val Editor_MMKV_ID = "EditorMMKV"

    private val CRC_SUFFIX = ".crc"

    private var rootPath: String = ""

    fun initContext(context: Context) {
        rootPath = MMKV.initialize(context)
        LogUtil.i(TAG, "initContext path[$rootPath]")
        // Runs after MMKV.initialize so that rootPath is set. Stores are opened only after the
        // oversized files are removed.
        deleteOldAssetSyncFile()
        /*记录太多，清理掉*/
        checkMMKVFileSize(rootPath, listOf(
                galleryLabelMmkvId,
                GalleryFaceFt_MMKV_ID,
                GalleryFaceResult_MMKV_ID,
                GeographyMMKVId,
                UserMMKVId,
                TemplateClassInfoMMKVId,
                EffectTopicInfoMMKVId,
                TopicUnReadMMKVId,
                Face_Detect_MMKV_ID))

        mMMKV = MMKV.mmkvWithID("intoo_mmkv")
    }

    private fun checkMMKVFileSize(rootPath: String, mmkvIds: List<String>) {
        // The limit is 30 MiB, which is 31,457,280 bytes.
        val MB30 = 1024 * 1024 * 30

        LogUtil.d(TAG, "checkMMKVFileSize() >>> rootPath[$rootPath]")

        // An empty root path would make file paths relative to the working directory, so nothing
        // is checked.
        if (rootPath.isEmpty()) {
            return
        }

        mmkvIds.forEach {
            val mmkvFilePath = rootPath + File.separator + it
            val mmkvFile = File(mmkvFilePath)
            val mmkvMd5FilePath = mmkvFilePath + CRC_SUFFIX
            val mmkvMd5File = File(mmkvMd5FilePath)
            LogUtil.d(TAG, "checkMMKVFileSize() >>> mmkvFile[$mmkvFilePath]" +
                    ".size[${mmkvFile.length()}] md5File[$mmkvMd5FilePath].size[${mmkvMd5File.length()}]")
            // Deleting the whole file drops every stored record in that store. Its .crc companion
            // is deleted only when the data file is deleted.
            if (mmkvFile.exists() && mmkvFile.isFile && mmkvFile.length() > MB30) {
                LogUtil.i(TAG, "checkMMKVFileSize() >>> [$mmkvFilePath] over size, delete. " +
                        "fileDelRst[${mmkvFile.delete()}], md5DelRst[${if (mmkvMd5File.isFile) mmkvMd5File.delete() else false}]")
            }
        }
    }

    private fun deleteOldAssetSyncFile() {
        val file = File(rootPath + File.separator + "AssetSyncMMKV")
        LogUtil.d(TAG, "deleteOldAssetSyncFile() >>> ${file.absolutePath}")
        if (file.exists() && file.isFile) {
            LogUtil.d(TAG, "deleteOldAssetSyncFile() >>> del old AssetSync MMKV File[${file.delete()}]")
        }

        val crcFile = File(rootPath + File.separator + "AssetSyncMMKV" + CRC_SUFFIX)
        LogUtil.d(TAG, "deleteOldAssetSyncFile() >>> ${crcFile.absolutePath}")
        if (crcFile.exists() && crcFile.isFile) {
            LogUtil.d(TAG, "deleteOldAssetSyncFile() >>> del old AssetSync MMKV.crc File[${crcFile.delete()}]")
        }
    }

    /**
     * Reading this before initContext throws UninitializedPropertyAccessException.
     */
    private lateinit var mMMKV: MMKV

    fun getMMKV(): MMKV {
        return mMMKV
    }

    /**
     * These getters do not check initContext. MMKV has to be initialized before any of them is
     * called.
     */
    fun getGalleryLabelMMKV(): MMKV = MMKV.mmkvWithID(galleryLabelMmkvId)

    fun getGalleryFaceFtMMKV(): MMKV {
        return MMKV.mmkvWithID(GalleryFaceFt_MMKV_ID)
    }

    fun getGalleryFaceResultMMKV(): MMKV {
        return MMKV.mmkvWithID(GalleryFaceResult_MMKV_ID)
    }

    fun getGeographyMMKV(): MMKV {
        return MMKV.mmkvWithID(GeographyMMKVId)
    }

    fun getUserMMKV(): MMKV {
        return MMKV.mmkvWithID(UserMMKVId)
    }

    fun getTemplateClassInfoMMKV(): MMKV {
        return MMKV.mmkvWithID(TemplateClassInfoMMKVId)
    }

    fun getEffectTopicInfoMMKV(): MMKV {
        return MMKV.mmkvWithID(EffectTopicInfoMMKVId)
    }

    fun getTopicUnReadMMKV(): MMKV {
        return MMKV.mmkvWithID(TopicUnReadMMKVId)
    }

    fun getFaceDetectMMKV(): MMKV {
        return MMKV.mmkvWithID(Face_Detect_MMKV_ID)
    }

    fun getEditorMMKV(): MMKV {
        return MMKV.mmkvWithID(Editor_MMKV_ID)
    }

    companion object {
        /**
         * The lazy instance is created once, even when it is first reached from several threads.
         */
        val instance: MMKVManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MMKVManager()
        }

        fun get(): MMKVManager = instance
    }
}
