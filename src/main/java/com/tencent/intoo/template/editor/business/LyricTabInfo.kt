package com.tencent.intoo.template.editor.business

import com.tencent.intoo.compoent_wrap.LyricEffectItemInfo

/**
 * What the lyric panel starts from: the lyric in use (from a draft or the template) and the one the
 * template recommends, each with whether there is one.
 */
class LyricTabInfo @JvmOverloads constructor(
        var selectInfo: LyricEffectItemInfo? = null,
        var recommendInfo: LyricEffectItemInfo? = null,
        var haveSelect: Boolean = selectInfo != null,
        var haveRecommend: Boolean = recommendInfo != null)
