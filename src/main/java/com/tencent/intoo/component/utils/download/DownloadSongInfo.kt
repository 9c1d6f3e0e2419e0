package com.tencent.intoo.component.utils.download

/**
 * The theme a download URL belongs to, as the effect download reports name it.
 */
class DownloadSongInfo(val themeId: String?, val themeName: String?)
