package com.tencent.intoo.intoopush

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.support.annotation.VisibleForTesting
import android.support.v4.app.NotificationCompat
import android.text.TextUtils
import com.qq.jce.wup.UniPacket
import com.tencent.base.AppContext
import com.tencent.component.base.intoownsconfig.IntooWnsConfigManager
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.initial.AppRuntime
import com.tencent.intoo.component.base.push.PushReporter
import com.tencent.intoo.component.lifecycle.AppLifeCycleManager
import com.tencent.intoo.intooauth.R
import com.tencent.intoo.intooauth.loginmanager.LoginManager2
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.intoopush.intent.IntentHandleActivity
import com.tencent.intoo.intoopush.thirdparty.ThirdPartyPushInitializer
import com.tencent.intoo.intoopush.thirdparty.ThirdPartyPushManager
import com.tencent.karaoke.common.network.NetworkEngine
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.concurrent.CopyOnWriteArrayList

class IntooPushBusiness private constructor(engine: NetworkEngine) : NetworkEngine.PushListener {
    private var mNotificationManager: NotificationManager? = null

    private var netReference = WeakReference<NetworkEngine>(engine)

    private val mOnPushArrivedListeners = CopyOnWriteArrayList<WeakReference<IntooPushBusiness.OnPushArrivedListener>>()
    private var mOptionListener: IntooPushBusiness.OnPushOptionListener? = null

    private val sameSchemaIdPair = HashMap<String, ArrayList<Int>>() //key:schemaHash value:notifyIDs
    private val mActiveIds = ArrayList<Int>()

    private val quietRanges = ArrayList<HashMap<String, Int>>()

    override fun onPushReceived(time: Long, data: ByteArray, isRefTokenExpired: Boolean) {
        LogUtil.i(TAG, "onPushReceived")
        processPush(time, data, 1, false, isRefTokenExpired)
    }

    fun onPushReceived(time: Long, data: ByteArray, from: Int, hasDisplay: Boolean) {
        this.processPush(time, data, from, hasDisplay, false)
    }

    private fun processPush(time: Long, data: ByteArray?, from: Int, hasDisplay: Boolean, isRefTokenExpired: Boolean) {
        LogUtil.e(TAG, "[onPushReceived] from: " + PushReporter.convertPushFromName(from) + "(" + from + "), hasDisplay: " + hasDisplay)
        if (data == null) {
            LogUtil.e(TAG, "onPushReceived >>> data is null, skip")
            return
        }
        val info: PushInfo? = decodePushInfo(data)
        LogUtil.i(TAG, "[onPushReceived], pushInfo: " + info)

        if (info == null) {
            LogUtil.i(TAG, "push info is null")
            return
        }

        val intent = Intent("com.tencent.intoo.action.PUSH")
        intent.data = Uri.parse("intoo://")
        intent.putExtra("push.type", from)
        intent.putExtra("is_token_expired", isRefTokenExpired)
        intent.putExtra("ext", info.ext)
        // Pushes that were not already displayed count as online ones and are turned into local
        // notifications.
        intent.putExtra("key_online_type", !hasDisplay)
        intent.putExtra("text_id", info.textId)

        // Must run before displayPush or showNotification, which both read the id and url hash
        // recorded here.
        buildSchemaPushIntent(info, intent)

        if (hasDisplay) {
            displayPush(info, intent)
        } else {
            responsePush(info, intent)
        }
        // Sent for every decoded push, whether it was displayed or shown as a notification.
        sendMessagePushBroadcast()
    }

    private fun sendMessagePushBroadcast() {
        val intent = Intent("Message_action_message_push")
        AppContextHolder.getContext().sendBroadcast(intent)
    }

