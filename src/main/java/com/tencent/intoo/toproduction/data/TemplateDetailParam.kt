/*
 * Moves the template, topic and source page through a Parcel. writeToParcel and CREATOR must keep
 * the same order of template, topic and page, and any of the three may come back null.
 */
package com.tencent.intoo.toproduction.data

import android.os.Parcel
import android.os.Parcelable
import talvivan.EffectTopicInfo
import talvivan.TemplateClassInfo

/**
 * What the template detail page opens with: the template category, the chosen topic and the page
 * the user came from.
 */
class TemplateDetailParam(
    val template: TemplateClassInfo?,
    val topic: EffectTopicInfo?,
    val fromPage: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The template and topic go as Serializable and are cast back on reading, so a null stays
        // null.
        parcel.writeSerializable(template)
        parcel.writeSerializable(topic)
        parcel.writeString(fromPage)
    }

    override fun describeContents(): Int = 0

    /**
     * Names only the template and topic, plus the page, for logs; it prints null for a missing
     * one.
     */
    override fun toString(): String = "template[${template?.strClassName}]topic[${topic?.strTopicName}]from[$fromPage]"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TemplateDetailParam> {
            override fun createFromParcel(parcel: Parcel): TemplateDetailParam = TemplateDetailParam(
                parcel.readSerializable() as TemplateClassInfo?,
                parcel.readSerializable() as EffectTopicInfo?,
                parcel.readString()
            )

            override fun newArray(size: Int): Array<TemplateDetailParam?> = arrayOfNulls(size)
        }
    }
}
