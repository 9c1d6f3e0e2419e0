package com.tencent.intoo.module.reddot

import android.arch.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.wrap.sdk.MMKVManager
import java.util.concurrent.CopyOnWriteArrayList

/**
 *
 * 首页底部feed  红点业务
 *
 */

class FeedTabRedDot {
    private val TAG = "FeedTabRedDot"

    private var feedTabRedDotData = FeedTabRedDotData()

    private val mObservers = CopyOnWriteArrayList<FeedTabRedDotObserver>()
    private val SAVE_KEY = "FeedTabRedDot_KEY"

    init {
        val string = MMKVManager.instance.getMMKV().getString(SAVE_KEY, null)
        if (string != null) {
            try {
                    LogUtil.i(TAG, "init save key($SAVE_KEY) parse  data :$string")
                    feedTabRedDotData = Gson().fromJson(string, FeedTabRedDotData::class.java)
            } catch (e: Throwable) {
                LogUtil.e(TAG, "init parse  error :${e.message}")
            }
        }
    }

    fun onMessageRedDotClean() {
        LogUtil.i(TAG, "onMessageRedDotClean")
        setMsgCount(0)
        feedTabRedDotData.tabRedDotCount = 0
        notifyCountChange()
    }

    fun onFeedRedDotClean() {
        LogUtil.i(TAG, "onFeedRedDotClean")
        /**
         * feed 与消息红点数都已经是0时，清空tab红点并通知
         */
        if (feedTabRedDotData.feedCount == 0L && feedTabRedDotData.messageCount == 0L) {
            feedTabRedDotData.tabRedDotCount = 0
            notifyCountChange()
        }
        setFeedCount(0)
    }

    /**
     * 应用新的feed与消息红点数
     */
    fun onRedDotApply(newFeedCount: Long, newMsgCount: Long) {
        LogUtil.i(TAG, "onRedDotApply newFeedCount:" + newFeedCount + ", newMsgCount " + newMsgCount)
        //证明新数据有更新
        if ((newFeedCount > 0 && newFeedCount != feedTabRedDotData.feedCount) ||
                (newMsgCount > 0 && newMsgCount != feedTabRedDotData.messageCount)) {
            feedTabRedDotData.tabRedDotCount = (if (newFeedCount > 0) newFeedCount else 0) + if (newMsgCount > 0) newMsgCount else 0
        }
        setFeedCount(newFeedCount)
        setMsgCount(newMsgCount)
        notifyCountChange()
    }

    private fun setFeedCount(count: Long) {
        feedTabRedDotData.feedCount = if (count <= 0) 0 else count
    }

    private fun setMsgCount(count: Long) {
        feedTabRedDotData.messageCount = if (count <= 0) 0 else count
    }

    /**
     * notify	true直接更改总的数据并通知外部更新UI
     * notify	false 仅仅更改总的计数，不通知UI更新
     */
    fun onTabSelect(notify: Boolean) {
        LogUtil.i(TAG, "onTabSelect notify $notify")
        feedTabRedDotData.tabRedDotCount = 0
        if (notify) {
            notifyCountChange()
        }
    }

    fun getTabRedDotCount(): Long {
        return feedTabRedDotData.tabRedDotCount
    }

    fun addObserver(observer: FeedTabRedDotObserver, owner: LifecycleOwner?) {
        owner?.lifecycle?.addObserver(object : RedDotBusiness.IRedDotLifeCyclerObserver {
            override fun onDestroy() {
                rmObserver(observer)
            }
        })
        if (!mObservers.contains(observer)) {
            mObservers.add(observer)
        }
    }

    fun rmObserver(observer: FeedTabRedDotObserver) {
        if (mObservers.contains(observer)) {
            mObservers.remove(observer)
        }
    }

    private fun notifyCountChange() {
        saveConfig()
        mObservers.forEach { observer ->
            observer.onRedDotApply(getTabRedDotCount())
        }
    }

    private fun saveConfig() {
        ThreadUtil.runInBackground {
            MMKVManager.instance.apply {
                getMMKV().putString(SAVE_KEY, Gson().toJson(feedTabRedDotData))
            }
        }
    }

    fun clear(){
        feedTabRedDotData.tabRedDotCount = 0
        feedTabRedDotData.feedCount = 0
        feedTabRedDotData.messageCount = 0
        saveConfig()
    }
}
