package com.tencent.intoo.component.refresh

import android.content.Context
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout

object IntooRefreshHeaderCreator : DefaultRefreshHeaderCreator {
    fun createIntooHeader(context: Context, layout: RefreshLayout): IntooRefreshHeader {
        return IntooRefreshHeader(context)
    }

    /**
     * The layout argument is passed through, but IntooRefreshHeader is built from the context
     * alone.
     */
    override fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {
        return createIntooHeader(context, layout)
    }
}
