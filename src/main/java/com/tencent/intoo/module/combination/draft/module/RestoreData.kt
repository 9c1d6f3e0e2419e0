package com.tencent.intoo.module.combination.draft.module

import android.os.Parcel
import android.os.Parcelable
import com.tencent.intoo.analyse.data.MediaFileData
import java.io.File
import java.io.Serializable

/**
 * What the draft box keeps of an unfinished edit: the local files it was made from and the page
 * the edit began on. Saved to the box's file as a Serializable; handed to the editor as a
 * Parcelable extra.
 */
class RestoreData() : Serializable, Parcelable {
    val localRawMaterial = ArrayList<String>()
    var fromPage: String? = null

    /** The saved files as the gallery's media records (a `.mp4` is a video, else a photo). */
    fun getRawMaterialList(): ArrayList<MediaFileData> = localRawMaterial.mapTo(ArrayList()) {
        val file = File(it)
        val type = if (MediaFileData.isSupportVideoFormat(it)) 2 else 1
        MediaFileData(type, 0, file.lastModified(), file.lastModified(), it, file.name,
                file.extension, file.length())
    }

    constructor(parcel: Parcel) : this() {
        parcel.readStringList(localRawMaterial)
        fromPage = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(localRawMaterial)
        parcel.writeString(fromPage)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<RestoreData> {
        override fun createFromParcel(parcel: Parcel) = RestoreData(parcel)
        override fun newArray(size: Int) = arrayOfNulls<RestoreData>(size)
    }
}
