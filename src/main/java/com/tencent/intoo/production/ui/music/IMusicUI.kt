/*
 * The music tab as the editor's event handler drives it: bring the tab up, fill it with the first
 * page, append later pages, and report a failed page load.
 */
package com.tencent.intoo.production.ui.music

import com.tencent.intoo.compoent_wrap.MusicTabItemInfo

/** The music side of the production editor, as its event handler uses it. */
interface IMusicUI {
    /** The music tab is the one showing. */
    fun selectMusicTab()

    /** The recommended tracks the launch came with (the first page). */
    fun setMusicData(list: List<MusicTabItemInfo>)

    /** A page of recommended tracks more; [hasMore] whether another follows. */
    fun appendMusicData(list: List<MusicTabItemInfo>, hasMore: Boolean)

    /**
     * A page of tracks could not be loaded; errorMsg may be null.
     */
    fun onLoadMusicError(errorMsg: String?)
}
