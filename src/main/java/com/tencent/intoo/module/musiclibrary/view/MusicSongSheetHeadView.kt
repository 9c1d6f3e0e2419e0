package com.tencent.intoo.module.musiclibrary.view

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.base.os.network.NetworkUtil
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.report.ListReportEvent
import com.tencent.intoo.component.report.ReportConfig
import com.tencent.intoo.component.report.RecyclerViewReportListener
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.musiclibrary.adapter.MusicSongSheetRcmdAdapter
import com.tencent.intoo.module.musiclibrary.adapter.SongSheetDataLoadListener
import com.tencent.intoo.module.musiclibrary.cache.MusicLibraryHomeViewCache
import com.tencent.intoo.module.musiclibrary.inf.MusicHeadViewInf
import com.tencent.karaoke.ui.toast.ToastUtil

/**
 * Header view for the music library home page: a title plus a three-column grid of song sheets,
 * with a button that loads a different batch and exposure reporting for the grid.
 */
public class MusicSongSheetHeadView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr), ListReportEvent, MusicHeadViewInf {

    public var categoryId: Int = 0
    public var templateId: Long = 0
    private var headAdapter: MusicSongSheetRcmdAdapter? = null
    private var reportListener: RecyclerViewReportListener? = null
    private var rootView: View? = null
    private var textTitle: TextView? = null
    public var songSheetDataLoadListener: SongSheetDataLoadListener? = null
    private val spanCount = 3
    // Starts at construction time, so a tap within 500 ms of creating the view is ignored.
    public var lastClick: Long = System.currentTimeMillis()
    private var replaceBtn: View? = null
    val TAG = "MusicSongSheetHeadView"
    private var mRecyclerView : RecyclerView
    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_musiclib_musicsheet_headview, this, true)
        textTitle = rootView?.findViewById(R.id.text_music_rcmd_title) as TextView
        replaceBtn = rootView?.findViewById(R.id.btn_music_replace)
        mRecyclerView = rootView?.findViewById(R.id.music_rcmd_list) as RecyclerView
    }


    // Runs once per view; later calls return early because the adapter already exists. Set
    // categoryId and templateId before calling, since the adapter captures them here.
    override fun setUp() {
        if (headAdapter != null) {
            LogUtil.i(TAG, "setUp mAdapter is not null")
            return
        }
        replaceBtn?.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                // ignore clicks within 500 ms of the previous accepted one
                if (System.currentTimeMillis() - lastClick > 500) {
                    lastClick = System.currentTimeMillis()
                    headAdapter?.load()
                }
            }
        })

        headAdapter = MusicSongSheetRcmdAdapter(categoryId, templateId, MusicLibraryHomeViewCache.instance.pageEntryFrom, this.getContext())
        headAdapter?.songSheetDataLoadListener = (object : SongSheetDataLoadListener {
            override fun onSuccess(title: String) {
                // The load callback may arrive off the main thread, so the title is posted to the
                // main thread; the outer listener is called directly on the caller's thread.
                ThreadUtil.runOnMainThread(Runnable {
                    textTitle?.text = title
                })
                songSheetDataLoadListener?.onSuccess(title)
            }

            override fun onFailed(errorMsg: String) {
                showToast(errorMsg)
                songSheetDataLoadListener?.onFailed(errorMsg)
            }
        })
        val config = ReportConfig()
        config.setTargetViewId(R.id.music_sheet_cover)
        reportListener = RecyclerViewReportListener(config)
        // Reporting is attached before the adapter is set, so impressions of the first loaded
        // items can be counted.
        reportListener?.bindRecyclerView(mRecyclerView)
        reportListener?.onPageEnable()
        mRecyclerView.setAdapter(headAdapter)
        mRecyclerView.setLayoutManager(GridLayoutManager(this.getContext(), spanCount))
        reload()
        LogUtil.i(TAG, "setUp end")
    }

    // Stays silent while the grid is empty. Once items are shown, a failed refresh names the
    // missing network if there is none, otherwise shows the given message.
    private fun showToast(string: String) {
        if (headAdapter?.itemCount ?: 0 > 0) {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showCommonToast(AppContextHolder.getResources().getString(R.string.i_network_no_available))
            } else {
                ToastUtil.showCommonToast(string)
            }
        }
    }

    // Loads only while the adapter is empty, so repeated reloads never replace a filled grid; only
    // the button forces a new batch.
    override fun reload() {
        if (headAdapter?.itemCount ?: 0 > 0) {
            return
        }
        headAdapter?.load()
    }

    override fun getView(): View {
        return this
    }

    override fun getCount(): Int {
        return headAdapter?.itemCount ?: 0
    }

    override fun onPageEnable() {
        reportListener?.onPageEnable()
    }

    override fun onPageShow(isBackToFront: Boolean) {
        reportListener?.onReShowPage()
    }

    override fun onPageLeave() {
        reportListener?.onLeavePage()
    }

    // Item visibility callbacks map onto page visibility for the reporting listener.
    override fun onItemComplete() {
        LogUtil.i(TAG, " onItemComplete ")
        reportListener?.onReShowPage()
    }

    override fun onItemGone() {
        LogUtil.i(TAG, " onItemGone ")
        reportListener?.onLeavePage()
    }

    override fun onItemImpression(isBackToFront: Boolean) {
        LogUtil.i(TAG, " onItemImpression ")
        reportListener?.onReShowPage() }
}