    @VisibleForTesting
    private fun decodePushInfo(data: ByteArray): PushInfo? {
        val packet = UniPacket()
        packet.setEncodeName("utf-8")
        packet.decode(data)
        val nickName = packet.get("nickname") as String?
        val content = packet.get("content") as String?
        val url = packet.get("url") as String?
        val title = packet.get("title") as String?
        val textId = packet.get("text_id") as String?
        val summary = "push received => nickName: $nickName, title: $title, content: $content, url: $url, textID: $textId"
        LogUtil.i(TAG, "decodePushInfo:[" + summary + "]")

        val info = PushInfo()
        //数字格式异常直接返回
        try {
            // date and uid are required: a missing or non-numeric value drops the whole push.
            info.time = java.lang.Long.parseLong(packet.get("date") as String?)
            info.uid = java.lang.Long.parseLong(packet.get("uid") as String?)
        } catch (e: NumberFormatException) {
            LogUtil.w(TAG, "NumberFormatException, return null")
            return null
        }

        // Failures past this point keep the fields read so far and still return the push, since
        // time and uid are already set.
        try {
            info.ext = packet.get("ext") as String?
            info.nickname = packet.get("nickname") as String?
            info.title = packet.get("title") as String?
            info.content = packet.get("content") as String?
            info.textId = packet.get("text_id") as String?
            info.merge = packet.get("merge") as String?
            info.ugcId = packet.get("ugcid") as String?
            info.commentId = packet.get("comment_id") as String?
            info.songName = packet.get("songname") as String?
            info.url = packet.get("url") as String?
            info.schema = packet.get("schema") as String?
            info.reportId = packet.get("report_id") as String?
            if (packet.containsKey("badge_switch")) {
                try {
                    // A non-numeric badge_switch turns into 0 rather than failing the push.
                    info.badgeSwitch = Integer.parseInt(packet.get("badge_switch") as String?)
                } catch (e: NumberFormatException) {
                    info.badgeSwitch = 0
                }
            }
            val mutableContentStr: String = packet.get("mutable-content", "")
            // A missing "mutable-content" turns into an empty string, whose toInt throws and is
            // absorbed by the outer catch, leaving mutableContent unset.
            info.mutableContent = mutableContentStr.toInt(10)
        } catch (ignore: Exception) {
            LogUtil.i(TAG, "decodePushInfo: decode ext error")
        }

        return info
    }

    private fun displayPush(info: PushInfo, intent: Intent) {
        applyUrlAction(info, intent)
        // Starting an activity from the application context requires a new task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        AppContext.getApplicationContext().startActivity(intent)
    }

    private fun responsePush(info: PushInfo, intent: Intent) {
        handleSchemaPush(info, intent)
        notifyPushArrived(info)
    }

    private fun buildSchemaPushIntent(info: PushInfo, intent: Intent) {
        val schemaKey = IntentHandleActivity.getSchemaKey(info.url)
        // The id recorded here is the one showNotification will use next, since notifyIndex only
        // advances after a notification is posted; on API 23 and above the count comes from the
        // system instead of this list.
        mActiveIds.add(notifyIndex)  // for the device that SDK < 23: use
        if (schemaKey != null) {
            val schemaHash = schemaKey.hashCode().toString()
            intent.putExtra("key_url_hash", schemaHash)
            var list = sameSchemaIdPair[schemaHash]
            if (list == null) {
                list = ArrayList()
            }
            list.add(notifyIndex)
            sameSchemaIdPair[schemaHash] = list
        }
    }

    fun clearSameSchemaPush(intent: Intent) {
        LogUtil.i(TAG, "clearSameSchemaPush: $intent")
        val urlHash = intent.getStringExtra("key_url_hash")
        if (urlHash.isNullOrEmpty()) {
            LogUtil.e(TAG, "clearSameSchemaPush, no urlHash")
            return
        }
        // Only ids sharing the tapped notification's schema hash are cancelled; other pushes stay.
        for (noticeIds in sameSchemaIdPair.filter { it.key == urlHash }.values) {
            // Iterates over a copy because ids are removed from the same list inside the loop.
            for (id in noticeIds.toTypedArray()) {
                LogUtil.v(TAG, "clear:" + id)
                mNotificationManager?.cancel(id)
                noticeIds.remove(id)
                mActiveIds.remove(id)
            }
        }
        // only GROUP notification left
        if (getActiveNotificationCount() < 1) {  // cancel GROUP notification
            LogUtil.i(TAG, "clear group...clearSameSchemaPush")
            mNotificationManager?.cancel(IntooPushBusiness.GROUP_KEY_FOR_NON_MERGE_NOTIFICATION_ID)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // update GROUP notification
            val activeNotifications = mNotificationManager?.activeNotifications
            val active4Group = activeNotifications?.filter {
                it.id != IntooPushBusiness.GROUP_KEY_FOR_NON_MERGE_NOTIFICATION_ID
            }
            val groupNotify = activeNotifications?.find {
                it.id == IntooPushBusiness.GROUP_KEY_FOR_NON_MERGE_NOTIFICATION_ID
            }
            // The summary is refreshed from the latest remaining notification only when one is
            // already shown and more than one child is left.
            if (groupNotify != null && active4Group != null && active4Group.size > 1) {
                val notify = active4Group[active4Group.size - 1] //最近的一个
                val pendingIntent = notify.notification.contentIntent
                val info = PushInfo()
                info.title = notify.notification.extras.getString(Notification.EXTRA_TITLE)
                info.content = notify.notification.extras.getString(Notification.EXTRA_TEXT)
                notifyGroup(AppContext.getApplicationContext(), pendingIntent, info)
            }
        }
    }

