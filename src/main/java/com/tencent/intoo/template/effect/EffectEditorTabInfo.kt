package com.tencent.intoo.template.effect

import com.tencent.intoo.compoent_wrap.EffectTabItemInfo
import eltaza.PassBack

class EffectEditorTabInfo {
    val hasMore: Boolean
    val effectTabPassBack: PassBack?
    val effectTabList: ArrayList<EffectTabItemInfo>
    var activityFrom: String
    val recEffectId: String

    // The editor reads the list under this name.
    val effectItems: ArrayList<EffectTabItemInfo>
        get() = effectTabList

    /**
     * activityFrom defaults to an empty string when omitted, and is the only property that can be
     * reassigned after construction.
     */
    constructor (hasMore: Boolean,
                 effectTabPassBack: PassBack?,
                 effectTabList: ArrayList<EffectTabItemInfo>,
                 activityFrom: String = "",
                 recEffectId: String) {
        this.hasMore = hasMore
        this.effectTabPassBack = effectTabPassBack
        this.effectTabList = effectTabList
        this.activityFrom = activityFrom
        this.recEffectId = recEffectId
    }
}
