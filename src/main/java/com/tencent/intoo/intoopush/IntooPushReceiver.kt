package com.tencent.intoo.intoopush

import com.tencent.component.thread.ThreadExecutor
import com.tencent.component.thread.ThreadPool
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.initial.AppRuntime
import com.tencent.wns.data.PushInfo as PushData
import com.tencent.wns.ipc.PushReceiver

/**
 * 接收push数据
 */
class IntooPushReceiver : PushReceiver() {



    private class PushDataJob(info: PushData) : ThreadPool.Job<Unit> {
        private val info: PushData = info

        override fun run(jc: ThreadPool.JobContext): Unit {
            return save(jc)
        }

        fun save(jc: ThreadPool.JobContext) {
            AppRuntime.getNetworkEngine().dispatchPush(info.time, info.data, info.isExpired)
        }

    }


    override fun onPushMessages(pushes: Array<PushData?>?): Boolean {
        LogUtil.i(TAG, "onPushReceived...")
        if (pushes != null) {
            for (push in pushes) {
                if (push != null) {
                    ThreadExecutor.getInstance().submit(PushDataJob(push))
                }
            }
        }

        return true
    }

    override fun onPushClear() {
        super.onPushClear()
    }




    companion object {
        private val TAG = "IntooPushReceiver"
    }
}
