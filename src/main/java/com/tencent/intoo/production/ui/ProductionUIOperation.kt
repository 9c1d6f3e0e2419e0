package com.tencent.intoo.production.ui

/** What the editor's parts ask of the page they sit on. */
interface ProductionUIOperation {
    /** The page the edit came from, for the reports. */
    fun getFromPage(): String

    /** What the next timeline rebuild applies. */
    fun getRebuildData(): RebuildData

    /** Rebuilds the timeline (the reason is passed on). */
    fun rebuildTimeLine(reason: Int)

    /** Pauses the preview. */
    fun videoPause(pause: Boolean)

    /** Whether the effect tab's "喜好推荐" entry is the selected one. */
    fun setSelectAutoRecEffect(select: Boolean)
}
