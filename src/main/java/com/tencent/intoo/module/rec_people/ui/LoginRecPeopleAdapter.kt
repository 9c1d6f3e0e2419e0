package com.tencent.intoo.module.rec_people.ui

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.BusinessResponse
import com.tencent.intoo.common.business.ICallBack
import com.tencent.intoo.component.asyncimageview.RoundAsyncImageView
import com.tencent.intoo.component.follow.FollowBtn
import com.tencent.intoo.component.recyclerview.PagingAdapter
import com.tencent.intoo.component.recyclerview.page.PassbackPaging
import com.tencent.intoo.component.report.ListReportEvent
import com.tencent.intoo.component.utils.jce.JceSerializer
import com.tencent.intoo.component.widget.EmoTextview
import com.tencent.intoo.component.wrap.report.BeaconReport
import com.tencent.intoo.component.wrap.report.ReportParamHelper
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.combination.user.business.RecPeopleBusiness
import com.tencent.intoo.module.main.R
import com.tencent.intoo.intooauth.loginmanager.logic.LoginManager
import ralvolia.CellRecUserInfo
import ralvolia.GetFeedsRsp
import ralvolia.RecUser
import ralvolia.SingleFeed

class LoginRecPeopleAdapter(context: Context) : PagingAdapter<ByteArray, RecUser, LoginRecPeopleAdapter.LoginRecPeopleViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    private val business = RecPeopleBusiness()
    private var onItemClicked: ((adapterPosition: Int, user: RecUser) -> Unit)? = null
    private var onItemLongClicked: ((adapterPosition: Int, user: RecUser) -> Unit)? = null

    companion object {
        private const val TAG = "LoginRecPeopleAdapter"
    }

    fun onItemClicked(onItemClicked: ((adapterPosition: Int, user: RecUser) -> Unit)?) {
        this.onItemClicked = onItemClicked
    }

    fun onItemLongClicked(onLongClicked: ((adapterPosition: Int, user: RecUser) -> Unit)?) {
        this.onItemLongClicked = onLongClicked
    }

    /**
     * Position is not passed on; the holder reads adapterPosition when the long press happens, so
     * it stays correct after items move.
     */
    override fun onBindView(data: RecUser, holder: LoginRecPeopleViewHolder, position: Int) {
        holder.update(data, onItemClicked, onItemLongClicked)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoginRecPeopleViewHolder {
        val itemView = inflater.inflate(R.layout.rec_people_vh_layout, parent, false)
        return LoginRecPeopleViewHolder(itemView)
    }

    override fun requestPaging(passback: ByteArray?, callback: PassbackPaging.RequestCallback<ByteArray, RecUser>?) {
        business.requestRecPeople(passback, "login_page", object : ICallBack<GetFeedsRsp> {
            override fun onSuccess(response: BusinessResponse<GetFeedsRsp>?) {
                // A null response counts as an error even on the success path, so the pager always
                // gets exactly one callback.
                if (response == null) {
                    LogUtil.e(TAG, "requestPaging onSuccess passback: $passback, rsp is null.")
                    callback?.onError(AppContextHolder.getString(R.string.i_network_no_available))
                } else {
                    val data = response.data
                    // Paging continues only when cHasMore is exactly 1; any other value ends it.
                    // The passback is handed back unchanged for the next request.
                    callback?.onSuccess(data.binFeedsPassback, data.cHasMore == 1.toByte(), parseFeeds(data))
                }
            }

            override fun onError(response: BusinessResponse<GetFeedsRsp>?) {
                if (response == null) {
                    LogUtil.e(TAG, "requestPaging onError passback: $passback, rsp is null.")
                    callback?.onError(AppContextHolder.getString(R.string.i_network_no_available))
                } else {
                    callback?.onError(response.message)
                }
            }
        })
    }

    private fun parseFeeds(rsp: GetFeedsRsp?): List<RecUser> {
        val ret = ArrayList<RecUser>()
        // A missing response or feed list yields an empty page rather than an error.
        if (rsp?.vctFeeds == null) {
            return ret
        }
        for (singleFeed: SingleFeed? in rsp.vctFeeds!!) {
            if (singleFeed == null) {
                continue
            }

            // entry 4 of the feed info holds the serialized CellRecUserInfo
            val recFriends: ByteArray? = singleFeed.mapFeedInfo?.get(4)
            if (recFriends == null) {
                continue
            }
            // decodeInto may return null, and vctUsers may be null; either way this feed adds no
            // users and parsing goes on.
            val recUserInfo = JceSerializer.decodeInto(CellRecUserInfo(), recFriends)
            recUserInfo?.vctUsers?.let { ret.addAll(it) }
        }
        return ret
    }

    /**
     * Updates every stored entry with this uid, since a user can appear more than once across
     * pages. Only the data changes here; bound rows show the new flag when next bound through
     * update.
     */
    fun updateFollowFlag(followUid: Long, followFlag: Byte) {
        var matchCount = 0
        for (item in mData) {
            if (item != null && item.uiUid == followUid) {
                item.cRelationFlag = followFlag
                ++matchCount
            }
        }
        LogUtil.i(TAG, "updateFollowFlag count:$matchCount")

    }

    class LoginRecPeopleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ListReportEvent {

        private val portraitView = itemView.findViewById<RoundAsyncImageView>(R.id.round_async_iv)
        private val emoNickName = itemView.findViewById<EmoTextview>(R.id.emo_tv_name)
        private val emoDescription = itemView.findViewById<EmoTextview>(R.id.emo_tv_content)
        private val followBtn = itemView.findViewById<FollowBtn>(R.id.follow_btn)
        private var recUser: RecUser? = null
        private var onItemLongClicked: ((adapterPosition: Int, user: RecUser) -> Unit)? = null
        private var onItemClicked: ((adapterPosition: Int, user: RecUser) -> Unit)? = null

        /**
         * Registered once per holder. It reads recUser and the callback from the latest update, so
         * rebinding retargets it, and a long press before the first bind does nothing.
         */
        init {
            itemView.setOnLongClickListener {
                recUser?.let {
                    onItemLongClicked?.invoke(adapterPosition, it)
                }
                // Returning false leaves the long press unconsumed, so other handling of the
                // gesture still runs.
                false
            }
        }

        fun update(data: RecUser, onItemClicked: ((adapterPosition: Int, user: RecUser) -> Unit)?, onItemLongClicked: ((adapterPosition: Int, user: RecUser) -> Unit)?) {
            recUser = data
            this.onItemClicked = onItemClicked
            this.onItemLongClicked = onItemLongClicked
            itemView.setOnClickListener { onItemClicked?.invoke(adapterPosition, data) }
            portraitView.setAsyncImage(data.stUserInfo?.strPortraitUrl)
            emoNickName.text = data.stUserInfo?.strNick
            emoDescription.text = data.stRecTrace?.strRecReasonTitle
            val currentUid = LoginManager.instance().currentUid
            followBtn.follow(data.uiUid, currentUid, data.cRelationFlag,
                "recommend_follow", data.stRecTrace?.uRecReasonId ?: 0L,
                "recommend_follow_page", data.stRecTrace)
            followBtn.setReportParams("login_page")
        }

        override fun onItemComplete() {

        }

        override fun onItemGone() {

        }

        override fun onItemImpression(isBackToFront: Boolean) {
            // Reports only when isBackToFront is false, so coming back to the foreground does not
            // count as a new impression.
            if (!isBackToFront) {
                val builder = BeaconReport.newReport("impression_recommend_friend")
                    .add("from", "recommend_follow_page")
                    .add("previous_page", "login_page")
                    .add("recommend_type", recUser?.stRecTrace?.uRecReasonId.toString())
                    .add("recommend_id", recUser?.uiUid.toString())
                ReportParamHelper.addRecommendTraceParam(builder, recUser?.stRecTrace)
                    .report()
            }
        }

    }
}
