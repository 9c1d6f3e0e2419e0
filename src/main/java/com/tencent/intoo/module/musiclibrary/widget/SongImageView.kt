package com.tencent.intoo.module.musiclibrary.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import com.tencent.component.media.image.view.AsyncImageView
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.base.mediaplayer.SongPlayerImitate
import com.tencent.intoo.component.utils.download.MusicDownloadManager
import com.tencent.intoo.intooauth.loginmanager.LoginManager2
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.musiclibrary.data.MusiclibraryData
import com.tencent.karaoke.ui.loading.DonutProgress
import talvivan.TrackBaseInfo

/**
 * Song cover with an overlay that shows either a play/pause icon or a download progress ring,
 * chosen from the state of songInfo's track.
 */
public class SongImageView : RelativeLayout {
    public final var songInfo: MusiclibraryData? = null
    public final val SONG_STATE_PLAYING: Int = 0
    public final val SONG_STATE_DOWNLOADED: Int = 1
    public final val SONG_STATE_DOWNLOADING: Int = 2
    public final val SONG_STATE_NORMAL: Int = 3
    /**
     * updateSongState overwrites this before every use, resetting it to -1 first and leaving -1
     * when there is no track detail.
     */
    public final var curState: Int = this.SONG_STATE_NORMAL
    public final val mInflater: LayoutInflater
    private final var imageView: AsyncImageView? = null
    private final var playIcon: ImageView? = null
    public final var downloadIcon: DonutProgress? = null
    public final val TAG: String = "SongImageView"

    @JvmOverloads
    public constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        this.mInflater = LayoutInflater.from(context)
        mInflater.inflate(R.layout.layout_musiclib_song_image, this)
        this.imageView = findViewById(R.id.music_image_bg) as AsyncImageView
        this.playIcon = findViewById(R.id.music_play_state) as ImageView
        this.downloadIcon = findViewById(R.id.music_download_view) as DonutProgress
    }

    public fun setAsyncImage(url: String?) {
        imageView?.setAsyncImage(url)
    }

    public fun loadImage() {
        imageView?.setAsyncDefaultImage(R.drawable.musicchall_blank)
        imageView?.setAsyncFailImage(R.drawable.musicchall_blank)
        imageView?.setAsyncImage(songInfo?.getDetail()?.strTrackCoverUrl)
    }

    public fun loadPlayState() {
        updateSongState()
        // curState is logged after updateSongState so the line reflects the state just computed.
        LogUtil.i(this.TAG, "loadPlaystate " + curState + ", " + songInfo?.getDetail()?.strTrackMid + " " + songInfo?.getDetail()?.strTrackName)
        val trackMid = songInfo?.getDetail()?.strTrackMid
        // Without a track mid neither overlay view is touched, so both keep whatever visibility
        // they last had.
        if (trackMid != null) {
            if (curState == SONG_STATE_PLAYING) {
                downloadIcon?.setVisibility(android.view.View.GONE)
                playIcon?.setVisibility(android.view.View.VISIBLE)
                playIcon?.setBackgroundResource(R.drawable.musichall_pausebtn_norma)
            } else if (curState == SONG_STATE_DOWNLOADING) {
                playIcon?.setVisibility(android.view.View.GONE)
                downloadIcon?.setVisibility(android.view.View.VISIBLE)

                val downloadProgress: Float = MusicDownloadManager.getInstance().getDownloadProgress(trackMid)
                // Progress is scaled by 100 and truncated, so 0.425 shows as 42.
                downloadIcon?.setProgress((downloadProgress * 100).toInt())
            } else if (curState == SONG_STATE_NORMAL || curState == SONG_STATE_DOWNLOADED) {
                downloadIcon?.setVisibility(android.view.View.GONE)
                playIcon?.setVisibility(android.view.View.VISIBLE)
                playIcon?.setBackgroundResource(R.drawable.musichall_playbtn_norma)
            } else {
                downloadIcon?.setVisibility(android.view.View.GONE)
                playIcon?.setVisibility(android.view.View.VISIBLE)
                playIcon?.setBackgroundResource(R.drawable.musichall_playbtn_norma)
            }
        }
    }

    /**
     * Playing takes priority over any known download, so a track that is playing never shows the
     * progress ring.
     */
    private fun updateSongState(): Int {
        curState = -1
        val trackInfo: TrackBaseInfo? = songInfo?.getDetail()
        if (trackInfo != null) {
            if (SongPlayerImitate.isPlaying(trackInfo)) {
                curState = SONG_STATE_PLAYING
            } else {
                val trackMid = trackInfo?.strTrackMid
                // A missing mid is queried as an empty string rather than skipped.
                val downloadProgress: Float = MusicDownloadManager.getInstance().getDownloadProgress(trackMid ?: "")
                // A non-negative progress means a download of this track is known to the manager
                if (downloadProgress >= 0.0f) {
                    curState = SONG_STATE_DOWNLOADING
                } else {
                    curState = SONG_STATE_NORMAL
                }
            }
        }
        return curState
    }

    public fun refresh() {
        // The cover is requested before the overlay state, so the image load starts even when no
        // mid is present.
        loadImage()
        loadPlayState()
    }

    public fun downloadSong(): Boolean {
        // Returns false when there is no song; otherwise returns whatever startDownload reports.
        val info: MusiclibraryData = songInfo ?: return false
        LogUtil.e(this.TAG, " downloadSong -> name: " + info.getDetail().strTrackName + " ")
        // Null mid and name are sent as empty strings, and the current uid as text.
        return MusicDownloadManager.getInstance().startDownload(info.getDetail().strTrackMid ?: "", info.getDetail().strTrackName ?: "", LoginManager2.getLoginManager().getCurrentUid().toString(), info.getDetail().emBgmType)
    }
}
