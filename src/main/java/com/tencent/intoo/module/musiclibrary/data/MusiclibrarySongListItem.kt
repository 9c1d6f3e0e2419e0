package com.tencent.intoo.module.musiclibrary.data

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.utils.TimeUtils
import com.tencent.intoo.component.utils.download.trackinfo.TrackInfoManager
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.intooauth.loginmanager.logic.LoginManager
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.musiclibrary.cache.FavCacheManager
import com.tencent.intoo.module.musiclibrary.cache.MusicLibraryHomeViewCache
import com.tencent.intoo.component.base.business.reportparam.MusicReportParam
import com.tencent.intoo.module.musiclibrary.widget.FavoriteView
import com.tencent.intoo.module.musiclibrary.widget.SongImageView
import java.util.regex.Pattern

open class MusiclibrarySongListItem(inflater: LayoutInflater, parent: ViewGroup, itemClickListener: SongItemClickListener, resId: Int = R.layout.layout_musiclibrary_songlist_item) : MusiclibraryBaseItem(inflater, parent, resId) {

    var mData: MusiclibraryData? = null
    /**
     * Stays -1 until a position is set or bound.
     */
    private var mPosition = -1
    private var trackMid = ""

    private class FavoriteClickListener(favoriteView: FavoriteView, data: MusiclibraryData) : View.OnClickListener {
        private val favoriteView = favoriteView
        private val data = data
        override fun onClick(v: View?) {
            // Marked before the media id check, so a click is recorded even when the toggle is
            // skipped.
            favoriteView.markClicked()
            // Only tracks with a media id can be toggled
            if (data.item.strMediaMid != null) {
                // The view gets the new state before data is flipped, and updateFavorite then
                // receives the flipped value.
                favoriteView.setSelectedAndStart(!data.isFavorite)
                data.isFavorite = !data.isFavorite
                favoriteView.updateFavorite(data, data.isFavorite)
            }
        }
    }

    val songImageView: SongImageView? = findViewById(R.id.music_image_view)
    val favoriteView: FavoriteView? = findViewById(R.id.music_fav_star)
    val cutView: View? = findViewById(R.id.music_image_cut_view)
    val songNameView: TextView = findViewById(R.id.musiclibrary_song_name)
    val singerView: TextView = findViewById(R.id.musiclibrary_singer)
    val songTimeView: TextView = findViewById(R.id.musiclibrary_song_time)
    val applyButton: Button? = findViewById(R.id.song_list_apply)
    val mItemClickListener: SongItemClickListener? = itemClickListener
    private var trackName = ""
    private var fromPage = ""

    fun setMPosition(mPosition: Int) {
        this.mPosition = mPosition
    }

    fun setTrackMid(trackMid: String) {
        this.trackMid = trackMid
    }

    fun setTrackName(trackName: String) {
        this.trackName = trackName
    }

    fun setFromPage(fromPage: String) {
        this.fromPage = fromPage
    }

