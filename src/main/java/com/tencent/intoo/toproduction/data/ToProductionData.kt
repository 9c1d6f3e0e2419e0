/*
 * Holds the selection the job flow works on. The accessor methods hand back the same list and
 * struct instances stored here, not copies, so a change made through one holder is seen by every
 * holder.
 */
package com.tencent.intoo.toproduction.data

import android.os.Parcelable
import com.tencent.intoo.component.utils.jce.ParcelableJceStruct
import solbedex.AssetItem
import talvivan.EffectTopicInfo
import com.tencent.intoo.component.karaoke.KaraokeMakeStruct

/**
 * What a selection hands to the job flow: the asset items for the server, the picked files for
 * the editor, the page it comes from and the optional karaoke, hashtag and topic data.
 */
class ToProductionData(
    val assetList: ArrayList<AssetItem> = ArrayList(),
    private val rawItems: ArrayList<out Parcelable> = ArrayList(),
    fromPage: String,
    val activityFrom: String = "",
    val karaokeMakeStruct: KaraokeMakeStruct? = null,
    val publishTopicItem: ParcelableJceStruct? = null,
    effectTopicInfo: EffectTopicInfo? = null
) : BaseToProductionData(fromPage, effectTopicInfo) {

    /** The picked files as the editor reads them ("RawMaterial", a serializable list). */
    val rawMaterial: ArrayList<out Parcelable>
        get() = rawItems

    fun assetItems(): ArrayList<AssetItem> = assetList

    fun parcelableItems(): ArrayList<out Parcelable> = rawItems

    fun activityFrom(): String = activityFrom

    fun jceStruct(): ParcelableJceStruct? = publishTopicItem

    fun getTopicInfo(): EffectTopicInfo? = effectTopicInfo

    companion object {
        /**
         * An object that already is a ToProductionData comes back as it is. Any other base gets a
         * new object carrying only its page and topic, with empty lists and an empty activityFrom.
         */
        fun fromBase(base: BaseToProductionData): ToProductionData =
            base as? ToProductionData ?: ToProductionData(fromPage = base.fromPage, effectTopicInfo = base.effectTopicInfo)
    }
}
