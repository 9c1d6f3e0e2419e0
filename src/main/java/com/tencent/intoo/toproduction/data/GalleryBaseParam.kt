/*
 * Carries the gallery's opening state through a Parcel. writeToParcel and CREATOR write and read
 * the same nine values in the same order, so a new field must go in at the same place in both. The
 * constructor copies some arguments into renamed read-only properties. Two helpers decide from the
 * source strings whether the work came from adding music to a video and whether a draft may be
 * offered.
 */
package com.tencent.intoo.toproduction.data

import android.os.Parcel
import android.os.Parcelable
import com.tencent.intoo.analyse.data.EditMediaFileData
import com.tencent.intoo.component.karaoke.KaraokeMakeStruct
import soldafen.HashtagAssyItem
import talvivan.EffectTopicInfo
import talvivan.TemplateClassInfo

/**
 * What the gallery opens with: the page it was opened from and, by page, the karaoke recording,
 * template, topic, hashtag, files already chosen or edited and the topic's time limit.
 */
open class GalleryBaseParam(
    val mFrom: String,
    val karaokeMakeStruct: KaraokeMakeStruct? = null,
    templateClassInfo: TemplateClassInfo? = null,
    effectTopicInfo: EffectTopicInfo? = null,
    val hashTag: HashtagAssyItem? = null,
    selectedCount: Int = 0,
    val origFrom: String? = null,
    editedMediaFileDataList: ArrayList<EditMediaFileData>? = null,
    val topicLimitTime: Long = 0L
) : Parcelable {
    val template: TemplateClassInfo? = templateClassInfo
    val topic: EffectTopicInfo? = effectTopicInfo
    /**
     * Kept under a different name from its argument; the parcel carries it as an Int in sixth
     * place.
     */
    val selectedCountOffset: Int = selectedCount
    val rawFileList: ArrayList<EditMediaFileData>? = editedMediaFileDataList

    /** Scenes added to a video that came in to have music mixed in. */
    val isVideoMixMusicOrig: Boolean get() = origFrom == "add_music_to_video"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mFrom)
        parcel.writeParcelable(karaokeMakeStruct, flags)
        // Template, topic and hashtag travel as Serializable, so reading gives fresh objects that
        // are cast back to their types.
        parcel.writeSerializable(template)
        parcel.writeSerializable(topic)
        parcel.writeSerializable(hashTag)
        parcel.writeInt(selectedCountOffset)
        parcel.writeString(origFrom)
        // A null list is written so that createTypedArrayList reads it back as null, not as an
        // empty list.
        parcel.writeTypedList(rawFileList)
        parcel.writeLong(topicLimitTime)
    }

    override fun describeContents(): Int = 0

    /** Scene edits come from a work already open, so only a fresh start offers the saved draft. */
    fun canRestoreDraft(): Boolean =
        mFrom !in arrayOf("add_scene", "replace_scene", "template_add_delete_scene", "template_replace_scene")

    override fun toString(): String = "from[$mFrom]origFrom[$origFrom]topic[${topic?.strTopicName}]limit[$topicLimitTime]"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GalleryBaseParam> {
            override fun createFromParcel(parcel: Parcel): GalleryBaseParam = GalleryBaseParam(
                parcel.readString() ?: "",
                parcel.readParcelable(KaraokeMakeStruct::class.java.classLoader),
                parcel.readSerializable() as TemplateClassInfo?,
                parcel.readSerializable() as EffectTopicInfo?,
                parcel.readSerializable() as HashtagAssyItem?,
                parcel.readInt(),
                parcel.readString(),
                parcel.createTypedArrayList(EditMediaFileData.CREATOR),
                parcel.readLong()
            )

            override fun newArray(size: Int): Array<GalleryBaseParam?> = arrayOfNulls(size)
        }
    }
}