    /**
     * Holders are reused, so every listener is set again here and captures this bind's data and
     * position.
     */
    override fun bindData(data: MusiclibraryData, pattern: Pattern?, position: Int, showAnimItem: Int) {
        mPosition = position
        mData = data

        val strTrackName = data.item.strTrackName ?: ""
        val strTrackMid = data.item.strTrackMid ?: ""
        // These fields are overwritten on each bind and feed reportImpression. A null mid or name
        // becomes "".
        trackMid = strTrackMid
        trackName = strTrackName
        LogUtil.i(TAG, "bindData id $trackMid, name: $strTrackName ")
        if (songImageView != null) {
            songImageView.songInfo = data
            songImageView.refresh()
            // An item that is not chosen first fetches track info. A chosen item forwards the
            // click as a media click.
            songImageView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (!data.isChosen) {
                        requestTrackInfo(position, data)
                    } else {
                        mItemClickListener?.onMediaClick(data.item)
                    }
                }
            })
        }

        updateFavState()
        favoriteView?.setMusiclibraryData(mData)
        favoriteView?.let { it.setOnClickListener(FavoriteClickListener(it, data)) }


        cutView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mItemClickListener?.onTrackEdit(data.item)
            }
        })


        songNameView.text = matchText(strTrackName, pattern)
        val strSingerName = data.item.strSingerName
        singerView.text = matchText(strSingerName ?: "", pattern)
        // uDuration is multiplied by 1000 and cut to Int, e.g. 215 becomes 215000.
        songTimeView.text = TimeUtils.formatDuration((data.item.uDuration * 1000).toInt())
        if (data.isChosen) {
            applyButton?.visibility = View.VISIBLE
            cutView?.visibility = View.VISIBLE
            // Only the chosen item registers itself as the last holder.
            mItemClickListener?.replaceLastHolder(this)
        } else {
            applyButton?.visibility = View.GONE
            cutView?.visibility = View.GONE
        }
        applyButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mItemClickListener?.onTrackApply(data.item)
            }
        })
        getItemRootView().setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!data.isChosen) {
                    requestTrackInfo(position, data)
                } else {
                    mItemClickListener?.onMediaClick(data.item)
                }
            }

        })
        LogUtil.d(TAG, "bindData name:${strTrackName} showAnimItem = $showAnimItem, position = $position ,apply: ${applyButton?.visibility}")
        // Binding the animated position selects the item and notifies the listener without a
        // click.
        if (showAnimItem == position) {
            data.setSelected(true)
            mItemClickListener?.onItemSelected(position, this, data)
        }
    }

    /**
     * The favourite cache overrides the isFavorite value carried by the data.
     */
    open fun updateFavState() {
        mData?.let {
            it.isFavorite = FavCacheManager.instance.isFav(it)
        }
        // With no data bound, the star shows as unselected.
        favoriteView?.setSelectState(mData?.isFavorite ?: false)
    }

    // Highlights the parts of the text matched by the pattern, matching against the upper-cased text
    private fun matchText(s: String, match: Pattern?): SpannableString {
        val ss = SpannableString(s)
        match?.let {
            // The pattern runs against the upper-cased text, but its offsets mark up the original
            // string. When upper-casing changes the length, each char is upper-cased on its own so
            // the spans still line up. toUpperCase uses the default locale.
            var upperText = s.toUpperCase()
            if (upperText.length != s.length) {
                upperText = String(CharArray(s.length) { Character.toUpperCase(s[it]) })
            }
            var matchStart: Int = 0
            var matchEnd: Int = 0
            val m = match.matcher(upperText)
            while (m.find()) {
                matchStart = m.start()
                matchEnd = m.end()
                // Every match gets its own span, so a pattern with several hits highlights each
                // one.
                ss.setSpan(ForegroundColorSpan(AppContextHolder.getColor(R.color.i_c_blue)), matchStart, matchEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return ss
    }

    private fun requestTrackInfo(position: Int, data: MusiclibraryData) {
        val strTrackMid = data.item.strTrackMid ?: ""
        val strTrackName = data.item.strTrackName ?: ""
        val currentUid = LoginManager.instance().getCurrentUid().toString()
        var emBgmType = data.item.emBgmType
        // The callback either selects the item straight away from the cache or starts a download.
        TrackInfoManager.mInstance.downloadTrackInfo(
                strTrackMid,
                strTrackName, currentUid,
                object : TrackInfoManager.OnHandleSongCallBack {
                    override fun toUseSongCache(trackMid: String) {
                        data.setSelected(true)
                        mItemClickListener?.onItemSelected(position, this@MusiclibrarySongListItem, data)
                    }

                    override fun toStartDownloadSong(trackMid: String) {
                        songImageView?.let {
                            // The position is reported only when downloadSong returns true.
                            if (it.downloadSong()) {
                                mItemClickListener?.onSelectedPosition(position)
                            }
                        }
                    }
                }, emBgmType)
    }

    private fun reportImpression() {
        val report = MusicReportParam("impression_music")
        report.setTrackMid(trackMid)
        report.setTrackName(trackName)
        report.setBgmType(mData?.item?.emBgmType ?: 0)
        report.setFrom(fromPage)
        report.setEnterPageFrom(MusicLibraryHomeViewCache.instance.pageEntryFrom)
        report.send()
    }

    /**
     * Impressions are not reported when the page returns from the background.
     */
    override fun onItemImpression(isBackToFront: Boolean) {
        if (!isBackToFront) {
            reportImpression()
        }

    }

    companion object {
        private const val TAG = "MusiclibrarySongListItem"
    }
}
