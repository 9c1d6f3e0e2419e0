/*
 * Shows the users found for a search key, one page after another. startSearchKey resets the
 * adapter, makes a new PassbackPaging bound to it and loads the first page; scrolling to the
 * bottom of the list asks for the next page. Each load's result is posted to the main thread and
 * applied only if its paging object is still the current one, so late answers for an earlier key
 * are dropped. A key that arrives before the view exists is kept in pendingKey and searched once
 * the view is created.
 */
package com.tencent.intoo.module.global.search.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.intoo.component.base.BaseFragment
import com.tencent.intoo.component.recyclerview.page.PassbackPaging
import com.tencent.intoo.module.global.search.adapter.UserSearchAdapter
import com.tencent.intoo.module.global.search.holder.SearchUserData
import com.tencent.intoo.module.global.search.present.IUserSearchPresent
import com.tencent.intoo.module.main.R
import com.tencent.karaoke.ui.widget.CommonEmptyView

/**
 * The users a key finds (UserSearchAdapter, a page at a time, the next page at the list's end);
 * the empty view when none is found.
 */
class UserSearchFragment : BaseFragment(), IUserSearchView {

    private var presenter: IUserSearchPresent? = null
    private var adapter: UserSearchAdapter? = null
    private var paging: PassbackPaging<ByteArray, SearchUserData>? = null
    private var emptyView: CommonEmptyView? = null
    /**
     * A key given before onCreateView built the adapter; onViewCreated searches it, and a later
     * key replaces it.
     */
    private var pendingKey: String? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.layout_global_search_user, container, false)
        val list = view.findViewById<RecyclerView>(R.id.search_user_list)
        list.layoutManager = LinearLayoutManager(inflater.context)
        adapter = UserSearchAdapter(inflater.context).also {
            it.setForceRefreshEmptyData(true)
            list.adapter = it
        }
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Checked on every scroll event while the list cannot scroll further down, so
                // loadPage(1) can be called more than once at the bottom.
                if (!recyclerView.canScrollVertically(1)) {
                    loadPage(1)
                }
            }
        })
        emptyView = view.findViewById<CommonEmptyView>(R.id.search_user_empty).also {
            it.setMsg(getString(R.string.search_user_empty))
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        pendingKey?.let { startSearchKey(it) }
    }

    override fun setPresenter(presenter: IUserSearchPresent) {
        this.presenter = presenter
    }

    override fun startSearchKey(searchKey: String) {
        val adapter = this.adapter
        if (adapter == null) {
            pendingKey = searchKey
            return
        }
        pendingKey = null
        adapter.setSearchKey(searchKey)
        adapter.clear()
        emptyView?.visibility = View.GONE
        // Each key gets a fresh paging object; the callbacks in loadPage compare against this
        // field to tell current results from stale ones.
        paging = PassbackPaging(adapter).also { adapter.setPagingLoader(it) }
        // The first page passes action 0 to the adapter, while loads started by scrolling pass 1.
        loadPage(0)
    }

    private fun loadPage(action: Int) {
        // Nothing is loaded until a key has been searched.
        val paging = this.paging ?: return
        paging.load(object : PassbackPaging.OnPagingCallback<SearchUserData> {
            override fun onSuccess(newDataList: List<SearchUserData>?, hasMore: Boolean) {
                mainHandler.post {
                    if (this@UserSearchFragment.paging === paging) {
                        adapter?.onLoadDataSuccess(newDataList, action)
                        // Follows the adapter's count after the page is applied: a first page with
                        // no users shows the empty view, and a page with any user hides it.
                        emptyView?.visibility = if (adapter?.itemCount == 0) View.VISIBLE else View.GONE
                    }
                }
            }

            override fun onError(errorMessage: String?) {
                mainHandler.post {
                    // An error shows only while no users are listed, so a failed later page leaves
                    // the list as it is; a null message falls back to the usual empty text.
                    if (this@UserSearchFragment.paging === paging && adapter?.itemCount == 0) {
                        emptyView?.setMsg(errorMessage ?: getString(R.string.search_user_empty))
                        emptyView?.visibility = View.VISIBLE
                    }
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
        emptyView = null
    }
}
