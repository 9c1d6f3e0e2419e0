package com.tencent.intoo.component.utils.download.trackinfo.beat_point

/**
 * A track's cached beat points: the server's timestamp of them and the path of their version 2
 * file.
 */
data class BeatPointData(
    val trackMid: String,
    val trackName: String?,
    val timestamp: String?,
    val beatPointPathV2: String?
)
