/*
 * The callbacks a song row raises on its list: play, edit and apply a track, report selection
 * changes, and hand over a row holder.
 */
package com.tencent.intoo.module.musiclibrary.data

import talvivan.TrackBaseInfo

/**
 * What a song row tells its list.
 */
interface SongItemClickListener {
    fun onMediaClick(track: TrackBaseInfo)

    fun onTrackEdit(track: TrackBaseInfo)

    fun onTrackApply(track: TrackBaseInfo)

    fun replaceLastHolder(holder: MusiclibrarySongListItem)

    fun onItemSelected(position: Int, itemView: MusiclibrarySongListItem, data: MusiclibraryData)

    fun onSelectedPosition(position: Int)
}
