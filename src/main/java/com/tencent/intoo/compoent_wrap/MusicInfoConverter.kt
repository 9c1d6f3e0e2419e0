/*
 * Static entry, callable from Java as a plain static method, from a recommended track and its
 * trace to a nullable music tab item.
 */
package com.tencent.intoo.compoent_wrap

import com.tencent.intoo.picture.MusicTabItemKt
import dorroto.RecommendTrace
import eltaza.RecommendTrackItem

/** Turns a recommended track into a music tab item; the picture's `asMusicTabItemInfo` does the work. */
object MusicInfoConverter {
    @JvmStatic
    fun fromRecommendTrack(item: RecommendTrackItem?, trace: RecommendTrace?): MusicTabItemInfo? =
            MusicTabItemKt.asMusicTabItemInfo(item, trace)
}
