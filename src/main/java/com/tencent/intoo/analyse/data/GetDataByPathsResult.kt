package com.tencent.intoo.analyse.data

/** The gallery's files for some paths, in the paths' order, and the first path's gallery index. */
class GetDataByPathsResult(val dataList: ArrayList<MediaFileData>, val index: Int)
