/*
 * Builds the query projections and turns one row into a MediaFileData. Shared columns go through
 * fromCursor, then the image or video mapper adds orientation or duration. Every column read must
 * be in the projection the cursor was queried with, because a missing one falls back to its
 * default.
 */
package com.tencent.intoo.analyse.scanner

import android.database.Cursor
import android.provider.MediaStore
import com.tencent.intoo.analyse.data.MediaFileData

/** Reads one media store row into a [MediaFileData]; images are asset type 1, videos 2. */
object MediaFileMapper {
    private val common = arrayOf(
        MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE,
        MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT, MediaStore.MediaColumns.DATE_ADDED,
        MediaStore.MediaColumns.DATE_MODIFIED, "datetaken", "latitude", "longitude",
        "bucket_id", "bucket_display_name"
    )

    /**
     * Appending to common makes a new array, so each call returns its own copy.
     */
    fun imageProjection(): Array<String> = common + MediaStore.Images.ImageColumns.ORIENTATION

    fun videoProjection(): Array<String> = common + MediaStore.Video.VideoColumns.DURATION

    fun imageFromCursor(cursor: Cursor): MediaFileData = fromCursor(cursor, 1).apply {
        orientation = cursor.int(MediaStore.Images.ImageColumns.ORIENTATION)
    }

    fun videoFromCursor(cursor: Cursor): MediaFileData = fromCursor(cursor, 2).apply {
        // toInt keeps the low 32 bits, so a duration past Int.MAX_VALUE wraps.
        duration = cursor.long(MediaStore.Video.VideoColumns.DURATION).toInt()
    }

    private fun fromCursor(cursor: Cursor, assetType: Int): MediaFileData {
        // path also gives the extension, taken after its last dot: "/a/b.jpg" gives "jpg", and a
        // name without a dot gives "".
        val path = cursor.string(MediaStore.MediaColumns.DATA)
        // The arguments are positional, so they must follow MediaFileData's constructor order.
        return MediaFileData(
            assetType, 0,
            cursor.int(MediaStore.MediaColumns.WIDTH), cursor.int(MediaStore.MediaColumns.HEIGHT),
            cursor.double("latitude"), cursor.double("longitude"),
            cursor.long(MediaStore.MediaColumns.DATE_ADDED), cursor.long(MediaStore.MediaColumns.DATE_MODIFIED),
            path, cursor.string(MediaStore.MediaColumns.DISPLAY_NAME), path.substringAfterLast('.', ""),
            cursor.long(MediaStore.MediaColumns.SIZE),
            cursor.int("bucket_id"), cursor.string("bucket_display_name"), cursor.long("datetaken")
        )
    }

    private fun Cursor.index(column: String): Int = getColumnIndex(column)
    /**
     * A missing column (index -1) or a SQL null gives the default "", 0, 0L or 0.0, so a row
     * without data yields path "" and extension "".
     */
    private fun Cursor.string(column: String): String = index(column).let { if (it < 0 || isNull(it)) "" else getString(it) }
    private fun Cursor.int(column: String): Int = index(column).let { if (it < 0 || isNull(it)) 0 else getInt(it) }
    private fun Cursor.long(column: String): Long = index(column).let { if (it < 0 || isNull(it)) 0L else getLong(it) }
    private fun Cursor.double(column: String): Double = index(column).let { if (it < 0 || isNull(it)) 0.0 else getDouble(it) }
}
