/*
 * Carries a draft in two forms. Java serialization writes the box's file and skips the @Transient
 * editor objects. A Parcel writes the material paths and the id and timing fields in a fixed
 * order. The export constructor keeps both the editor objects and the ids taken from them, so a
 * draft read back from either form has only the ids.
 */
package com.tencent.intoo.module.combination.draft.module

import android.os.Parcel
import android.os.Parcelable
import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.compoent_wrap.EffectTabItemInfo
import com.tencent.intoo.compoent_wrap.LyricEffectItemInfo
import com.tencent.intoo.compoent_wrap.MusicTabItemInfo
import com.tencent.intoo.component.karaoke.KaraokeMakeStruct
import com.tencent.intoo.story.effect.IntooEffectSettings
import java.io.File
import java.io.Serializable

/**
 * What the draft box keeps of an unfinished edit: the local files it was made from and the page
 * the edit began on. Saved to the box's file as a Serializable; handed to the editor as a
 * Parcelable extra.
 */
class RestoreData() : Serializable, Parcelable {
    /**
     * A val list filled in place by the constructors; its contents change, never the reference.
     */
    val localRawMaterial = ArrayList<String>()
    var fromPage: String? = null

    /** The template editor's draft: the music, effect and lyric effect used (by id) and the music's part. */
    var musicMid: String? = null
    var effectId: String? = null
    var lyricEffectId: String? = null
    var musicStart: Long = 0L
    var musicEnd: Long = 0L
    var categoryId: Int = 0
    /** Which editor saved it (1 the template editor). */
    var type: Int = 0

    /** What the editor had in hand; kept while the process lives, not written to the box. */
    @Transient var musicItem: MusicTabItemInfo? = null
    @Transient var effectItem: EffectTabItemInfo? = null
    @Transient var settings: IntooEffectSettings? = null
    @Transient var karaokeMakeStruct: KaraokeMakeStruct? = null
    @Transient var lyricItem: LyricEffectItemInfo? = null

    /** The template editor's export of its edit (`exportEditorData`). */
    constructor(mediaList: List<MediaFileData>, musicItem: MusicTabItemInfo?, effectItem: EffectTabItemInfo?,
                settings: IntooEffectSettings?, sourceFrom: String?, categoryId: Int,
                karaokeMakeStruct: KaraokeMakeStruct?, lyricItem: LyricEffectItemInfo?, type: Int) : this() {
        // Media with no path are skipped rather than stored as null; e.g. three items, one with a
        // null path, keep two paths.
        mediaList.mapNotNullTo(localRawMaterial) { it.path }
        fromPage = sourceFrom
        this.musicItem = musicItem
        this.effectItem = effectItem
        this.settings = settings
        this.karaokeMakeStruct = karaokeMakeStruct
        this.lyricItem = lyricItem
        this.categoryId = categoryId
        this.type = type
        musicMid = musicItem?.mid
        effectId = effectItem?.mId
        lyricEffectId = lyricItem?.id
        // With no settings, the music range is 0 to 0.
        musicStart = settings?.startTimeMillis ?: 0L
        musicEnd = settings?.endTimeMillis ?: 0L
    }

    /** The saved files as the gallery's media records (a `.mp4` is a video, else a photo). */
    fun getRawMaterialList(): ArrayList<MediaFileData> = localRawMaterial.mapTo(ArrayList()) {
        val file = File(it)
        // Both times come from lastModified, and for a missing file File reports 0 for them and
        // for the length.
        val type = if (MediaFileData.isSupportVideoFormat(it)) 2 else 1
        MediaFileData(type, 0, file.lastModified(), file.lastModified(), it, file.name,
                file.extension, file.length())
    }

    constructor(parcel: Parcel) : this() {
        // The reads must follow writeToParcel's order exactly: list, fromPage, three ids, start,
        // end, category, type. The transient objects are not parceled and come back null.
        parcel.readStringList(localRawMaterial)
        fromPage = parcel.readString()
        musicMid = parcel.readString()
        effectId = parcel.readString()
        lyricEffectId = parcel.readString()
        musicStart = parcel.readLong()
        musicEnd = parcel.readLong()
        categoryId = parcel.readInt()
        type = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(localRawMaterial)
        parcel.writeString(fromPage)
        parcel.writeString(musicMid)
        parcel.writeString(effectId)
        parcel.writeString(lyricEffectId)
        parcel.writeLong(musicStart)
        parcel.writeLong(musicEnd)
        parcel.writeInt(categoryId)
        parcel.writeInt(type)
    }

    override fun describeContents() = 0

    /**
     * A companion named CREATOR, so the Parcelable framework finds it as the static field it looks
     * up.
     */
    companion object CREATOR : Parcelable.Creator<RestoreData> {
        override fun createFromParcel(parcel: Parcel) = RestoreData(parcel)
        override fun newArray(size: Int) = arrayOfNulls<RestoreData>(size)
    }
}
