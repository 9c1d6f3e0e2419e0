package com.tencent.intoo.module.feed.view

import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.utils.NavigationBarUtil
import com.tencent.intoo.component.wrap.sdk.ScreenInfo
import com.tencent.intoo.module.feed.holder.FeedItemHolder

class AutoPlayScrollListener(recyclerView: RecyclerView) : RecyclerView.OnScrollListener() {

    val TAG = "AutoPlayScrollListener"
    private var mRecyclerView: RecyclerView? = null
    var autoCheckPlay: Boolean = false
    private val playHandler = Handler()
    var runnable: AutoPlayScrollListener.PlayRunnable? = null
    var firstVisibleItem = -1
    var lastVisibleItem = -1
    private var visibleCount = 0

    init {
        mRecyclerView = recyclerView
    }

    private val rangeTop = NavigationBarUtil.getNavigationBarHeight(recyclerView.context)


    private val halfScreen = ScreenInfo.getScreenHeight() / 2

    private val topStart = halfScreen - halfScreen / 2
    private val rangeBottom = halfScreen + halfScreen / 2

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView!!.layoutManager as LinearLayoutManager
        // Both bounds have 2 subtracted before use as adapter positions. A first visible position
        // of 5 becomes 3, and the same offset is applied wherever the range is recomputed.
        val tempFirstVisibleItem = layoutManager.findFirstVisibleItemPosition() - 2

        firstVisibleItem = tempFirstVisibleItem
        lastVisibleItem = layoutManager.findLastVisibleItemPosition() - 2

        visibleCount = lastVisibleItem - firstVisibleItem

        if (tempFirstVisibleItem == firstVisibleItem) {
            return
        }

