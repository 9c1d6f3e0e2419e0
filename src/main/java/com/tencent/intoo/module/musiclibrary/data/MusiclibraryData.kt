/*
 * Wraps one track with its row type. It carries two flags that the lists change in place: whether
 * the track is a favourite, and whether it is the picked row.
 */
package com.tencent.intoo.module.musiclibrary.data

import talvivan.TrackBaseInfo

/**
 * One track of a music library list. Two items are the same track when their mids are equal, so
 * the favourites cache finds a track whichever list it came from.
 */
class MusiclibraryData(val type: Int, val item: TrackBaseInfo) {

    var isFavorite = false

    /** The item picked in its list: it shows its apply and cut buttons. */
    var isChosen = false
        private set

    fun setSelected(selected: Boolean) {
        isChosen = selected
    }

    fun getDetail(): TrackBaseInfo = item

    /**
     * A null mid counts as empty text, so two tracks that both lack a mid are equal. hashCode uses
     * the same rule so it stays consistent with equals.
     */
    override fun equals(other: Any?): Boolean =
        other is MusiclibraryData && (other.item.strTrackMid ?: "") == (item.strTrackMid ?: "")

    override fun hashCode(): Int = (item.strTrackMid ?: "").hashCode()
}
