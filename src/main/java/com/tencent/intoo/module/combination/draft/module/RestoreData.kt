package com.tencent.intoo.module.combination.draft.module

import java.io.Serializable

/**
 * What the draft box keeps of an unfinished edit: the local files it was made from.
 */
class RestoreData : Serializable {
    val localRawMaterial = ArrayList<String>()

    /** The page the edit was started from (the editors' "create_from" report field). */
    var fromPage: String? = null
}
