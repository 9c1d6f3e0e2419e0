package com.tencent.intoo.analyse.service

import com.tencent.intoo.analyse.data.DirData
import com.tencent.intoo.analyse.scanner.TraversalResult

/** A finished scan: the traversal and the system albums built from it. */
class ScanResult(val traversalResult: TraversalResult, val systemDirDatas: ArrayList<DirData>)
