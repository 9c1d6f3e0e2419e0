/*
 * Callback pair for one reply: info may be null, and the error code may be missing.
 */
package com.tencent.intoo.module.reddot

import norretia.UpgradeInfo

/**
 * Told of each red-dot reply (counts missing from the reply arrive as -1) or failure.
 */
interface IRedDotObserver {
    fun onReply(info: UpgradeInfo?, newFeedsCount: Long, newRedDotsCount: Long)

    fun onError(code: Int?, msg: String?)
}
