package com.tencent.intoo.intoopush

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import com.tencent.base.AppContext
import com.tencent.component.utils.LogUtil

class NotificationChannelUtil {
    fun createNotificationChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Push service channel
            val GroupId = AppContext.getPackageName() + "_channel_group_id"
            // The user-visible name of the channel.
            val name: CharSequence = ""
            createNotificationChannel(GroupId, "", getHeightChannelId(), name,
                NotificationManager.IMPORTANCE_HIGH)

            // The user-visible name of the channel.
            val name1: CharSequence = ""
            createNotificationChannel(GroupId, "", getLowChannelId(), name1,
                NotificationManager.IMPORTANCE_LOW)
        }
    }

    private fun createNotificationChannel(
        channelGroupId: String, channelGroupName: String,
        channelId: String, channelName: CharSequence, importance: Int,
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val heightLevel = importance >= NotificationManager.IMPORTANCE_HIGH
            LogUtil.d("NotificationChannelUtil", "create Notification Channel channelId = $channelId")
            val mChannel = NotificationChannel(channelId, channelName, importance)
            mChannel.group = channelGroupId
            mChannel.description = "用生活作首歌"
            mChannel.setBypassDnd(true)
            mChannel.canBypassDnd()
            mChannel.lockscreenVisibility = Notification.VISIBILITY_SECRET
            mChannel.enableLights(true)
            mChannel.lightColor = Color.RED
            mChannel.enableVibration(heightLevel)
            if (heightLevel) {
                val sound: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                val audioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
                    .build()
                mChannel.setSound(sound, audioAttributes)
            } else {
                mChannel.setSound(null, null)
            }
            val notificationManager =
                AppContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channelGroup = NotificationChannelGroup(channelGroupId, channelGroupName)
            notificationManager.createNotificationChannelGroup(channelGroup)
            notificationManager.createNotificationChannel(mChannel)
        }
    }

    fun getHeightChannelId(): String {
        return AppContext.getPackageName() + "_height"
    }

    fun getLowChannelId(): String {
        return AppContext.getPackageName() + ""
    }
}
