package com.tencent.intoo.analyse.data

import android.util.SparseArray
import com.tencent.intoo.analyse.service.AlbumSortDescend
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

class SourceDataManager {
    /**
     * 手机所有图片对象
     */
    private val mGalleryDir = DirData.createGalleryDir()

    /**
     * 本地视频列表
     */
    private val mVideoFileList = ArrayList<MediaFileData>()
    private val mLabelDirList = ArrayList<DirData>()
    private val mFaceFtDirMap = HashMap<Int, DirData>()

    /**
     * 缓存[mFaceFtDirMap]排序后的结果列表，以map的hashCode作为校验
     */
    private var mFaceFtFileListPair: Pair<Int, ArrayList<DirData>>? = null

    private val mSystemDirs = ArrayList<DirData>()

    fun getDefaultPageDt(): DirData {
        return mGalleryDir
    }

    /**
     * The lists returned here are the live internal ones, not copies. Any other kind of dir gives
     * null.
     */
    fun getDirFiles(dirData: DirData): ArrayList<MediaFileData>? {
        return when {
            dirData.isGallery() -> {
                mGalleryDir.files
            }

            dirData.isVideo() -> {
                mVideoFileList
            }

            dirData.isLabel() -> {
                findFileListOrNull(mLabelDirList, dirData)
            }

            dirData.isFaceFeature() -> {
                mFaceFtDirMap[dirData.id]?.files
            }

            dirData.isSystem() -> {
                findFileListOrNull(mSystemDirs, dirData)
            }

            else -> {
                null
            }
        }
    }

    private fun findFileListOrNull(list: ArrayList<DirData>, targetDir: DirData): ArrayList<MediaFileData>? {
        for (dt in list) {
            // Matching uses DirData equality, not id.
            if (dt == targetDir) {
                return dt.files
            }
        }
        return null
    }

    // region GalleryData

    fun updateGalleryData(dataList: List<MediaFileData>) {
        // The existing list is refilled in place, so any holder of getGalleryData() sees the new
        // contents. A new list is made only when none exists yet.
        mGalleryDir.files?.run {
            clear()
            addAll(dataList)
        } ?: run {
            mGalleryDir.files = ArrayList(dataList)
        }
    }

    fun ifFileExistsByPath(path: String): Boolean {
        // Returns true only if the path is in the gallery and the file still exists on disk as a
        // regular file.
        getGalleryData()?.forEach {
            if (it.path == path) {
                val file = File(path)
                if (file.exists() && file.isFile) {
                    return true
                }
            }
        }

        return false
    }

    fun ifFileExistsById(id: String): Boolean {
        getGalleryData()?.forEach {
            // The id is compared against md5. The first entry that still exists on disk wins.
            if (it.md5 == id) {
                val file = File(it.path)
                if (file.exists() && file.isFile) {
                    return true
                }
            }
        }

        return false
    }

    fun getGalleryDirCopy(): DirData {
        return DirData.createGalleryDir().also {
            // The copy has its own list, so later gallery updates do not change it.
            it.files = ArrayList(getGalleryData())
        }
    }

    fun getGalleryDataSize(): Int {
        return mGalleryDir.files?.size ?: 0
    }

    fun getGalleryData(): ArrayList<MediaFileData>? {
        return mGalleryDir.files
    }

    fun getGalleryDataById(id: String): MediaFileData? {
        getGalleryData()?.let {
            // This loop walks a snapshot copy, so changes to the gallery list during the loop do
            // not affect it. Null entries are skipped.
            for (data in CopyOnWriteArrayList(it)) {
                if (data != null && data.md5 == id) {
                    val file = File(data.path)
                    if (file.exists() && file.isFile) {
                        return data
                    }
                }
            }
        }
        return null
    }

