/*
 * Runs one long-image compose on a thread of its own, started by start. compose gets the pieces,
 * then for each piece decodes it, filters it, writes it as a JPEG and recycles the bitmaps,
 * reporting progress after each one. Every way out sets isFinished before a listener is called: an
 * error goes to the error listener, the end goes to the complete listener with the pictures, and a
 * cancel calls no listener. The listeners and flags are set from the caller's thread and read on
 * the compose thread.
 */
package com.tencent.intoo.module.editor.picture.compose

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.utils.FileUtil
import com.tencent.intoo.component.widget.longimage.BitmapInfo
import com.tencent.intoo.component.widget.longimage.SplitBitmapCallback
import com.tencent.intoo.component.widget.longimage.splitBitmap
import com.tencent.intoo.lib_image_filter.BitmapSplitFilter
import com.tencent.intoo.story.kit.FilterEntry
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The picture compose of one long image: takes the pieces the editor's preview split from the
 * chosen photos (or splits them itself when it has no result holder), draws each through the
 * chosen filter and writes it into [outputDir], then hands the pictures, in order, to the
 * complete listener. It runs once, on its own thread.
 */
class SplitBitmapTask(
    val taskId: String,
    val materialPaths: List<String>,
    private val splitBitmapHolder: SplitBitmapResultHolder?,
    val filter: FilterEntry?,
    val outputDir: File
) {
    /**
     * isStarted lets start run once; isCancelled is polled before each piece; isFinished backs
     * isDone and is set on success, error and cancel alike.
     */
    private val isStarted = AtomicBoolean(false)
    private val isCancelled = AtomicBoolean(false)
    private val isFinished = AtomicBoolean(false)

    /**
     * Volatile because they are set on the caller's thread and read on the compose thread; the
     * listener in place when compose reaches its call is the one called.
     */
    @Volatile
    private var completeListener: OnCompleteListener? = null
    @Volatile
    private var errorListener: OnErrorListener? = null
    @Volatile
    private var progressListener: OnProgressUpdateListener? = null

    /** What this compose makes, for the publish data: the filter, its strength and the photo count. */
    val composeInfo: String
        get() = "filter=${filter?.name ?: ORIGIN},strength=${filter?.strength ?: 0},pictures=${materialPaths.size}"

    fun setOnCompleteListener(listener: OnCompleteListener?) {
        completeListener = listener
    }

    fun setOnErrorListener(listener: OnErrorListener?) {
        errorListener = listener
    }

    fun setOnProgressUpdateListener(listener: OnProgressUpdateListener?) {
        progressListener = listener
    }

    fun isDone() = isFinished.get()

    /**
     * Takes effect at the next piece: a piece already being written is finished, then the task
     * stops without calling any listener.
     */
    fun cancel() {
        isCancelled.set(true)
    }

    fun start() {
        // getAndSet makes a second start, even from another thread or after the task finished, a
        // logged no-op; a task never runs twice.
        if (isStarted.getAndSet(true)) {
            LogUtil.i(TAG, "task $taskId has been started")
            return
        }
        Thread(Runnable { compose() }, "$TAG-$taskId").start()
    }

    private fun compose() {
        // A holder result is used as is, even an empty one; only a missing holder or a null result
        // falls back to splitting the paths here.
        val pieces = splitBitmapHolder?.getResult() ?: splitMaterials()
        // One blank path fails the whole task with ERROR_SPLIT before any file is written.
        if (pieces.isEmpty() || pieces.any { it.imagePath.isNullOrBlank() }) {
            finishWithError(ERROR_SPLIT, "图片处理失败")
            return
        }
        if (!outputDir.exists() && !outputDir.mkdirs()) {
            finishWithError(ERROR_SAVE, "图片保存失败")
            return
        }
        val splitFilter = BitmapSplitFilter()
        val pictures = ArrayList<PictureInfo>(pieces.size)
        // The early returns in the inline forEachIndexed return from compose itself, and this
        // finally still releases the filter on each of them.
        try {
            pieces.forEachIndexed { index, piece ->
                if (isCancelled.get()) {
                    LogUtil.i(TAG, "task $taskId cancelled")
                    isFinished.set(true)
                    return
                }
                val bitmap = BitmapFactory.decodeFile(piece.imagePath)
                if (bitmap == null) {
                    finishWithError(ERROR_DECODE, "图片读取失败")
                    return
                }
                // A null filter or the origin filter keeps the decoded bitmap, so filtered and
                // bitmap are then the same object.
                val filtered = if (filter != null && filter.name != ORIGIN) splitFilter.filter(bitmap, filter) else bitmap
                // Named by task id and index, so pictures sort in piece order and a task with the
                // same id writes over earlier files.
                val file = File(outputDir, "${taskId}_$index.jpg")
                val saved = try {
                    FileOutputStream(file).use { filtered.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                } catch (e: IOException) {
                    LogUtil.e(TAG, "task $taskId write $file failed: $e")
                    false
                }
                // The size is read here because the bitmaps are recycled on the next lines.
                val picture = PictureInfo(file, filtered.width, filtered.height)
                // Only a filter result that is a new bitmap is recycled apart; when both names
                // hold one bitmap it is recycled once, below.
                if (filtered != bitmap) filtered.recycle()
                bitmap.recycle()
                if (!saved) {
                    finishWithError(ERROR_SAVE, "图片保存失败")
                    return
                }
                pictures.add(picture)
                // Integer percent after each piece: with 3 pieces it reports 33, 66, then 100. The
                // listener is called on the compose thread.
                progressListener?.onProgressUpdate((index + 1) * 100 / pieces.size)
            }
        } finally {
            splitFilter.release()
        }
        LogUtil.i(TAG, "task $taskId complete, ${pictures.size} pictures")
        // Set before the listener runs, so isDone already reads true inside onComplete.
        isFinished.set(true)
        completeListener?.onComplete(pictures)
    }

    /** Splits the photos as the editor's preview does, when no preview result was handed in. */
    private fun splitMaterials(): List<BitmapInfo> {
        val pieces = ArrayList<BitmapInfo>()
        val splitDir = FileUtil.getLongImageSplitDir()
        for (path in materialPaths) {
            splitBitmap(path, splitDir, object : SplitBitmapCallback {
                override fun onSplitStart() = Unit

                override fun onSplitBitmap(bitmapInfo: BitmapInfo) {
                    pieces.add(bitmapInfo)
                }

                override fun onSplitEnd() = Unit
            })
        }
        return pieces
    }

    /**
     * Marks the task finished before the listener runs, as the success path does, so isDone is
     * true inside onError.
     */
    private fun finishWithError(code: Int, message: String) {
        LogUtil.e(TAG, "task $taskId error $code: $message")
        isFinished.set(true)
        errorListener?.onError(code, message)
    }

    override fun toString() = "SplitBitmapTask($taskId, ${materialPaths.size} pictures, filter=${filter?.name})"

    companion object {
        private const val TAG = "SplitBitmapTask"
        /**
         * The filter name that means no change: pieces under it are written unfiltered, and
         * composeInfo reports it when there is no filter.
         */
        private const val ORIGIN = "origin"
        /** A photo could not be split (missing or unreadable). */
        const val ERROR_SPLIT = -1
        /** A split piece could not be read back. */
        const val ERROR_DECODE = -2
        /** A picture could not be written into the output folder. */
        const val ERROR_SAVE = -3
    }
}
