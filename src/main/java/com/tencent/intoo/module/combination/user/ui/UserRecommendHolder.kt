package com.tencent.intoo.module.combination.user.ui

import android.app.Fragment
import android.content.Context
import android.support.annotation.WorkerThread
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.combination.res.R
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.asyncimageview.RoundAsyncImageView
import com.tencent.intoo.component.follow.FollowBtn
import com.tencent.intoo.component.follow.FollowListener
import com.tencent.intoo.component.report.ListReportEvent
import com.tencent.intoo.component.user.UserNavigationHelper
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.component.wrap.report.ReportParamHelper
import com.tencent.intoo.component.wrap.sdk.AppContextHolder

import com.tencent.intoo.module.combination.user.IRecommendContract
import com.tencent.karaoke.ui.utils.runOnUiThread
import ralvolia.RecUser

/**
 * Row for one recommended user. It shows the nick, reason and portrait, and holds a follow button.
 * A close click asks the presenter to delete the row; any other click on the row opens the user's
 * page.
 */
class UserRecommendHolder(private val mContext: Context,
                          private val rootView: View,
                          private val fromPage:String,
                          private val userPresenter: IRecommendContract.IUserPresenter?)
    : RecyclerView.ViewHolder(rootView), FollowListener, ListReportEvent {
    private val TAG = "UserRecommendHolder"
    private var mData: RecUser? = null
    private var curPosition = -1
    private var closeBtn: View? = null

    init {
        // Only "other_personal_page" gets a white background. Other pages keep the layout default.
        updateBg()
    }

    fun updateBg() {
        when(fromPage){
            "other_personal_page"->
                rootView.findViewById<View>(R.id.rl_user_item_root_view).setBackgroundColor(
                        AppContextHolder.getColor(R.color.i_c_white))
        }
    }

    fun updateUI(data: RecUser, position: Int) {
        mData = data
        curPosition = position

        // Listeners are attached again on every bind. mData and curPosition always point at the
        // latest bound user.
        closeBtn = rootView.findViewById<View>(R.id.image_feed_rcmd_close)
        closeBtn?.setOnClickListener(mOnClickListener)

        rootView.findViewById<TextView>(R.id.text_rcmd_username).text = data.stUserInfo?.strNick
        rootView.findViewById<TextView>(R.id.text_rcmd_reason).text = data.stRecTrace?.strRecReasonTitle
        rootView.findViewById<RoundAsyncImageView>(R.id.image_feed_rcmd_user).setAsyncImage(data.stUserInfo?.strPortraitUrl)
        var btn = rootView.findViewById<FollowBtn>(R.id.btn_rcmd_follow)

        btn.follow(data.uiUid,
                AppContextHolder.getLongUid(),
                data.cRelationFlag, "recommend_follow",
                data.stRecTrace?.uRecReasonId ?: 0L, fromPage,data.stRecTrace)

        btn.addFollowListener(this)
        rootView.setOnClickListener(mOnClickListener)
    }

    private val mOnClickListener = View.OnClickListener { v ->
        when(v?.id){
            R.id.image_feed_rcmd_close->{
                userPresenter?.startUserDelete(mData)
            }
            else -> {
                // With no bound data, uid 0 is passed.
                UserNavigationHelper.gotoUserActivity(mData?.uiUid ?: 0L, fromPage)
            }
        }
    }

    override fun onItemImpression(isBackToFront: Boolean) {
        // Impressions from returning to the foreground are not reported again.
        if(isBackToFront) return
        LogUtil.i(TAG, "onItemImpression isBackToFront :" + isBackToFront)
        ReportManager.BeaconReport.event("impression_recommend_friend")
                .param("from", fromPage)
                .param("recommend_type", mData?.stRecTrace?.uRecReasonId.toString())
                .param("recommend_id", mData?.uiUid.toString())
                .run {
                    ReportParamHelper.addRecommendTraceParam(this, mData?.stRecTrace).report()
                }
    }

    override fun onItemGone() {
    }

    override fun onItemComplete() {
    }

    @WorkerThread
    override fun onFollowResult(followUid: Long, success: Boolean) {
        // This runs on a worker thread, so the work is moved to the UI thread.
        runOnUiThread {
            // Skips the update when the context is a Fragment that is not resumed.
            if ((mContext is Fragment) && !mContext.isResumed()) return@runOnUiThread
            // The holder may have been rebound to another user, so success counts only if
            // followUid still matches the current data.
            if (success && followUid == mData?.uiUid) {
                LogUtil.d(TAG, "onFollowResult() >>> follow success")
                userPresenter?.onUserFollowSuccess(curPosition)
            }
        }
    }

    override fun onCancleFollowResult(followUid: Long, success: Boolean) {

    }
}
