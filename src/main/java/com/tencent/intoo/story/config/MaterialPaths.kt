package com.tencent.intoo.story.config

import java.io.File

/**
 * 解析资源类型
 */
fun parseMaterialType(folderName: String?) = folderName?.substring(0, 1)?.toInt() ?: -1

/**
 * 解析资源下素材重复循环的次数
 */
fun parseMaterialRepeatIndex(folderName: String?) = folderName?.substring(1, 4)?.toInt() ?: 0

/**
 * 解析资源下素材总个数
 */
fun parseMaterialCount(folderName: String?) = folderName?.substring(4, 7)?.toInt() ?: 0

/**
 * The separator is appended only when missing, so prefixes with or without a trailing separator
 * give the same path.
 */
internal val String.asDir: String get() = if (!this.endsWith(File.separator)) { this + File.separator } else { this }

/**
 * 拼接素材列表中第 [index] 张贴图的路径
 */
fun buildImageListFilePath(prefix: String, texturePrefix: String, index: Int) =
    "${prefix.asDir}${texturePrefix}_${index}.png"

/**
 * 拼接大图贴图路径
 */
fun buildBigImageFilePath(prefix: String, texturePrefix: String) =
    "${prefix.asDir}${texturePrefix}_0.png"
