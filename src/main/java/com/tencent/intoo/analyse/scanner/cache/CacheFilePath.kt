package com.tencent.intoo.analyse.scanner.cache

import com.tencent.intoo.component.utils.FileUtil
import java.io.File

/**
 * Same directory as CoverDiskCache.rootPath, giving "<dir>/<key>.jpeg".
 */
fun createCacheFilePath(key: String) = "${FileUtil.getCoverDir()}${File.separator}$key.jpeg"