    private fun handleSchemaPush(info: PushInfo?, intent: Intent?) {
        LogUtil.i(TAG, "handleSchemaPush")
        if (info == null || intent == null) {
            return
        }
        applyUrlAction(info, intent)
        intent.putExtra("key_is_background", AppLifeCycleManager.isBackground())
        showNotification(info, intent, !AppLifeCycleManager.isBackground())
    }

    private fun applyUrlAction(info: PushInfo, intent: Intent) {
        val url = info.url ?: ""
        LogUtil.d(TAG, url)
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("intoo://")) {
                val pos = url.indexOf("?") + 1
                val uriStr = url.substring(pos, url.length)
                IntentHandleActivity.parseIntentFromSchema(uriStr, intent)
            } else if (url.startsWith("http://") || url.startsWith("https://")) { //webUrl
                intent.action = "com.tencent.intoo.action.PUSH"
                intent.putExtra("action", "intent_action_webUrl")
            }
        }
    }

    private fun notifyPushArrived(info: PushInfo) {
        // Iterates a snapshot so listeners that were collected can be removed during the loop.
        val itr = ArrayList(mOnPushArrivedListeners).iterator()
        while (itr.hasNext()) {
            val ref = itr.next()
            val listener = ref.get()
            if (listener != null) {
                listener.onPushArrived(info)
            } else {
                mOnPushArrivedListeners.remove(ref)
            }
        }
    }

    @Synchronized
    fun openPushService() {
        LogUtil.i(TAG, "has start Push Service : " + mHasStartService)
        if (mHasStartService) {
            return
        }
        // The numbering of pushes restarts each time the service opens.
        sCurrentNormalNotificationId = 0
        netReference.get()?.addPushListener(this)
        mHasStartService = true
        // Must follow setting mHasStartService, because setPushFlags does nothing until the
        // service counts as started.
        setPushFlags(1)
        ThirdPartyPushInitializer.init(AppContext.getApplicationContext())
        ThirdPartyPushManager.init()
        if (mOptionListener != null) {
            mOptionListener!!.onOpenPush()
        }
        // A new callback is added on each open, since closing never removes it.
        AppLifeCycleManager.addApplicationCallback(object : AppLifeCycleManager.ApplicationCallback {
            override fun onApplicationEnterForeground(application: Application) {
                AppRuntime.getNetworkEngine().onAppForeground()
            }

            override fun onApplicationEnterBackground(application: Application) {
                AppRuntime.getNetworkEngine().onAppBackground()
            }
        })
    }

    @Synchronized
    fun closePushService() {
        LogUtil.i(TAG, "closePushService")
        // Notifications are cleared even if the service was never started.
        clearPushNotification(true)
        if (!mHasStartService) {
            return
        }
        sCurrentNormalNotificationId = 0
        netReference.get()?.removePushListener(this)
        if (mOptionListener != null) {
            mOptionListener!!.onClosePush()
        }
        mHasStartService = false
    }

    @Synchronized
    fun setPushFlags(flags: Int) {
        LogUtil.i(TAG, "setPushFlags. flags:$flags, serverStart:$mHasStartService")
        if (mHasStartService) {
            netReference.get()?.sendHeartbeat(LoginManager2.getLoginManager().currentUid, flags)
            if (mOptionListener != null) {
                mOptionListener!!.onSetPushFlag(flags)
            }
        }
    }

    private fun showNotification(info: PushInfo, intent: Intent, foreGround: Boolean) {
        // The id doubles as the PendingIntent request code, so each notification keeps its own
        // intent despite FLAG_CANCEL_CURRENT.
        val id = notifyIndex
        LogUtil.i(TAG, "notification... id:" + id + ", " + info.content + ", " + intent.extras)
        val context: Context = AppContext.getApplicationContext()
        val flags = PendingIntent.FLAG_CANCEL_CURRENT
        val pendingIntent = PendingIntent.getActivity(context, id, intent, flags)

        // Quiet time only applies in the background; a foreground push always uses the normal
        // channel.
        val quiet = !foreGround && verifyQuitTime(generateQuietRangesConfig())
        LogUtil.i(TAG, "notification... quite:$quiet")

        val channels = NotificationChannelUtil()
        val channelId = if (!quiet) channels.getHeightChannelId() else channels.getLowChannelId()
        val notificationBuilder = NotificationCompat.Builder(context, channelId)
        notificationBuilder.setContentTitle(info.title)
                .setContentText(info.content)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setTicker(info.content)
                .setPriority(if (foreGround) Notification.PRIORITY_LOW else Notification.PRIORITY_HIGH)
                .setSmallIcon(R.drawable.notification_icon)
                .setGroup(GROUP_KEY_FOR_NON_MERGE_NOTIFICATION)

        if (!quiet) {
            notificationBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE)
        }

        try {
            notificationBuilder.setLargeIcon(
                    BitmapFactory.decodeResource(AppContext.getResources(), R.drawable.app_icon))
        } catch (e: Exception) {
            LogUtil.e(TAG, "notification.", e)
        }

        val notification = notificationBuilder.build()

        try {
            // The manager is fetched here because clearSameSchemaPush and notifyGroup rely on this
            // field and do nothing while it is null.
            mNotificationManager = AppContext.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            mNotificationManager?.notify(id, notification)
            //通知可以叠加
            notifyGroupIntent(context, intent, info)

        } catch (e: Exception) {
            LogUtil.e(TAG, "notification... ", e)
        }

        // Advanced even when posting failed, so an id already recorded in mActiveIds and
        // sameSchemaIdPair is never reused.
        notifyIndex++
    }

    private fun notifyGroupIntent(context: Context, intent: Intent, info: PushInfo) {
        // Uses the fixed group id as request code with FLAG_UPDATE_CURRENT, so the summary always
        // opens the latest push's intent.
        val pendingIntent = PendingIntent.getActivity(context,
                GROUP_KEY_FOR_NON_MERGE_NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        notifyGroup(context, pendingIntent, info)
    }

    // 合并通知GROUP NOTIFICATION
    private fun notifyGroup(context: Context?, intent: PendingIntent, info: PushInfo) {
        val activeCount = getActiveNotificationCount()
        LogUtil.i(TAG, "activeCount: $activeCount")
        // The summary is posted only from five non-summary notifications upward; below that it is
        // cancelled so a short stack is shown ungrouped.
        if (activeCount >= 5) { // update GROUP NOTIFICATION
            if (context != null) {
                val channels = NotificationChannelUtil()
                val channelId = channels.getHeightChannelId()
                val notificationBuilder = NotificationCompat.Builder(context, channelId)
                notificationBuilder.setContentTitle(info.title)
                        .setContentIntent(intent)
                        .setContentText(info.content)
                        .setTicker(info.content)
                        .setSmallIcon(R.drawable.notification_icon)
                        .setGroupSummary(true)  // summary notification for group
                        .setGroup(GROUP_KEY_FOR_NON_MERGE_NOTIFICATION)

                mNotificationManager?.notify(GROUP_KEY_FOR_NON_MERGE_NOTIFICATION_ID, notificationBuilder.build())
            }
        } else { // cancel GROUP notification
            LogUtil.i(TAG, "clear group...notifyGroup")
            mNotificationManager?.cancel(IntooPushBusiness.GROUP_KEY_FOR_NON_MERGE_NOTIFICATION_ID)
        }
    }

    private fun getActiveNotificationCount(): Int {
        val count: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNotifications = mNotificationManager?.activeNotifications
            count = activeNotifications?.filter {
                it.id != IntooPushBusiness.GROUP_KEY_FOR_NON_MERGE_NOTIFICATION_ID
            }?.size ?: 0
        } else {
            // Below API 23 active notifications cannot be queried, so the locally tracked ids
            // stand in for the count.
            count = Math.max(mActiveIds.size, 0)
        }
        return count
    }


    private fun clearPushNotification(isCleanNonMerge: Boolean) {
        LogUtil.i(TAG, "clearPushNotification")
        try {
            mNotificationManager = AppContext.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (isCleanNonMerge) {
                LogUtil.i(TAG, "clear non-merge push. from: " + IntooPushBusiness.lastClearNotifyIndex + ", to: " + IntooPushBusiness.notifyIndex)
                // Inclusive range from the first id not yet cleared up to notifyIndex, so ids
                // already cancelled are skipped; notifyIndex itself is the next id to be used and
                // is cancelled harmlessly.
                for (i in IntooPushBusiness.lastClearNotifyIndex..IntooPushBusiness.notifyIndex) {
                    mNotificationManager?.cancel(i)
                    mActiveIds.remove(i)
                }
                IntooPushBusiness.lastClearNotifyIndex = IntooPushBusiness.notifyIndex
            }
            // always clear the GROUP notification
            LogUtil.i(TAG, "clear group...clearPushNotification")
            mNotificationManager?.cancel(IntooPushBusiness.GROUP_KEY_FOR_NON_MERGE_NOTIFICATION_ID)
        } catch (ignore: Exception) {

        }
    }

    private fun generateQuietRangesConfig(): ArrayList<HashMap<String, Int>> {
        LogUtil.i(TAG, "generateQuietRangesConfig()")
        // Ranges are parsed once and cached; if parsing failed and left the list empty, the config
        // is read again on the next call.
        if (quietRanges.isNotEmpty()) {
            return quietRanges
        }
        val quietRange = IntooWnsConfigManager.getInstance().getConfig("PushConfig", "PushQuietTime", "2300-0800")
        LogUtil.i(TAG, "generateQuietRangesConfig() $quietRange")
        try {
            // Config holds ";"-separated "start-end" pairs; a malformed segment stops parsing but
            // keeps the ranges added before it.
            val segments = quietRange.split(";".toRegex()).dropLastWhile { it.isEmpty() }
            for (segment in segments) {
                val timeStrings = segment.split("-".toRegex()).dropLastWhile { it.isEmpty() }
                val qTime = HashMap<String, Int>()
                qTime["quietStart"] = Integer.parseInt(timeStrings[0])
                qTime["quietEnd"] = Integer.parseInt(timeStrings[1])
                quietRanges.add(qTime)
            }
        } catch (e: Exception) {
            LogUtil.e(TAG, "generateQuietRangesConfig", e)
        }
        return quietRanges
    }

    private fun verifyQuitTime(busyRanges: ArrayList<HashMap<String, Int>>): Boolean {
        LogUtil.i(TAG, "verifyQuitTime() " + busyRanges.size)
        // With no usable ranges nothing is treated as quiet time.
        if (busyRanges.size <= 0) {
            LogUtil.i(TAG, "verifyQuitTime() busyRange invalid.")
            return false
        }
        val calendar = Calendar.getInstance()
        // Time as an hhmm number, e.g. 23:05 gives 2305, matching the "2300-0800" config format.
        val current = calendar.get(Calendar.HOUR_OF_DAY) * 100 + calendar.get(Calendar.MINUTE)
        for (busyRange in busyRanges) {
            val start = busyRange["quietStart"]!!
            val end = busyRange["quietEnd"]!!
            // A range such as 2300-0800 has start above end and wraps past midnight: 2330 and 0700
            // are inside, 1200 is not.
            val isAcrossTomorrow = start > end
            var inRange = current in start..end
            if (isAcrossTomorrow) {
                inRange = current >= start || current <= end
            }
            if (inRange) {
                return true
            }
        }
        return false
    }

    interface OnPushArrivedListener {
        fun onPushArrived(info: PushInfo)
    }

    interface OnPushOptionListener {
        fun onOpenPush()
        fun onClosePush()
        fun onSetPushFlag(flags: Int)
    }

    companion object {
        private const val TAG = "IntooPushBusiness"
        private var ins: IntooPushBusiness? = null
        private val lock = Any()

        private var sCurrentNormalNotificationId = 0
        private var notifyIndex = 0
        private var lastClearNotifyIndex = 0
        private const val KEY_PUSH_INFO = "key_push_info"
        private var mHasStartService = false


        private const val GROUP_KEY_FOR_NON_MERGE_NOTIFICATION = "karaoke_non_merge_notification"
        private const val GROUP_KEY_FOR_NON_MERGE_NOTIFICATION_ID = 10000

        /**
         * Double-checked creation; a later call with another engine still returns the first
         * instance.
         */
        fun create(engine: NetworkEngine): IntooPushBusiness {
            if (ins == null) {
                synchronized(lock) {
                    if (ins == null) {
                        ins = IntooPushBusiness(engine)
                    }
                }
            }
            return ins!!
        }

        /**
         * Falls back to the runtime network engine when create() was not called first.
         */
        fun getInstance(): IntooPushBusiness {
            if (ins == null) {
                LogUtil.e(TAG, "getInstance(), need create() first, use default now!!!")
                create(AppRuntime.getNetworkEngine())
            }
            return ins!!
        }

    }
}
