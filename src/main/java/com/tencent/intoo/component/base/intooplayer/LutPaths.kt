package com.tencent.intoo.component.base.intooplayer

import android.content.Context
import com.tencent.qqmusic.PlayerConfig
import com.tencent.qqmusic.proxy.VideoManager

/**
 * The video proxy the players read through: set up once with the app's context, then asked for
 * the URL a player should open in place of a video's own.
 */
fun init(context: Context) {
    PlayerConfig.init(context)
}

fun getProxyServer(): VideoManager = VideoManager.getInstance()
