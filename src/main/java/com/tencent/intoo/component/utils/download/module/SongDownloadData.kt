package com.tencent.intoo.component.utils.download.module

/**
 * One downloaded track as SongDownloadCache keeps it: the track, its name and the file it was
 * saved to.
 */
data class SongDownloadData(val trackMid: String, val trackName: String, val savePath: String)
