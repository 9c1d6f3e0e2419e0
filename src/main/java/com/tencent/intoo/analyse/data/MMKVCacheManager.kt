package com.tencent.intoo.analyse.data

import android.os.Parcel
import com.tencent.component.utils.Base64Codec
import com.tencent.demowithgui.ClusterFileData
import com.tencent.demowithgui.YTFaceFeature
import com.tencent.intoo.component.wrap.sdk.MMKVManager
import com.tencent.intoo.lib_classifier.ClassifyStruct
import com.tencent.mmkv.MMKV

/**
 * MMKV工具
 */
class MMKVCacheManager {
    private val labelMMKV: MMKV = MMKVManager.instance.getGalleryLabelMMKV()
    private val faceDetectMMKV: MMKV = MMKVManager.instance.getGalleryFaceFtMMKV()
    private val faceResultMMKV: MMKV = MMKVManager.instance.getGalleryFaceResultMMKV()
    private val geographyMMKV: MMKV = MMKVManager.instance.getGeographyMMKV()
    private val faceFtMMKV: MMKV = MMKVManager.instance.getFaceDetectMMKV()

    fun containInLabelMMKV(path: String): Boolean {
        return labelMMKV.containsKey(path)
    }

    fun saveLabelMMKVData(path: String, mmkvData: Array<ClassifyStruct>) {
        val parcel = Parcel.obtain()
        parcel.writeTypedArray(mmkvData, 0)
        // Stored as a Base64 string of the marshalled typed array; restoreLabelMMKVData must read
        // it back with the same CREATOR.
        labelMMKV.putString(path, Base64Codec.encodeToString(parcel.marshall(), 0))
        parcel.recycle()
    }

    fun restoreLabelMMKVData(path: String): Array<ClassifyStruct>? {
        // A missing key and a null stored value both give null.
        if (labelMMKV.containsKey(path)) {
            val data = labelMMKV.getString(path, null)
            if (data != null) {
                val byteArray = Base64Codec.decode(data, Base64Codec.DEFAULT)
                val parcel = Parcel.obtain()
                parcel.unmarshall(byteArray, 0, byteArray.size)
                // unmarshall leaves the read position at the end; without rewinding,
                // createTypedArray would start past the data.
                parcel.setDataPosition(0)
                val result = parcel.createTypedArray(ClassifyStruct.CREATOR) as Array<ClassifyStruct>
                parcel.recycle()
                return result
            }
        }
        return null
    }

    fun containInFaceFtMMKV(path: String): Boolean {
        // This method, saveFaceFtMMKV, deleteFaceFtMMKVData and restoreFaceDetectMMKVData all use
        // faceDetectMMKV, not faceFtMMKV.
        return faceDetectMMKV.containsKey(path)
    }

    fun deleteFaceFtMMKVData(path: String) {
        faceDetectMMKV.removeValueForKey(path)
    }

    private fun saveFaceDetectMMKVData(path: String, features: Array<YTFaceFeature>) {
        val parcel = Parcel.obtain()
        parcel.writeTypedArray(features, 0)
        faceDetectMMKV.putString(path, Base64Codec.encodeToString(parcel.marshall(), 0))
        parcel.recycle()
    }

    fun restoreFaceDetectMMKVData(path: String): Array<YTFaceFeature>? {
        if (faceDetectMMKV.containsKey(path)) {
            val data = faceDetectMMKV.getString(path, null)
            if (data != null) {
                val byteArray = Base64Codec.decode(data, Base64Codec.DEFAULT)
                val parcel = Parcel.obtain()
                parcel.unmarshall(byteArray, 0, byteArray.size)
                parcel.setDataPosition(0)
                val result = parcel.createTypedArray(YTFaceFeature.CREATOR)
                parcel.recycle()
                return result
            }
        }
        return null
    }

    /** 人脸信息 **/
    fun saveFaceFtMMKV(path: String, features: Array<YTFaceFeature>?) {
        if (features != null) {
            saveFaceDetectMMKVData(path, features)
        } else {
            // A null result is stored as an empty array, so the path counts as present and restore
            // returns an empty array rather than null.
            saveFaceDetectMMKVData(path, emptyArray())
        }
    }

