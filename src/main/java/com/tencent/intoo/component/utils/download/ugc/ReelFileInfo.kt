package com.tencent.intoo.component.utils.download.ugc

/**
 * Local files of a long-photo work just published (paths in picture order) and its photo meta.
 */
data class ReelFileInfo(val filePathList: ArrayList<String>, val photoMeta: String)
