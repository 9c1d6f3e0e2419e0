package com.tencent.intoo.component.karaoke

import android.os.Parcel
import android.os.Parcelable

/**
 * What a karaoke recording hands to the video maker. Only the page it came from so far; the
 * make tab's part fills in the rest.
 */
class KaraokeMakeStruct(var fromPage: String = "") : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fromPage)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<KaraokeMakeStruct> {
            override fun createFromParcel(parcel: Parcel): KaraokeMakeStruct =
                KaraokeMakeStruct(parcel.readString() ?: "")

            override fun newArray(size: Int): Array<KaraokeMakeStruct?> = arrayOfNulls(size)
        }
    }
}
