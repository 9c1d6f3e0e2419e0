package com.tencent.intoo.module.rec_people

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.actionsheet.ActionSheetDialog
import com.tencent.intoo.component.base.business.reportparam.UserRecommendReport
import com.tencent.intoo.component.bussiness.view.BasePageView
import com.tencent.intoo.component.bussiness.config.PageViewConfig
import com.tencent.intoo.component.follow.FollowBtn
import com.tencent.intoo.component.follow.FollowManager
import com.tencent.intoo.component.follow.FollowUtils
import com.tencent.intoo.component.recyclerview.OnLoadDataListener
import com.tencent.intoo.component.report.ReportConfig
import com.tencent.intoo.component.report.RecyclerViewReportListener
import com.tencent.intoo.component.user.UserNavigationHelper
import com.tencent.intoo.component.wrap.report.BeaconReport
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.rec_people.ui.LoginRecPeopleAdapter
import com.tencent.intoo.module.rec_people.presenter.ILoginRecPeopleContract
import com.tencent.intoo.module.rec_people.presenter.LoginRecPeoplePresenter
import com.tencent.karaoke.ui.toast.ToastUtil
import com.tencent.karaoke.ui.loading.ILoadingDialog
import ralvolia.RecUser

@SuppressLint("ViewConstructor")
class LoginRecPeopleView(
    private val activity: Activity,
    pageViewConfig: PageViewConfig? = null,
    layoutResId: Int = R.layout.rec_people_login_layout
) : BasePageView(activity, layoutResId, pageViewConfig), FollowBtn.OnDataChangeListener,
    ILoginRecPeopleContract.View {

    private val adapter: LoginRecPeopleAdapter = LoginRecPeopleAdapter(context)
    private val presenter: LoginRecPeoplePresenter = LoginRecPeoplePresenter(this)

    // recyclerview item进入可视区的上报
    private val recyclerViewReportListener: RecyclerViewReportListener

    private var isBatchFollowing = false
    private var loadingDialog: ILoadingDialog? = null

    /**
     * True once the host activity is finishing or already destroyed. It is used to skip UI work at
     * that point.
     */
    private val isDestroyed: Boolean
        get() = activity.isFinishing || activity.isDestroyed

    init {
        // 设置item进入可视区上报
        val reportConfig = ReportConfig()
        // item中露出90%以上才算可被看见
        reportConfig.setExposureRatio(0.9f)
        recyclerViewReportListener = RecyclerViewReportListener(reportConfig)
        registerReportListener(recyclerViewReportListener)

        // 数据加载结果处理：列表为空或加载出错时直接离开页面
        mRecyclerView.onLoadDataListener = (object: OnLoadDataListener{
            override fun onSuccess() {
                this@LoginRecPeopleView.finishRefresh()
                // The check is posted so it runs after the adapter has taken the loaded data. The
                // page closes only when the list is still empty.
                ThreadUtil.post {
                    if (adapter.itemCount <= 0) {
                        BeaconReport.newReport("status_recommend_follow_null").addParam("type", "recommend_null").report()
                        LogUtil.e(TAG, "新注册用户获取到一键关注列表为空，关闭页面")
                        finish(false)
                    }
                }
            }

            override fun onError(error: String) {
                this@LoginRecPeopleView.onPageError(error)
                // The page leaves only if nothing is shown. An error while items are already
                // listed keeps the page open.
                ThreadUtil.post {
                    if (adapter.itemCount <= 0) {
                        BeaconReport.newReport("status_recommend_follow_null").addParam("type", "network_error").report()
                        LogUtil.e(TAG, "新注册用户获取到一键关注列表出错，关闭页面，error: $error")
                        finish(false)
                    }
                }
            }
        })

        adapter.onItemClicked(::gotoUserDetail)

        adapter.onItemLongClicked(::showNotInterestedDialog)

        setAdapter(adapter)

        // This view is registered with the FollowManager singleton here and is not removed in the
        // code shown.
        FollowManager.getInstance().addGlobalListener(this)

        findViewById<TextView>(R.id.batchFollowBtn).setOnClickListener { batchFollow() }

        findViewById<TextView>(R.id.cancelBtn).setOnClickListener { cancel() }
    }

    fun onBackPressed() {
        BeaconReport.newReport("click_cancel_follow_all_button").report()
        finish(false)
    }

    /**
     * 页面被启用
     */
    override fun onPageEntry() {
        // 页面启用后，通知上报监听器去重置状态
        recyclerViewReportListener.onPageEnable()
        // 重新显示页面，需要再给上报监听器通知一下
        recyclerViewReportListener.onReShowPage()
    }

    /**
     * 页面不在显示（主要用来处理上报机制）
     */
    override fun onPageLeave() {
        // 上报相关
        recyclerViewReportListener.onLeavePage()

    }

    override fun onPageShow(isBackToFront: Boolean) {
        // 页面显示
        if (!isBackToFront) {
            BeaconReport.newReport("show_recommend_follow_page").addParam("previous_page", "login_page").report()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Release the presenter when the view leaves the window.
        presenter.destroy()
    }

    /**
     * Keeps each row's follow button in step with follow changes sent through FollowManager.
     */
    override fun onDataChange(targetUid: Long, flag: Byte) {
        adapter.updateFollowFlag(targetUid, flag)
    }

    override fun onBatchFollowStart(uidList: List<Long>) {
        // A new dialog is built for each batch start, and the success and error callbacks dismiss
        // it.
        loadingDialog = ILoadingDialog.Builder(activity).build()
        loadingDialog?.show()
    }

    override fun onBatchFollowSuccess(uidList: List<Long>, followResult: Map<Long, Boolean>?) {
        LogUtil.d(TAG, "onBatchFollowSuccess")
        // Clear the flag before anything else so a later tap can start a new batch.
        isBatchFollowing = false
        loadingDialog?.dismiss()

        // Failures are only counted when a per-uid result map is present. A null or empty map logs
        // and reports no failure count.
        if(followResult?.isNotEmpty() == true) {
            var err = 0
            followResult.entries.forEach {
                if(!it.value) {
                    err++
                }
            }
            if(err > 0) {
                LogUtil.e(TAG, "onBatchFollowSuccess total count: ${uidList.size}, fail count: $err")
                BeaconReport.newReport("click_follow_all_failure").addParam("failure_count", err.toString()).report()
            }
        }

        val followed = mutableListOf<Long>()


        repeat(adapter.itemCount) {
            val user = adapter.getItemData(it)
            user?.let {
                if (FollowUtils.isFollowingOther(user.cRelationFlag, user.uiUid)) {
                    followed.add(user.uiUid)
                }
            }
        }

        // A null result map counts every requested uid as followed. With a map, only uids mapped
        // to true are added, and a uid missing from the map is dropped.
        for(uid in uidList) {
            if(followResult == null || followResult[uid] == true) {
                followed.add(uid)
            }
        }

        LogUtil.d(TAG, "onBatchFollowSuccess, valid uids: $followed")

        finish(true, followed)
    }

    override fun onBatchFollowError(error: String?) {
        isBatchFollowing = false
        loadingDialog?.dismiss()
        ToastUtil.show(error)
        LogUtil.e(TAG, "onBatchFollowError: $error")
    }

    private fun batchFollow() {
        // Guards against repeated taps while a request is in flight. The flag is cleared only in
        // the success or error callback.
        if (isBatchFollowing) {
            return
        }
        isBatchFollowing = true

        val uids = mutableListOf<Long>()
        repeat(adapter.itemCount) {
            val data = adapter.getItemData(it)
            data?.let {
                // Only users not yet followed are sent. If every user is already followed, the
                // presenter still gets an empty list.
                if (!FollowUtils.isFollowingOther(data.cRelationFlag, data.uiUid)) {
                    uids.add(data.uiUid)
                }
            }
        }
        BeaconReport.newReport("click_follow_all_button").addParam("follower_id", uids.joinToString(",")).report()
        LogUtil.d(TAG, "batchFollow uid: $uids")
        presenter.batchFollow(uids)
    }

    private fun cancel() {
        BeaconReport.newReport("click_cancel_follow_all_button").report()
        finish(false)
    }

    private fun toMain(jumpToFollowTab: Boolean, followedUids: List<Long>?) {
        // Any failure to start the main screen is only logged, so finish still goes on to close
        // this activity.
        try {
            val intent = Intent()
            intent.setClassName("com.tencent.intoo", "com.tencent.intoo.module.main.MainTabActivity")
            intent.putExtra("new_register_jump_follow_tab", jumpToFollowTab)
            intent.putExtra("new_register", true)
            // The uid extra is only added when at least one uid exists. The receiver gets no
            // extra, rather than an empty array.
            followedUids?.let {
                if(followedUids.isNotEmpty()) {
                    intent.putExtra("new_register_follow_uids", followedUids.toLongArray())
                }
            }
            // NEW_TASK is set because this activity is finished right after the start.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
        }catch (t: Throwable){
            LogUtil.e(TAG, "toMain error ${t.message}")
        }

    }

    /**
     * The main screen is always started first, and the current activity is closed only if it is
     * not already finishing or destroyed.
     */
    private fun finish(jumpToFollowTab: Boolean, followedUids: List<Long>? = null) {
        toMain(jumpToFollowTab, followedUids)
        if (!isDestroyed) {
            activity.finish()
        }
    }


    private fun showNotInterestedDialog(position: Int, user: RecUser) {
        // Skip showing the dialog once the activity is finishing or destroyed.
        if (isDestroyed) {
            return
        }
        val dialog = ActionSheetDialog(activity).build()
        dialog.addItemWithSize(AppContextHolder.context.getString(R.string.not_interested), ActionSheetDialog.SheetItemColor.Red,
            R.dimen.t18) { onDeleteConfirmed(position, user) }
        dialog.setCancelable(true)
        dialog.show()
    }

    private fun onDeleteConfirmed(position: Int, user: RecUser) {
        adapter.removeItem(user)
        UserRecommendReport().addFromPage("recommend_follow_page").addPreviousPage("login_page").addRecommendTrace(user.stRecTrace).addUserId(user.uiUid).send()

        // Removing the last user leaves nothing to follow. This is reported like a cancel and the
        // page closes without jumping to the follow tab.
        if (adapter.itemCount <= 0) {
            BeaconReport.newReport("click_cancel_follow_all_button").report()
            finish(false)
        }
    }

    private fun gotoUserDetail(position: Int, user: RecUser) {
        UserNavigationHelper.gotoUserActivity(user.uiUid, "recommend_follow_page")
    }

    companion object {
        private const val TAG = "LoginRecPeopleView"
    }
}
