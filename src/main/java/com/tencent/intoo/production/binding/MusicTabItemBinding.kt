/*
 * Holds one music tile's views and the track data its impression report needs. Callers bind the
 * mid, title, source, type and source page through setters, and reach the views through getters;
 * getSelectedIndicator returns the mask and getPlayIcon returns the download icon. When the base
 * binding reports the tile as seen, onItemImpression sends one event built from the stored values.
 */
package com.tencent.intoo.production.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.tencent.intoo.component.asyncimageview.RoundAsyncImageView
import com.tencent.intoo.component.report.ReportViewBinding
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.module.editor.widget.CircleProgressView
import com.tencent.intoo.module.main.R

/**
 * One music of the production editor's music tab: its cover (or a head entry's icon) in a frame
 * whose selected state marks the chosen track, the download icon and progress, the mask over an
 * unselected track, and its title.
 */
class MusicTabItemBinding(inflater: LayoutInflater, parent: ViewGroup?) : ReportViewBinding(inflater, parent, R.layout.production_music_tab_item) {

    private val mCover: RoundAsyncImageView = findViewById(R.id.img_music_tab_item)
    private val mFrame: ImageView = findViewById(R.id.img_music_tab_item_selected)
    private val mMask: ImageView = findViewById(R.id.img_music_tab_item_mask)
    private val mDownloadIcon: ImageView = findViewById(R.id.img_music_tab_item_download)
    private val mProgress: CircleProgressView = findViewById(R.id.cpv_music_item_fill_in)
    private val mTitle: TextView = findViewById(R.id.tv_music_tab_item)

    private var mPosition = 0
    private var mMid = ""
    private var mName = ""
    private var mSourceId: String? = null
    private var mSource = 0
    private var mType = 0
    private var mPageFrom = ""

    fun setPosition(position: Int) {
        mPosition = position
    }

    /** A head entry (music hall, favourites): its icon instead of a cover. */
    fun setTitleRes(resId: Int) {
        mCover.setImageResource(resId)
    }

    fun setTitle(title: String?) {
        // The same text is both shown and reported as track_name, so a null title is reported as
        // an empty name.
        mName = title ?: ""
        mTitle.text = mName
    }

    fun setMid(mid: String) {
        mMid = mid
    }

    fun getMid(): String = mMid

    fun setSourceId(sourceId: String?) {
        mSourceId = sourceId
    }

    fun setSource(source: Int) {
        mSource = source
    }

    fun setType(type: Int) {
        mType = type
    }

    fun setPageFrom(pageFrom: String) {
        mPageFrom = pageFrom
    }

    fun setDefaultImage(resId: Int) {
        // Placeholder and failure share one drawable.
        mCover.setAsyncDefaultImage(resId)
        mCover.setAsyncFailImage(resId)
    }

    fun setCoverUrl(url: String?) {
        // Unlike the effect tile, an empty url is skipped as well, so whatever the cover already
        // shows, such as an icon from setTitleRes, stays in place.
        if (url.isNullOrEmpty()) {
            return
        }
        mCover.setAsyncImage(url)
    }

    /** The square cover the adapter sizes and places (its parent is a RelativeLayout). */
    fun getCoverView(): View = mCover

    /** The frame around the cover; selected on the chosen track. */
    fun getCoverImage(): ImageView = mFrame

    fun getSelectedIndicator(): View = mMask

    fun getPlayIcon(): View = mDownloadIcon

    fun getProgressBar(): CircleProgressView = mProgress

    fun getTitleView(): TextView = mTitle

    fun getClickView(): View = itemView

    override fun onItemComplete() {}

    override fun onItemImpression(isBackToFront: Boolean) {
        // Coming back to the foreground is not a new impression, and a tile whose mid was never
        // set reports nothing.
        if (isBackToFront || mMid.isEmpty()) {
            return
        }
        // bgm_type and track_type carry the raw ints from setSource and setType as decimal text;
        // from_page comes from setPageFrom.
        ReportManager.create("impression_music").add("track_mid", mMid).add("track_name", mName)
                .add("bgm_type", mSource.toString()).add("track_type", mType.toString())
                .add("from_page", mPageFrom).report()
    }

    override fun onItemGone() {}
}