    /**
     * 按路径在图库中查找数据，结果按路径顺序排列；index为第一个路径在图库中的位置
     */
    fun getDataByPaths(pathArray: Array<String>?): GetDataByPathsResult {
        val dataList = ArrayList<MediaFileData>()
        var index = -1

        if (pathArray.isNullOrEmpty()) {
            return GetDataByPathsResult(dataList, index)
        }

        // Each match is keyed by its position in pathArray. SparseArray keeps keys ascending, so
        // values come out in path order, not gallery order. For example, paths [b, a] against
        // gallery [a, b, c] give [b, a] with index 1.
        val dataArray = SparseArray<MediaFileData>()
        mGalleryDir.files?.forEachIndexed { galleryIndex, galleryData ->
            val pathIndex = pathArray.indexOf(galleryData.path)
            if (pathIndex >= 0) {
                // index stays -1 when the first path is not in the gallery. If a path appears
                // twice in the gallery, the later match overwrites both the entry and index.
                if (pathIndex == 0) {
                    index = galleryIndex
                }
                dataArray.put(pathIndex, galleryData)
                if (dataArray.size() == pathArray.size) {
                    return@forEachIndexed
                }
            }
        }

        // Paths with no gallery match are left out, so the result can be shorter than pathArray.
        val betIteratorSize = dataArray.size()
        var i = 0
        while (i < betIteratorSize) {
            dataArray.keyAt(i)
            dataList.add(dataArray.valueAt(i))
            i++
        }
        return GetDataByPathsResult(dataList, index)
    }

    fun getDataIndexInGallery(data: MediaFileData): Int {
        return mGalleryDir.files?.indexOf(data) ?: -1
    }
    // endregion

    // region VideoData

    fun getVideoData(): ArrayList<MediaFileData> {
        return mVideoFileList
    }

    fun getVideoSize(): Int {
        return mVideoFileList.size
    }

    fun addVideoDatas(list: List<MediaFileData>) {
        // The contents are replaced in place, so references from getVideoData() stay valid.
        mVideoFileList.clear()
        mVideoFileList.addAll(list)
    }

    fun getVideoDetail(path: String): MediaFileData? {
        if (path.isEmpty()) {
            return null
        }

        for (videoFile in mVideoFileList) {
            if (path == videoFile.path) {
                return videoFile
            }
        }

        return null
    }
    // endregion

    // region LabelData
    fun findLabelDirById(specificId: Int): DirData? {
        for (dir in mLabelDirList) {
            if (specificId == dir.id) {
                return dir
            }
        }
        return null
    }

    fun getSortedLabelData(): ArrayList<DirData> {
        return mLabelDirList
    }

    fun getLabelDirListSize(): Int {
        return mLabelDirList.size
    }

    fun updateLabelList(list: ArrayList<DirData>) {
        mLabelDirList.clear()
        mLabelDirList.addAll(list)
    }
    // endregion

    // region GroupedFaceFtData
    fun updateGroupedFaceFtDt(list: ArrayList<DirData>) {
        mFaceFtDirMap.clear()
        // If two dirs share an id, the later one in the list replaces the earlier one.
        list.forEach {
            mFaceFtDirMap[it.id] = it
        }
    }

    /**
     * 获取以见面特征分组的
     */
    fun getGroupedFaceFtDt(): ArrayList<DirData> {
        // The sorted list is reused only while the map's hashCode equals the one stored with it.
        // Any change to the map's entries changes the hash and forces a re-sort. On a hit, the
        // same list instance is returned each time.
        val nowDataSetHashCode = mFaceFtDirMap.hashCode()
        val groupedFaceFtCache = mFaceFtFileListPair
        if (groupedFaceFtCache != null && groupedFaceFtCache.first == nowDataSetHashCode) {
            return groupedFaceFtCache.second
        }

        val resultDirs = ArrayList<DirData>()
        for (mapItem in mFaceFtDirMap.entries) {
            resultDirs.add(mapItem.value)
        }
        // A rebuild always makes a new list, so a list handed out earlier is never re-sorted under
        // its holder.
        resultDirs.sortWith(AlbumSortDescend())

        this.mFaceFtFileListPair = Pair(nowDataSetHashCode, resultDirs)

        return resultDirs
    }

    fun isGroupedFaceFtDtEmpty(): Boolean {
        return mFaceFtDirMap.isEmpty()
    }
    // endregion

    // region SystemDirData
    fun updateSysDirs(dirs: ArrayList<DirData>) {
        mSystemDirs.clear()
        mSystemDirs.addAll(dirs)
    }

    fun getSysDirs(): ArrayList<DirData> {
        return mSystemDirs
    }

    fun getSysDirDtSz(): Int {
        return mSystemDirs.size
    }
    // endregion

}
