package com.tencent.intoo.module.global.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.component.base.business.input.SearchCommonUtil
import com.tencent.intoo.component.follow.FollowBtn
import com.tencent.intoo.component.follow.FollowManager
import com.tencent.intoo.component.recyclerview.PagingAdapter
import com.tencent.intoo.component.recyclerview.page.PassbackPaging
import com.tencent.intoo.module.global.search.holder.SearchUserData
import com.tencent.intoo.module.global.search.holder.SearchUserHolder
import com.tencent.intoo.module.global.search.report.SearchReport
import com.tencent.intoo.module.homepage.request.SearchUserRequest
import com.tencent.intoo.module.main.R
import soldafen.SearchUserInfo
import melvetor.SearchUserRsp

/**
 * User search result adapter
 */
class UserSearchAdapter(context: Context) : PagingAdapter<ByteArray, SearchUserData, SearchUserHolder>()  {

    val TAG = "UserSearchAdapter"
    val inflater = LayoutInflater.from(context)
    var mSearchKey: String? = null
    private var searchId: String = ""

    private val adapterDataChangeListener = object : FollowBtn.OnDataChangeListener {
        // Bit 0 of the flag marks that the user is followed; the whole flag is still stored
        // unchanged on matching rows.
        override fun onDataChange(l: Long, b: Byte) {
            val isFollowed = (b.toInt() and 1) == 1

            LogUtil.i(TAG, "$l --- ${b.toInt()} -- $isFollowed")
            updateFollowInfo(l, b)
        }
    }

    private fun updateFollowInfo(followUid: Long, followFlag: Byte) {
        // Every row for that uid is updated, since the same user can appear more than once; only
        // the data changes here, and visible rows are not rebound by this loop.
        for (searchUserData in mData) {
            val stBase = searchUserData.info?.stBase
            if (stBase != null && stBase.uUID == followUid) {
                searchUserData.info?.relationFlag = followFlag
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchUserHolder {
        return SearchUserHolder(inflater, parent, R.layout.layout_search_user_holer)
    }

    override fun onBindView(data: SearchUserData, holder: SearchUserHolder, position: Int) {
        holder.bindData(data)
    }

    override fun onViewAttachedToWindow(holder: SearchUserHolder) {
        super.onViewAttachedToWindow(holder)
        LogUtil.i(TAG, "onViewAttachedToWindow ")
    }

    init {
        // Registered for the adapter's whole life; nothing here removes it, so the manager keeps a
        // reference to this adapter.
        FollowManager.getInstance().addGlobalListener(adapterDataChangeListener)
    }

    fun setSearchKey(searchKey: String) {
        // A new search id is generated only when the key actually changes, so repeated calls with
        // the same key keep paging under one id.
        if (mSearchKey != searchKey) {
            mSearchKey = searchKey
            searchId = SearchCommonUtil.generateSearchId()
        }
    }

    override fun requestPaging(passback: ByteArray?, callback: PassbackPaging.RequestCallback<ByteArray?, SearchUserData>) {
        // With no key or an empty key no request is sent and the callback is never invoked.
        val searchKey = mSearchKey ?: return
        if (searchKey.isEmpty()) {
            return
        }
        SearchUserRequest().request(searchKey, passback, searchId, SearchUserCallback(passback, callback))
    }

    class SearchUserCallback(private val passback: ByteArray?, private val callback: PassbackPaging.RequestCallback<ByteArray?, SearchUserData>)
        : IBusinessCallback<SearchUserRsp> {
        override fun onSuccess(data: SearchUserRsp?, vararg extra: Any?) {
            // A null passback marks the first page; only that page's outcome is reported, so
            // paging failures never count as search failures.
            val isFirstPage = passback == null
            if (data == null) {
                callback.onError("解析数据失败")
                reportSearchResult(isFirstPage, false)
            } else {
                val list = coverToSearchUserData(data)
                // The server's passback and has-more flag drive the next page; a response without
                // a user list still succeeds with an empty page.
                callback.onSuccess(data.vctPassback, data.bHasMore, list)
                reportSearchResult(isFirstPage, true)
            }
        }

        override fun onError(errorMsg: String?, vararg extra: Any?) {
            callback.onError(errorMsg)
            reportSearchResult(passback == null, false)
        }

        // Only the first page of results is reported
        private fun reportSearchResult(firstPage: Boolean, success: Boolean) {
            if (!firstPage) {
                return
            }
            val report = SearchReport()
            if (success) {
                report.reportSearchSucc("user")
            } else {
                report.reportSearchFail("user")
            }
        }

        /**
         * Each user info is wrapped as is; a null list gives an empty result rather than an error.
         */
        private fun coverToSearchUserData(data: SearchUserRsp): ArrayList<SearchUserData> {
            val result: ArrayList<SearchUserData>
            val vctUsers: ArrayList<SearchUserInfo>? = data.vctUsers
            if (vctUsers != null) {
                result = ArrayList(vctUsers.map { info ->
                    SearchUserData().apply {
                        this.info = info
                    }
                })
            } else {
                result = ArrayList<SearchUserData>()
            }
            return result
        }
    }
}
