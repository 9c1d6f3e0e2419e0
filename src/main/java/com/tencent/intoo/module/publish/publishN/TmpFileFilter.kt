package com.tencent.intoo.module.publish.publishN

import java.io.File
import java.io.FilenameFilter

object TmpFileFilter : FilenameFilter {

    override fun accept(dir: File?, name: String?): Boolean {
        // A null name is rejected. Otherwise only names ending in ".tmp" pass.
        return name?.endsWith(".tmp") ?: false
    }
}
