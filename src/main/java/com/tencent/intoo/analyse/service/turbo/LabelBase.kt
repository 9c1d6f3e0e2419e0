/*
 * Both runs share this state. notifyFinished marks the run finished and restores the cached labels
 * onto the file objects.
 */
package com.tencent.intoo.analyse.service.turbo

import com.tencent.intoo.analyse.data.DirData
import com.tencent.intoo.analyse.data.MMKVCacheManager
import com.tencent.intoo.analyse.data.MediaFileData

/** The files to label, the label cache, and the run's callbacks, shared by both labelling runs. */
abstract class LabelBase(
    protected val mListFile: List<MediaFileData>,
    protected val mLabelMMKV: MMKVCacheManager,
    protected val onLabelSuccess: (LabelType, ArrayList<DirData>) -> Unit,
    protected val onLabelProcessing: (LabelType, ArrayList<DirData>) -> Unit,
    protected val onLabelError: (LabelType) -> Unit
) : ILabelOperator {
    /**
     * Volatile because the worker thread sets it while other threads read it.
     */
    @Volatile
    var finished = false
        private set

    /** Puts each labelled file's labels from the cache back on the file. */
    protected fun notifyFinished() {
        finished = true
        for (file in mListFile) {
            // Files with a null path are skipped. This runs on the caller's thread, which in
            // LabelLinear is the worker thread.
            file.path?.let { file.cateStructs = mLabelMMKV.restoreLabelMMKVData(it) }
        }
    }
}
