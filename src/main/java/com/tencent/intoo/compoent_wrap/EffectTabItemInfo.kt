package com.tencent.intoo.compoent_wrap

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import talvivan.EffectTopicInfo

class EffectTabItemInfo(
    @SerializedName("mId") var mId: String? = "",
    @SerializedName("mEffectName") var mEffectName: String? = "",
    @SerializedName("mCoverUrl") var mCoverUrl: String? = "",
    @SerializedName("mZipUrl") var mZipUrl: String? = "",
    @SerializedName("mSize") var mSize: Long = 0,
    @SerializedName("mTimeStamp") var mTimeStamp: Long = 0,
    @SerializedName("mLyricInfo") var mLyricInfo: LyricEffectItemInfo? = null,
    @SerializedName("mOriginId") var mOriginId: String? = null
) : Parcelable, Cloneable {

    var mProgress = 0
    var mIsAutoItem = false
    var mIsSelect = false
    var mDownloadState = DownloadState.UnDownload
    var mUniStr = ""
    var effectType = 0

    // The names the production editor's effect tab reads the same fields by.
    var mid: String?
        get() = mId
        set(value) { mId = value }
    var name: String?
        get() = mEffectName
        set(value) { mEffectName = value }
    var version: Long
        get() = mTimeStamp
        set(value) { mTimeStamp = value }
    var coverUrl: String?
        get() = mCoverUrl
        set(value) { mCoverUrl = value }
    var materialUrl: String?
        get() = mZipUrl
        set(value) { mZipUrl = value }
    var uniqueId: String
        get() = mUniStr
        set(value) { mUniStr = value }
    // The template editor's effect downloader reads these names.
    val id: String?
        get() = mId
    val url: String?
        get() = mZipUrl
    val lyricInfo: LyricEffectItemInfo?
        get() = mLyricInfo
    // The editor's name for it: the effect's own lyric motion.
    val lyricEffect: LyricEffectItemInfo?
        get() = mLyricInfo
    // The effect panel's list state: in use (the pinned head item), selected, the package's download.
    var mIsUsed = false

    fun getEffectId(): String = mId ?: ""

    fun isSelected() = mIsSelect

    fun setSelected(selected: Boolean) {
        mIsSelect = selected
    }

    fun setUsed(used: Boolean) {
        mIsUsed = used
    }

    fun setDownloadState(state: DownloadState) {
        mDownloadState = state
    }

    fun setProgress(progress: Int) {
        mProgress = progress
    }

    fun cloneInfo(): EffectTabItemInfo = clone()

    // The effect list's rows read these: the cover, the package state and progress, and whether the
    // item is the recommended one (pinned at the list's head, in use).
    val iconUrl: String?
        get() = mCoverUrl
    val downloadState: DownloadState
        get() = mDownloadState
    val progress: Int
        get() = mProgress
    val isRecommend: Boolean
        get() = mIsUsed

    constructor(info: EffectTopicInfo?) : this() {
        // If info is null this stores the text "null" rather than a null reference, and mId takes
        // that same value.
        mOriginId = info?.uTopicId.toString()
        mId = mOriginId
        mEffectName = info?.strTopicName ?: ""
        mCoverUrl = info?.strTopicCoverUrl ?: ""
        mZipUrl = info?.strTopicUrl ?: ""
        mSize = info?.uSize ?: 0
        mTimeStamp = info?.uTimestamp ?: 0
        mLyricInfo = info?.motionInfo?.let { LyricEffectItemInfo(it) }
    }

    public override fun clone(): EffectTabItemInfo {
        // Copies the constructor fields plus mDownloadState only. Progress, auto, selection and
        // mUniStr start at their defaults, and mLyricInfo is the same object, not a copy.
        return EffectTabItemInfo(
            mId,
            mEffectName,
            mCoverUrl,
            mZipUrl,
            mSize,
            mTimeStamp,
            mLyricInfo,
            mOriginId
        ).apply { mDownloadState = this@EffectTabItemInfo.mDownloadState }
    }

    override fun toString(): String {
        return "EffectTabItemInfo: mId[$mId] " +
            ", mLyricName[$mEffectName" +
            " mLyricInfo:[id:${mLyricInfo?.id} name:${mLyricInfo?.name}" +
            " isSelect=$mIsSelect]"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel. Only constructor fields are
     * written, so mDownloadState, mIsSelect and the other runtime state arrive at their defaults.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mId)
        parcel.writeString(mEffectName)
        parcel.writeString(mCoverUrl)
        parcel.writeString(mZipUrl)
        parcel.writeLong(mSize)
        parcel.writeLong(mTimeStamp)
        parcel.writeParcelable(mLyricInfo, flags)
        parcel.writeString(mOriginId)
    }

    class EffectTabItemInfoCreator : Parcelable.Creator<EffectTabItemInfo> {
        override fun createFromParcel(parcel: Parcel): EffectTabItemInfo {
            // The nested lyric info is resolved with this class's loader.
            return EffectTabItemInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readParcelable(EffectTabItemInfo::class.java.classLoader),
                parcel.readString()
            )
        }

        override fun newArray(size: Int) = Array<EffectTabItemInfo?>(size) { null }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EffectTabItemInfo> = EffectTabItemInfoCreator()
    }
}
