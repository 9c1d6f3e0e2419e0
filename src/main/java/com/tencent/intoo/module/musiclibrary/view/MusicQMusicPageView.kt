package com.tencent.intoo.module.musiclibrary.view

import android.content.Context
import android.support.v7.widget.SimpleItemAnimator
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import com.tencent.base.os.network.NetworkUtil
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.recyclerview.OnLoadDataListener
import com.tencent.intoo.component.report.RecyclerViewReportListener
import com.tencent.intoo.component.report.ReportConfig
import com.tencent.intoo.component.viewpage.CommonPageView
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.musiclibrary.adapter.FindViewHolderListener
import com.tencent.intoo.module.musiclibrary.adapter.MusiclibrarySongListAdapter
import com.tencent.intoo.module.musiclibrary.data.MusiclibrarySongListItem
import com.tencent.intoo.module.musiclibrary.inf.MusicPageViewInf
import com.tencent.intoo.module.musiclibrary.widget.CenteredImageSpan
import android.view.ViewGroup
import com.tencent.intoo.component.recyclerview.PagingRecyclerView
import com.tencent.karaoke.ui.widget.CommonEmptyView

class MusicQMusicPageView(context: Context, noMoreDataId: Int = R.string.load_more_qqmusic_support) : CommonPageView(context), MusicPageViewInf {

    companion object {
        private const val TAG = "MusicQMusicPageView"
    }

    private val recyclerView: PagingRecyclerView get() = findViewById(R.id.recyclerView)
    private val emptyView: CommonEmptyView get() = findViewById(R.id.emptyView)
    private val loadPageView: ViewGroup get() = findViewById(R.id.loadPageView)

    private var isRefreshing = false

    private var adapter: MusiclibrarySongListAdapter? = null
    var emptyInfoConfig: MusicEmptyInfoConfig? = null

    private val findViewHolderListener = object : FindViewHolderListener<Any> {
        override fun findViewByPosition(position: Int): Any? {
            return findViewHolderAt(position)
        }

        private fun findViewHolderAt(position: Int): MusiclibrarySongListItem? {
            return try {
                // A bound holder that is not a SongViewHolder, or a lookup that throws, yields
                // null, so callers must handle a missing holder.
                recyclerView.findViewHolderForAdapterPosition(position) as? MusiclibrarySongListItem
            } catch (e: Exception) {
                null
            }
        }
    }

    private val onLoadDataListener = object : OnLoadDataListener {
        override fun onError(errorMessage: String?) {
            // UI work is posted to the main thread with a 10 ms delay, so this callback may arrive
            // on any thread.
            ThreadUtil.postToMainDelayed(Runnable {
                hideLoading(loadPageView)
                LogUtil.i(TAG, " onError ${isRefreshing},count ${adapter?.itemCount}, errorMessage: $errorMessage")
                // Rows loaded earlier stay on screen after a failed load; the empty view only
                // replaces the list when nothing has loaded at all.
                if ((adapter?.itemCount ?: 0) > 0) {
                    recyclerView.visibility = View.VISIBLE
                    emptyView.visibility = View.GONE
                } else {
                    recyclerView.visibility = View.GONE
                    emptyView.visibility = View.VISIBLE
                    emptyView.setMsg(AppContextHolder.context.getString(R.string.i_common_empty_msg))
                    // With no network, the offline message is shown in place of the server's error
                    // text.
                    if (!NetworkUtil.isAvailable()) {
                        emptyView.setSubMsg(AppContextHolder.context.getString(R.string.i_network_no_available))
                    } else {
                        emptyView.setSubMsg(errorMessage ?: mContext.getString(R.string.musiclib_qmusic_empty_msg))
                    }
                    // On error the empty view becomes a tap-to-retry target that does a full
                    // refresh. finishRefresh turns clickability off again, so an empty result
                    // after a success does not retry on tap.
                    emptyView.isClickable = true
                    emptyView.setOnClickListener(object: View.OnClickListener {
                        override fun onClick(view: View?) {
                            updateData(true)
                        }

                    })
                }
            }, 10)
        }

        override fun onSuccess() {
            finishRefresh()
        }

        private fun finishRefresh() {
            LogUtil.i(TAG, " finishRefresh ${isRefreshing},count ${adapter?.itemCount}")
            // This is posted with the same 10 ms delay as onError, so both outcomes update the
            // views on the main thread in the order they were posted.
            ThreadUtil.postToMainDelayed(Runnable {
                hideLoading(loadPageView)
                if (isRefreshing) {
                    isRefreshing = false
                }
                setRefreshComplete(true)
                // A null adapter does not count as empty here, so the visible list is shown.
                if (adapter?.itemCount == 0) {
                    recyclerView.visibility = View.GONE
                    emptyView.visibility = View.VISIBLE
                    emptyView.isClickable = false
                    val config = emptyInfoConfig
                    if (config != null) {
                        // A config without msg falls back to the common empty text. A null or
                        // empty subMsg falls back to the default sub-message with the heart image.
                        emptyView.setMsg(config.msg ?: AppContextHolder.context.getString(R.string.i_common_empty_msg))
                        val subMsg = config.subMsg
                        if (subMsg != null && subMsg.isNotEmpty()) {
                            emptyView.setSubMsg(subMsg)
                        } else {
                            // The sub-message view is nullable, so the heart-text fallback is
                            // skipped when it is missing.
                            emptyView.mSubMsg?.let {
                                it.text = replaceHeartText(AppContextHolder.context.getString(R.string.musiclib_qmusic_empty_msg))
                            }
                        }
                    } else {
                        emptyView.setMsg(AppContextHolder.context.getString(R.string.i_common_empty_msg))
                        emptyView.mSubMsg?.let {
                            it.text = replaceHeartText(AppContextHolder.context.getString(R.string.musiclib_qmusic_empty_msg))
                        }
                    }
                } else {
                    emptyView.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                }
            }, 10)
        }
    }

