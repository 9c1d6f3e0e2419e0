/*
 * start snapshots the file list and hands it to a new thread. label skips cached, pathless or
 * undecodable files and saves each classification under the file's path. Progress lists go to the
 * UI thread at most every five seconds, and the sorted result goes once at the end. interrupt only
 * sets a flag, which is checked before each file.
 */
package com.tencent.intoo.analyse.service.turbo

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.generateSortedLabelList
import com.tencent.intoo.analyse.data.DirData
import com.tencent.intoo.analyse.data.MMKVCacheManager
import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.analyse.scanner.CoverDecodeHelper
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.lib_classifier.ObjectClassifyWrapper
import com.tencent.karaoke.ui.constants.ConstantsVideoEdit
import com.tencent.karaoke.ui.utils.runOnUiThread
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 本地多媒体文件分析工具，Linear版本：一条线程依次解码、分类并缓存每个文件的标签，[LabelTurbo]失败时使用。
 */
class LabelLinear(mListFile: List<MediaFileData>, mLabelMMKV: MMKVCacheManager, onLabelSuccess: (LabelType, ArrayList<DirData>) -> Unit,
                  onLabelProcessing: (LabelType, ArrayList<DirData>) -> Unit, onLabelError: (LabelType) -> Unit)
    : LabelBase(mListFile, mLabelMMKV, onLabelSuccess, onLabelProcessing, onLabelError) {
    private val interruptFlag = AtomicBoolean(false)

    override fun start() {
        // The flag is reset first, so a run started after an interrupt isn't stopped at once.
        interruptFlag.set(false)
        val files = ArrayList(mListFile)
        Thread({ label(files) }, "LabelLinear").start()
    }

    private fun label(files: List<MediaFileData>) {
        val decoder = CoverDecodeHelper().apply { init() }
        val classifier = ObjectClassifyWrapper().apply { init(AppContextHolder.getContext()) }
        if (!classifier.isInitialed()) {
            LogUtil.e("LabelLinear", "label() >>> fail to initialize classifier")
            decoder.release()
            runOnUiThread { onLabelError(LabelType.Linear) }
            return
        }
        var lastProgress = System.currentTimeMillis()
        for (file in files) {
            if (interruptFlag.get()) break
            val path = file.path
            // Cached files are skipped, so a later run labels only what is left.
            if (path.isNullOrEmpty() || mLabelMMKV.containInLabelMMKV(path)) continue
            // A cover that can't be decoded is neither labelled nor cached, so it is tried again
            // on the next run.
            val bitmap = decoder.getCoverSyncSmartly(file, ConstantsVideoEdit.RECOG_FRAME_WIDTH, ConstantsVideoEdit.RECOG_FRAME_HEIGHT) ?: continue
            // A null result is stored as an empty array, so the file still counts as done.
            mLabelMMKV.saveLabelMMKVData(path, classifier.classify(bitmap) ?: arrayOf())
            if (System.currentTimeMillis() - lastProgress > 5000) {
                lastProgress = System.currentTimeMillis()
                val list = generateSortedLabelList(mListFile)
                runOnUiThread { onLabelProcessing(LabelType.Linear, list) }
            }
        }
        // Both are released before the interrupt check, so an interrupted run frees them too and
        // then reports nothing.
        classifier.release()
        decoder.release()
        if (interruptFlag.get()) return
        notifyFinished()
        val result = generateSortedLabelList(mListFile)
        runOnUiThread { onLabelSuccess(LabelType.Linear, result) }
    }

    override fun interrupt() = interruptFlag.set(true)

    override fun isInterrupted() = interruptFlag.get()
}
