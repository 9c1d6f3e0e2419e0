package com.tencent.intoo.module.message

import android.animation.ObjectAnimator
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.base.BaseFragment
import com.tencent.intoo.component.refresh.IntooLoadMoreView
import com.tencent.intoo.component.refresh.isRefreshing
import com.tencent.intoo.component.user.UserNavigationHelper
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.intooauth.loginmanager.logic.LoginManager
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.message.mvp.MessageCommentListContract
import com.tencent.intoo.module.message.mvp.MessageCommentListPresenter
import com.tencent.karaoke.ui.toast.ToastUtil
import com.tencent.karaoke.ui.widget.CommonTitleView
import com.tencent.portal.PortalRouter
import com.tencent.portal.Response
import soldafen.MsgClient
import rx.functions.Action1
import java.io.Serializable

class MessageCommentListFragment : BaseFragment(), MessageCommentListContract.View {
    private var lastUpdateTimestamp: Long = 0L
    private var readCommentIds: Array<String>? = null

    private val adapter = MessageCommentListAdapter()
    private var presenter: MessageCommentListContract.Presenter? = null
    private var loadingAnim: ObjectAnimator? = null
    private var jumpThresholdTs = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getLong yields 0 for a missing key. The elvis default only applies when there are no
        // arguments at all.
        lastUpdateTimestamp = arguments?.getLong("last_update_timestamp") ?: lastUpdateTimestamp
        readCommentIds = arguments?.getStringArray("read_comment_ids")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.message_comment_list_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ////////////////////////////////////////////////////////////////////////////////////////////
        // views
        requireView().findViewById<CommonTitleView>(R.id.titleView).setBackClickListener(View.OnClickListener {
            val activity = activity
            activity?.finish()
        })

