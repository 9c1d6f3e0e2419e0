package com.tencent.intoo.analyse.service

import com.tencent.intoo.analyse.data.DirData

/** System albums: the most recently changed first. */
class DirSortComparator : Comparator<DirData> {
    /**
     * Comparing o2 to o1 sorts newest first: dateModify 300 comes before 100, and equal values
     * compare as 0.
     */
    override fun compare(o1: DirData, o2: DirData): Int = o2.dateModify.compareTo(o1.dateModify)
}
