package com.tencent.intoo.analyse.scanner.cache

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.utils.FileUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 截图文件的本地保存管理
 */
class CoverDiskCache {
    private val rootPath = FileUtil.getCoverDir()

    companion object {
        private val instance = lazy { CoverDiskCache() }
        fun getInstance() = instance.value
        private val FREE_AREA = 100 * 1024 * 1024 //100M
    }

    init {
        //防止视频缩略图被Android系统扫描到的问题,添加.nomedia空文件
        if (!rootPath.isNullOrEmpty()) {
            try {
                File(rootPath, ".nomedia").createNewFile()
            } catch (e: IOException) {
                LogUtil.d("CoverLocal", "create .nomedia file fail", e)
            }
        }
    }

    /**
     * Space is checked first, so a nearly full disk wipes the whole cover directory before the
     * write.
     */
    fun save(key: String, bmp: Bitmap): Boolean {
        checkMemory()

        if (rootPath.isNullOrEmpty()) {
            LogUtil.w("CoverLocal", "save() >>> fail to get rootPath")
            return false
        }
        //保存图片
        val path = createCacheFilePath(key)
        return saveBitmap2File(path, bmp)
    }

    fun restore(key: String): Bitmap? {
        val cachePath = createCacheFilePath(key)
        val res = File(cachePath)
        // Decode failures and OOM both return null, which callers treat as a miss.
        if (res.exists() && res.isFile) {
            var bmp: Bitmap?
            try {
                bmp = BitmapFactory.decodeFile(cachePath)
            } catch (e: OutOfMemoryError) {
                bmp = null
                LogUtil.e("CoverLocal", "restore() >>> OutOfMemoryError while restore pic[" + cachePath + "]\nexception:" + e)
            }

            return bmp
        }
        return null
    }

    private fun checkMemory(): String? {
        if (rootPath.isNullOrEmpty()) {
            LogUtil.w("CoverLocal", "checkMemory() >>> rootPath is empty!")
            return null
        }
        // Below 100 MB free space everything in the directory is deleted rather than trimmed.
        if (FileUtil.isAvailSizeEnough(rootPath, FREE_AREA.toLong())) {
            return rootPath
        }
        //删除当前文件夹下的所有文件
        LogUtil.i("CoverLocal", "checkMemory() >>> over size, clear all[" + FileUtil.deleteByPath(rootPath) + "]")

        return rootPath
    }

    /**
     * 保存大图
     *
     * @param path   当前bitmap保存的地址
     * @param bitmap 需要保存的图片
     * @return T 保存成功
     */
    private fun saveBitmap2File(path: String, bitmap: Bitmap): Boolean {

        var res = true
        var fos: FileOutputStream? = null
        val pf = File(path)
        // An existing file counts as success and is not rewritten, so the first bitmap saved for a
        // key is kept.
        if (pf.exists() && pf.isFile)
            return true
        try {
            fos = FileOutputStream(path)
            // The return value of compress is ignored; only IOException marks failure.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        } catch (e: IOException) {
            LogUtil.e("CoverLocal", "saveBitmap2File() >>> IOException while save bmp[$path] locally $e")
            res = false
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
                LogUtil.e("CoverLocal", "saveBitmap2File() >>> IOException while close fos in catch:$e")
            }

        }
        return res
    }


}