        // loading anim
        loadingAnim = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.loading_icon)
                , "rotation", 0f, 360f).apply {
            duration = 1000
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
        }

        // adapter
        adapter.apply {
            setLoadMoreView(IntooLoadMoreView())
            setEnableLoadMore(true)
            setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
                fetchCommentList(false)
            }, requireView().findViewById<RecyclerView>(R.id.recycleView))
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(OnRefreshListener {
            fetchCommentList(true)
        })
        adapter.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            val data = adapter.data.getOrNull(position)
            if (data is MessageCommentEntity) {
                val id = view.id
                if (id == R.id.round_async_iv || id == R.id.emo_tv_name || id == R.id.tv_time) {
                    // jump to UserPage
                    jumpToUserPage(data.getMsgClient())
                    // The item is marked read and reported even when the jump was skipped by the
                    // self check or the threshold.
                    markRead(data, position)
                    reportClickMessage(data)
                }
            }
        })
        adapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val data = adapter.data.getOrNull(position)
            if (data is MessageCommentEntity) {
                // jump to VideoPlayAc
                jumpToVideoPlayPage(data.getMsgClient())
                markRead(data, position)
                reportClickMessage(data)
            }
        })
        requireView().findViewById<LinearLayout>(R.id.empty_stub).setOnClickListener(View.OnClickListener {
            requireView().findViewById<LinearLayout>(R.id.loading_stub).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.empty_stub).visibility = View.GONE
            loadingAnim?.start()
            fetchCommentList(true)
        })

        // recycler view
        requireView().findViewById<RecyclerView>(R.id.recycleView).layoutManager = LinearLayoutManager(activity)

        requireView().findViewById<RecyclerView>(R.id.recycleView).adapter = adapter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Before this point presenter is null, and any fetch or markRead call is silently skipped.
        // The ids passed in the arguments are handed over before the first load.
        presenter = MessageCommentListPresenter(this).apply {
            markRead(readCommentIds)
        }

        // disable refresh layout
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnabled(false)
        // refresh data
        requireView().findViewById<LinearLayout>(R.id.empty_stub).performClick()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.destroy()
    }

    override fun onPageShow(isBackToFront: Boolean) {
        super.onPageShow(isBackToFront)
        // The page-show event is sent only on a fresh show, not when returning to the front.
        if (!isBackToFront) {
            ReportManager.BeaconReport
                    .newEvent("show_comment_notification_page")
                    .report()
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // MessageCommentListContract.View

    override fun onGetMessageCommentListSuccess(refresh: Boolean, list: List<IMessageCommentEntity>?, hasMore: Boolean) {
        if (refresh) {
            // A refresh replaces the whole list. A load-more page is appended, and a null page is
            // ignored.
            adapter.setNewData(list)
        } else {
            list?.let { adapter.addData(it) }
        }
        // refresh layout
        if (refresh) {
            if (requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).isRefreshing) {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            }
        }
        // With no more pages, loadMoreEnd(true) stops further load-more requests.
        if (hasMore) adapter.loadMoreComplete() else adapter.loadMoreEnd(true)

        // cancel the running anim
        loadingAnim?.cancel()
        requireView().findViewById<LinearLayout>(R.id.loading_stub).visibility = View.GONE
        // The empty stub appears whenever the list ends up empty, after either success or failure,
        // so tapping it acts as a retry.
        if (adapter.data.isEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.empty_stub).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.empty_stub).visibility = View.GONE
        }
    }

    override fun onGetMessageCommentListFail(refresh: Boolean, code: Int?, message: String?) {
        ToastUtil.showCommonToast(message)
        // On failure a refresh only stops the header. A load-more failure puts the footer into its
        // failed state so it can be retried.
        if (refresh) {
            if (requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).isRefreshing) {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            }
        } else {
            adapter.loadMoreFail()
        }
        // cancel the running anim
        loadingAnim?.cancel()
        requireView().findViewById<LinearLayout>(R.id.loading_stub).visibility = View.GONE
        if (adapter.data.isEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.empty_stub).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.empty_stub).visibility = View.GONE
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // helper

    companion object {
        private const val TAG = "MessageCommentListFragment"

        /**
         * A null readCommentIds is stored as-is, and onCreate then reads it back as null.
         */
        fun newInstance(lastUpdateTimestamp: Long, readCommentIds: Array<String>?): MessageCommentListFragment {
            return MessageCommentListFragment().apply {
                arguments = bundleOf(
                        "last_update_timestamp" to lastUpdateTimestamp,
                        "read_comment_ids" to readCommentIds
                )
            }
        }
    }

    private fun fetchCommentList(refresh: Boolean) {
        // The same lastUpdateTimestamp is sent for every refresh and every load-more page. It is
        // never updated after creation.
        presenter?.getMessageCommentList(refresh, lastUpdateTimestamp)
    }

    // jump to user page
    private fun jumpToUserPage(msgClient: MsgClient?) {
        if ((msgClient == null) || (msgClient.stOpUser == null)) {
            LogUtil.e(TAG, "jumpToUserPage() >>> msgClient or stOpUser is empty")
            ToastUtil.showCommonToast("${AppContextHolder.context.getString(R.string.fail_to_jump_to_user_page)}:[MsgClient or OpUser is empty]")
            return
        }
        // Tapping one's own avatar does nothing and does not consume the jump window, because the
        // threshold check comes after this.
        if (msgClient.stOpUser!!.uUID == LoginManager.instance().currentUid) return
        // check threshold
        if (!checkJumpThreshold()) return
        // jump
        LogUtil.i(TAG, "jumpToUserPage() >>> do UserPage jump[${msgClient.stOpUser!!.uUID}]")
        UserNavigationHelper.gotoUserActivity(msgClient.stOpUser!!.uUID, fromPage = "comment_notification_page")
    }

    // jump to VideoPlay activity, then handle the return data
    private fun jumpToVideoPlayPage(msgClient: MsgClient?) {
        if ((msgClient == null) || (msgClient.stUgc == null)) {
            LogUtil.e(TAG, "jumpToVideoPlayPage() >>> msgClient or stUgc is empty")
            ToastUtil.showCommonToast("${AppContextHolder.context.getString(R.string.fail_to_jump_to_video_play_page)}:[MsgClient or StUgc is empty]")
            return
        }
        val stUgc = msgClient.stUgc!!
        LogUtil.d(TAG, "jumpToVideoPlayPage() >>> ugcID[${stUgc.strShareID}] status[${stUgc.uUgcStatus}]")
        // check ugc id
        if (stUgc.strShareID.isNullOrEmpty()) {
            LogUtil.e(TAG, "jumpToVideoPlayPage() >>> strShareID is empty")
            ToastUtil.showCommonToast("抱歉，该作品已被作者删除")
            return
        }
        val shareId = stUgc.strShareID
        // check threshold
        if (!checkJumpThreshold()) return
        // jump
        LogUtil.i(TAG, "jumpToVideoPlayPage() >>> do VideoPlay jump[${stUgc.strShareID}]")
        PortalRouter.from(activity)
                .url("intoo://intoo.com/detail")
                .putString("shareId", shareId)
                .putSerializable("VideoPlayActivity.msg_item", msgClient as Serializable)
                .putString("VideoPlayActivity.from", "comment_notification_page")
                .forResult()
                .launch()
                .subscribe(Action1 { response -> handleResponse(response) })
    }

    private fun handleResponse(response: Response?) {
        response?.apply {
            if (200 == getResultCode()) {
                // msg id returned for deletion
                getData()?.getStringExtra("VideoPlayActivity.del_msg_id")?.run {
                    LogUtil.d(TAG, "handleResponse() >>> del msg.id[${this}]")
                    LogUtil.w(TAG, "handleResponse() >>> didn't find matched msg.id[${this}] in msg list")
                }
            }
        }
    }

    // 判断两次间隔是否小于阈值
    // return true - 超过两次响应之间的时间阈值
    // return false - 未超过两次响应之间的时间阈值
    private fun checkJumpThreshold(): Boolean {
        val current = System.currentTimeMillis()
        // Returns false when the last recorded jump is less than 1000 ms away in either direction.
        // abs() also covers a clock set backwards. Example: a jump at 5000 ms, then a tap at 5800
        // ms, gives 800, so the tap is blocked. A tap at 6200 ms gives 1200, so it passes and 6200
        // is recorded.
        if (Math.abs(jumpThresholdTs - current) < 1000) {
            return false
        }
        // The timestamp only moves on an accepted jump, so blocked taps never extend the window.
        jumpThresholdTs = current
        return true
    }

    private fun markRead(entity: MessageCommentEntity, position: Int) {
        // The row is redrawn only when the presenter reports that the read state changed.
        if (presenter?.markRead(entity) == true) {
            adapter.notifyItemChanged(position)
        }
    }

    private fun reportClickMessage(entity: MessageCommentEntity) {
        // Entities that are neither a comment nor a reply produce no click event.
        when {
            entity.isComment() -> {
                ReportManager.BeaconReport
                        .newEvent("click_notification")
                        .addParam("type", "comment")
                        .addParam("user_id", LoginManager.instance().uid)
                        .addParam("is_merge", "0")
                        .addParam("from", "comment_notification_page")
                        .report()
            }
            entity.isReplyComment() -> {
                ReportManager.BeaconReport
                        .newEvent("click_notification")
                        .addParam("type", "reply_comment")
                        .addParam("user_id", LoginManager.instance().uid)
                        .addParam("is_merge", "0")
                        .addParam("from", "comment_notification_page")
                        .report()
            }
        }
    }
}
