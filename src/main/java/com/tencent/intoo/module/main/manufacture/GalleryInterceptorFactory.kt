package com.tencent.intoo.module.main.manufacture

import android.app.Activity
import android.os.Parcelable
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.module.combination.draft.DraftPresenter
import com.tencent.intoo.toproduction.data.GalleryBaseParam
import com.tencent.portal.Interceptor
import com.tencent.portal.Request
import com.tencent.portal.Response

class GalleryInterceptorFactory : Interceptor.Factory {
    override fun name() = "GalleryInterceptor"

    override fun newInterceptor() = createInterceptor()

    fun createInterceptor() = GalleryInterceptor()

    inner class GalleryInterceptor : Interceptor {
        // Either ends the chain with code 402 when a restorable draft exists or passes the request
        // on. A null chain gets neither.
        override fun intercept(chain: Interceptor.Chain?) {
            var nextChain = true
            chain?.request()?.let { request ->
                val ctx = request.context
                if (ctx is Activity && checkHasDraft(request, ctx)) {
                    // a restorable draft exists: stop the navigation here
                    nextChain = false
                    chain.terminate(Response.newBuilder(402).setMessage("had draft")
                            .build())
                } else {
                    LogUtil.w(TAG, "intercept() >>> portal has no context or context is not activity:${request.context}")
                }
            }
            // Stays true when there is no request, so such a chain still proceeds.
            if (nextChain && chain != null) {
                chain.proceed(chain.request())
                LogUtil.i(TAG, "intercept() >>> continue process")
            }
        }
    }

    /**
     * True only when params hold a restorable GalleryBaseParam under "GalleryActivity.inputParam"
     * and a draft exists for it. A missing param gives false. A Parcelable of another type fails
     * the cast and throws.
     */
    private fun checkHasDraft(request: Request, ctx: Activity): Boolean {
        (request.params?.getParcelable<Parcelable>("GalleryActivity.inputParam") as GalleryBaseParam?)?.let { inputParam ->
            if (inputParam.canRestoreDraft() && DraftPresenter(ctx, null).hasDraft(inputParam)) {
                LogUtil.i(TAG, "intercept() >>> had draft, show dialog and block, param{\n$inputParam\n}\n")
                return true
            }
        }
        return false
    }

    companion object {
        const val TAG = "GalleryInterceptor"
    }
}
