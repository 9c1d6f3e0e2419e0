package com.tencent.intoo.analyse.scanner.cache

import android.graphics.Rect
import com.tencent.component.utils.Md5Utils

/**
 * Format video cover cache key.
 */
fun formatCoverKey(path: String, size: Rect?, orientation: Int) =
    size?.let { Md5Utils.md5Hex(path + "-" + it.width() + "-" + it.height() + "-" + orientation) }
            ?: Md5Utils.md5Hex(path + "-" + orientation)