    fun clearFaceResultMMKV() {
        faceResultMMKV.clearAll()
    }

    fun saveFaceResultData(data: ClusterFileData) {
        val parcel = Parcel.obtain()
        parcel.apply {
            data.writeToParcel(this, 0)
        }
        // Keyed by file path, so a later result for the same path overwrites the earlier one.
        faceResultMMKV.putString(data.getFileData().path, Base64Codec.encodeToString(parcel.marshall(), 0))
        parcel.recycle()
    }

    /** 地理位置信息 **/
    fun saveGeoMMKV(id: String, mmkvData: MediaFileData) {
        // First write wins: an id already stored is never overwritten.
        if (geographyMMKV.containsKey(id)) return
        val parcel = Parcel.obtain()
        mmkvData.writeToParcel(parcel, 0)
        geographyMMKV.putString(id, Base64Codec.encodeToString(parcel.marshall(), 0))
        parcel.recycle()
    }

    /** 人脸特征信息 **/
    fun saveFaceFtMMKVData(path: String, features: Array<YTFaceFeature>?) {
        if (features != null) {
            val parcel = Parcel.obtain()
            parcel.writeTypedArray(features, 0)
            faceFtMMKV.putString(path, Base64Codec.encodeToString(parcel.marshall(), 0))
            parcel.recycle()
        } else {
            // The text "null" marks a stored null result; restoreFaceFtMMKVData turns it back into
            // null while containsKey stays true.
            faceFtMMKV.putString(path, "null")
        }
    }

    fun restoreFaceFtMMKVData(path: String): Array<YTFaceFeature>? {
        if (faceFtMMKV.containsKey(path)) {
            val data = faceFtMMKV.getString(path, null)
            if (data != null) {
                if (data == "null") return null
                val byteArray = Base64Codec.decode(data, Base64Codec.DEFAULT)
                val parcel = Parcel.obtain()
                parcel.unmarshall(byteArray, 0, byteArray.size)
                parcel.setDataPosition(0)
                val result = parcel.createTypedArray(YTFaceFeature.CREATOR)
                parcel.recycle()
                return result
            }
        }
        return null
    }

    companion object {
        /** A face album's files as the store kept them: the album's id is its face label. */
        fun findFileDatasByDirId(dirId: Int): ArrayList<MediaFileData> = restoreFaceResultDataByFaceLabel(dirId)

        fun restoreFaceResultDataByFaceLabel(targetFaceLabel: Int): ArrayList<MediaFileData> {
            val list = ArrayList<MediaFileData>()
            // These two labels return an empty list without reading the store.
            if (-9 == targetFaceLabel || -1 == targetFaceLabel) {
                return list
            }
            // Every stored record is decoded on each call; files are deduplicated by MediaFileData
            // equality.
            MMKVManager.instance.getGalleryFaceResultMMKV().allKeys().forEach {
                val fileData = restoreFaceResultData(it)
                if (fileData != null && targetFaceLabel == fileData.faceFeature.faceLabel) {
                    if (!list.contains(fileData.getFileData()))
                        list.add(fileData.getFileData())
                }
            }
            return list
        }

        private fun restoreFaceResultData(path: String): ClusterFileData? {
            if (MMKVManager.instance.getGalleryFaceResultMMKV().containsKey(path)) {
                val data = MMKVManager.instance.getGalleryFaceResultMMKV().getString(path, null)
                if (data != null) {
                    val byteArray = Base64Codec.decode(data, Base64Codec.DEFAULT)
                    val parcel = Parcel.obtain()
                    parcel.unmarshall(byteArray, 0, byteArray.size)
                    parcel.setDataPosition(0)
                    // Read as a single object, matching writeToParcel in saveFaceResultData, not
                    // as a typed array.
                    val result = ClusterFileData.CREATOR.createFromParcel(parcel)
                    parcel.recycle()
                    return result
                }
            }
            return null
        }
    }
}
