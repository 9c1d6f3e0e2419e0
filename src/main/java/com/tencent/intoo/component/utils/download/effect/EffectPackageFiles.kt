package com.tencent.intoo.component.utils.download.effect

import com.tencent.intoo.component.utils.FileUtil
import java.io.File

/**
 * 压缩包保存位置
 */
fun EffectPackageInfo.getZipSavedFile(): File {
    // Each effectId and timestamp pair gets its own zip name. For example, id "a1" with timestamp
    // 5 is saved as "a1_5.zip" in the effect dir.
    val path = "${FileUtil.getEffectDir()}${File.separator}${effectId}_${timestamp}.zip"
    return File(path)
}

/**
 * 准备压缩包保存位置，已存在的旧压缩包会被删除
 */
fun EffectPackageInfo.prepareZipSavedLocation(): File {
    val zipFile = getZipSavedFile()
    if (zipFile.exists()) {
        zipFile.delete()
    }
    zipFile.parentFile.mkdirs()
    return zipFile
}

/**
 * 获得压缩包中的资源存储的路径
 */
fun String.asEffectPackageSavedDir(): File {
    val path = "${FileUtil.getEffectDir()}${File.separator}$this"
    return File(path)
}

/**
 * 解压的目标位置
 */
fun EffectPackageInfo.getUnzipDir(): File {
    val path = "${FileUtil.getEffectDir()}${File.separator}${effectId}${File.separator}${timestamp}"
    return File(path)
}

/**
 * 准备解压的目标位置
 */
fun EffectPackageInfo.prepareUnzipDir(): File {
    val unzipDir = getUnzipDir()
    val unzipFatherDir = unzipDir.parentFile
    // Clears every timestamp directory under this effect's folder before unzipping, the current
    // one included. Plain files in that folder are kept.
    if (unzipFatherDir.exists()) {
        if (unzipFatherDir.isFile) {
            // A plain file at the effect folder path would stop mkdirs from creating the unzip
            // directory.
            unzipFatherDir.delete()
        } else if (unzipFatherDir.isDirectory) {
            val subFiles = unzipFatherDir.listFiles()
            subFiles.forEach {
                if (it.isDirectory) {
                    it.deleteRecursively()
                }
            }
        }
    }
    unzipDir.mkdirs()
    return unzipDir
}

/**
 * 校验完成标记文件
 */
fun EffectPackageInfo.getCompleteMarkFile(): File {
    val baseDir = getUnzipDir()
    val markFile = File(baseDir, ".check_sum")
    if (markFile.exists()) {
        // A directory at the marker path is swapped for an empty file, so callers always get a
        // file here.
        if (markFile.isDirectory) {
            markFile.deleteRecursively()
            markFile.createNewFile()
        }
    }
    return markFile
}
