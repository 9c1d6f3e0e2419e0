/*
 * Two independent checks on a RestoreData's material paths: isDataValid needs at least one path,
 * and isCacheAvailable needs at least one path that still exists on disk.
 */
package com.tencent.intoo.module.combination.draft

import com.tencent.intoo.module.combination.draft.module.RestoreData
import java.io.File

/**
 * Checks a draft before it is restored: it must name material, and some of it must still be on disk.
 */
class RestoreDataChecker {

    fun isDataValid(data: RestoreData): Boolean = data.localRawMaterial.isNotEmpty()

    fun isCacheAvailable(data: RestoreData): Boolean = data.localRawMaterial.any { File(it).exists() }
}
