/*
 * Answers reads and updates for the gallery files, videos, label, face and system albums, and for
 * the label cache keyed by file path. Lookups by id, path or label id have nullable return types,
 * so callers must handle a missing entry. getDataByPaths accepts a null path array and returns its
 * files and index through GetDataByPathsResult.
 */
package com.tencent.intoo.analyse.data

import com.tencent.intoo.lib_classifier.ClassifyStruct

/** What the analyse service answers about the scanned gallery, its albums and its label cache. */
interface ISourceDataManager {
    fun getDefaultPageDt(): DirData
    fun ifFileExistsByPath(path: String): Boolean
    fun ifFileExistsById(id: String): Boolean
    fun getGalleryDataSize(): Int
    fun getGalleryDirCopy(): DirData
    fun getGalleryData(): ArrayList<MediaFileData>
    fun getGalleryDataById(id: String): MediaFileData?
    fun getDataByPaths(pathArray: Array<String>?): GetDataByPathsResult
    fun getDataIndexInGallery(data: MediaFileData): Int
    fun updateGalleryData(dataList: List<MediaFileData>)
    fun getVideoData(): ArrayList<MediaFileData>
    fun getVideoSize(): Int
    fun addVideoDatas(list: List<MediaFileData>)
    fun getVideoDetail(path: String): MediaFileData?
    fun findLabelDirById(specificId: Int): DirData?
    fun getLabelDirList(): ArrayList<DirData>
    fun getLabelDirListSize(): Int
    fun updateLabelList(list: ArrayList<DirData>)
    fun updateGroupedFaceFtDt(list: ArrayList<DirData>)
    fun getGroupedFaceFtDt(): ArrayList<DirData>
    fun isGroupedFaceFtDtEmpty(): Boolean
    fun updateSystemDirDatas(dirDatas: ArrayList<DirData>)
    fun getSystemDirDatas(): ArrayList<DirData>
    fun getSystemDirDtSz(): Int
    fun containInLabelMMKV(path: String): Boolean
    /**
     * Returns a nullable array, so callers must handle a path with nothing restored.
     */
    fun restoreLabelMMKVData(path: String): Array<ClassifyStruct>?
    fun getDirFiles(dirData: DirData): ArrayList<MediaFileData>?
}
