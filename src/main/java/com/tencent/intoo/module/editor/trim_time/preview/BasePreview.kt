package com.tencent.intoo.module.editor.trim_time.preview

import android.util.Range
import com.tencent.component.utils.LogUtil

/**
 * 预览媒体文件
 */
abstract class BasePreview {

    /**
     * Holds one listener at most; a later call to setPreviewEventListener replaces the earlier
     * one.
     */
    private var listener: PreviewEventListener? = null

    fun setPreviewEventListener(listener: PreviewEventListener) {
        this.listener = listener
    }

    /**
     * 设置需要预览的媒体文件路径，设置成功后，会通过 [PreviewEventListener] 返回
     */
    abstract fun setup(path: String, range: Range<Long>)

    // 更新当前媒体进度
    abstract fun updateRange(range: Range<Long>)

    // 预览滑块（左侧：true，右侧：false）
    abstract fun previewFrame(isLeft: Boolean, range: Range<Long>)

    abstract fun release()

    /**
     * Always logs the message, even when no listener is set, so failures still show up in the log.
     */
    protected fun notifyError(message: String) {
        LogUtil.w("BasePreview", "onLoadError >> $message")
        listener?.onPreviewError(message)
    }

    /**
     * Without a listener the ready event is dropped silently.
     */
    protected fun notifyReady(duration: Long, range: Range<Long>) {
        listener?.onPreviewReady(duration, range)
    }
}
