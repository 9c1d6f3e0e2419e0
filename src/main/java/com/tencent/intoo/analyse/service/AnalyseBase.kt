package com.tencent.intoo.analyse.service

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.data.DirData
import com.tencent.intoo.analyse.data.GetDataByPathsResult
import com.tencent.intoo.analyse.data.ISourceDataManager
import com.tencent.intoo.analyse.data.MMKVCacheManager
import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.analyse.data.SourceDataManager
import com.tencent.intoo.analyse.scanner.GalleryScanner
import com.tencent.intoo.analyse.scanner.IGalleryScanListener
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.lib_classifier.ClassifyStruct

import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * Base for analysis services: delegates source data queries to its own SourceDataManager and label
 * cache queries to its own MMKVCacheManager, and observes its own gallery scanner.
 */
abstract class AnalyseBase : ISourceDataManager, IGalleryScanListener {

    private val mSourceDataManager = SourceDataManager()
    protected val mmkvCacheManager = MMKVCacheManager()
    /**
     * A WeakReference to the application context is handed to the scanner rather than the context
     * itself.
     */
    protected val galleryScanner = GalleryScanner(WeakReference(AppContextHolder.getApplication()))

    init {
        // Registered from init, so scan callbacks can reach this object before a subclass
        // constructor has run.
        galleryScanner.addObserver(this)
    }

    override fun getDefaultPageDt(): DirData = mSourceDataManager.getDefaultPageDt()
    override fun ifFileExistsByPath(path: String): Boolean = mSourceDataManager.ifFileExistsByPath(path)
    override fun ifFileExistsById(id: String): Boolean = mSourceDataManager.ifFileExistsById(id)
    override fun getGalleryDataSize(): Int = mSourceDataManager.getGalleryDataSize()
    override fun getGalleryDirCopy(): DirData = mSourceDataManager.getGalleryDirCopy()
    /**
     * An empty list is returned instead of null, so callers never need a null check.
     */
    override fun getGalleryData(): ArrayList<MediaFileData> = mSourceDataManager.getGalleryData() ?: ArrayList()

    override fun getGalleryDataById(id: String): MediaFileData? = mSourceDataManager.getGalleryDataById(id)
    override fun getDataByPaths(pathArray: Array<String>?): GetDataByPathsResult = mSourceDataManager.getDataByPaths(pathArray)
    override fun getDataIndexInGallery(data: MediaFileData): Int = mSourceDataManager.getDataIndexInGallery(data)
    override fun updateGalleryData(dataList: List<MediaFileData>) = mSourceDataManager.updateGalleryData(dataList)

    override fun getVideoData(): ArrayList<MediaFileData> = mSourceDataManager.getVideoData()
    override fun getVideoSize(): Int = mSourceDataManager.getVideoSize()
    override fun addVideoDatas(list: List<MediaFileData>) = mSourceDataManager.addVideoDatas(list)
    override fun getVideoDetail(path: String): MediaFileData? = mSourceDataManager.getVideoDetail(path)

    override fun findLabelDirById(specificId: Int): DirData? = mSourceDataManager.findLabelDirById(specificId)
    override fun getLabelDirList(): ArrayList<DirData> = mSourceDataManager.getSortedLabelData()
    override fun getLabelDirListSize(): Int = mSourceDataManager.getLabelDirListSize()
    override fun updateLabelList(list: ArrayList<DirData>) = mSourceDataManager.updateLabelList(list)

    override fun updateGroupedFaceFtDt(list: ArrayList<DirData>) = mSourceDataManager.updateGroupedFaceFtDt(list)
    override fun getGroupedFaceFtDt(): ArrayList<DirData> = mSourceDataManager.getGroupedFaceFtDt()
    override fun isGroupedFaceFtDtEmpty(): Boolean = mSourceDataManager.isGroupedFaceFtDtEmpty()

    override fun updateSystemDirDatas(dirDatas: ArrayList<DirData>) = mSourceDataManager.updateSysDirs(dirDatas)
    override fun getSystemDirDatas(): ArrayList<DirData> = mSourceDataManager.getSysDirs()
    override fun getSystemDirDtSz(): Int = mSourceDataManager.getSysDirDtSz()

    override fun onGalleryScanned(data: MediaFileData) {
        // Both coordinates must be non-zero, so zero or missing values are skipped while items
        // in any hemisphere are cached.
        if ((data.latitude > 0 || data.latitude < 0) && (data.longitude > 0 || data.longitude < 0)) {
            // only media with a location is cached
            mmkvCacheManager.saveGeoMMKV(data.md5, data)
        }
    }

    override fun onGalleryScanFinish() {
        LogUtil.i("AnalyseBase", "onGalleryScanFinish() >>> ")
    }

    override fun onGalleryScanInterrupt() {
        LogUtil.i("AnalyseBase", "onGalleryScanInterrupt() >>> ")
    }

    override fun onGalleryScanError(errMsg: String?) {
        LogUtil.e("AnalyseBase", "onGalleryScanError() >>> errMsg[$errMsg]")
    }

    /**
     * Label cache queries go to the MMKV cache, not the source data manager.
     */
    override fun containInLabelMMKV(path: String): Boolean = mmkvCacheManager.containInLabelMMKV(path)
    override fun restoreLabelMMKVData(path: String): Array<ClassifyStruct>? = mmkvCacheManager.restoreLabelMMKVData(path)

    override fun getDirFiles(dirData: DirData): ArrayList<MediaFileData>? = mSourceDataManager.getDirFiles(dirData)
}
