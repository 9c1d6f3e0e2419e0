package com.tencent.intoo.module.editor.picture.compose

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.widget.longimage.BitmapInfo
import com.tencent.intoo.component.widget.longimage.LongImageManager
import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Collects split results and lets a caller block until loading ends.
 */
class SplitBitmapResultHolder: LongImageManager.ImageLoadingCallback {

    private val isCompleted = AtomicBoolean(false)
    private val results = mutableListOf<BitmapInfo>()
    private val waitLatch = CountDownLatch(1)
    var progressCallback: ((Int, Int) -> Unit)? = null

    override fun onStartLoading() {
        LogUtil.i("SplitBitmapResultHolder", "onStartLoading >>>")
    }

    override fun onSplitBitmap(index: Int, totalIndex: Int, bitmapInfo: BitmapInfo) {
        LogUtil.i("SplitBitmapResultHolder", "onSplitBitmap >>> $bitmapInfo")
        // Progress is 1-based: index 0 of 5 reports (1, 5); updates after completion are dropped.
        if (!isCompleted.get()) {
            progressCallback?.invoke(index + 1, totalIndex)
        }
    }

    override fun onEndLoading(imageInfoList: ArrayList<BitmapInfo>) {
        LogUtil.i("SplitBitmapResultHolder", "onEndLoading >>> size: ${imageInfoList.size}")
        results.clear()
        // 仅当所有图片路径都不为空时才保留结果
        if (imageInfoList.all { !it.imagePath.isNullOrBlank() }) {
            results.addAll(imageInfoList)
        }
        // Completion is set before the latch opens so waiters woken by it see the flag.
        isCompleted.set(true)
        waitLatch.countDown()
    }

    fun getResult(): List<BitmapInfo> {
        if (isCompleted.get()) {
            return results
        }
        synchronized(isCompleted) {
            if (!isCompleted.get()) {
                // Waits in one-second slices until completion and never times out; the lock lets
                // only one caller wait at a time.
                while (!isCompleted.get()) {
                    LogUtil.i("SplitBitmapResultHolder", "wait split bitmap completed")
                    waitLatch.await(1, TimeUnit.SECONDS)
                }
                return results
            }
        }
        return results
    }
}
