package com.tencent.intoo.module.editor.widget

import android.graphics.drawable.Drawable
import android.support.v4.content.res.ResourcesCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.component.media.image.view.AsyncImageable
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.asyncimageview.RoundAsyncImageView
import com.tencent.intoo.component.base.business.reportparam.MusicReportParam
import com.tencent.intoo.component.report.ReportViewBinding
import com.tencent.intoo.component.ui.util.BitmapUtil
import com.tencent.intoo.component.utils.DensityUtil
import com.tencent.intoo.component.utils.FileUtil
import com.tencent.intoo.module.main.R

/**
 * 选歌tab Binding
 */
class MusicTabItemBinding(inflater: LayoutInflater, parent: ViewGroup?) : ReportViewBinding(inflater, parent, R.layout.production_music_tab_item) {

    companion object {
        const val TAG = "MusicTabItemBinding"
    }

    val mImgCover: RoundAsyncImageView = itemView.findViewById<View>(R.id.img_music_tab_item) as RoundAsyncImageView
    val mImgSelected: ImageView = itemView.findViewById<View>(R.id.img_music_tab_item_selected) as ImageView
    val mProgressView: CircleProgressView = itemView.findViewById<View>(R.id.cpv_music_item_fill_in) as CircleProgressView
    val mImgMask: ImageView = itemView.findViewById<View>(R.id.img_music_tab_item_mask) as ImageView
    val mImgDownload: ImageView = itemView.findViewById<View>(R.id.img_music_tab_item_download) as ImageView

    val mTvTitle: TextView = itemView.findViewById<View>(R.id.tv_music_tab_item) as TextView

    var tag: Any? = null

    var mid = ""
    private var name = ""
    var from = ""
    var type = ""
    var pageFrom = ""
    var curPosition: Int = 0
    var bgmType: Int = 0

    init {

        // TODO: 是否使用本地缓存
        useLocalCache()

        mImgCover.setAsyncImageListener(object : AsyncImageable.AsyncImageListener {
            override fun onImageStarted(imageable: AsyncImageable)  {
                LogUtil.i(TAG, "onImageStarted")
            }

            override fun onImageLoaded(imageable: AsyncImageable, drawable: Drawable?) {
                LogUtil.i(TAG, "onImageLoaded")

                // The cache file is keyed on mid at the moment the load finishes, so mid should be
                // set before setCoverUrl, or the cover is written under the wrong name.
                val bitmap = BitmapUtil.drawableToBitmap(drawable)
                val mFileName = mid + ".jpg"

                // A recycled bitmap cannot be compressed to a file, so only a live bitmap is
                // saved.
                if (bitmap != null && !bitmap.isRecycled) {
                    val coverFolder = FileUtil.getCoverDir()
                    // An empty cover directory means there is nowhere to write, so the save is
                    // skipped and the image is simply not cached.
                    if (!coverFolder.isNullOrEmpty()) {
                        FileUtil.saveBitmapToFile(coverFolder, bitmap, mFileName)
                    }
                }
            }

            override fun onImageFailed(imageable: AsyncImageable) {}

            override fun onImageProgress(imageable: AsyncImageable, progress: Float) {}
        })

    }

    private fun useLocalCache() {
        LogUtil.i(TAG, "useLocalCache")

        // Runs from init, before any caller can assign mid, so mid is still "" here and the file
        // name is just ".jpg"; the non-empty check on the name therefore always passes.
        val mFileName = mid + ".jpg"

        val coverFolder = FileUtil.getCoverDir()
        if (!coverFolder.isNullOrEmpty() && !mFileName.isNullOrEmpty()) {
            val file = FileUtil.getCoverDir() + "/" + mFileName
            val bitmap = FileUtil.decodeBitmapFile(file)
            if (bitmap != null && !bitmap.isRecycled) {
                LogUtil.i(TAG, "useLocalCache success")
                mImgCover.setImageBitmap(bitmap)
            }
        }
    }

    override fun onItemComplete() {

    }

    override fun onItemImpression(isBackToFront: Boolean) {
        // An impression fired when returning from the fixed-screen state would count the same item
        // twice, so it is not reported.
        if (isBackToFront) //如果是定屏状态返回上来，不进行上报
            return

        // An item without a mid or a title has nothing to report; name is only set through
        // setTitleDesc.
        if (mid.isNullOrEmpty() || name.isNullOrEmpty())
            return

        // Mids "0" and "1" report nothing and "2" sends only the icon event; every other mid is a
        // real track and gets the full impression report.
        when (mid) {
            "0" -> {}
            "1" -> {}
            "2" -> {
                val traceMyKSong = MusicReportParam("show_icon_myksong")
                traceMyKSong.send()
            }
            else -> {
                val imMusic = MusicReportParam("impression_music")
                imMusic.setTrackMid(mid)
                imMusic.setTrackName(name)
                imMusic.setBgmType(bgmType)
                imMusic.setFrom(from)
                imMusic.setEnterPageFrom(pageFrom)
                imMusic.setTrackType(type)
                imMusic.send()
            }
        }
    }

    override fun onItemGone() {

    }

    fun setCoverUrl(url: String?) {
        // A null url leaves whatever cover is already showing, including a cached bitmap or a
        // resource image.
        if (url == null) {
            return
        }
        mImgCover.setAsyncImage(url)
    }

    fun setTitleDesc(desc: String?) {
        // A null title leaves both the text and the reported name unchanged.
        if (desc == null) {
            return
        }
        mTvTitle.text = desc
        name = desc
    }

