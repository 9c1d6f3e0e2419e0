package com.tencent.intoo.module.combination.draft.module

import java.io.Serializable

/**
 * What the draft box keeps of an unfinished edit: the local files it was made from.
 */
class RestoreData : Serializable {
    val localRawMaterial = ArrayList<String>()
}
