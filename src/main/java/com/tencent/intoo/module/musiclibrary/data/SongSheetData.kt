/*
 * A Parcelable description of one song sheet: its id, name, request type, source and optional
 * cover. The fields are written and read back in one fixed order.
 */
package com.tencent.intoo.module.musiclibrary.data

import android.os.Parcel
import android.os.Parcelable

/**
 * The song sheet a category list page shows (route "musiclib_cate_list", key "cat_param"); type
 * is the list's request type.
 */
class SongSheetData(val id: Long, val name: String, val type: Int, val from: String, val cover: String?) : Parcelable {

    val coverUrl: String?
        get() = cover

    fun getSheetName(): String = name

    /**
     * The field order here must match the reads in createFromParcel. Changing one without the
     * other shifts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeInt(type)
        dest.writeString(from)
        dest.writeString(cover)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SongSheetData> {
            // A null name or from is read back as empty text, while cover stays nullable.
            override fun createFromParcel(source: Parcel): SongSheetData =
                SongSheetData(source.readLong(), source.readString() ?: "", source.readInt(), source.readString() ?: "", source.readString())

            override fun newArray(size: Int): Array<SongSheetData?> = arrayOfNulls(size)
        }
    }
}
