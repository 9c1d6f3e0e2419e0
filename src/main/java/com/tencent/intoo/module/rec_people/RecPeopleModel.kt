package com.tencent.intoo.module.rec_people

import android.app.Activity
import android.arch.lifecycle.Lifecycle
import android.content.Intent
import android.support.annotation.MainThread
import android.view.LayoutInflater
import android.view.ViewGroup
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.ICallBack
import com.tencent.intoo.common.business.BusinessResponse
import com.tencent.intoo.component.base.business.reportparam.UserRecommendReport
import com.tencent.intoo.component.follow.FollowBtn
import com.tencent.intoo.component.follow.FollowManager
import com.tencent.intoo.component.user.UserNavigationHelper
import com.tencent.intoo.component.utils.jce.JceSerializer
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.module.combination.user.business.RecPeopleBusiness
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.rec_people.ui.RecPeopleViewHolder
import com.tencent.intoo.module.rec_people.port.IUIObserver
import com.tencent.intoo.module.rec_people.port.IUIOperator
import com.tencent.karaoke.ui.toast.ToastUtil
import com.tencent.karaoke.ui.utils.runOnUiThread
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import ralvolia.CellRecUserInfo
import ralvolia.GetFeedsRsp
import ralvolia.RecUser

class RecPeopleModel(private val mActivity: RecommendPeopleActivity, private var mUIOperator: IUIOperator? = null) : ICallBack<GetFeedsRsp>, FollowBtn.OnDataChangeListener,
    IUIObserver {

    companion object {
        private const val TAG = "RecPeopleModel"

        private const val KEY_REC_REMOVED = "removed_rec_user"
    }

    private var mPrePageFrom: String? = null

    private val mRequestLock = AtomicBoolean()
    private val mBusiness = RecPeopleBusiness()
    private var mPassback: ByteArray? = null
    private val mRecUsers = ArrayList<RecUser>()
    private val mRemovedRecUserList = ArrayList<Long>()

    private var mLifeState = Lifecycle.Event.ON_CREATE

    fun setUIOperator(uiOperator: IUIOperator) {
        this.mUIOperator = uiOperator
    }

    fun reportPageShow() {
        ReportManager.BeaconReport.createEvent("show_recommend_follow_page").addParam("previous_page", mPrePageFrom).report()
    }

    override fun onCreate() {
        mLifeState = Lifecycle.Event.ON_CREATE
        // This listener keeps item relation flags in step with follow and unfollow actions made
        // anywhere in the app.
        FollowManager.getInstance().addGlobalListener(this)

        // The previous page is read once at creation and sent both with each request and with the
        // page show report.
        mPrePageFrom = mActivity.intent.getStringExtra("pre_page_from")
        LogUtil.i(TAG, "onCreate() >>> start first req in this page mPrePageFrom:$mPrePageFrom")
        sendGetRecPeopleReq()
    }

    override fun onStart() {
        LogUtil.i(TAG, "onStart() >>> ")
        mLifeState = Lifecycle.Event.ON_START
    }

    override fun onResume() {
        LogUtil.i(TAG, "onResume() >>> ")
        mLifeState = Lifecycle.Event.ON_RESUME
    }

    override fun onPause() {
        LogUtil.i(TAG, "onPause() >>> ")
        mLifeState = Lifecycle.Event.ON_PAUSE
    }

    override fun onStop() {
        LogUtil.i(TAG, "onStop() >>> mRemovedRecUserList.size[${mRemovedRecUserList.size}]")
        mLifeState = Lifecycle.Event.ON_STOP
    }

    override fun onDestroy() {
        LogUtil.d(TAG, "onActivityDestroy() >>> ")
        mLifeState = Lifecycle.Event.ON_DESTROY
    }

    override fun onDataChange(targetUid: Long, flag: Byte) {
        LogUtil.i(TAG, "onDataChange() >>> targetUid[$targetUid] flag[$flag]")
        updateRecUserRelation(targetUid, flag)
    }

    override fun onLoadMore() {
        sendGetRecPeopleReq()
    }

    override fun onRefresh() {
        sendGetRecPeopleReq(true)
    }

    override fun onViewHolderItemClick(data: RecUser?) {
        LogUtil.i(TAG, "onViewHolderItemClick() >>> try to jump to UserPage[${data?.uiUid}]")
        data?.run {
            UserNavigationHelper.gotoUserActivity(data.uiUid, "recommend_follow_page")
        }
    }

    override fun onViewHolderItemLongPressed(adapterPosition: Int, data: RecUser?) {
        mUIOperator?.showDeleteItemDialog(adapterPosition, data)
    }

    private fun sendGetRecPeopleReq(refresh: Boolean = false): Boolean {
        /* Allow single request only */
        if (mRequestLock.getAndSet(true)) {
            LogUtil.w(TAG, "sendGetRecPeopleReq() >>> block by request locker")
            return false
        }
        if (refresh) mPassback = null
        this.mBusiness.requestRecPeople(mPassback, mPrePageFrom, this)
        LogUtil.i(TAG, "sendGetRecPeopleReq() >>> req.send")
        return true
    }

    /* ICallback start */

    override fun onSuccess(rsp: BusinessResponse<GetFeedsRsp>?) {
        runOnUiThread {
            // Callbacks can arrive after the Activity is gone. Touching the list or UI then is
            // skipped.
            if (Lifecycle.Event.ON_DESTROY == mLifeState) {
                LogUtil.w(TAG, "GetFeedsRsp.onSuccess() >>> Activity already destroy")
                return@runOnUiThread
            }
            LogUtil.i(TAG, "GetFeedsRsp.onSuccess() >>> ")
            handleSuccessRsp(rsp)
            // The lock is released only after the response has been applied. A load more or
            // refresh issued meanwhile is rejected rather than queued.
            mRequestLock.set(false)
        }
    }

    override fun onError(rsp: BusinessResponse<GetFeedsRsp>?) {
        runOnUiThread {
            if (Lifecycle.Event.ON_DESTROY == mLifeState) {
                LogUtil.w(TAG, "GetFeedsRsp.onSuccess() >>> Activity already destroy")
                return@runOnUiThread
            }
            LogUtil.e(TAG, "GetFeedsRsp.onError() >>> rsp.code[${rsp?.code}] rsp.msg[${rsp?.message}]")
            onResponseProcessError(rsp?.message)
            mRequestLock.set(false)
        }
    }

    /* ICallback end */

    @MainThread
    private fun handleSuccessRsp(rsp: BusinessResponse<GetFeedsRsp>?) {
        var appendSize: Int
        var refreshFlag = false
        val lastIndex: Int //待刷新的数据的开始位置
        // A missing response or body is handled as an error and leaves both the list and the
        // passback unchanged.
        val newData: GetFeedsRsp = rsp?.data ?: run {
            LogUtil.e(TAG, "handleSuccessRsp() >>> rsp struct or data is null")
            onResponseProcessError()
            return
        }

        // A null passback means this is the first page or a refresh, because sendGetRecPeopleReq
        // clears it when refreshing, so the old list is dropped and the UI is told to update from
        // index 0.
        if (mPassback == null) {
            LogUtil.i(TAG, "handleSuccessRsp() >>> clear lasts list data")
            lastIndex = 0
            mRecUsers.clear()
        } else {
            // Otherwise new users are appended and the UI update starts at the old end of the
            // list. For example, with 20 users already shown and 10 arriving, onListUpdated gets
            // (20, 10).
            lastIndex = mRecUsers.size
        }

        appendSize = 0
        newData.vctFeeds?.run {
            /* Parse all RecUsers */
            var tmpAppendSize = 0
            forEach {
                val info = decodeSingleDetail(it.mapFeedInfo)
                if (null != info) {
                    info.vctUsers?.run {
                        tmpAppendSize += size
                        LogUtil.i(TAG, "handleSuccessRsp() >>> append users.size[$tmpAppendSize]")
                        if (!isEmpty()) {
                            mRecUsers.addAll(this)
                            refreshFlag = true
                        }
                    }
                }
            }
            appendSize = tmpAppendSize
        }
        mUIOperator?.onListUpdated(lastIndex, appendSize)

        /* Save passback */
        mPassback = newData.binFeedsPassback
        LogUtil.i(TAG, "handleSuccessRsp() >>> new passback[$mPassback] lastIndex[$lastIndex] appendSize[$appendSize]")

        // "Has more" only means this response added at least one user. An empty page turns off
        // load more even if the server sent a passback.
        onResponseProcessSuccess(refreshFlag)
    }

    @MainThread
    private fun onResponseProcessError(errMsg: String? = null) {
        LogUtil.w(TAG, "onResponseProcessError() >>> errMsg[$errMsg]")
        // On error the current list is kept, and the empty view appears only if nothing was loaded
        // before.
        checkEmptyView()

        mUIOperator?.onListError()
        // A toast is shown only for a non-empty message. A missing response body therefore fails
        // silently apart from the list state.
        if (!errMsg.isNullOrEmpty()) {
            ToastUtil.show(errMsg)
        }
    }

    @MainThread
    private fun onResponseProcessSuccess(hasMore: Boolean) {
        LogUtil.i(TAG, "onResponseProcessSuccess() >>> mRecUsers.size[${mRecUsers.size}]")

        /* Restore list states */
        if (hasMore) {
            mUIOperator?.onListLoaded()
            LogUtil.d(TAG, "onResponseProcessSuccess() >>> allow load more")
        } else {
            mUIOperator?.onListComplete()
            LogUtil.d(TAG, "onResponseProcessSuccess() >>> disable load more")
        }
        checkEmptyView()
    }

    override fun sendRemoveRecPeopleRequest(data: RecUser?) {
        /* Data existence check */
        data?.run {
            /* Record the removed user */
            if (!mRemovedRecUserList.contains(uiUid)) {
                LogUtil.i(TAG, "sendRemoveRecPeopleRequest() >>> insert removed RecUser[$uiUid]")
                mRemovedRecUserList.add(uiUid)
            }

            /* Hand back to prev page */
            with(Intent()) {
                putExtra(KEY_REC_REMOVED, mRemovedRecUserList.toLongArray())
                mActivity.setResult(Activity.RESULT_OK, this)
            }

            UserRecommendReport()
                .addFromPage("recommend_follow_page")
                .addRecommendTrace(data.stRecTrace)
                .addUserId(data.uiUid)
                .send()
        }
    }

    private fun decodeSingleDetail(mapFeedInfo: Map<Int, ByteArray>?): CellRecUserInfo? {
        mapFeedInfo?.run {
            get(4)?.run {
                // Only the entry stored under key 4 of the feed map is decoded. Cells without that
                // entry give null and add no users.
                return JceSerializer.decodeInto(CellRecUserInfo(), this) as CellRecUserInfo
            }
        }
        return null
    }

    override fun getItemCount(): Int = mRecUsers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecPeopleViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.rec_people_vh_layout, parent, false)
        return RecPeopleViewHolder(itemView, this)
    }

    /**
     * There is a single view type for every row.
     */
    override fun getItemViewType(position: Int): Int = 1

    override fun getItemAt(position: Int): RecUser? {
        // Out-of-range positions give null instead of throwing.
        return mRecUsers.getOrNull(position)
    }

    override fun getItemPosition(data: RecUser?): Int {
        // Items are matched by uid, not by object identity. The method returns -1 for null data or
        // an unknown uid.
        data?.run {
            mRecUsers.forEachIndexed { index, recUser ->
                if (recUser.uiUid == data.uiUid) return index
            }
        }
        return -1
    }

    override fun removeItemAt(position: Int, data: RecUser?): Boolean {
        with(mRecUsers) {
            if (isEmpty()) return false
            /* First, check target position */
            getOrNull(position)?.run {
                if (uiUid == data?.uiUid) {
                    removeAt(position)
                    return true
                }
            }
            /* Second, may position change, check position one by one */
            forEachIndexed { index, recUser ->
                if (recUser.uiUid == data?.uiUid) {
                    removeAt(index)
                    return true
                }
            }
        }
        return false
    }

    override fun checkEmptyView() {
        if (mRecUsers.isEmpty()) {
            LogUtil.d(TAG, "checkEmptyView() >>> show empty view")
            mUIOperator?.showEmptyView()
        } else {
            LogUtil.d(TAG, "checkEmptyView() >>> show list view")
            mUIOperator?.showListView()
        }
    }

    private fun updateRecUserRelation(uid: Long, relationFlag: Byte) {
        // Follow changes may be reported off the main thread. The list is only read and changed on
        // the UI thread.
        runOnUiThread {
            if (Lifecycle.Event.ON_DESTROY == mLifeState) {
                return@runOnUiThread
            }
            LogUtil.d(TAG, "updateRecUserRelation() >>> uid[$uid].relationFlag[$relationFlag]")
            mRecUsers.forEachIndexed { index, recUser ->
                /* Find item and check relation change */
                if (uid == recUser.uiUid && relationFlag != recUser.cRelationFlag) {
                    LogUtil.i(TAG, "updateRecUserRelation() >>> find matched data, uid[$uid], relationFlag[${recUser.cRelationFlag}]->[$relationFlag]")
                    mRecUsers[index].cRelationFlag = relationFlag
                    mUIOperator?.onListItemChanged(mRecUsers[index], relationFlag)
                }
            }
        }
    }
}
