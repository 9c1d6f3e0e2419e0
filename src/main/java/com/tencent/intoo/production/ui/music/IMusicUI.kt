package com.tencent.intoo.production.ui.music

/** The music side of the production editor, as its event handler uses it. */
interface IMusicUI {
    /** The music tab is the one showing. */
    fun selectMusicTab()
}