    fun setCoverImage(resId: Int) {
        mImgCover.setImageResource(resId)
    }

    fun setDefaultImage(resId: Int) {
        // The same resource is used while loading and on failure, so a failed load looks the same
        // as the placeholder.
        mImgCover.setAsyncDefaultImage(resId)
        mImgCover.setAsyncFailImage(resId)
    }

    /**
     * Item初始状态可下载歌曲
     */
    fun setDownloadable() {
        mProgressView.visibility = View.INVISIBLE
        mImgDownload.visibility = View.VISIBLE
        // Resetting to 0 keeps a later switch to the progress state from briefly showing an old
        // value.
        mProgressView.setProgress(0)
        mImgSelected.isSelected = false
        mImgMask.visibility = View.VISIBLE
        val nonSelectedTextColor = ResourcesCompat.getColor(mTvTitle.resources, R.color.tab_default_color, null)
        mTvTitle.setTextColor(nonSelectedTextColor)
        showSelectedBg(false)
    }

    /**
     * 设置Item为正在进行下载状态
     */
    fun setDownloadProgress(progress: Int) {
        mProgressView.visibility = View.VISIBLE
        mImgDownload.visibility = View.INVISIBLE
        mProgressView.setProgress(progress)
        mImgSelected.isSelected = false
        mImgMask.visibility = View.VISIBLE
        val nonSelectedTextColor = ResourcesCompat.getColor(mTvTitle.resources, R.color.tab_default_color, null)
        mTvTitle.setTextColor(nonSelectedTextColor)
        showSelectedBg(false)
    }

    /**
     * Item为默认Item不可被下载
     */
    fun setAsDefaultItem() {
        // setDownloaded(false) already calls showSelectedBg(false), which makes the mask visible;
        // the mask is hidden afterwards, so this order must stay.
        setDownloaded(false)
        showSelectedBg(false)
        mImgMask.visibility = View.INVISIBLE
    }

    fun setDownloaded(isSelected: Boolean) {
        mProgressView.visibility = View.INVISIBLE
        mImgDownload.visibility = View.INVISIBLE
        showSelectedBg(isSelected)
    }

    /**
     * Selected grows the frame to 63dp square and the cover to 55dp (50dp × 1.1) with a 3.5dp top
     * margin. Unselected uses a 50dp × 56.5dp frame and a 50dp cover with a 6.5dp top margin.
     */
    private fun showSelectedBg(isSelected: Boolean) {

        if (isSelected) {
            LogUtil.i(TAG, "showing selected")
            mImgSelected.isSelected = true
            // The indicator is looked up on every call instead of being kept in a field.
            val mMusicSourceIndicator = itemView.findViewById<View>(R.id.music_source_indicator) as ImageView
            mMusicSourceIndicator.isSelected = true
            //调整item背景尺寸
            val mFullSize = DensityUtil.dp2px(63f)
            // Layout params are reassigned only when the size really differs, which avoids a
            // relayout on every rebind.
            if (mFullSize != mImgSelected.layoutParams.width || mFullSize != mImgSelected.layoutParams.height) {
                // item背景尺寸不一致，尺寸有修改，覆盖变更之
                var msLp = mImgSelected.layoutParams
                msLp.width = mFullSize
                msLp.height = mFullSize
                mImgSelected.layoutParams = msLp
            }
            //透明化遮罩
            mImgMask.visibility = View.GONE

            val selectedTextColor = ResourcesCompat.getColor(mTvTitle.resources, R.color.i_c_white_selector, null)
            mTvTitle.setTextColor(selectedTextColor)
        } else {
            LogUtil.i(TAG, "showing unselected")
            mImgSelected.isSelected = false
            val mMusicSourceIndicator = itemView.findViewById<View>(R.id.music_source_indicator) as ImageView
            mMusicSourceIndicator.isSelected = false
            val mShrinkSize = DensityUtil.dp2px(50F)
            val mFullHeightSize = DensityUtil.dp2px(56.5F)

            // Width and height differ here (50dp by 56.5dp), so each is compared to its own
            // target.
            if (mShrinkSize != mImgSelected.layoutParams.width || mFullHeightSize != mImgSelected.layoutParams.height) {
                val msLp = mImgSelected.layoutParams
                msLp.width = mShrinkSize
                msLp.height = mFullHeightSize
                mImgSelected.layoutParams = msLp
            }
            //恢复透明遮罩效果
            mImgMask.visibility = View.VISIBLE

            val nonSelectedTextColor = ResourcesCompat.getColor(mTvTitle.resources, R.color.tab_default_color, null)
            mTvTitle.setTextColor(nonSelectedTextColor)
        }
        //调整封面尺寸
        val scale = if (isSelected) 1.1f else 1.0f
        val coverTopMg = if (isSelected) 3.5f else 6.5f
        // At 3.0 density, 50dp is 150px, and 150 × 1.1 = 165px selected; toInt truncates any
        // fraction.
        val edgeSize = (DensityUtil.dp2px(50f) * scale).toInt()
        val coverTop = DensityUtil.dp2px(coverTopMg)

        // This cast assumes the cover sits directly inside a RelativeLayout, since topMargin is
        // set here.
        val lp = mImgCover.layoutParams as RelativeLayout.LayoutParams
        if (lp.height != edgeSize || lp.width != edgeSize || lp.topMargin != coverTop) {
            lp.height = edgeSize
            lp.width = edgeSize
            lp.topMargin = coverTop
            mImgCover.layoutParams = lp
        }
    }
}
