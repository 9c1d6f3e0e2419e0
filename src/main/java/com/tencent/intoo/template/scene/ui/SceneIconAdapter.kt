package com.tencent.intoo.template.scene.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.analyse.scanner.CoverDecodeHelper
import com.tencent.intoo.analyse.scanner.FrameDecoder
import com.tencent.intoo.analyse.scanner.ICoverDecodeObserver
import com.tencent.intoo.component.utils.DensityUtil
import com.tencent.intoo.component.utils.TimeUtils
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.main.manufacture.data.isCtxNullOrDestroyed
import com.tencent.intoo.template.scene.icon.SceneIconItemInfo
import com.tencent.karaoke.ui.utils.runOnUiThread
import java.io.File
import java.lang.ref.WeakReference
import java.util.Collections
import rx.Observable
import rx.Subscriber
import rx.functions.Action1
import rx.schedulers.Schedulers

class SceneIconAdapter(private val mContext: Context) : RecyclerView.Adapter<SceneTabItemBinding>() {
    interface OnSceneIconEventListener {
        fun onClickSceneItem(position: Int, itemInfo: SceneIconItemInfo)
    }
    
    private var mSceneList: ArrayList<SceneIconItemInfo> = ArrayList()
    private val mHandler = Handler(Looper.getMainLooper())
    private var mOnSceneIconEventListener: OnSceneIconEventListener? = null
    private val mDecodeHelper = CoverDecodeHelper()
    private var mIsCheckMode = false
    private val mDefaultViewRect = Rect(0, 0, 300, 300)
    private var mActiveCacheMap = HashMap<String, Pair<Long, Bitmap>?>()
    // Keeps decode listeners strongly reachable; the decoders only hold weak references to them.
    private val mListenerMap = HashMap<ICoverDecodeObserver, Boolean>()
    private var mRecyclerView: RecyclerView? = null
    
    private var mSelectedPosition: Int = 0
    
    init {
        mDecodeHelper.init()
    }
    
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SceneTabItemBinding {
        val inflater = LayoutInflater.from(mContext)
        return SceneTabItemBinding(inflater, parent)
    }
    
    override fun getItemCount(): Int {
        return mSceneList.size
    }
    
    override fun onBindViewHolder(holder: SceneTabItemBinding, position: Int) {
        val item: SceneIconItemInfo = mSceneList[position]
        
        updateCover(holder, item, position)
        updateCoverScale(holder, item)
        updateCoverAlpha(holder, item)
        updateCoverCheckBox(holder, item)
        updateDuration(holder, item)
        bindListener(holder, position)
    }
    
    private fun updateCoverScale(holder: SceneTabItemBinding, item: SceneIconItemInfo) {
        var width = DensityUtil.dp2px(50f)
        val coverScale = getCoverScale(item)
        
        // A 50dp cover becomes 55dp when selected by the cursor and 66dp when it is also being
        // dragged (1.1 times 1.2).
        width = (width * coverScale).toInt()
        val layoutParams = holder.mImgCover.layoutParams
        val measuredHeight = width
        layoutParams.height = measuredHeight
        layoutParams.width = measuredHeight
        holder.mImgCover.requestLayout()
    }
    
    private fun getCoverScale(item: SceneIconItemInfo): Float {
        val scale: Float
        
        if (item.isSceneDragging) {
            scale = getCoverScaleOfOriginal(item) * 1.2f
        } else {
            scale = getCoverScaleOfOriginal(item)
        }
        return scale
    }
    
    private fun getCoverScaleOfOriginal(item: SceneIconItemInfo): Float {
        val scale = 1.0f
        val scale2: Float
        if (item.isSelectByCursor) {
            scale2 = scale * 1.1f
        } else {
            scale2 = scale
        }
        return scale2
    }
    
    private fun updateCoverAlpha(holder: SceneTabItemBinding, item: SceneIconItemInfo) {
        var alpha = 1.0f
        val isSelectByCursor = item.isSelectByCursor
        // Items not under the cursor are dimmed to 70% opacity.
        alpha = if (isSelectByCursor) 1f else 0.7f
        holder.mImgCover.alpha = alpha
    }
    
    private fun updateCoverCheckBox(holder: SceneTabItemBinding, item: SceneIconItemInfo) {
        val isSelectByCursor = item.isSelectByCursor
        
        // The check mark shows only in check mode and only on the cursor item; otherwise a
        // transparent resource clears it.
        if (mIsCheckMode && isSelectByCursor) {
            holder.checkIcon.setImageResource(R.drawable.production_selectedeffect)
        } else {
            holder.checkIcon.setImageResource(R.color.transparent)
        }
        val isSceneDragging = item.isSceneDragging
        if (isSceneDragging) {
            holder.checkIcon.visibility = View.GONE
        } else {
            holder.checkIcon.visibility = View.VISIBLE
        }
        LogUtil.i(TAG, "isSelectByCursor : $isSelectByCursor" + ", mIsCheckMode : $mIsCheckMode"
                + ", mIsSceneDragging: $isSceneDragging")
    }
    
