package com.tencent.intoo.module.publish.publish.business

import com.tencent.component.utils.LogUtil
import com.tencent.cos.xml.transfer.TransferState
import com.tencent.cos.xml.transfer.TransferStateListener

/**
 * Shared listener that only logs each state change with a seconds-resolution timestamp; it keeps
 * no per-upload state.
 */
internal object TransferStateLogger : TransferStateListener {
    override fun onStateChanged(state: TransferState?) {
        LogUtil.i(TAG, "onStateChanged " + state?.name + ": " + System.currentTimeMillis() / 1000)
    }

    private val TAG = "UploadProcessor"
}