        if (autoCheckPlay) {
            LogUtil.i(TAG, "onScrollStateChanged onScrolled autoCheckPlay $autoCheckPlay , firstVisibleItem:$firstVisibleItem, visibleCount:$visibleCount")
            autoPlayVideo(recyclerView)
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        LogUtil.i(TAG, "onScrollStateChanged test22 newState $newState")
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                autoPlayVideo(recyclerView)
            }
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                // A new candidate is chosen both when dragging begins and when scrolling stops.
                // Nothing is done while settling.
                autoPlayVideo(recyclerView)
            }
            RecyclerView.SCROLL_STATE_SETTLING -> {
            }

        }
    }

    private fun autoPlayVideo(recyclerView: RecyclerView?) {
        if (!autoCheckPlay) {
            return
        }
        playVideo(recyclerView)

    }

    private fun playVideo(recyclerView: RecyclerView?) {
        recyclerView?.let {
            if (it.visibility == View.VISIBLE) {
                val newPlayHolder = getPlayHolder(it)

                LogUtil.i(TAG, "playVideo newPlayHolder  $newPlayHolder")

                // resume 前的事件响应
                if (!autoCheckPlay) {
                    LogUtil.i(TAG, "playVideo autoCheckPlay  $autoCheckPlay")
                    return
                }

                newPlayHolder?.let {
                    runnable?.let { runnable ->
                        val curPlayHolder = runnable.playHolder
                        // If the same holder wins again, it is told to autoPlay with no new post.
                        // Otherwise the old holder is paused and its pending post is cancelled
                        // before the new one is queued, so only one PlayRunnable is pending.
                        if (curPlayHolder == newPlayHolder) {
                            LogUtil.i(TAG, "playVideo same holder ")
                            curPlayHolder?.autoPlay()
                            return
                        } else {
                            this.runnable?.playHolder?.pause()
                            playHandler.removeCallbacks(this.runnable)
                            this.runnable = null
                        }
                    }
                    LogUtil.i(TAG, "postDelayed  PlayRunnable")
                    runnable = PlayRunnable(it)
                    // Playback starts 50 ms later rather than immediately. pause() and a later
                    // playVideo can still cancel it via removeCallbacks before it fires.
                    playHandler.postDelayed(runnable, 50)

                }
            }

        }
    }

    private fun getPlayHolder(recyclerView: RecyclerView?): FeedItemHolder? {
        var videoPlayHolder: FeedItemHolder? = null
        recyclerView?.let { recyclerView ->
            LogUtil.i(TAG, " getPlayHolder RecyclerView visibility:${recyclerView.visibility}")

            run loop@{
                (firstVisibleItem..lastVisibleItem).forEach {
                    val viewHolder = recyclerView.findViewHolderForAdapterPosition(it)
                    if ((viewHolder != null) && viewHolder is FeedItemHolder) {
                        val canPlay = firstCheckCanPlay(viewHolder)
                        if (canPlay) {
                            viewHolder.positionAdapter = it
                            videoPlayHolder = viewHolder
                        }
                    }
                    if (videoPlayHolder != null) {
                        return@loop
                    }
                }
            }
            // 第一次查找为空，再次查找
            if (videoPlayHolder == null) {
                run loop@{
                    (firstVisibleItem..lastVisibleItem).forEach {
                        val viewHolder = recyclerView.findViewHolderForAdapterPosition(it)
                        if ((viewHolder != null) && viewHolder is FeedItemHolder) {
                            val canPlay = secondCheckCanPlay(viewHolder)
                            if (canPlay) {
                                LogUtil.i(TAG, "")
                                viewHolder.positionAdapter = it
                                videoPlayHolder = viewHolder
                            }
                        }
                        if (videoPlayHolder != null) {
                            return@loop
                        }
                    }
                }
            }

        }

        return videoPlayHolder
    }


    private fun secondCheckCanPlay(viewHolder: FeedItemHolder?): Boolean {
        viewHolder?.let {
            val videoPosition = it.getVideoPosition()
            val videoHeight = it.getPlayerHeight()
            val visibleRect = it.getVisibleRect()

            // 区间：rangeTop 到半屏距离，且可见部分不少于播放器高度的 70%
            if (videoPosition.y >= rangeTop && videoPosition.y <= halfScreen) {
                LogUtil.i(TAG, "secondCheckCanPlay y :${videoPosition.y}" +
                        ",  height :$videoHeight  , " +
                        "rangeTop:$topStart, " +
                        " top : ${visibleRect.top} , " +
                        "bottom: ${visibleRect.bottom} ")

                // The visible slice must cover at least 70% of the player height. For a 600 px
                // player, visibleRect must span 420 px or more.
                if ((visibleRect.bottom - visibleRect.top) >= videoHeight * 0.7) {
                    return true
                }
                return false
            }
        }
        return false
    }

    private fun firstCheckCanPlay(viewHolder: FeedItemHolder?): Boolean {
        viewHolder?.let {
            val videoPosition = it.getVideoPosition()
            val videoHeight = it.getPlayerHeight()
            // The player's vertical midpoint must fall inside the middle half of the screen. With
            // a 1920 px screen, halfScreen is 960, so the band runs from topStart 480 to
            // rangeBottom 1440. A 600 px player at y = 300 has its midpoint at 600 and qualifies.
            val rangePosition = videoPosition.y + videoHeight / 2
            val visibleRect = it.getVisibleRect()

            // 视频中点位于屏幕中间的半屏区间内
            if (rangePosition >= topStart && rangePosition <= rangeBottom) {
                LogUtil.i(TAG, "firstCheckCanPlay " +
                        "rangePosition:$rangePosition" +
                        ",  height :$videoHeight  , " +
                        "rangeTop:$topStart,  top : ${visibleRect.top} , " +
                        "bottom: ${visibleRect.bottom} ")
                return true
            }

            return false

        }
        return false
    }

    private fun isOutScreen(viewHolder: FeedItemHolder?): Boolean {
        viewHolder?.let {
            val videoPosition = it.getVideoPosition()
            val videoHeight = it.getPlayerHeight() / 2
            val rangePosition = videoPosition.y + videoHeight
            LogUtil.i(TAG, "isOutScreen " +
                    "rangePosition:$rangePosition" +
                    " ")
            // The midpoint must lie between 0 and the full screen height (2 * halfScreen).
            // Otherwise the holder counts as off screen, and a null holder also counts as off
            // screen.
            if (rangePosition >= 0 && rangePosition <= 2 * halfScreen) {
                return false
            }
            return true
        }
        return true
    }

    fun pause() {
        LogUtil.i(TAG, "pause autoCheckPlay:$autoCheckPlay")
        autoCheckPlay = false
        // Removes every pending callback on this handler, including the delayed resume lambdas,
        // not only the PlayRunnable. The holder is paused through ThreadUtil.post rather than
        // inline.
        playHandler.removeCallbacksAndMessages(null)

        LogUtil.i(TAG, "pause runnable:$runnable , holder: ${runnable?.playHolder} ")
        runnable?.let {
            val playHolder = it.playHolder
            playHolder?.let {
                ThreadUtil.post(Runnable { playHolder.pause() })
            }
        }
    }

    fun removePlayHolder() {
        LogUtil.i(TAG, "removePlayHolder  ")
        runnable?.playHolder?.releasePlay()
        // The runnable itself is kept and only its holder is dropped. A later resumePlay then sees
        // curPosition -1 and takes the re-scan branch.
        runnable?.playHolder = null

        // 重新计算可见区间
        val layoutManager = mRecyclerView?.layoutManager as LinearLayoutManager
        firstVisibleItem = layoutManager.findFirstVisibleItemPosition() - 2
        lastVisibleItem = layoutManager.findLastVisibleItemPosition() - 2
    }

    fun resume(checkLastHolder: Boolean) {
        // Must be set before resumePlay, because every delayed path checks autoCheckPlay before
        // playing.
        autoCheckPlay = true
        resumePlay(checkLastHolder)
    }

    fun resumePlay(checkLastHolder: Boolean) {
        // 这里主要是回显列表的状态
        val curPosition = runnable?.playHolder?.positionAdapter ?: -1

        LogUtil.i(TAG, " resume checkLastHolder : $checkLastHolder, curPosition $curPosition ")
        // This restores the last played holder when its adapter position is known. After 300 ms,
        // if that position's view holder still exists and is on screen, it is reattached and
        // resumed.
        if (checkLastHolder && curPosition > -1) {

            val position = curPosition
            playHandler.postDelayed(
                    {
                        mRecyclerView?.let { recyclerView ->

                            val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
                            viewHolder?.let {

                                if (viewHolder is FeedItemHolder && autoCheckPlay) {
                                    if (!isOutScreen(viewHolder)) {
                                        runnable?.playHolder = viewHolder
                                        viewHolder.autoPlay()
                                    }
                                }

                                return@postDelayed
                            }
                        }
                        // Reached only when no view holder exists at the old position, so the
                        // stale holder is released and detached.
                        runnable?.playHolder?.let {
                            it.releasePlay()
                            LogUtil.i(TAG, "resume set curPlayHolder null ")
                            runnable?.playHolder = null
                        }
                    }, 300)
        } else {
            // Without a usable last holder, playback is cleared and the visible range is
            // recomputed after 500 ms. This gives the layout time to settle before a fresh search.
            runnable?.playHolder?.pause()
            runnable?.playHolder = null
            playHandler.postDelayed(
                    {
                        // 重新计算可见区间后再检查播放
                        val layoutManager = mRecyclerView?.layoutManager as LinearLayoutManager
                        firstVisibleItem = layoutManager.findFirstVisibleItemPosition() - 2
                        lastVisibleItem = layoutManager.findLastVisibleItemPosition() - 2

                        autoPlayVideo(mRecyclerView)
                    }, 500)
        }
    }


    inner class PlayRunnable constructor(internal var playHolder: FeedItemHolder?) : Runnable {

        override fun run() {
            playHolder?.let {
                LogUtil.i(TAG, "PlayRunnable  autoPlay autoCheckPlay:${autoCheckPlay}")
                // This is rechecked at run time because pause() may have cleared autoCheckPlay, or
                // the view may have scrolled off, during the delay.
                if (autoCheckPlay && !isOutScreen(it)) {
                    it.autoPlay()
                }

            }
        }
    }
}
