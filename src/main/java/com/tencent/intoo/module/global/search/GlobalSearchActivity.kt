/*
 * Hosts SearchHomePageView as its whole content and reports one page show per creation.
 */
package com.tencent.intoo.module.global.search

import android.os.Bundle
import com.tencent.intoo.component.base.BaseActivity
import com.tencent.intoo.module.global.search.report.SearchReport
import com.tencent.intoo.module.global.search.view.SearchHomePageView

/**
 * Route "global_search": the search page (SearchHomePageView), opened from the feed tab's search
 * button.
 */
class GlobalSearchActivity : BaseActivity() {

    /**
     * Kept so onResume can reach the view; null only before onCreate.
     */
    private var searchView: SearchHomePageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        searchView = SearchHomePageView(this).also { setContentView(it) }
        SearchReport().reportShowPage()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not just the first.
        searchView?.checkShowKeyBoard()
    }
}
