package com.tencent.intoo.production.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.component.media.image.IntooImageLoader as ImageLoader
import com.tencent.component.media.image.placeholder
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.analyse.scanner.CoverDecodeHelper
import com.tencent.intoo.analyse.scanner.ICoverDecodeObserver
import com.tencent.intoo.analyse.scanner.VideoDecoder
import com.tencent.intoo.component.utils.DensityUtil
import com.tencent.intoo.component.utils.TimeUtils
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.main.manufacture.data.KaraokeInfoFormatter
import com.tencent.intoo.production.binding.SceneTabItemBinding
import com.tencent.intoo.production.entry.SceneTabItemInfo
import com.tencent.intoo.toproduction.data.ActivityData
import com.tencent.karaoke.ui.utils.ThreadUtils
import java.io.File
import java.lang.ref.WeakReference
import java.util.Collections
import rx.Observable
import rx.schedulers.Schedulers

class SceneTabAdapter(layoutInflater: LayoutInflater, context: Context) : RecyclerView.Adapter<SceneTabItemBinding>() {
    private var coverDecodeHelper: CoverDecodeHelper? = null
    private var listenerMap: HashMap<ICoverDecodeObserver, Boolean>? = null

    interface onClickSceneListener {
        fun onClickItem(position: Int, itemInfo: SceneTabItemInfo)
    }

    companion object

    val sceneList = ArrayList<SceneTabItemInfo>()
    private var lastGone = -1
    var lastSelected = 0
    private val mLayoutInflater: LayoutInflater
    private var mRecyclerView: RecyclerView? = null
    /**
     * Clicking an item before setOnClickSceneListener throws UninitializedPropertyAccessException.
     */
    private lateinit var clickSceneListener: onClickSceneListener
    private var mContext: Context? = null
    private var checkedMode = false
    private val mHandler: Handler
    private var scalePosition = -1
    /**
     * Fallback decode size for a cover that has not been laid out yet.
     */
    private val defaultViewRect = Rect(0, 0, DensityUtil.dp2px(50F), DensityUtil.dp2px(50F))
    /**
     * Keyed by media path; each entry holds the coverTime it was decoded at and the bitmap.
     */
    val activeCacheMap = HashMap<String, Pair<Long, Bitmap>>()

