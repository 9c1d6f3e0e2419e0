package com.tencent.intoo.analyse.scanner

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.component.utils.FileUtil
import java.lang.ref.WeakReference

/**
 * The context is held weakly, so a scan started after it is collected reports an error.
 */
class GalleryScanner(private val contextRef: WeakReference<Context>) {

    companion object {
        private const val TAG = "GalleryScanner"
    }

    private val effectRootDir = FileUtil.getEffectDir()

    @Volatile
    private var state = ScanState.NOT_START

    /**
     * Listeners are held weakly, so a collected listener is skipped, never removed. The list is
     * not synchronized.
     */
    private val observers = ArrayList<WeakReference<IGalleryScanListener>>()

    fun getTraversalResult(): TraversalResult {
        val currentThread = Thread.currentThread()
        LogUtil.i(TAG, "getTraversalResult() >>> thread[${currentThread.name}]")
        // Setting STARTED here clears any earlier INTERRUPT, so one scanner can be run again.
        state = ScanState.STARTED

        val contentResolver = contextRef.get()?.contentResolver
        if (contentResolver == null) {
            LogUtil.w(TAG, "getTraversalResult() >>> can't get content resolver!")
            state = ScanState.ERROR

            observers.forEach {
                it.get()?.onGalleryScanError("can't get content resolver")
            }

            // On error the result is empty, and observers get only the error callback, not finish
            // or interrupt.
            return TraversalResult()
        }

        state = ScanState.STARTED
        return traversalFiles(contentResolver)
    }

    fun interruptScan() {
        LogUtil.i(TAG, "interruptScan() >>> call interrupt scan")
        // A scan already FINISHED or in ERROR is left as is; an interrupt before the scan starts
        // is overwritten by the STARTED set on entry.
        if (state == ScanState.NOT_START || state == ScanState.STARTED) {
            state = ScanState.INTERRUPT
        }
    }

    fun addObserver(listener: IGalleryScanListener) {
        observers.add(WeakReference(listener))
    }

    private fun traversalFiles(contentResolver: ContentResolver): TraversalResult {
        val fileList = ArrayList<MediaFileData>()
        val dynamicFileList = ArrayList<MediaFileData>()

        // All four cursors are opened up front, so after an interrupt the rest are still walked
        // only far enough to be closed. A null cursor is skipped.
        val imageInternalCursor = mediaFileListQuery(contentResolver, ScanTarget.IMAGE, ScanMemory.INTERNAL)
        val imageExternalCursor = mediaFileListQuery(contentResolver, ScanTarget.IMAGE, ScanMemory.EXTERNAL)

        val videoInternalCursor = mediaFileListQuery(contentResolver, ScanTarget.VIDEO, ScanMemory.INTERNAL)
        val videoExternalCursor = mediaFileListQuery(contentResolver, ScanTarget.VIDEO, ScanMemory.EXTERNAL)

        arrayOf(imageInternalCursor, imageExternalCursor).forEach {
            it?.apply {
                // State is re-read on every row, so interruptScan from another thread stops the
                // loop after the current row; the cursor is still closed.
                while (state != ScanState.INTERRUPT && moveToNext()) {
                    val imageFile = MediaFileMapper.imageFromCursor(this)
                    fileList.add(imageFile)
                }
                close()
            }
        }

        arrayOf(videoInternalCursor, videoExternalCursor).forEach {
            it?.apply {
                while (state != ScanState.INTERRUPT && moveToNext()) {
                    val videoFile = MediaFileMapper.videoFromCursor(this)
                    fileList.add(videoFile)
                    // Each video is added to both lists, so dynamicFileList is always a subset of
                    // fileList; filtering later removes entries from both lists.
                    dynamicFileList.add(videoFile)
                }
                close()
            }
        }

        // Filtering runs only on a full scan; after an interrupt, fileList is returned unfiltered
        // and may hold unsupported, missing or blacklisted files.
        if (state != ScanState.INTERRUPT) {
            val iterator = fileList.iterator()
            while (iterator.hasNext()) {
                val file = iterator.next()
                if (file.isSupportedFormat() && file.isFileExists() && file.isFileValid() && !isInBlackList(file.path)) {
                    observers.forEach {
                        it.get()?.onGalleryScanned(file)
                    }
                } else {
                    LogUtil.w(TAG, "traversalFiles() >>> filtered for some reason: " +
                            "isSupportedFormat[${file.isSupportedFormat()}]" +
                            " isFileExists[${file.isFileExists()}] isFileValid[${file.isFileValid()}]" +
                            " isInBlackList[${isInBlackList(file.path)}]\n" +
                            "file.path[${file.path}] file.length[${file.size / 1024}]kB file.size[${file.width} * ${file.height}]" +
                            " file.duration[${file.duration}]")
                    iterator.remove()
                    dynamicFileList.remove(file)
                }
            }
        }

        observers.forEach { it ->
            when (state) {
                ScanState.INTERRUPT -> it.get()?.onGalleryScanInterrupt()
                else -> {
                    state = ScanState.FINISHED
                    it.get()?.onGalleryScanFinish()
                }
            }
        }

        return TraversalResult(fileList, dynamicFileList)
    }

    /**
     * A null or empty effect dir blacklists nothing, since contains("") would match every path.
     */
    private fun isInBlackList(path: String) =
        (!effectRootDir.isNullOrEmpty() && path.contains(effectRootDir)) ||
                path.contains("com.tencent.intoo/test")

    private fun mediaFileListQuery(contentResolver: ContentResolver, type: ScanTarget, memory: ScanMemory): Cursor? {
        val uri = getContentUri(type, memory)
        val projection = createContentArray(type)

        return contentResolver.query(uri, projection, null, null, null)
    }

    private fun createContentArray(type: ScanTarget): Array<String> {
        return when (type) {
            ScanTarget.IMAGE -> MediaFileMapper.imageProjection()
            ScanTarget.VIDEO -> MediaFileMapper.videoProjection()
        }
    }

    private fun getContentUri(type: ScanTarget, memory: ScanMemory): Uri {
        return when (type) {
            ScanTarget.IMAGE -> {
                when (memory) {
                    ScanMemory.INTERNAL -> MediaStore.Images.Media.INTERNAL_CONTENT_URI
                    ScanMemory.EXTERNAL -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }
            }
            ScanTarget.VIDEO -> {
                when (memory) {
                    ScanMemory.INTERNAL -> MediaStore.Video.Media.INTERNAL_CONTENT_URI
                    ScanMemory.EXTERNAL -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                }
            }
        }
    }
}
