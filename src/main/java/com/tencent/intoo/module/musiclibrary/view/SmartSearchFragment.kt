/*
 * Keeps the suggestion strings in rows and shows them in a one-column RecyclerView. setSearchKey
 * replaces the rows with the key alone at once, then asks the server for hints. The answer is
 * applied through a main-looper handler, and only if searchKey still equals the key that asked.
 * The adapter reads rows directly, so rows change only inside show, which notifies after each
 * rebuild. A tap reports the row's text and index to smartItemClick, which may be null, and then
 * nothing happens.
 */
package com.tencent.intoo.module.musiclibrary.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.component.base.BaseFragment
import com.tencent.intoo.module.combination.share.music.MusiclibBusinessRequest
import com.tencent.intoo.module.main.R
import welrelor.SmartBoxRsp

/**
 * The music search's suggestions while a key is typed (yp.track_hall.smart_box): the key itself
 * first, then the server's hints; a tapped row is searched, with its position.
 */
class SmartSearchFragment : BaseFragment() {

    private val handler = Handler(Looper.getMainLooper())
    private var smartItemClick: SmartItemClick? = null
    /**
     * The key set most recently; each hint answer is compared against it.
     */
    private var searchKey = ""
    private val rows = ArrayList<String>()
    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_musiclib_search_smart_item, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val key = rows[position]
            (holder.itemView as TextView).text = key
            // Index 0 always holds the typed key itself, because show is always given the key
            // first. So position 0 means the typed text was tapped, and hints start at 1.
            holder.itemView.setOnClickListener { smartItemClick?.onSmartItemClick(key, position) }
        }

        override fun getItemCount(): Int = rows.size
    }

    fun setSmartItemClick(click: SmartItemClick?) {
        smartItemClick = click
    }

    /** Shows the key and asks for its hints; an answer for a key no longer typed is dropped. */
    fun setSearchKey(key: String) {
        searchKey = key
        show(listOf(key))
        MusiclibBusinessRequest().requestSmartList(key, object : IBusinessCallback<SmartBoxRsp> {
            override fun onSuccess(data: SmartBoxRsp?, vararg args: Any?) {
                // Posting puts the check and the list change on the main looper, the same thread
                // the adapter reads rows from.
                handler.post {
                    if (key == searchKey) {
                        // Example: typing "ab" and then "abc" sends two requests. If the "ab"
                        // answer arrives last, it fails the check and the rows stay as they are. A
                        // missing vctHint leaves the key as the only row.
                        show(listOf(key) + (data?.vctHint ?: emptyList<String>()))
                    }
                }
            }

            override fun onError(errorMsg: String?, vararg args: Any?) {
                // A failed request only logs, so the list keeps showing the key alone.
                LogUtil.e(TAG, "smart box '$key': $errorMsg")
            }
        })
    }

    private fun show(keys: List<String>) {
        rows.clear()
        rows.addAll(keys)
        adapter.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.layout_musiclib_search_smart, container, false)
        val list = view.findViewById<RecyclerView>(R.id.musiclib_smart_list)
        list.layoutManager = LinearLayoutManager(view.context)
        list.adapter = adapter
        return view
    }

    companion object {
        private const val TAG = "SmartSearchFragment"
    }
}
