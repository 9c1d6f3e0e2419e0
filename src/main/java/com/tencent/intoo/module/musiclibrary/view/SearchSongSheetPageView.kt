package com.tencent.intoo.module.musiclibrary.view

import android.annotation.SuppressLint
import android.content.Context
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.bussiness.config.PageViewConfig
import com.tencent.intoo.component.bussiness.view.BasePageView
import com.tencent.intoo.component.report.ReportConfig
import com.tencent.intoo.component.report.RecyclerViewReportListener
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.musiclibrary.adapter.SongSearchSongSheetAdapter

@SuppressLint("ViewConstructor")
class SearchSongSheetPageView constructor(context: Context, pageViewConfig: PageViewConfig? = null, layoutResId: Int = R.layout.layout_base_page_view) : BasePageView(context, layoutResId, pageViewConfig) {

    private val adapter: SongSearchSongSheetAdapter = SongSearchSongSheetAdapter(context)

    /**
     * The alpha of 0.9 is passed to the report config as the visibility setting for impressions in
     * this list.
     */
    private val recyclerViewReportListener = RecyclerViewReportListener(ReportConfig().apply { setExposureRatio(0.9f) })

    private var mSearchKey: String? = null

    init {
        registerReportListener(recyclerViewReportListener)
        // mSearchKey is still null while init runs, so this block does not set the adapter at
        // construction.
        mSearchKey?.let {
            adapter.searchKey = it
            setAdapter(adapter)
        }
    }

    override fun onPageEntry() {
        LogUtil.i(TAG, "搜索tab 首页 onPageEntry")
        // Enabling comes before re-showing so views already on screen can report impressions right
        // away.
        recyclerViewReportListener.onPageEnable()
        recyclerViewReportListener.onReShowPage()
    }

    override fun onPageLeave() {
        LogUtil.i(TAG, "搜索tab 首页 onPageLeave")
        // Reports gone for shown items when leaving, so they can be impressed again on the next
        // entry.
        recyclerViewReportListener.onLeavePage()
    }

    override fun onPageShow(firstShow: Boolean) {
        LogUtil.i(TAG, "搜索tab 首页 onPageShow isBackToFront: $firstShow")
    }

    companion object {
        private const val TAG = "SearchSongSheetPageView"
    }
}
