package com.tencent.intoo.component.base.mediaplayer

import android.media.MediaPlayer
import com.tencent.component.utils.LogUtil
import talvivan.TrackBaseInfo
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Plays one track's preview at a time from its downloaded file, and tells the listeners of each
 * track whose play state changed.
 */
class SongPlayerImitate {

    companion object {
        private const val TAG = "SongPlayerImitate"

        private val listeners = CopyOnWriteArraySet<MusicEventInterface>()
        private var player: MediaPlayer? = null
        private var playingMid: String? = null

        @JvmStatic
        fun addMusicEventListener(listener: MusicEventInterface) {
            listeners.add(listener)
        }

        @JvmStatic
        fun removeMusicEventListener(listener: MusicEventInterface) {
            listeners.remove(listener)
        }

        @JvmStatic
        fun isPlaying(track: TrackBaseInfo?): Boolean = track != null && playingMid != null && playingMid == track.strTrackMid

        /** Plays the track's file from the start; from and extra say where the play came from. */
        @JvmStatic
        fun play(track: TrackBaseInfo, path: String, from: String, extra: String) {
            pause()
            LogUtil.i(TAG, "play ${track.strTrackMid} from $from $extra")
            val mp = MediaPlayer()
            try {
                mp.setDataSource(path)
                mp.setOnCompletionListener { pause() }
                mp.prepare()
                mp.start()
            } catch (e: Exception) {
                LogUtil.e(TAG, "can't play $path: $e")
                mp.release()
                return
            }
            player = mp
            playingMid = track.strTrackMid
            notifyChange(track.strTrackMid ?: "")
        }

        @JvmStatic
        fun pause() {
            val mid = playingMid ?: return
            player?.release()
            player = null
            playingMid = null
            notifyChange(mid)
        }

        private fun notifyChange(trackMid: String) {
            listeners.forEach { it.onPlayStateChange(trackMid) }
        }
    }
}
