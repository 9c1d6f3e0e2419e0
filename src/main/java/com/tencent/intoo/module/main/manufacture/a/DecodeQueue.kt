package com.tencent.intoo.module.main.manufacture.a

import android.graphics.Rect
import android.os.HandlerThread
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.scanner.ICoverDecodeObserver
import java.lang.ref.WeakReference

/**
 * Every call only posts a message, and the work runs later on the "DecodeQueue" thread in posting
 * order.
 */
internal class DecodeQueue {

    /**
     * Started here because its looper must exist before DecodeHandler is built on it.
     */
    private val mHandlerThread = HandlerThread("DecodeQueue").apply {
        this.start()
    }

    private val mHandler = DecodeHandler(mHandlerThread)

    fun init() {
        LogUtil.i("DecodeQueue", "init() >>> ")
        mHandler.sendMessage(mHandler.obtainMessage(1))
    }

    fun release() {
        LogUtil.i("DecodeQueue", "release() >>> ")
        // The handler thread quits after this, so messages posted later are not handled.
        mHandler.sendMessage(mHandler.obtainMessage(2))
    }

    fun addJob(path: String, size: Rect, orientation: Int, wrListener: WeakReference<ICoverDecodeObserver>, priority: Int, uniqueId: String) {
        mHandler.sendMessage(mHandler.obtainMessage(6, DecodeJob(path, orientation, size, wrListener, priority, uniqueId)))
    }

    fun rmJob(path: String?, uniqueId: String) {
        mHandler.sendMessage(mHandler.obtainMessage(7, RemoveJob(path, uniqueId)))
    }

}
