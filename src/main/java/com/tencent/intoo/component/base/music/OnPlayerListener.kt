package com.tencent.intoo.component.base.music

import com.tencent.intoo.component.base.intooplayer.InTooPlayer

/** What MusicPlayerManager tells its page of the music's playback. */
interface OnPlayerListener {
    fun onPrepared(player: InTooPlayer)
    fun onError(player: InTooPlayer, what: Int, extra: Int)
    fun onCompletion(player: InTooPlayer)
    fun onInfo(player: InTooPlayer, what: Int, extra: Int)
    fun onSeekComplete(player: InTooPlayer)
    fun onReplay(player: InTooPlayer)
}
