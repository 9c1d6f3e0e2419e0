/*
 * Horizontal row that fetches the user's topics through FeedTopicBusinessRequest on creation and
 * renders them with MyRecTopicListAdapter. Its own fetch and IMyRecTopicDataChangeListener pushes
 * both go through onFirstPageChange, which rebuilds the adapter on the main thread and shows the
 * row only when at least one topic remains.
 */
package com.tencent.intoo.module.feed.view

import android.annotation.SuppressLint
import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.module.feed.adapter.MyRecTopicListAdapter
import com.tencent.intoo.module.feed.data.MyRecTopicData
import com.tencent.intoo.module.feed.port.IMyRecTopicDataChangeListener
import com.tencent.intoo.module.feed.request.FeedTopicBusinessRequest
import torrelin.MyHashtagListRsp

/**
 * The row of the user's own topics above the topic tab's pages; hidden while the user has none.
 */
@SuppressLint("ViewConstructor")
class MyRecTopicListView(context: Context, lifecycleOwner: LifecycleOwner) : FrameLayout(context),
    IMyRecTopicDataChangeListener {

    private val adapter = MyRecTopicListAdapter(context)
    private val recyclerView = RecyclerView(context)

    init {
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Starts hidden so nothing shows before the first response arrives.
        visibility = View.GONE
        load()
    }

    fun load() {
        // Passes null as the first argument; an error is only logged, so the row keeps whatever it
        // showed, which is hidden on a first load.
        FeedTopicBusinessRequest().requestFeedMyTopicList(null, object : IBusinessCallback<MyHashtagListRsp> {
            override fun onSuccess(data: MyHashtagListRsp?, vararg extra: Any?) {
                onFirstPageChange(data)
            }

            override fun onError(errorMsg: String?, vararg extra: Any?) {
                LogUtil.e(TAG, "my topics error: $errorMsg")
            }
        })
    }

    override fun onFirstPageChange(rsp: MyHashtagListRsp?) {
        // Entries without base info are dropped and a null response counts as empty; e.g. three
        // entries with one lacking base info show two topics.
        val list = rsp?.vctHashtagList?.mapNotNull { item ->
            item.stHashtagBaseItem?.let { MyRecTopicData(it.uHashtagId, it.strHashtagName, it.strIconUrl) }
        } ?: emptyList()
        // The adapter and visibility are touched only on the main thread, whichever thread
        // delivered the response.
        ThreadUtil.runOnMainThread {
            adapter.clear()
            adapter.addData(list)
            adapter.notifyDataSetChanged()
            visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    companion object {
        private const val TAG = "MyRecTopicListView"
    }
}
