package com.tencent.intoo.module.musiclibrary.data

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.component.media.image.view.AsyncImageView
import com.tencent.component.utils.LogUtil
import com.tencent.component.utils.NumberFormatUtils
import com.tencent.intoo.component.report.ReportViewBinding
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.main.R
import com.tencent.portal.PortalRouter
import java.util.regex.Pattern

@Suppress("SpellCheckingInspection")
class SearchSongSheetHolder(inflater: LayoutInflater, parent: ViewGroup, layoutResId: Int) : ReportViewBinding(inflater, parent, layoutResId) {
    private val coverCorner = findViewById<AsyncImageView>(R.id.music_cover_corner)
    private val cover = findViewById<AsyncImageView>(R.id.music_list_image_view)
    private val TAG = "SearchSongSheetHolder"
    private var mData: MusiclibrarySearchSongListData? = null

    private val songlistName = findViewById<TextView>(R.id.musiclibrary_songlist_name)
    private val songlistDesc = findViewById<TextView>(R.id.musiclibrary_songlist_desc)

    /**
     * Passed to the opened page both inside SongSheetData and as "album_enter_from". Set it before
     * the item can be clicked.
     */
    var fromPage = ""

    init {
        this.root.setOnClickListener({
            LogUtil.i(TAG, "SearchSongSheetHolder click")
            openCatList()
        })
    }

    fun bindData(data: MusiclibrarySearchSongListData, matchPattern: Pattern?, position: Int) {
        this.mData = data
        // The placeholder and failure images are set before every load, so a reused holder never
        // shows the previous sheet's cover.
        this.cover.setAsyncDefaultImage(R.drawable.music_song_sheet_blank)
        this.cover.setAsyncFailImage(R.drawable.music_song_sheet_blank)
        this.cover.setAsyncImage(data.songlistInfo.strLogoUrl)
        // Holders are reused, so both branches set visibility. INVISIBLE keeps the corner's layout
        // space when no flag URL is given.
        if (data.songlistInfo.strFlagUrl.isNullOrBlank()) {
            this.coverCorner.visibility = View.INVISIBLE
        } else {
            LogUtil.i(TAG, "coverCorner ${data.songlistInfo.strFlagUrl}")
            this.coverCorner.setAsyncImage(data.songlistInfo.strFlagUrl)
            this.coverCorner.visibility = View.VISIBLE
        }

        this.songlistName.text = matchText(data.songlistInfo.strSonglistName ?: "", matchPattern)
        this.songlistDesc.text = genDescInfo(data, matchPattern)
    }

    /**
     * Example: "12首  3400播放  nick ", with each count passed through formatCountWan.
     */
    private fun genDescInfo(data: MusiclibrarySearchSongListData, pattern: Pattern?): String {
        return NumberFormatUtils.formatCountWan(data.songlistInfo.songNum.toLong())+ "首" +  "  " +
                NumberFormatUtils.formatCountWan(data.songlistInfo.listenNum.toLong()) + "播放" +  "  " +
                 matchText(data.songlistInfo.strAuthorNick ?: "", pattern) + " "
    }

    override fun onItemImpression(isBackToFront: Boolean) {
    }

    override fun onItemGone() {
    }

    override fun onItemComplete() {
    }

    /**
     * Does nothing until bindData has stored data, so a click before binding is ignored.
     */
    private fun openCatList() {
        mData?.let {
            ReportManager.BeaconReport.newEvent("click_search_songlist_item")
                    .addParam("songlist_id", it.songlistInfo?.strSonglistId.toString())
                    .addParam("songlist_name", it.songlistInfo?.strSonglistName).report()
            // A null sheet id becomes 0 and a null name becomes an empty string.
            val musicListData = SongSheetData(it.songlistInfo.strSonglistId?.toLong()?:0, it.songlistInfo.strSonglistName?:"", 3, fromPage, it.songlistInfo.strLogoUrl)
            PortalRouter.from(AppContextHolder.getContext())
                    .url("intoo://intoo.com/musiclib_cate_list")
                    .putParcelable("cat_param", musicListData)
                    .putString("album_enter_from", fromPage)
                    .launch()
        }

    }

    /**
     * Returns the title with every match of the pattern colored blue; with a null pattern the text
     * comes back without spans.
     */
    private fun matchText(title: String, pattern: Pattern?): SpannableString {
        val span = SpannableString(title)
        if (pattern != null) {
            // Matching runs on the upper-cased title, so the pattern is expected in upper case.
            // The match offsets are applied to the original title; upper-casing each character
            // on its own keeps the length.
            val upperCaseName = title.map { it.toUpperCase() }.joinToString("")
            val matcher = pattern.matcher(upperCaseName)
            while (matcher.find()) {
                span.setSpan(ForegroundColorSpan(AppContextHolder.getColor(R.color.i_c_blue)), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return span
    }
}
