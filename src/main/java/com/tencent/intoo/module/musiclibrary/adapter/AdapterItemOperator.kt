/*
 * Callbacks for a list's track being applied or edited, invoked before the track is handed back.
 */
package com.tencent.intoo.module.musiclibrary.adapter

import talvivan.TrackBaseInfo

interface AdapterItemOperator {
    fun onItemApply(trackInfo: TrackBaseInfo)

    fun onItemEdit(trackInfo: TrackBaseInfo)
}
