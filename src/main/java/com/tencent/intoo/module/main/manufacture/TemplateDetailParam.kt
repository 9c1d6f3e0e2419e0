package com.tencent.intoo.module.main.manufacture

import android.os.Parcel
import android.os.Parcelable
import talvivan.EffectTopicInfo
import talvivan.TemplateClassInfo

/**
 * What the template detail page opens on: the template (topic), its class, and the page that
 * opened it.
 */
class TemplateDetailParam(
    val template: TemplateClassInfo?,
    val topic: EffectTopicInfo?,
    val fromPage: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(template)
        dest.writeSerializable(topic)
        dest.writeString(fromPage)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String =
        "TemplateDetailParam(class=${template?.uClassId}, topic=${topic?.uTopicId}, from=$fromPage)"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TemplateDetailParam> {
            override fun createFromParcel(source: Parcel): TemplateDetailParam = TemplateDetailParam(
                source.readSerializable() as TemplateClassInfo?,
                source.readSerializable() as EffectTopicInfo?,
                source.readString() ?: ""
            )

            override fun newArray(size: Int): Array<TemplateDetailParam?> = arrayOfNulls(size)
        }
    }
}
