/*
 * A parcelable category result. writeToParcel and CREATOR move the four fields in one order (id,
 * name, confidence, threshold), so the two must change together.
 */
package com.tencent.intoo.lib_classifier

import android.os.Parcel
import android.os.Parcelable

/**
 * One image category: its id and name, the score the classifier gave it and the score it needs
 * to be kept.
 */
class ClassifyStruct(
    val categoryId: Int,
    val name: String?,
    var confidence: Float = 0f,
    val threshold: Float = 0f
) : Parcelable {

    /**
     * A new instance with the same values, so a caller can change confidence on the copy without
     * touching the original.
     */
    fun copy(): ClassifyStruct = ClassifyStruct(categoryId, name, confidence, threshold)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(categoryId)
        parcel.writeString(name)
        parcel.writeFloat(confidence)
        parcel.writeFloat(threshold)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ClassifyStruct> {
            override fun createFromParcel(parcel: Parcel): ClassifyStruct =
                ClassifyStruct(parcel.readInt(), parcel.readString(), parcel.readFloat(), parcel.readFloat())

            override fun newArray(size: Int): Array<ClassifyStruct?> = arrayOfNulls(size)
        }
    }
}
