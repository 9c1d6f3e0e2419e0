/*
 * Edits where the music starts under the video. The seek bar's progress is the start in ms and the
 * label shows it as mm:ss. A drag pauses the video and applies the new start only on release.
 * Cancel and confirm do nothing until setMusicCutInfo has given the panel its music.
 */
package com.tencent.intoo.template.audiocut

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import com.tencent.intoo.R
import java.util.Locale

/**
 * The audio cut panel: the music's name, where it starts (a seek bar over the part of the music
 * that can lie under the video), the video's play progress while the cut is heard, cancel and
 * confirm. A move of the start is handed to the presenter when the finger lifts.
 */
class AudioCutPanelUI @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    private var presenter: IAudioCutContract.IAudioCutPresenter? = null
    private var musicCutInfo: MusicCutInfo? = null
    private val nameView: TextView
    private val startView: TextView
    private val startSeekBar: SeekBar
    private val playProgress: ProgressBar

    init {
        LayoutInflater.from(context).inflate(R.layout.audio_cut_panel_layout, this)
        nameView = findViewById(R.id.audio_cut_music_name)
        startView = findViewById(R.id.audio_cut_start_time)
        startSeekBar = findViewById(R.id.audio_cut_start_seek_bar)
        playProgress = findViewById(R.id.audio_cut_play_progress)
        findViewById<TextView>(R.id.audio_cut_cancel).setOnClickListener {
            musicCutInfo?.let { presenter?.onClickMusicSelectedCancel(it) }
        }
        findViewById<TextView>(R.id.audio_cut_confirm).setOnClickListener {
            musicCutInfo?.let { presenter?.onClickMusicSelectedConfirm(it) }
        }
        startSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Fires for changes made in code too, so the label follows every move while the
                // music info stays untouched until release.
                showStart(progress.toLong())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Playback pauses for as long as the drag lasts.
                presenter?.setVideoPlayOrPause(false)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val info = musicCutInfo ?: return
                // Writes into the same MusicCutInfo object the panel was given, so the presenter's
                // stored info holds the new start too.
                info.startTime = seekBar.progress.toLong()
                presenter?.updateMusicCutInfo(info)
                presenter?.setVideoPlayOrPause(true)
            }
        })
    }

    fun setPresenter(presenter: IAudioCutContract.IAudioCutPresenter?) {
        this.presenter = presenter
    }

    /** Shows the music; the start can move from 0 to the music's end less the video's length. */
    fun setMusicCutInfo(info: MusicCutInfo) {
        musicCutInfo = info
        nameView.text = info.name
        // The max is set before the progress so the start isn't clamped to an old max; e.g. music
        // ending at 180000 ms under a 30000 ms video allows starts up to 150000 ms (02:30), and a
        // video longer than the music gives 0.
        startSeekBar.max = Math.max(0L, info.endTime - info.videoDuration).toInt()
        startSeekBar.progress = info.startTime.toInt()
        // Called directly as well, since setting an unchanged progress fires no change callback.
        showStart(info.startTime)
        playProgress.progress = 0
    }

    /** The cut is heard again from its start. */
    fun startHighLight() {
        playProgress.progress = 0
    }

    fun onUpdateVideoProgress(playTime: Long, duration: Long) {
        // As a percentage: 15000 of 30000 ms gives 50, and a zero duration shows 0.
        playProgress.progress = if (duration > 0) (playTime * 100 / duration).toInt() else 0
    }

    private fun showStart(startMs: Long) {
        // Whole seconds, truncated: 95999 ms shows 01:35.
        val seconds = startMs / 1000
        startView.text = context.getString(R.string.audio_cut_start_time,
                String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60))
    }
}
