package com.tencent.intoo.component.utils.download.trackinfo.qrc

/**
 * A track's cached lyric (QRC) file, with the server's timestamp of it.
 */
data class TrackQrcData(
    val trackMid: String,
    val trackName: String?,
    val timestamp: String?,
    val qrcPath: String?
)
