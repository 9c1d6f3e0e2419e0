package com.tencent.intoo.module.reddot

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.OnLifecycleEvent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.support.v4.content.LocalBroadcastManager
import com.tencent.base.os.info.NetworkMonitor
import com.tencent.component.utils.Base64Codec
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.BusinessBase
import com.tencent.intoo.common.business.ICallBack
import com.tencent.intoo.common.business.BusinessResponse
import com.tencent.intoo.component.lifecycle.AppLifeCycleManager
import com.tencent.intoo.component.utils.jce.JceSerializer
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.intooauth.loginmanager.logic.LoginManager
import com.tencent.karaoke.common.network.NetworkConstants
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import norretia.GetRedDotReq
import norretia.GetRedDotRsp
import norretia.UpgradeInfo

class RedDotBusiness : BusinessBase(), ICallBack<GetRedDotRsp> {

    companion object {
        private const val TAG = "RedDotBusiness"

        // minimum interval between two non-forced requests
        private const val REQ_THRESHOLD_MS = 10000

        /**
         * A synchronized lazy singleton: the constructor starts a thread and registers listeners,
         * so it must run exactly once.
         */
        val Instance: RedDotBusiness by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            RedDotBusiness()
        }

        /**
         * Formats upgrade info for logging only, one field per line. A null info is shown as the
         * text "null".
         */
        fun getUpgradeInfoString(info: UpgradeInfo?): String {
            return info?.let {
                StringBuilder("emUpgradeType[").append(it.emUpgradeType).append("]")
                        .append("\n")
                        .append("strRelVer[").append(it.strRelVer).append("]")
                        .append("\n")
                        .append("uPkgSize[").append(it.uPkgSize).append("]")
                        .append("\n")
                        .append("strPkgMD5[").append(it.strPkgMD5).append("]")
                        .append("\n")
                        .append("strPkgUrl[").append(it.strPkgUrl).append("]")
                        .append("\n")
                        .append("strPromptTitle[").append(it.strPromptTitle).append("]")
                        .append("\n")
                        .append("strPromptContent[").append(it.strPromptContent).append("]")
                        .append("\n")
                        .append("strOKDesc[").append(it.strOKDesc).append("]")
                        .append("\n")
                        .append("strCancelDesc[").append(it.strCancelDesc).append("]")
                        .toString()
            } ?: "null"
        }

    }

    interface IRedDotLifeCyclerObserver : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy()
    }

    private inner class RedDotHandler(looper: Looper) : Handler(looper) {

        private val msgRedDotReq: Int = 1

        /**
         * Removes any pending tick first, so at most one scheduled request is queued and each call
         * pushes the next poll a full interval away.
         */
        fun postRedDotReqDelayed() {
            if (hasMessages(msgRedDotReq)) {
                LogUtil.d(TAG, "RedDotHandler.postRedDotReqDelayed() >>> clear unSending msg")
                removeMessages(msgRedDotReq)
            }
            sendEmptyMessageDelayed(msgRedDotReq, scheduleIntervalTimeMs)

            LogUtil.i(TAG, "RedDotHandler.postRedDotReqDelayed() >>> post")
        }

        /**
         * The message re-posts itself after every run, so polling continues even while the app is
         * in the background. Only the request is skipped in that case.
         */
        override fun handleMessage(message: Message?) {
            super.handleMessage(message)

            if (message != null && message.what == msgRedDotReq) {

                LogUtil.i(TAG, "RedDotHandler.handleMessage >>> trig red dot req by HandlerThread, is App @background[${AppLifeCycleManager.instance.isBackground()}]")

                //仅当app在前台，才进行请求
                if (!AppLifeCycleManager.instance.isBackground()) {
                    // resetTimer is false because line 105 already schedules the next tick.
                    // Resetting here as well would queue a second pending message. forceLoad is
                    // false, so the 10 s throttle still applies.
                    getRedDotAsync(null, false, false, true, true, true)
                }

                sendEmptyMessageDelayed(msgRedDotReq, scheduleIntervalTimeMs)
            }
        }
    }

    /*
     * -----------------------------------------成员变量
     */
    private val observers = CopyOnWriteArrayList<IRedDotObserver>()

    /**
     * 5 * 60 * 1000 = 300000 ms between polls.
     */
    private val scheduleIntervalTimeMs = 5 * 60 * 1000L

    private val spKeyUpgradeInfo = "RedDotBusiness_UpgradeInfo"

    private val spKeyNewFeedCount = "RedDotBusiness_NewFeedCount"

    private val spKeyNewMsgCount = "RedDotBusiness_NewMsgCount"

    val feedTabRedDot = FeedTabRedDot()

    private var lastReqTimeStamp = 0L

    private val atomicUpgradeInfo = AtomicReference<UpgradeInfo>()
    private val atomicNewFeedCount = AtomicLong(0)
    private val atomicNewMsgCount = AtomicLong(0)

    /**
     * This must stay below the atomic fields, because initializers and init blocks run in
     * declaration order and restoreState writes into those fields.
     */
    init {
        restoreState()
    }

    private var schedulerHT = HandlerThread(TAG).apply {
        start()
    }

    /**
     * Created after the thread is started so its looper exists. The first scheduled request fires
     * one interval after construction.
     */
    private var schedulerHandler = RedDotHandler(schedulerHT.looper).apply {
        postRedDotReqDelayed()
    }

    /*
     * -----------------------------------------构造函数
     */
    init {
        // Every change to a connected state triggers a request with default arguments, so the
        // timer resets and the 10 s throttle applies.
        NetworkMonitor.addListener { _, newState ->
            LogUtil.d(TAG, "NetworkDash() >>> isConnected[${newState.isConnected()}]")
            if (newState.isConnected()) {
                Instance.getRedDotAsync()
            }
        }

        //监听push 收到新的消息
        val broadcastManager = LocalBroadcastManager.getInstance(AppContextHolder.getApplication())
        val broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Only reacts to the push action registered below. The request is made only when
                // the login status is LOGIN_SUCCEED.
                if ("Message_action_message_push" == intent?.action) {
                    val status = LoginManager.instance().loginStatus
                    LogUtil.d(TAG, "BroadcastReceiver.onReceive() >>> receive push broadcast, login status[$status]")
                    if (LoginManager.LoginStatus.LOGIN_SUCCEED === LoginManager.instance().loginStatus) {
                        Instance.getRedDotAsync()
                    }
                }
            }
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction("Message_action_message_push")
        broadcastManager.registerReceiver(broadcastReceiver, intentFilter)
    }

    /*
     * -----------------------------------------public函数
     */
    //添加Observer，监听生命周期，自动移除Observer
    fun addObserver(observer: IRedDotObserver, lifecycleOwner: LifecycleOwner? = null) {
        // The wrapper removes the observer when the owner is destroyed. Without an owner, the
        // caller must call rmObserver itself.
        lifecycleOwner?.lifecycle?.addObserver(object : IRedDotLifeCyclerObserver {
            override fun onDestroy() {
                rmObserver(observer)
            }
        })

        // The same observer instance is never added twice, so it receives each notification once.
        if (!observers.contains(observer)) {
            observers.add(observer)
        }
    }

    fun rmObserver(observer: IRedDotObserver) {
        if (observers.contains(observer)) {
            observers.remove(observer)
        }
    }

    fun pullRedDotAsync() {
        getRedDotAsync()
    }

    /**
     * A feed refresh's fetch: with isClearFeedCount the new-feed count shown so far is cleared
     * first, and the answer's count takes its place.
     */
    fun getRedDotAsync(isGetFeedCount: Boolean, isClearFeedCount: Boolean): Boolean {
        if (isClearFeedCount) {
            clearNewFeedCount()
        }
        return getRedDotAsync(needFeed = isGetFeedCount)
    }

    fun getRedDotAsync(observer: IRedDotObserver? = null, resetTimer: Boolean = true, forceLoad: Boolean = false,
                       needUpgrade: Boolean = true, needFeed: Boolean = true, needMsg: Boolean = true): Boolean {
        // Recreates the scheduler thread and handler if the thread has died, so resetTimer below
        // always posts to a live looper.
        checkHandlerThreadAlive()

        if (resetTimer) {
            schedulerHandler.postRedDotReqDelayed()
        }

        val reqType = formatReqType(needUpgrade, needFeed, needMsg)
        if (reqType <= 0) {
            LogUtil.w(TAG, "getRedDotAsync() >>> invalid reqType[$reqType]")
            return false
        }
        // The uid is read on every call, so each request carries the current account's id.
        val uid = AppContextHolder.getLongUid().toString()

        LogUtil.i(TAG, "getRedDotAsync() >>> start request, type[$reqType], current ts[${SystemClock.elapsedRealtime()}]")
        sendRedDotRequest(reqType.toLong(), uid, observer, forceLoad)

        return true
    }

    fun getUpgradeInfo() = atomicUpgradeInfo.get()

    /**
     * lazySet gives an ordered write, but other threads may see the cleared value slightly later.
     * The persisted copy is not cleared here, so restoreState reloads the last saved value on the
     * next start.
     */
    fun clearUpdateInfo() {
        atomicUpgradeInfo.lazySet(null)
    }

    fun getNewFeedCount() = atomicNewFeedCount.get()

    /**
     * Only the in-memory count is reset. The stored count is rewritten only by the next reply that
     * includes feeds.
     */
    fun clearNewFeedCount() {
        atomicNewFeedCount.lazySet(0)

        feedTabRedDot.onFeedRedDotClean()
    }

    fun getNewMsgCount() = atomicNewMsgCount.get()

    fun clearNewMsgCount() {
        atomicNewMsgCount.lazySet(0)

        feedTabRedDot.onMessageRedDotClean()
    }

    /**
     * Clears the three cached values and then the tab red dot state. Stored preferences are left
     * as they are.
     */
    fun clearAllCache() {
        clearUpdateInfo()
        clearNewFeedCount()
        clearNewMsgCount()
        feedTabRedDot.clear()
        LogUtil.d(TAG, "clearAllCache() >>> done")
    }

    /*
     * -----------------------------------------private函数
     */
    private fun sendRedDotRequest(lRedDotTypes: Long, uid: String, observer: IRedDotObserver?, forceLoad: Boolean) {
        val curTs = System.currentTimeMillis()
        // Uses wall-clock time. The absolute difference also throttles when the clock has moved
        // backwards by less than 10 s.
        if (!forceLoad && Math.abs(lastReqTimeStamp - curTs) < REQ_THRESHOLD_MS) {
            LogUtil.i(TAG, "sendRedDotRequest() >>> block by req time freq. threshold[$REQ_THRESHOLD_MS]ms")
            return
        }
        // Set before sending, so a request that later fails still counts toward the throttle
        // window.
        lastReqTimeStamp = curTs

        val req = GetRedDotReq()
        req.lRedDotTypes = lRedDotTypes

        val request = RedDotRequest(req, uid)
        request.setObserver(observer)

        sendRequest(request, this)
    }

    /**
     * A reply without a body is reported to observers as an error, with a null code.
     */
    override fun onSuccess(response: BusinessResponse<GetRedDotRsp>?) {
        val data: GetRedDotRsp? = response?.data
        if (response != null && data != null) {
            LogUtil.i(TAG, "RedDotRequest.observer.onSuccess() >>> ")

            val request = response.request

            val newUpgradeInfo = data.stUpgradeInfo
            // Map keys 2 and 4 are the same bit values used in lRedDotTypes for feed and message
            // counts.
            val newFeedsCount: Long? = data.mapRedDots?.get(2L)
            val newRedDotsCount: Long? = data.mapRedDots?.get(4L)

            updateByRsp(request, newUpgradeInfo, newFeedsCount, newRedDotsCount)
        } else {
            LogUtil.e(TAG, "RedDotRequest.observer.onSuccess() >>> empty GetRedDotRsp content")
            notifyObserversOnError(response?.request, null, "empty GetRedDotRsp content")
        }
    }

    override fun onError(response: BusinessResponse<GetRedDotRsp>?) {
        LogUtil.e(TAG, "RedDotRequest.observer.onError() >>> fail to request GetRedDotRsp:code[${response?.code}] msg[${response?.message}]")
        notifyObserversOnError(response?.request, response?.code, response?.message)
    }

    private fun updateByRsp(request: NetworkConstants, newUpgradeInfo: UpgradeInfo?, newFeedsCount: Long?, newRedDotsCount: Long?) {
        if (request is RedDotRequest) {
            val req = request.jceStruct as GetRedDotReq
            val lType = req.lRedDotTypes

            LogUtil.i(TAG, "updateByRsp() >>> lType[${req.lRedDotTypes}] newUpgradeInfo[${getUpgradeInfoString(newUpgradeInfo)}]\n " +
                    "newFeedsCount[$newFeedsCount] newRedDotsCount[$newRedDotsCount]\n " +
                    "oldUpgradeInfo[${getUpgradeInfoString(getUpgradeInfo())}]\n " +
                    "oldFeedsCount[${getNewFeedCount()}] oldRedDotsCount[${getNewMsgCount()}]")

            // Bits 1, 2 and 4 match formatReqType: only the parts this request asked for are
            // overwritten, so a feed-only reply leaves the cached upgrade info and message count
            // untouched.
            if (1L and lType > 0) {
                atomicUpgradeInfo.lazySet(newUpgradeInfo)
                saveUpgradeInfoToSp(newUpgradeInfo)
            }
            if (2L and lType > 0) {
                // A requested count missing from the reply is stored as -1, the same value
                // restoreState uses when nothing was ever saved.
                atomicNewFeedCount.lazySet(newFeedsCount ?: -1L)
                writeSpLong(spKeyNewFeedCount, newFeedsCount ?: -1L)
            }
            if (4L and lType > 0) {
                atomicNewMsgCount.lazySet(newRedDotsCount ?: -1L)
                writeSpLong(spKeyNewMsgCount, newRedDotsCount ?: -1L)
            }

            notifyObserversOnReply(request, newUpgradeInfo, newFeedsCount, newRedDotsCount)
        } else {
            // Any other request type leaves all cached state unchanged and reports an error with
            // no request, so no per-request observer is called.
            LogUtil.w(TAG, "updateByRsp() >>> req is not GetRedDotRequest")
            notifyObserversOnError(null, null, "req is not GetRedDotRequest")
        }
    }

    /**
     * The tab red dot is updated first, then the registered observers, then the observer passed
     * with this request. Missing counts reach all of them as -1.
     */
    private fun notifyObserversOnReply(request: NetworkConstants, info: UpgradeInfo?, newFeedsCount: Long?, newRedDotsCount: Long?)  {
        feedTabRedDot.onRedDotApply(newFeedsCount ?: -1L, newRedDotsCount ?: -1L)

        observers.forEach { observer ->
            observer.onReply(info, newFeedsCount ?: -1L, newRedDotsCount ?: -1L)
        }

        // The per-request observer is called in addition to the registered ones. If it is also
        // registered, it is notified twice.
        if (request is RedDotRequest) {
            request.getObserver()?.onReply(info, newFeedsCount ?: -1L, newRedDotsCount ?: -1L)
        }
    }

    private fun notifyObserversOnError(request: NetworkConstants?, code: Int?, msg: String?) {
        observers.forEach { observer ->
            observer.onError(code, msg)
        }

        if (request is RedDotRequest) {
            request.getObserver()?.onError(code, msg)
        }
    }

    private fun restoreState() {
        val info = restoreUpgradeInfo()
        val newFeedsCount = readSpLong(spKeyNewFeedCount, -1L)
        val newMsgCount = readSpLong(spKeyNewMsgCount, -1L)

        atomicUpgradeInfo.lazySet(info)
        atomicNewFeedCount.lazySet(newFeedsCount)
        atomicNewMsgCount.lazySet(newMsgCount)

        LogUtil.i(TAG, "restoreState() >>> upgradeInfo[${getUpgradeInfoString(info)}]\nnewFeedsCount[$newFeedsCount] newMsgCount[$newMsgCount]")
    }

    /**
     * A null info is stored as an empty entry, which restoreUpgradeInfo reads back as null.
     * Otherwise the JCE bytes are kept as Base64 text, because preferences only hold strings.
     */
    private fun saveUpgradeInfoToSp(info: UpgradeInfo?) {
        if (info != null) {
            val serialized = JceSerializer.encode(info)
            val content = Base64Codec.encodeToString(serialized, Base64Codec.DEFAULT)
            writeSpString(spKeyUpgradeInfo, content)
        } else {
            writeSpString(spKeyUpgradeInfo, "")
        }
    }

    /**
     * Reverses saveUpgradeInfoToSp: decodes the Base64 text, then deserializes the JCE bytes.
     */
    private fun restoreUpgradeInfo(): UpgradeInfo? {
        val ret = readSpString(spKeyUpgradeInfo, "")
        if (ret.isNullOrEmpty()) {
            return null
        } else {
            return JceSerializer.decode(UpgradeInfo::class.java, Base64Codec.decode(ret, Base64Codec.DEFAULT))
        }
    }

    /**
     * All keys share one private preferences file named after TAG. apply() writes to disk
     * asynchronously.
     */
    private fun writeSpString(key: String, value: String) {
        val sp = AppContextHolder.getContext().getSharedPreferences(TAG, Context.MODE_PRIVATE)
        sp.edit().putString(key, value).apply()
    }

    private fun writeSpLong(key: String, value: Long) {
        val sp = AppContextHolder.getContext().getSharedPreferences(TAG, Context.MODE_PRIVATE)
        sp.edit().putLong(key, value).apply()
    }

    private fun readSpString(key: String, defValue: String): String {
        val sp = AppContextHolder.getContext().getSharedPreferences(TAG, Context.MODE_PRIVATE)
        return sp.getString(key, defValue)
    }

    private fun readSpLong(key: String, defValue: Long): Long {
        val sp = AppContextHolder.getContext().getSharedPreferences(TAG, Context.MODE_PRIVATE)
        return sp.getLong(key, defValue)
    }

    private fun checkHandlerThreadAlive() {
        if (!schedulerHT.isAlive) {
            schedulerHT = HandlerThread(TAG).apply {
                start()
            }

            schedulerHandler = RedDotHandler(schedulerHT.looper).apply {
                postRedDotReqDelayed()
            }
        }
    }

    /**
     * Builds the type bitmask: upgrade = 1, feed = 2, message = 4. For example, all three
     * requested gives 1 + 4 + 2 = 7. Returns 0 when nothing is requested, and the caller rejects
     * that.
     */
    private fun formatReqType(needUpgrade: Boolean, needFeed: Boolean, needMsg: Boolean): Int {
        var ret = 0

        if (needUpgrade) {
            ret += 1
        }
        if (needMsg) {
            ret += 4
        }
        if (needFeed) {
            ret += 2
        }

        return ret
    }

}