    private var reportListener: RecyclerViewReportListener? = null

    // Only the first heart character in originText is replaced by the image span.
    private fun replaceHeartText(originText: String): CharSequence{
        val heartImageSpan = CenteredImageSpan(mContext,
                R.drawable.musichall_heart_white,
                ImageSpan.ALIGN_BASELINE )

        val spanMsg = SpannableString(originText)

        // replace the heart character with the heart image
        val start = originText.indexOf("\u2764")
        spanMsg.setSpan(heartImageSpan, start, start + "\u2764".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spanMsg

    }

    init {
        mLayoutInflater.inflate(R.layout.layout_musiclib_qmusic, this)
        recyclerView.visibility = View.VISIBLE
        recyclerView.onLoadDataListener = onLoadDataListener
        recyclerView.setLoadingTextColor(R.color.i_c_dark)
        recyclerView.setNoMoreText(noMoreDataId)
        recyclerView.setLoadMoreEnabled(true)
        recyclerView.setAutoLoadMore(true)
        recyclerView.setLoadMoreErrorToastEnable(false)
        reportListener = RecyclerViewReportListener(ReportConfig().apply {
            setTargetViewId(R.id.music_image_view)
        })
        reportListener?.bindRecyclerView(recyclerView)
        // The header is inflated without a parent and then attached through addHeaderView.
        val header = mLayoutInflater.inflate(R.layout.layout_musiclib_ksonglist_header, null)
        (header.findViewById<TextView>(R.id.contentTv)).text = replaceHeartText(AppContextHolder.context.getString(R.string.musiclib_qmusic_header_title))
        recyclerView.addHeaderView(header)
        val animator = recyclerView.itemAnimator
        animator?.let {
            // All item animations are zeroed, and change animations are turned off below. Rows
            // updated in place then redraw without cross-fade flicker.
            it.changeDuration = 0
            it.addDuration = 0
            it.removeDuration = 0
            it.moveDuration = 0

            if (it is SimpleItemAnimator) {
                it.supportsChangeAnimations = false
            }
        }
        // The page starts in the loading state. It stays there until the first onSuccess or
        // onError calls hideLoading.
        showLoading()
    }

    override fun onPageEnable() {
        reportListener?.onPageEnable()
    }

    override fun onPageShow(reshowReportListener: Boolean) {
        LogUtil.i(TAG, " reshowReportListener " + reshowReportListener)
        if (reshowReportListener) {
            reportListener?.onReShowPage()
        }
        adapter?.onResume()
    }

    override fun onPageLeave() {
        reportListener?.onLeavePage()
        adapter?.onPause()
    }

    fun setAdapter(adp: MusiclibrarySongListAdapter) {
        adapter = adp
        adapter?.let {
            it.setFindViewHolderListener(findViewHolderListener)
            recyclerView.setPagingAdapter(it)
        }
    }

    fun updateData(isRefresh: Boolean, showLoading: Boolean = true) {
        adapter?.let {
            // A call with isRefresh false on a non-empty list does nothing. This also does nothing
            // before setAdapter, because adapter is null until then.
            if (isRefresh || it.itemCount == 0) {
                isRefreshing = true
                // An empty list always shows the loading view, even when showLoading is false,
                // because there is nothing else to display.
                if (showLoading || it.itemCount == 0) {
                    showLoading()
                }
                recyclerView.refresh()
            }
        }

    }

    // The adapter is released before the loading view is stopped. Any pending loading animation
    // does not outlive the page.
    fun onDestroy() {
        adapter?.onDestroy()
        hideLoading(loadPageView)
    }

    private fun showLoading() {
        recyclerView.visibility = View.GONE
        emptyView.visibility = View.GONE
        showLoading(loadPageView)
    }
}
