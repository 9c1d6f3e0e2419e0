package com.tencent.intoo.story.kit.compose

open class BaseComposer {
    /**
     * Each listener slot holds at most one listener; setting a new one replaces the old, and null
     * clears it so notifications are silently dropped.
     */
    private var onProgressListener: OnProgressUpdateListener? = null
    private var onCompleteListener: OnCompleteListener? = null
    private var onErrorListener: OnErrorListener? = null
    /**
     * 设置合成进度更新回调
     */
    fun setProgressUpdateListener(listener: OnProgressUpdateListener?) {
        this.onProgressListener = listener
    }

    /**
     * 设置合成完成回调
     */
    fun setCompleteListener(listener: OnCompleteListener?) {
        this.onCompleteListener = listener
    }

    /**
     * 设置合成错误回调
     */
    fun setErrorListener(listener: OnErrorListener?) {
        this.onErrorListener = listener
    }

    /**
     * 接收到合成进度更新
     *
     * @param progress 当前所处的时间点
     * @param total 合成文件总时长
     */
    protected fun notifyProgressUpdate(progress: Long, total: Long) {
        // Maps the position to a whole percentage by truncation, e.g. progress 1500 of total 4000
        // gives 37. The division is in floats, so a total of zero does not throw; it yields
        // Int.MAX_VALUE, or 0 when progress is also zero.
        val percent = (progress.toFloat() / total.toFloat() * 100).toInt()
        onProgressListener?.onProgressUpdate(percent)
    }

    /**
     * 接收到合成完成
     */
    protected fun notifyComplete() {
        onCompleteListener?.onComplete()
    }

    /**
     * 接收到合成错误
     *
     * @param code 主要功能的错误code
     * @param subCode 次要功能的错误code
     * @param message 错误描述
     */
    protected fun notifyError(code: Int, subCode: Int, message: String) {
        onErrorListener?.onError(code, subCode, message)
    }
}
