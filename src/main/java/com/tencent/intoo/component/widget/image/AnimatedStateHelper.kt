package com.tencent.intoo.component.widget.image

import android.support.v7.widget.RecyclerView
import android.view.View
import com.tencent.intoo.common.thread.ThreadUtil

/**
 * Ties animated view holders in one RecyclerView to a caller: attach/detach and scroll or data
 * changes all funnel into checkAnimationVertical on the bound list.
 */
class AnimatedStateHelper {
    private var recyclerView: RecyclerView? = null
    private var onAnimationScrollListener: OnAnimationScrollListener? = null
    private var caller: Any? = null

    fun bindRecyclerView(caller: Any?, rv: RecyclerView?) {
        // A null list leaves the helper unbound, so start, stop and refresh do nothing.
        if (rv == null) return
        // With no adapter yet, data changes are not observed; only scroll and attach events drive
        // checks.
        rv.adapter?.let { adapter ->
            adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    // Data changes recheck after 100 ms, giving the list time to lay out the new
                    // items first.
                    refresh(true)
                }

                override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                    refresh(true)
                }

                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    refresh(true)
                }
            })
        }
        OnAnimationScrollListener().run {
            rv.addOnScrollListener(this)
            rv.addOnChildAttachStateChangeListener(childAttachStateChangeListener)
            this@AnimatedStateHelper.recyclerView = rv
            onAnimationScrollListener = this
            // Each call adds new listeners without removing earlier ones, so binding twice makes
            // events fire twice.
            this@AnimatedStateHelper.caller = caller
        }
    }

    private val childAttachStateChangeListener =
            object : RecyclerView.OnChildAttachStateChangeListener {

                override fun onChildViewDetachedFromWindow(view: View) {
                    view ?: return
                    // Skips views the bound list cannot resolve, including before any list is
                    // bound.
                    detach(recyclerView?.getChildViewHolder(view) ?: return)
                }

                override fun onChildViewAttachedToWindow(view: View) {
                    view ?: return
                    attach(recyclerView?.getChildViewHolder(view) ?: return)
                }

            }

    fun attach(holder: RecyclerView.ViewHolder) {
        if (holder is AnimatedViewHolder) {
            holder.setAttached(true)
            holder.setCaller(caller)
        }
    }

    fun detach(holder: RecyclerView.ViewHolder) {
        if (holder is AnimatedViewHolder) {
            holder.run {
                setAttached(false)
                // A detached holder is marked hidden and stopped so it cannot keep animating off
                // screen.
                setUserVisibleHint(false)
                stopAnimation()
            }
        }
    }

    // When delay is set, the check runs after 100 ms instead of immediately
    @JvmOverloads
    fun start(delay: Boolean = false) {
        ThreadUtil.postToMainDelayed(Runnable {
            recyclerView?.let {
                onAnimationScrollListener?.started = true
                onAnimationScrollListener?.checkAnimationVertical(it)
            }
        }, if (delay) 100 else 0)
    }

    fun stop() {
        recyclerView?.let {
            // The check still runs after clearing the flag so currently running animations get
            // stopped.
            onAnimationScrollListener?.started = false
            onAnimationScrollListener?.checkAnimationVertical(it)
        }
    }

    fun refresh(delay: Boolean) {
        ThreadUtil.postToMainDelayed(Runnable {
            recyclerView?.let {
                onAnimationScrollListener?.checkAnimationVertical(it)
            }
        }, if (delay) 100 else 0)
    }

    fun clearTrack() {
        AnimatedImageTracker.instance.removeTrack(caller)
    }
}