    private fun updateCover(holder: SceneTabItemBinding, item: SceneIconItemInfo, position: Int) {
        val data = item.mediaFileData
        
        var viewRect = Rect()
        holder.mImgCover.getGlobalVisibleRect(viewRect)
        // Before first layout the view has no visible area, so a 300x300 rect is used as the
        // decode size.
        if (viewRect.width() == 0 || viewRect.height() == 0) {
            viewRect = mDefaultViewRect
        }
        
        if (item.mediaFileData.isImage) {
            holder.mImgCover.tag = null
            val context = holder.mImgCover.context
            // Glide must not be started for a destroyed context, so the image cover is left
            // unchanged in that case.
            if (isCtxNullOrDestroyed(context)) {
                return
            }
            Glide.with(holder.mImgCover)
                    .load(File(data.path))
                    .placeholder(R.drawable.production_scene_item_default)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.mImgCover)
        } else {
            updateVideoCover(holder, item, data, viewRect)
        }
    }
    
    private fun updateVideoCover(holder: SceneTabItemBinding, item: SceneIconItemInfo, data: MediaFileData,
                                 viewRect: Rect) {
        val mediaInfo = item.coverInfo()
        val url = mediaInfo.cacheKey()
        val result: Pair<Long, Bitmap>? = mActiveCacheMap[url]
        // The tag records which cover this holder currently wants; a decode that finishes after
        // the holder was rebound to another item is dropped by comparing against it.
        holder.mImgCover.tag = url
        // A cached cover is reused only if it was decoded for the same lastModified and has not
        // been recycled since; otherwise it is decoded again.
        if (result != null && result.first == item.lastModified() && !result.second.isRecycled) {
            val bitmap = mActiveCacheMap[url]!!.second
            holder.setBitmap(bitmap)
        } else {
            if (result != null) {
                // A stale entry is nulled rather than removed, so the key stays in the map but
                // never matches the reuse check above.
                mActiveCacheMap[url] = null
            }
            holder.showPlaceholder(R.drawable.production_scene_item_default)
            val listener = CoverDecodeListener(this, url, holder, item)
            // Without this entry the listener could be collected before the decode ends, since
            // only a weak reference is passed on.
            mListenerMap[listener] = true
            getThumbAsync(item, viewRect, listener)
        }
    }
    
    private fun getThumbAsync(item: SceneIconItemInfo, viewRect: Rect, listener: ICoverDecodeObserver) {
        val filePath = item.mediaFileData.path
        val isVideo = item.mediaFileData.isVideo
        val orientation = item.mediaFileData.orientation
        val mediaLastModified = item.lastModified()
        
        // With an empty path no decode starts and the placeholder shown by the caller stays.
        if (TextUtils.isEmpty(filePath)) {
            LogUtil.i(TAG, "mediaFileDataName : " + item.mediaFileData.name + ", filePath is empty.")
            return
        }
        
        val observorWR = WeakReference(listener)
        
        // Videos with a positive lastModified are decoded through a frame decoder on an Rx
        // scheduler; everything else goes through the cover decode helper.
        if (isVideo && mediaLastModified > 0) {
            Observable.create(VideoCoverSubscriber(filePath, mediaLastModified, viewRect))
                    .subscribeOn(Schedulers.io())
                    .subscribe(DecodedCoverAction(observorWR, filePath))
        } else {
            mDecodeHelper.getCoverAsync(filePath, orientation, viewRect, observorWR)
        }
    }
    
    private fun updateDuration(holder: SceneTabItemBinding, item: SceneIconItemInfo) {
        holder.durationView.visibility = View.VISIBLE
        holder.durationView.text = TimeUtils.formatDuration(item.duration().toInt())
    }
    
    private fun bindListener(holder: SceneTabItemBinding, position: Int) {
        val contentView = holder.contentView
        if (contentView != null) {
            // The position is captured at bind time, so after a move without rebinding the click
            // reports the old index.
            contentView.setOnClickListener {
                val listener = mOnSceneIconEventListener
                listener?.onClickSceneItem(position, mSceneList[position])
            }
        }
    }
    
    fun setOnSceneIconEventListener(listener: OnSceneIconEventListener) {
        mOnSceneIconEventListener = listener
    }
    
    fun updateSceneIconList(list: ArrayList<SceneIconItemInfo>) {
        // The incoming list is copied into the adapter's own list, so later changes to the
        // argument are not seen.
        mSceneList.clear()
        mSceneList.addAll(list)
        safeNotifyDataSetChanged()
    }
    
    fun getSceneIconList(): ArrayList<SceneIconItemInfo> {
        // The returned list is the adapter's own backing list, not a copy.
        return mSceneList
    }
    
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        LogUtil.i(TAG, "onItemMove" + ", fromPosition: " + fromPosition + ", toPosition: " + toPosition)
        // The swap runs only when both positions are below the list size; true is returned either
        // way.
        if (mSceneList.size > Math.max(fromPosition, toPosition)) {
            Collections.swap(mSceneList, fromPosition, toPosition)
            safeNotifyItemMoved(fromPosition, toPosition)
        }
        return true
    }
    
    fun updateSceneDragging(position: Int) {
        LogUtil.i(TAG, "updateSceneDragging: $position")
        val size = mSceneList.size
        // An out-of-range position, such as -1, clears the dragging flag on every item and
        // refreshes the whole list.
        if (position < 0 || size <= position) {
            for (i in 0 until size) {
                mSceneList[i].isSceneDragging = false
            }
            safeNotifyDataSetChanged()
            return
        }
        
        // A valid position only sets its own flag; flags on other items are left as they were.
        mSceneList[position].isSceneDragging = true
        safeNotifyItemChanged(position)
    }
    
    fun getSelectPosition(): Int {
        return mSelectedPosition
    }
    
    fun setIsSceneEditMode(isEditMode: Boolean) {
        LogUtil.i(TAG, "setIsSceneEditMode: $isEditMode")
        mIsCheckMode = isEditMode
        safeNotifyDataSetChanged()
    }
    
    fun getCurrentItemInfo(): SceneIconItemInfo {
        // Throws if the list is empty or the cursor position lies outside it.
        return mSceneList[mSelectedPosition]
    }
    
    fun updateSceneSelectByCursor(position: Int, shouldRefresh: Boolean) {
        LogUtil.i(TAG, "updateSceneSelectByCursor" + ", position: " + position + ", shouldRefresh: "
                + shouldRefresh)
        // The position is stored without a range check; an out-of-range value leaves no item
        // selected by the cursor.
        mSelectedPosition = position
        val size = mSceneList.size
        
        for (i in 0 until size) {
            mSceneList[i].isSelectByCursor = i == position
        }
        
        if (shouldRefresh) {
            safeNotifyDataSetChanged()
        }
    }
    
    // Notifying while the RecyclerView computes its layout is not allowed, so such calls are retried on the handler.
    private fun safeNotifyDataSetChanged() {
        // Before the adapter is attached to a RecyclerView, notifications are skipped entirely.
        if (mRecyclerView != null) {
            if (mRecyclerView!!.isComputingLayout()) {
                mHandler.post{ safeNotifyDataSetChanged() }
            } else {
                notifyDataSetChanged()
            }
        }
    }
    
    private fun safeNotifyItemChanged(position: Int) {
        if (mRecyclerView != null) {
            if (mRecyclerView!!.isComputingLayout()) {
                mHandler.post{ safeNotifyItemChanged(position) }
            } else {
                notifyItemChanged(position)
            }
        }
    }
    
    private fun safeNotifyItemMoved(fromPosition: Int, toPosition: Int) {
        if (mRecyclerView != null) {
            if (mRecyclerView!!.isComputingLayout()) {
                mHandler.post{ safeNotifyItemMoved(fromPosition, toPosition) }
            } else {
                notifyItemMoved(fromPosition, toPosition)
            }
        }
    }
    
    
    private class DecodedCoverAction(private val observorWR: WeakReference<ICoverDecodeObserver>,
                                     private val filePath: String) : Action1<Bitmap?> {
        override fun call(bitmap: Bitmap?) {
            // If the listener was collected, the decoded bitmap is dropped silently.
            val observer = observorWR.get()
            if (observer != null) {
                observer.onDecoded(filePath, bitmap)
            }
        }
    }
    private class VideoCoverSubscriber(private val filePath: String, private val duration: Long,
                                       private val rect: Rect) : Observable.OnSubscribe<Bitmap> {
        override fun call(subscriber: Subscriber<in Bitmap>) {
            val decoder = FrameDecoder()
            // The frame time is passed as duration times 1000, so 5 becomes 5000.
            subscriber.onNext(decoder.decodeVideoFrame(filePath, duration * 1000, rect))
        }
    }
    
    private class CoverDecodeListener(private val adapter: SceneIconAdapter, private val key: String,
                                      private val holder: SceneTabItemBinding,
                                      private val item: SceneIconItemInfo) : ICoverDecodeObserver {
        override fun onDecoded(filePath: String, bitmap: Bitmap?) {
            runOnUiThread {
                // Holders are recycled, so the result is applied only if the holder still carries
                // this listener's key.
                val tag = holder.mImgCover.tag
                if (key != tag) {
                    LogUtil.i(TAG, "updateVideoCover, url($key) != holder.mImgCover.tag($tag)")
                    return@runOnUiThread
                }
                
                if (bitmap == null) {
                    LogUtil.i(TAG, "updateVideoCover, bmp == null")
                    holder.showPlaceholder(R.drawable.production_scene_item_default)
                    return@runOnUiThread
                }
                if (bitmap.isRecycled) {
                    LogUtil.i(TAG, "updateVideoCover bmp isRecycler.")
                    holder.showPlaceholder(R.drawable.production_scene_item_default)
                    return@runOnUiThread
                }

                // The cache entry is stamped with lastModified so a later change to the media
                // invalidates it on the next bind.
                adapter.mActiveCacheMap.put(key, item.lastModified() to bitmap)
                holder.setBitmap(bitmap)
            }
        }
    }

    companion object {
        const val TAG = "SceneIconAdapter"
    }
}
