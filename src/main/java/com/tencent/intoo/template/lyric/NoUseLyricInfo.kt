package com.tencent.intoo.template.lyric

import com.tencent.intoo.compoent_wrap.DownloadState
import com.tencent.intoo.compoent_wrap.LyricEffectItemInfo
import com.tencent.intoo.module.main.R

class NoUseLyricInfo(isAutoItem: Boolean) : LyricEffectItemInfo("no_lyric", "无歌词", "", "",
    0, 0, 0, DownloadState.Downloaded, isAutoItem, false, "no_lyric") {

    init {
        // The icon is a bundled drawable, set after the superclass constructor runs.
        imag = R.drawable.no_lyric_effect_icon
    }
}
