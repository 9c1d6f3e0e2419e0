package com.tencent.intoo.production.ui

/** What the editor's parts ask of the page they sit on. */
interface ProductionUIOperation {
    /** The page the edit came from, for the reports. */
    fun getFromPage(): String
}