    init {
        mHandler = Handler(Looper.getMainLooper())
        mLayoutInflater = layoutInflater
        mContext = context
        listenerMap = HashMap<ICoverDecodeObserver, Boolean>()
        coverDecodeHelper = CoverDecodeHelper()
        coverDecodeHelper!!.init()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SceneTabItemBinding {
        return SceneTabItemBinding(mLayoutInflater, parent)
    }

    override fun onBindViewHolder(holder: SceneTabItemBinding, position: Int) {
        val itemInfo = sceneList[position]
        holder.durationView.text = TimeUtils.formatMinutesSeconds(itemInfo.duration.toInt())
        initCover2(holder, itemInfo, holder.adapterPosition)
        holder.rootView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                LogUtil.i("SceneTabAdapter", "click holder")
                clickSceneListener.onClickItem(holder.adapterPosition, itemInfo)
            }
        })
        if (position == lastSelected) {
            holder.mImgCover.alpha = 1f
        } else {
            holder.mImgCover.alpha = 0.7f
        }

        // The selection frame is drawn only in checked mode; otherwise the view shows a
        // transparent color.
        if (checkedMode && position == lastSelected) {
            holder.selectedView.setImageResource(R.drawable.production_selectedeffect)
        } else {
            holder.selectedView.setImageResource(R.color.transparent)
        }

        if (position == lastGone) {
            holder.selectedView.visibility = View.GONE
        } else {
            holder.selectedView.visibility = View.VISIBLE
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    fun onItemMove(src: Int, des: Int): Boolean {
        // Only the upper bound is checked; the method returns true even when nothing was swapped.
        if (sceneList.size > Math.max(src, des)) {
            Collections.swap(sceneList, src, des)
            safeNotifyItemMoved(src, des)
        }
        return true
    }


    fun setDataList(list: ArrayList<SceneTabItemInfo>) {
        sceneList.clear()
        sceneList.addAll(list)
        safeNotifyDataSetChanged()
    }

    fun setOnClickSceneListener(listener: onClickSceneListener) {
        clickSceneListener = listener
    }

    override fun getItemCount(): Int {
        return sceneList.size
    }


    fun safeNotifyDataSetChanged() {
        if (mRecyclerView != null) {
            // Notifying while RecyclerView is computing layout throws IllegalStateException, so
            // the call is re-posted to the main looper until layout ends. Before the adapter is
            // attached, the notification is dropped.
            if (mRecyclerView!!.isComputingLayout) {
                mHandler.post(object : Runnable {
                    override fun run() {
                        safeNotifyDataSetChanged()
                    }
                })
            } else {
                notifyDataSetChanged()
            }
        }
    }

    fun safeNotifyItemChanged(position: Int) {
        if (mRecyclerView != null) {
            if (mRecyclerView!!.isComputingLayout) {
                mHandler.post(object : Runnable {
                    override fun run() {
                        safeNotifyItemChanged(position)
                    }
                })
            } else {
                notifyItemChanged(position)
            }
        }
    }

    private fun safeNotifyItemMoved(fromPosition: Int, toPosition: Int) {
        if (mRecyclerView != null) {
            if (mRecyclerView!!.isComputingLayout) {
                mHandler.post(object : Runnable {
                    override fun run() {
                        safeNotifyItemMoved(fromPosition, toPosition)
                    }
                })
            } else {
                notifyItemMoved(fromPosition, toPosition)
            }
        }
    }

    private fun initCover2(holder: SceneTabItemBinding, itemInfo: SceneTabItemInfo, position: Int) {
        val data = itemInfo.mediaData
        val scale = getScale(position)
        // With a 50dp base at density 3 (150px), the scaled item is 195px, the selected one 165px,
        // and others 150px.
        val viewSize = (DensityUtil.dp2px(50F) * scale).toInt()
        holder.mImgCover.layoutParams.height = viewSize
        holder.mImgCover.layoutParams.width = viewSize
        holder.mImgCover.requestLayout()
        if (isEmptyScene(data)) {
            LogUtil.d("SceneTabAdapter", "initCover position: $position cover is empty scene.")
            holder.setCoverImage(R.drawable.empty_scene)
            return
        }

        val viewRect = Rect()

        holder.mImgCover.getGlobalVisibleRect(viewRect)
        if (data.isImage) {
            val activity = holder.mImgCover.context
            if (!KaraokeInfoFormatter.isContextInvalid(activity)) {
                ImageLoader.withView(holder.mImgCover).load(File(data.path).path)
                        .placeholder(R.drawable.production_scene_item_default, null).into(holder.mImgCover)
            }
        } else {
            // getGlobalVisibleRect gives an empty rect before layout or when the view is off
            // screen, so the decode falls back to the fixed 50dp square.
            val tmpRect = if (viewRect.width() == 0 || viewRect.height() == 0) {
                defaultViewRect
            } else {
                viewRect
            }
            val path = data.path
            // The tag lets a late decode result check that the view still shows this path
            holder.mImgCover.tag = path
            val bitmapPair = activeCacheMap[path]
            // A cached bitmap is reused only if it was decoded at the same coverTime and has not
            // been recycled; otherwise the frame is decoded again.
            if (bitmapPair?.first == itemInfo.coverTime && !bitmapPair.second.isRecycled) {
                LogUtil.i("SceneTabAdapter", "initCover()>>>, setCoverUrl directly")
                holder.setCoverBitmap(activeCacheMap[path]!!.second)
            } else {
                // The stale bitmap for this path is recycled before its entry is overwritten by
                // the new decode.
                if (bitmapPair?.second?.isRecycled == false) {
                    bitmapPair.second.recycle()
                }
                LogUtil.i("SceneTabAdapter", "initCover()>>>, holder.setCoverImage(R.drawable.production_scene_item_default)")
                holder.setCoverImage(R.drawable.production_scene_item_default)
                val listener = object : ICoverDecodeObserver {
                    override fun onDecoded(decodedPath: String, bitmap: Bitmap?) {
                        ThreadUtils.runOnMainThread {
                            // Holders are reused while decodes are still running, so a late result
                            // is shown only if the view is still tagged with the same path;
                            // otherwise it is dropped and never cached.
                            if (path != holder.mImgCover.tag) {
                                LogUtil.i("SceneTabAdapter", "initCover()>>>, url(" + path + ") != holder.mImgCover.tag(" + holder.mImgCover.tag + ")")
                            } else if (bitmap == null) {
                                LogUtil.i("SceneTabAdapter", "updateVideoCover, bmp == null")
                                holder.setCoverImage(R.drawable.production_scene_item_default)
                            } else {
                                if (bitmap.isRecycled) {
                                    LogUtil.i("SceneTabAdapter", "updateVideoCover bmp isRecycler.")
                                }
                                LogUtil.i("SceneTabAdapter", "initCover()>>>, update cacheMap and setCoverUrl")
                                activeCacheMap[path] = Pair(itemInfo.coverTime, bitmap)
                                holder.setCoverBitmap(bitmap)
                            }
                        }
                    }
                }
                // The decoder gets only a WeakReference to the listener, so this map keeps it
                // strongly reachable until the result arrives; without it the listener could be
                // collected and the cover would stay on the placeholder.
                listenerMap!!.put(listener, true)
                getThumbAsync(itemInfo, tmpRect, listener)
            }
        }
    }

    private fun isEmptyScene(data: MediaFileData): Boolean {
        // Only ActivityData can mark an empty scene; all other media is treated as real content.
        return if (data is ActivityData) data.isEmptyScene else false
    }

    /**
     * When scalePosition is set, only that position grows: 1.3 if it is also selected, else 1.2,
     * and the selected item gets no 1.1. When it is negative, only the selected item is scaled, to
     * 1.1.
     */
    private fun getScale(position: Int): Float {
        var scale = 1.0f
        if (scalePosition >= 0) {
            if (position == scalePosition) {
                scale = if (position == lastSelected) {
                    1.3f
                } else {
                    1.2f
                }
            }
        } else {
            if (position == lastSelected) {
                scale = 1.1f
            }
        }
        return scale
    }

    /**
     * 请求一个视频的截图。
     */
    private fun getThumbAsync(item: SceneTabItemInfo, viewRect: Rect, callback: ICoverDecodeObserver) {
        val path = item.mediaData.path
        val isVideo = item.mediaData.isVideo
        val orientation = item.mediaData.orientation
        val timeDuration = item.coverTime
        // An empty path gives no callback, so the holder keeps the default placeholder.
        if (TextUtils.isEmpty(path)) {
            return
        }
        val weakReferenceCallback = WeakReference<ICoverDecodeObserver>(callback)
        // Only videos with a positive coverTime are decoded at that time, scaled by 1000 (1500
        // becomes 1500000). Images and zero-time videos go to the cover helper.
        if (isVideo && timeDuration > 0) {
            Observable.create<Bitmap> { subscriber ->
                subscriber.onNext(
                        VideoDecoder(viewRect, path)
                                .decodeVideoCover(MediaMetadataRetriever(), path, timeDuration * 1000,
                                        viewRect))
                subscriber.onCompleted()
            }.subscribeOn(Schedulers.io()).subscribe { bitmap ->
                weakReferenceCallback.get()?.let { callback ->
                    callback.onDecoded(path, bitmap)
                }
            }
        } else {
            coverDecodeHelper!!.getCoverAsync(path, orientation, viewRect, WeakReference<ICoverDecodeObserver>(callback))
        }
    }


    fun select(position: Int) {
        this.lastSelected = position
        safeNotifyDataSetChanged()
    }

    fun setIsCheckedMode(isCheckMode: Boolean) {
        this.checkedMode = isCheckMode
        safeNotifyDataSetChanged()
    }

    fun setLastGoned(position: Int) {
        // Passing -1 refreshes every item, because the position that was hidden before is not
        // kept. Any other value refreshes only the newly hidden item.
        if (position == -1) {
            safeNotifyDataSetChanged()
            this.lastGone = position
        } else {
            this.lastGone = position
            safeNotifyItemChanged(lastGone)
        }
    }

    fun setScalePosition(position: Int) {
        this.scalePosition = position
        // Passing -1 clears the scaling and rebinds all items, since the previously scaled one is
        // not tracked.
        if (position == -1) {
            safeNotifyDataSetChanged()
        } else {
            safeNotifyItemChanged(position)
        }
    }

}
