package com.tencent.intoo.template.decals.ui

import android.graphics.Bitmap
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.scanner.CoverDecodeHelper
import com.tencent.intoo.analyse.scanner.FrameDecoder
import com.tencent.intoo.analyse.scanner.ICoverDecodeObserver
import com.tencent.intoo.component.utils.DensityUtil
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.R
import com.tencent.intoo.story.config.MaterialInfo
import com.tencent.intoo.story.effect.text.DecalsElement
import com.tencent.intoo.story.effect.text.DecalsTemplateInfo
import com.tencent.karaoke.ui.utils.runOnUiThread
import rx.Observable
import rx.schedulers.Schedulers
import java.lang.ref.WeakReference

class DecalsAdapter : RecyclerView.Adapter<DecalsAdapter.DecalsHolder>() {

    private var mModel = 0
    private var onItemClickListener: OnItemClickListener? = null
    private var mCurrentSelectIndex = 0
    private val dataList = ArrayList<DecalsTemplateInfo>()
    private val mDecodeHelper = CoverDecodeHelper()
    private val mIconCacheMap = hashMapOf<String, Bitmap>()
    private val mDefaultViewRect = Rect(0, 0, DensityUtil.dp2px(50f), DensityUtil.dp2px(50f))

    override fun onBindViewHolder(holder: DecalsHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DecalsHolder {
        return createDecalsHolder(parent, viewType)
    }

    fun setModel(model: Int) {
        mModel = model
    }

    fun setData(newDataList: ArrayList<DecalsTemplateInfo>) {
        dataList.clear()
        dataList.addAll(newDataList)
        notifyDataSetChanged()
    }

    fun createDecalsHolder(parent: ViewGroup, viewType: Int): DecalsHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.decals_item_layout, parent, false)
        return DecalsHolder(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun bindItem(holder: DecalsHolder, position: Int) {
        val item = dataList[position]
        holder.selectImageView.visibility = if (mCurrentSelectIndex == position) View.VISIBLE else View.INVISIBLE
        loadThumb(holder, item.materialInfo, item.orientation)
        holder.iconImageView.scaleX = if (mCurrentSelectIndex == position) 1.1f else 1.0f
        holder.iconImageView.scaleY = if (mCurrentSelectIndex == position) 1.1f else 1.0f
        // Model 1 shows the numbered title; any other value hides it and frees its space.
        if (mModel == 1) {
            holder.titleTv.visibility = View.VISIBLE
            holder.titleTv.setTextColor(if (mCurrentSelectIndex == position) AppContextHolder.getContext().getColor(R.color.tab_item_text_selected_color) else AppContextHolder.getContext().getColor(R.color.tab_item_text_default_color))
            // Shows a 1-based two-digit index: position 0 gives "01", position 11 gives "12".
            holder.titleTv.text = String.format("%02d", (position + 1))
        } else {
            holder.titleTv.visibility = View.GONE
        }
        holder.rootView.setOnClickListener {
            selectItem(holder, position)
        }
    }

    inner class DecodeListener(var iconIv: ImageView) : ICoverDecodeObserver {
        override fun onDecoded(path: String, bitmap: Bitmap?) {
            LogUtil.i(TAG, "updateVideoCover()>>>, onDecoded  url($path) ")
            // onDecoded can arrive on a background thread, and the ImageView and the cache map are
            // only touched on the main thread.
            runOnUiThread {
                // The holder may have been rebound to another item while decoding ran, so a result
                // whose path no longer matches the view's tag is dropped.
                if (path != iconIv.tag) {
                    LogUtil.i(TAG, "updateVideoCover()>>>, url($path) != holder.mImgCover.tag(${iconIv.tag})")
                    return@runOnUiThread
                }
                if (bitmap != null && !bitmap.isRecycled) {
                    LogUtil.i(TAG, "updateVideoCover()>>>, update cacheMap and setCoverUrl")
                    mIconCacheMap[iconIv.tag as String] = bitmap
                    iconIv.setImageBitmap(bitmap)
                } else {
                    LogUtil.i(TAG, "updateVideoCover()>>>, bmp == null or bmp.isRecycled)")
                }
            }
        }
    }

    private fun loadThumb(holder: DecalsHolder, materialInfo: MaterialInfo, orientation: Int) {
        val url = materialInfo.path
        val mediaFileDataName = materialInfo.path
        val filePath = mediaFileDataName
        holder.iconImageView.tag = filePath
        // The holder's listener is pointed at the view being bound now, so a late result lands on
        // the current view.
        holder.decodeListener.iconIv = holder.iconImageView
        // The cache is keyed by file path, and a hit skips decoding entirely.
        val image = mIconCacheMap[filePath]
        if (image != null) {
            holder.iconImageView.setImageBitmap(image)
        } else {
            val rect = Rect()
            holder.iconImageView.getGlobalVisibleRect(rect)
            // getGlobalVisibleRect leaves the rect empty before layout or when off screen, so the
            // 50dp default size is used then.
            requestThumb(materialInfo, orientation, if (rect.width() != 0 && rect.height() != 0) rect else mDefaultViewRect, holder.decodeListener)
        }
    }

    private fun requestThumb(info: MaterialInfo, orientation: Int, rect: Rect, observer: ICoverDecodeObserver) {
        val filePath = info.path
        val isVideo = info.isVideo()
        // Scaled by 1000 before it is passed to decodeFrame, so a cut start of 3 becomes 3000.
        val videoCutBeginTime = info.sourceStart * 1000
        if (TextUtils.isEmpty(filePath)) {
            LogUtil.i(TAG, "mediaFileDataName : " + info.path + ", filePath is empty.")
            return
        }
        // The decode task holds the listener weakly, so a pending decode does not keep the
        // holder's views alive.
        val weakObserver = WeakReference(observer)
        // Only a video with a positive cut start gets a decoded frame at that time; every other
        // item, including a video cut at 0, goes through the cover helper.
        if (isVideo && videoCutBeginTime > 0) {
            // Decode the video frame at the cut start time off the main thread
            Observable.create<Bitmap> {
                val frameDecoder = FrameDecoder()
                val bitmap = frameDecoder.decodeVideoFrame(filePath, videoCutBeginTime, rect)
                it.onNext(bitmap)
                it.onCompleted()
            }.subscribeOn(Schedulers.io()).subscribe { theBitmap ->
                weakObserver.get()?.onDecoded(filePath, theBitmap)
            }
        } else {
            LogUtil.i(TAG, "getThumbAsync()>>>, getThumbAsync  url($filePath) ")
            mDecodeHelper.getCoverAsync(filePath, orientation, rect, WeakReference(observer))
        }
    }

    fun selectItem(holder: DecalsHolder, position: Int) {
        mCurrentSelectIndex = position
        // Rebinds every row so the old selection loses its highlight and scale.
        notifyDataSetChanged()
        onItemClickListener?.onItemClick(dataList[position])

    }

    fun setOnItemClick(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    fun getCurrentSelectInfo(): DecalsTemplateInfo? {
        // Returns null when the list is empty, as after clear() resets the index to 0.
        return if (mCurrentSelectIndex < dataList.size) dataList[mCurrentSelectIndex] else null
    }

    fun updateSelectElement(decalsElement: DecalsElement) {
        // Expects the current index to be inside dataList. An element with no matching id is
        // ignored.
        val elementList = dataList[mCurrentSelectIndex].decalsElements
        val index = elementList.indexOfFirst { it.id == decalsElement.id }
        if (index >= 0) {
            elementList[index] = decalsElement
        }
    }

    fun clear() {
        mCurrentSelectIndex = 0
        dataList.clear()
        mIconCacheMap.clear()
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onItemClick(decalsTemplateInfo: DecalsTemplateInfo)
    }

    inner class DecalsHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val selectImageView = rootView.findViewById<ImageView>(R.id.decals_selected_image)
        val iconImageView = rootView.findViewById<ImageView>(R.id.decals_icon)
        val titleTv = rootView.findViewById<TextView>(R.id.tv_decals_tab_item)
        val decodeListener = DecodeListener(iconImageView)
    }

    companion object {
        val TAG = "DecalsAdapter"
    }
}
