package com.tencent.intoo.module.feed.holder

import android.content.Context
import android.os.Handler
import android.os.Message
import android.support.annotation.LayoutRes
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.intoo.resources.R
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.report.ReportConfig
import com.tencent.intoo.component.report.RecyclerViewReportListener
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.component.wrap.sdk.ScreenInfo
import com.tencent.intoo.module.feed.adapter.FeedRcmdUserAdapter
import com.tencent.intoo.module.feed.adapter.OnUserCloseCallback
import com.tencent.intoo.module.feed.adapter.SpaceItemDecoration
import com.tencent.intoo.module.feed.data.FeedItemData
import com.tencent.portal.PortalRouter
import com.tencent.portal.Response
import java.lang.ref.WeakReference
import java.util.ArrayList

class RcmdUserItemHolder(private val mContext: Context, inflater: LayoutInflater, parent: ViewGroup, @LayoutRes layoutResId: Int) : BaseItemHolder(inflater, parent, layoutResId), View.OnClickListener {
    private val CHECK_DELAY = 400L
    private var rcmdTitle: TextView? = null
    private var rcmdListview: RecyclerView? = null
    private var mItemData: FeedItemData? = null
    private var mFromPage = "follow_page"
    private var handler: CheckHandler? = null
    private var recyclerViewReportListener: RecyclerViewReportListener? = null

    fun setMFromPage(value: String) {
        mFromPage = value
    }

    init {
        rcmdTitle = findViewById<View>(R.id.text_rcmd_item_title) as TextView?
        rcmdListview = findViewById<View>(R.id.feed_rmcd_user_listview) as RecyclerView?
        val showMore = findViewById<View>(R.id.tv_show_more_rec) as TextView
        showMore.setOnClickListener(this)

        rcmdListview?.let {
            it.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            it.addItemDecoration(SpaceItemDecoration(ScreenInfo.dp10))

            (it.itemAnimator as? SimpleItemAnimator)?.let {
                it.supportsChangeAnimations = false
            }
        }

        handler = CheckHandler(this)
        val config = ReportConfig()
        // An item counts as exposed only when at least 90% of it is on screen.
        config.setExposureRatio(0.9f)
        recyclerViewReportListener = RecyclerViewReportListener(config)
        // Throws if the layout lacks feed_rmcd_user_listview, since the list is force-unwrapped
        // here.
        recyclerViewReportListener?.bindRecyclerView(rcmdListview!!)
        recyclerViewReportListener?.onPageEnable()
    }

    override fun bindData(data: FeedItemData, relationShipMap: Map<Long, Long>, position: Int, showFollowBtn: Boolean) {
        mItemData = data
        rcmdTitle?.let {
            val info = data.recmUserInfo
            val rcmdTitle = info?.strTitle ?: "可能感兴趣的人"
            it.text = rcmdTitle
        }
        // A new adapter is built on every bind, so per-item state such as closed users starts
        // fresh for each data item.
        val rcmdAdapter = FeedRcmdUserAdapter(mContext, rcmdListview, LayoutInflater.from(mContext), R.layout.layout_homepage_rcmd_user_item)
        rcmdAdapter.userCloseCallback = (object : OnUserCloseCallback {
            override fun onCloseAll() {
                val operator = getItemOperator()
                // Removes the whole feed card at the position captured when this bind ran.
                operator?.onItemRemove(position)
            }

            override fun onClose() {
                val operator = getItemOperator()
                operator?.onUserRcmdClose()
            }
        })
        rcmdAdapter.fromPage = mFromPage
        rcmdListview?.adapter = rcmdAdapter
        val info = mItemData?.let { it.recmUserInfo }
        val dataList = info?.vctUsers ?: ArrayList()
        rcmdAdapter.loadUserList(dataList)
    }

    override fun onItemComplete() {
        recyclerViewReportListener?.onReShowPage()

        // Starts a polling loop: each MSG_CHECK runs checkVisible, which posts the next one, so
        // exposure is re-checked every 400 ms until onItemGone or onDetached clears the queue.
        handler?.let { it.sendEmptyMessageDelayed(it.getMSG_CHECK(), CHECK_DELAY) }
    }

    override fun onItemGone() {
        recyclerViewReportListener?.onLeavePage()

        // Passing null removes every pending message and callback on this handler, which ends the
        // polling loop started in onItemComplete.
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onItemImpression(isBackToFront: Boolean) {
        // Returning from the background does not count as a new impression, so the event is sent
        // once per real display.
        if (isBackToFront) {
            return
        }
        ReportManager.BeaconReport.newEvent("show_recommend_follow")
            .addParam("from", mFromPage)
            .report()
    }

    override fun onDetached() {
        recyclerViewReportListener?.onLeavePage()

        // Same teardown as onItemGone; without it the loop would keep firing after the view is
        // detached.
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onClick(view: View?) {
        if (view?.id == R.id.tv_show_more_rec) {
            jumpToRecPeoplePage()
        }
    }

    private fun jumpToRecPeoplePage() {
        LogUtil.i("RcmdUserItemHolder", "jumpToRecPeoplePage() >>> ")
        ReportManager.BeaconReport.newEvent("click_follow_all")
                .addParam("from", mFromPage)
                .report()

        PortalRouter.from(mContext)
                .url("intoo://intoo.com/recommendPeople")
                .putString("pre_page_from", mFromPage)
                .forResult()
                .launch()
                .subscribe({
                    processRecPeoplePageRst(it)
                })
    }

    private fun processRecPeoplePageRst(result: Response) {
        // Only a result code of 200 carries the list of users removed on the recommend page; those
        // ids are deleted from the current adapter.
        if (200 == result.getResultCode()) {
            val data = result.getData()
            data?.let {
                val removedUsers = it.getLongArrayExtra("removed_rec_user")
                removedUsers?.let {
                    LogUtil.i("RcmdUserItemHolder", "processRecPeoplePageRst() >>> removed.list.size${removedUsers.size}")
                    // The adapter is read at callback time, so removals go to whatever list is
                    // bound when the page returns.
                    val adapter = rcmdListview?.adapter
                    if (adapter is FeedRcmdUserAdapter) {
                        adapter.deleteItemsUI(removedUsers)
                    }
                }
            }
        }
    }

    /**
     * Created without a Looper, so it binds to the looper of the thread that builds the holder,
     * normally the main thread.
     */
    private class CheckHandler(holder: RcmdUserItemHolder) : Handler() {
        private val MSG_CHECK = 1
        /**
         * Held weakly so a message still queued after the holder is dropped does not keep it
         * alive; handleMessage does nothing once the referent is gone.
         */
        private var mHolder: WeakReference<RcmdUserItemHolder>? = WeakReference(holder)

        fun getMSG_CHECK(): Int {
            return MSG_CHECK
        }

        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            mHolder?.let {
                it.get()?.let {
                    if (msg?.what == MSG_CHECK) {
                        mHolder?.get()?.checkVisible()
                    }
                }
            }
        }

    }

    // Re-checks exposure and schedules the next check
    fun checkVisible() {
        recyclerViewReportListener?.let {
            it.onReShowPage()
        }
        handler?.let { handler ->
            handler.sendEmptyMessageDelayed(handler.getMSG_CHECK(), CHECK_DELAY)
        }
    }

}
