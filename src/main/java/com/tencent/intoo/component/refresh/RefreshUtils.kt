package com.tencent.intoo.component.refresh

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState

val SmartRefreshLayout.isRefreshing: Boolean
    get() = state == RefreshState.Refreshing


/**
 * Registers the default header globally, so it must run before any SmartRefreshLayout is built
 * that should use it.
 */
fun init() {
    SmartRefreshLayout.setDefaultRefreshHeaderCreator(IntooRefreshHeaderCreator)
}
