package com.tencent.intoo.component.widget.longimage

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.thread.ThreadUtil
import java.lang.ref.WeakReference

/**
 * Splits each image file on a background thread and reports the pieces, in order, on the UI
 * thread.
 */
class LongImageManager {

    private var imageLoadCallback: ImageLoadingCallback? = null
    /**
     * Held weakly so a pending split does not keep a destroyed view alive.
     */
    private var viewWeakReference: WeakReference<LongImageView>? = null
    private var index = 0
    private var totalCount = 0
    private var splitIndex = 0
    /**
     * Cleared by cancelLoadImage; files already being split still finish, and only the following
     * files are skipped.
     */
    private var isRunning = true
    private val imageInfoList = ArrayList<BitmapInfo>()

    companion object {
        private const val TAG = "LongImageManager"
    }

    fun startLoadImage(filePath: List<String>, savePath: String, view: LongImageView?, callback: LongImageManager.ImageLoadingCallback?) {
        imageLoadCallback = callback
        imageLoadCallback?.onStartLoading()
        if (view != null) {
            viewWeakReference = WeakReference(view)
            var list = ArrayList<BitmapInfo>(10)
            for (item: String in filePath) {
                list.addAll(loadSplitBitmapSize(item))
            }
            // The view first gets the size of every source file, and the split pieces arrive later
            // through addImageInfo.
            view.setData(list.toList())
        }
        index = 0
        splitIndex = 0
        imageInfoList.clear()
        isRunning = true
        ThreadUtil.runInBackground(SplitRunnable(filePath,savePath))
    }

    fun cancelLoadImage(){
        isRunning = false
    }

    inner class SplitRunnable: Runnable{

        val filePath:List<String>
        val savePath:String

        constructor(filePath:List<String>,savePath:String){
            this.filePath = filePath
            this.savePath = savePath
        }

        override fun run() {
            totalCount = filePath.size
            for(item in filePath){
                if(isRunning){
                    splitBitmap(item,savePath,SplitCallback(item,splitIndex))
                    // Counts files as they are handed off, so each callback keeps the source index
                    // it was created with.
                    splitIndex ++
                }
            }
            // Posted after the loop, so this runs even when the load was cancelled, and then
            // reports only the pieces collected so far.
            ThreadUtil.runOnMainThread(object : Runnable {
                override fun run() {
                    imageLoadCallback?.onEndLoading(imageInfoList)
                }
            })
        }
    }

    inner class SplitCallback: SplitBitmapCallback{

        val originalPath:String
        val originalIndex:Int

        constructor(originalPath:String,originalIndex:Int){
            this.originalPath = originalPath
            this.originalIndex = originalIndex
        }
        override fun onSplitStart() {
            LogUtil.d(TAG,"split start")
        }

        override fun onSplitBitmap(bitmapInfo: BitmapInfo) {
            LogUtil.d(TAG," split onSplitBitmap ${bitmapInfo.getImagePath()}")
            // Mutable state such as index and imageInfoList is changed only on the UI thread.
            ThreadUtil.runOnMainThread(object : Runnable {
                override fun run() {
                    bitmapInfo.setOriginalPath(originalPath)
                    bitmapInfo.setIndex(originalIndex)
                    imageLoadCallback?.onSplitBitmap(originalIndex,totalCount,bitmapInfo)
                    imageInfoList.add(bitmapInfo)
                    // index counts pieces across all files, so it keeps growing for each piece,
                    // unlike originalIndex.
                    viewWeakReference?.get()?.updateData(index,bitmapInfo)
                    index ++
                }
            })
        }

        override fun onSplitEnd() {
            LogUtil.d(TAG,"split end")
        }

    }

    interface ImageLoadingCallback{
        fun onStartLoading()
        fun onSplitBitmap(index: Int, totalIndex: Int, imageInfo: BitmapInfo)
        fun onEndLoading(imageInfoList :ArrayList<BitmapInfo>)
    }
}
