package com.tencent.intoo.component.statesync

/**
 * A video's like state as the like buttons share it.
 */
data class LikeSyncData(val id: String?, val isLike: Boolean, val count: Long)
