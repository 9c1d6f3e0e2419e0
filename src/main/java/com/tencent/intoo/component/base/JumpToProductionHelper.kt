package com.tencent.intoo.component.base

import android.content.Context
import android.os.Parcelable
import android.os.SystemClock
import com.tencent.component.utils.LogUtil
import com.tencent.portal.Portal
import com.tencent.portal.PortalRouter
import com.tencent.portal.Response
import rx.functions.Action1
import java.io.Serializable

class JumpToProductionHelper {
    class DelegateProxyProduction(private var request: Portal.PortalRequestDelegate? = null) {
        fun param(key: String, value: String): DelegateProxyProduction {
            request?.putString(key, value)
            return this
        }

        fun param(key: String, value: Serializable): DelegateProxyProduction {
            request?.putSerializable(key, value)
            return this
        }

        /**
         * A null parcelable is skipped silently rather than added.
         */
        fun param(key: String, parcelable: Parcelable?): DelegateProxyProduction {
            parcelable?.let {
                request?.putParcelable(key, it)
            }
            return this
        }

        fun url(strUrl: String): DelegateProxyProduction {
            request?.url(strUrl)
            return this
        }

        fun go() {
            if (!isCanJump()) {
                LogUtil.e(TAG, "can't jump to production page")
                return
            }
            LogUtil.i(TAG, "jump to production page")
            request?.launch()
        }

        fun launchSubscribed(onNext: Action1<Response>, onError: Action1<Throwable>) {
            // A throttled launch returns without calling either callback.
            if (!isCanJump()) {
                LogUtil.e(TAG, "can't jump to production page")
                return
            }
            LogUtil.i(TAG, "jump to production page")
            request?.launch()?.subscribe(onNext, onError)
        }
    }

    companion object {
        const val JUMPGAP = 1000
        const val TAG = "JumpToProductionHelper"
        /**
         * Shared by every builder, so a jump from any screen throttles jumps from all others.
         */
        var lastJumpTs: Long = 0

        // Rejects a jump made within JUMPGAP ms of the previous accepted one.
        private fun isCanJump(): Boolean {
            val curJumpTs = SystemClock.uptimeMillis()
            // Uses uptime so wall-clock changes cannot open or close the window; a call at 1000 ms
            // after the last accepted jump is still rejected.
            if (curJumpTs - lastJumpTs <= JUMPGAP) {
                LogUtil.e(TAG, "curJumpTs:$curJumpTs, lastJumpTs:$lastJumpTs, JUMPGAP:$JUMPGAP, curJumpTs - lastJumpTs <= JUMPGAP")
                return false
            }
            // Only accepted jumps move the timestamp, so rapid repeated taps do not keep extending
            // the block.
            lastJumpTs = curJumpTs
            return true
        }

        fun from(context: Context): DelegateProxyProduction {
            return DelegateProxyProduction(PortalRouter.from(context))
        }
    }
}
