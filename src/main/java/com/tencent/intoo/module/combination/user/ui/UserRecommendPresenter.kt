package com.tencent.intoo.module.combination.user.ui

import android.content.Context
import android.support.annotation.MainThread
import com.combination.res.R
import com.qq.taf.jce.JceStruct
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.ICallBack
import com.tencent.intoo.common.business.BusinessResponse
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.base.business.reportparam.UserRecommendReport
import com.tencent.intoo.component.follow.FollowBtn
import com.tencent.intoo.component.follow.FollowManager
import com.tencent.intoo.component.main.permission.IntooNotifyPermissionHelper
import com.tencent.intoo.component.utils.jce.JceSerializer
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.combination.user.IRecommendContract
import com.tencent.intoo.module.combination.user.business.RecPeopleBusiness
import com.tencent.intoo.module.combination.user.listener.UserCommendListener
import com.tencent.karaoke.ui.toast.ToastUtil
import com.tencent.portal.PortalRouter
import com.tencent.portal.Response
import java.lang.ref.WeakReference
import ralvolia.CellRecUserInfo
import ralvolia.GetFeedsRsp
import ralvolia.RecUser
import ralvolia.SingleFeed
import dorroto.RecommendTrace
import rx.functions.Action1

class UserRecommendPresenter(
    private val userRecommendUI: IRecommendContract.UserRecommendView,
    val mContext: Context,
    private val mUserCommendListener: UserCommendListener? = null
) : IRecommendContract.IUserPresenter {

    private val TAG: String = "UserRecommendPresenter"

    private var mFromPage: String? = null

    private val mBusiness = RecPeopleBusiness()
    /**
     * Held as a field because the request only gets a WeakReference to it; without this strong
     * reference the callback could be collected before the response arrives.
     */
    private var dataObserver: ICallBack<out JceStruct>? = null
    private var mToastErrorMsg = true

    private val adapterDataChangeListener: FollowBtn.OnDataChangeListener =
        FollowBtn.OnDataChangeListener { targetUid, flag ->
            val currentFollowState: Boolean = (flag.toInt() and 0x01) == 0x01
            LogUtil.i(
                TAG, "OnDataChangeListener targetUid : $targetUid ---flag: " +
                    "${flag.toInt()} -- state: $currentFollowState"
            )
            userRecommendUI.updateUserFollowFlag(targetUid, flag)
        }

    @MainThread
    private fun handleSuccessRsp(rsp: BusinessResponse<GetFeedsRsp>?) {
        // Users from every feed are merged in feed order; feeds without a cell at key 4 or with an
        // empty user list add nothing.
        val mRecUsers: ArrayList<RecUser> = arrayListOf()

        rsp?.data?.let { data ->
            data.vctFeeds?.let { feedInfos: ArrayList<SingleFeed> ->
                for (feedInfo: SingleFeed in feedInfos) {
                    val cellRecUserInfo = decodeSingleDetail(feedInfo.mapFeedInfo)
                    cellRecUserInfo?.vctUsers?.let {
                        if (it.isNotEmpty()) {
                            mRecUsers.addAll(it)
                        }
                    }
                }
            }

            LogUtil.i(
                TAG, "handleSuccessRsp() >>> rsp mRecUsers size is " +
                    "${mRecUsers.size}"
            )

            // An empty merged list is handled as an error, so the listener gets
            // onDataEndLoading(false, ...) instead of an empty success.
            if (mRecUsers.size > 0) {
                userRecommendUI.setViewShow(true)
                mUserCommendListener?.onDataEndLoading(true, "")

                userRecommendUI.updateList(mRecUsers)
                return
            }
        }
        // Reached both when the response or its data is null and when no feed carried any users.
        LogUtil.e(TAG, "handleSuccessRsp() >>> rsp struct or data is null")
        onResponseProcessError(AppContextHolder.getContext().getString(R.string.user_recommend_empty_error))
    }

    @MainThread
    private fun onResponseProcessError(errMsg: String? = null) {
        LogUtil.w(TAG, "onResponseProcessError() >>> errMsg[$errMsg]")
        mUserCommendListener?.onDataEndLoading(false, errMsg)
        // Null or empty messages are never toasted, and disableErrorToast turns toasts off while
        // still reporting the error to the listener.
        if (mToastErrorMsg && !errMsg.isNullOrEmpty()) {
            ToastUtil.showCommonToast(errMsg)
        }
    }

    private fun decodeSingleDetail(mapFeedInfo: Map<Int, ByteArray>?): CellRecUserInfo? {
        var detail: CellRecUserInfo? = null
        mapFeedInfo?.let {
            // key 4 holds the serialized recommended-user cell
            val byteDetail = mapFeedInfo[4]

            if (byteDetail != null) {
                detail = JceSerializer.decodeInto(CellRecUserInfo(), byteDetail) as CellRecUserInfo
            }
        }
        return detail
    }

    override fun startLoadData(reloadWhenEmpty: Boolean) {
        // With reloadWhenEmpty set, a list that already has entries is kept and no request is
        // sent; only an empty list triggers a fresh load.
        if (reloadWhenEmpty && userRecommendUI.getRecommendCount() != 0) {
            return
        }
        // The view stays hidden while loading and is shown again only when a response yields at
        // least one user.
        userRecommendUI.setViewShow(false)
        mUserCommendListener?.onDataStartLoading()
        dataObserver = object : ICallBack<GetFeedsRsp> {
            override fun onSuccess(rsp: BusinessResponse<GetFeedsRsp>?) {
                // The callback may arrive off the main thread; handleSuccessRsp and
                // onResponseProcessError are @MainThread because they touch the view and show
                // toasts, so both hops must stay.
                ThreadUtil.runOnMainThread(Runnable { handleSuccessRsp(rsp) })
            }

            override fun onError(rsp: BusinessResponse<GetFeedsRsp>?) {
                ThreadUtil.runOnMainThread(Runnable { onResponseProcessError(rsp?.message) })
            }
        }
        dataObserver?.run {
            mBusiness.requestRecommendUsers(null, mFromPage, WeakReference(this))
        }
    }

    override fun start(fromPage: String) {
        this.mFromPage = fromPage
        userRecommendUI.setFromPage(fromPage)
        // Registered on every start call, so calling start more than once adds the same listener
        // again.
        FollowManager.getInstance().addGlobalListener(adapterDataChangeListener)
        startLoadData()
    }

    override fun reportDeleteRecommendUser(uid: String, fromPage: String, trace: RecommendTrace?) {
        UserRecommendReport()
            .addFromPage(fromPage)
            .addRecommendTrace(trace)
            .addUserId(uid)
            .send()
    }

    override fun startUserDelete(data: RecUser?) {
        userRecommendUI.startUserDeleteAnim(data)
    }

    override fun doUserDelete(position: Int) {
        userRecommendUI.deleteDataItem(position)
        // Runs after the item is removed, so a count of zero means the last recommendation was
        // just deleted.
        checkRecommendEmpty()
    }

    private fun checkRecommendEmpty() {
        if (userRecommendUI.getRecommendCount() == 0) {
            mUserCommendListener?.onDeleteAllRecommend()
            userRecommendUI.setViewShow(false)
        } else {
            mUserCommendListener?.onDeleteOneRecommend()
        }
    }

    override fun onUserFollowSuccess(position: Int) {
        userRecommendUI.startItemScroll(position)
        // Follow success scrolls the list to the item at position, then checks notification
        // permission.
        IntooNotifyPermissionHelper.checkNotifyPermission(mContext, 1)
    }

    override fun jumpToRecPeoplePage() {
        ReportManager.BeaconReport.event("click_follow_all")
            .put("from", mFromPage)
            .report()
        PortalRouter.from(mContext).url("intoo://intoo.com/recommendPeople")
            .putString("pre_page_from", mFromPage)
            .forResult()
            .launch()
            .subscribe(object : Action1<Response> {
                override fun call(response: Response) {
                    userRecommendUI.processRecPeoplePageRst(response)
                    // The recommend-people page can change the list, so emptiness is checked again
                    // once its result comes back.
                    checkRecommendEmpty()
                }
            })
    }

    override fun getRecommendCount(): Int {
        return userRecommendUI.getRecommendCount()
    }

    override fun reportShowEvent() {
        ReportManager.BeaconReport
            .event("show_recommend_follow")
            .put("from", mFromPage)
            .report()
    }

    override fun notifyPageEntry() {
        userRecommendUI.onPageEntry()
    }

    override fun notifyPageLeave() {
        userRecommendUI.onPageLeave()
    }

    override fun disableErrorToast() {
        mToastErrorMsg = false
    }
}
