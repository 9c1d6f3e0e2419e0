/*
 * Seeds a set with the shown list's mids, then keeps a new track only when adding its mid to that
 * set succeeds, so page order survives.
 */
package com.tencent.intoo.production.adapter

import com.tencent.intoo.compoent_wrap.MusicTabItemInfo

/**
 * The tracks of a new page that the list does not show yet (by mid), each once: a page may repeat
 * a track the list already has.
 */
fun filterAppendList(appendList: List<MusicTabItemInfo>, shownList: List<MusicTabItemInfo>): List<MusicTabItemInfo> {
    val shown = shownList.mapTo(HashSet()) { it.mid }
    return appendList.filter { shown.add(it.mid) }
}
