/*
 * Carries a karaoke song or work into the make flow as a Parcelable data class. portalKaraokeMake
 * shows a confirm dialog when it has both a struct and an activity, and otherwise calls startMake.
 * startMake turns the struct, or failing that the type name, into a gallery param and routes to
 * the workshop page with it. reportMake records the entry together with the struct's source page.
 */
package com.tencent.intoo.component.karaoke

import android.app.Activity
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.wrap.report.ManufactureReporter
import com.tencent.portal.PortalRouter
import talvivan.EnumBgmType

/**
 * A karaoke song or work handed over to the make flow (from a schema, a push or another page):
 * who and what it is, where it came from, and its background-music type ([EnumBgmType]).
 */
data class KaraokeMakeStruct(
    val kgUid: String = "",
    val ugcId: String = "",
    val ksongMid: String = "",
    val fromPage: String = "",
    val musicName: String = "",
    val authorName: String = "",
    val coverUrl: String = "",
    val bgmType: Int = EnumBgmType._QQMUSIC_BGM
) : Parcelable {

    /** The user's own karaoke work, not an accompaniment. */
    val isUserWork: Boolean
        get() = bgmType == EnumBgmType._KG_UGC_BGM

    /** The karaoke work's id, as the publish page names it. */
    val kgUgcId: String
        get() = ugcId

    /** True when nothing was parsed into this struct. */
    fun isDefault(): Boolean = this == KaraokeMakeStruct()

    /**
     * Fields are written in declaration order, and createFromParcel reads them back in that same
     * order. A field added here must be added there at the same place.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(kgUid)
        dest.writeString(ugcId)
        dest.writeString(ksongMid)
        dest.writeString(fromPage)
        dest.writeString(musicName)
        dest.writeString(authorName)
        dest.writeString(coverUrl)
        dest.writeInt(bgmType)
    }

    override fun describeContents(): Int = 0

    companion object {
        private const val TAG = "KaraokeMakeStruct"

        @JvmField
        val CREATOR = object : Parcelable.Creator<KaraokeMakeStruct> {
            // Null strings read back as empty, matching the defaults, so isDefault still holds for
            // a struct that was parcelled empty.
            override fun createFromParcel(source: Parcel): KaraokeMakeStruct = KaraokeMakeStruct(
                source.readString() ?: "",
                source.readString() ?: "",
                source.readString() ?: "",
                source.readString() ?: "",
                source.readString() ?: "",
                source.readString() ?: "",
                source.readString() ?: "",
                source.readInt()
            )

            override fun newArray(size: Int): Array<KaraokeMakeStruct?> = arrayOfNulls(size)
        }

        /**
         * Asks the user over the current page before the make starts; the dialog's confirm
         * starts it.
         */
        @JvmStatic
        fun openMakeDialog(activity: Activity, type: MakeDialogType?, struct: KaraokeMakeStruct) {
            // A finishing activity cannot host the dialog, so nothing is shown or started.
            if (activity.isFinishing) {
                LogUtil.w(TAG, "openMakeDialog() >>> activity is finishing")
                return
            }
            // A null dialog type falls back to NORMAL.
            IKaraokeMakeSimpleStyleDialog(activity, struct, type ?: MakeDialogType.NORMAL).show()
        }

        /** Opens the gallery of the make flow for [destination], with the karaoke struct if any. */
        @JvmStatic
        fun openGallery(context: Context, struct: KaraokeMakeStruct?, destination: String?) {
            // Works the same as startMake. When struct is null, destination serves as the gallery
            // param class name.
            startMake(context, struct, destination)
        }

        /** A struct is offered in the make dialog; without one the make flow opens at once. */
        @JvmStatic
        @JvmOverloads
        fun portalKaraokeMake(context: Context, dialogType: MakeDialogType?, struct: KaraokeMakeStruct?, type: String? = null) {
            // The dialog needs an activity to show over. A plain context, or a missing struct,
            // skips the dialog and starts the make at once.
            if (struct != null && context is Activity) {
                openMakeDialog(context, dialogType, struct)
            } else {
                startMake(context, struct, type)
            }
        }

        /**
         * Always starts at once, without the dialog, whatever the context is.
         */
        @JvmStatic
        fun portalKaraokeMake(context: Context, struct: KaraokeMakeStruct?, type: String?) {
            startMake(context, struct, type)
        }

        /**
         * Opens the workshop: with a struct its gallery param is a KaraokeParam built from it,
         * otherwise [type] names the gallery param class.
         */
        @JvmStatic
        fun startMake(context: Context, struct: KaraokeMakeStruct?, type: String?) {
            // A struct wins over type; type is read only when struct is null.
            val param = if (struct != null) {
                ParcelableReflector.createKaraokeParam(struct)
            } else {
                ParcelableReflector.reflectParcelable(type)
            }
            // When neither the struct nor the type yields a param, a warning is logged and no page
            // opens.
            if (param == null) {
                LogUtil.w(TAG, "startMake() >>> no gallery param, struct[$struct] type[$type]")
                return
            }
            // The struct travels alongside the param under its own key, and it is null when the
            // make started from type.
            PortalRouter.from(context)
                .url("intoo://intoo.com/workshop")
                .putParcelable("GalleryActivity.inputParam", param)
                .putParcelable("karaoke_struct", struct)
                .launch()
        }

        @JvmStatic
        fun reportMake(struct: KaraokeMakeStruct) {
            ManufactureReporter.reportEnterManuActivity(struct.fromPage)
        }
    }
}
