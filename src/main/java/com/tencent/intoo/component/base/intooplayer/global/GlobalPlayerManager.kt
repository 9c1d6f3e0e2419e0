package com.tencent.intoo.component.base.intooplayer.global

import android.os.Build
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.base.intooplayer.InTooPlayer
import com.tencent.intoo.component.base.intooplayer.InTooPlayerConfig
import com.tencent.intoo.component.wrap.sdk.MMKVManager

/**
 * Holds at most one shared player, so a caller passing the same subKey gets the same instance back
 * instead of a new one.
 */
object GlobalPlayerManager {

    private const val TAG = "GlobalPlayerManager"

    private var configEnable = false

    @Volatile
    private var curPlayer: InTooPlayer? = null

    private var isReuse = false

    private var mSubKey = ""

    init {
        configEnable = MMKVManager.instance.getMMKV().getBoolean("global_player_enable",true)
        LogUtil.i(TAG, "configEnable $configEnable")
        updateGlobalConfig(configEnable)
    }

    @Synchronized
    fun createPlayer(subKey: String): InTooPlayer {
        LogUtil.i(TAG, "createPlayer subKey: $subKey")
        if (!isGlobalEnable()) {
            LogUtil.i(TAG, "createPlayer Global player is disable subKey: $subKey")
            return InTooPlayer()
        }
        //如果当前播放器没有，或者subKey不一样，才重新创建
        if (curPlayer == null || subKey.isBlank() || curPlayer?.subKey != subKey) {
            LogUtil.i(TAG, " no same key , create new one ")
            //预先释放旧播放器内存
            releaseOldPlayer(curPlayer)
            //只针对新建播放器时间计时
            val time = System.currentTimeMillis()
            isReuse = false
            curPlayer = InTooPlayer()
            curPlayer?.subKey = subKey
            mSubKey = subKey
            LogUtil.i(TAG, "createPlayer cost : ${System.currentTimeMillis() - time}")
        } else {
            isReuse = true
        }
        LogUtil.i(TAG, "createPlayer isReuse : $isReuse")
        // Listeners are reset on both paths, so a reused player keeps none of the previous
        // caller's callbacks.
        curPlayer?.resetListeners()
        return curPlayer!!
    }

    private fun releaseOldPlayer(oldPlayer: InTooPlayer?) {
        oldPlayer ?: return
        oldPlayer.pause()
        ThreadUtil.runInBackground {
            oldPlayer.release()
        }
    }

    @Synchronized
    fun releasePlayer() {
        LogUtil.i(TAG, "releasePlayer")
        val releasePlayer = curPlayer
        // The field is cleared before release so the next createPlayer builds a new player instead
        // of handing out a released one.
        curPlayer = null
        releasePlayer?.release()
    }

    fun pausePlayer() {
        curPlayer?.pause()
    }

    fun isGlobalEnable(): Boolean {
        // Both conditions are needed: the stored flag alone has no effect below Android M.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && configEnable
    }

    fun checkAndRelease(subKey: String?) {
        LogUtil.i(TAG, "checkAndRelease , isReuse : $isReuse" +
                ",mSubKey : $mSubKey , subKey $subKey ")
        // Only the caller that created the current player (no reuse, same subKey) releases it;
        // after a reuse this call keeps the player alive.
        if (!isReuse && subKey == mSubKey) {
            releasePlayer()
        }
    }


    private fun updateGlobalConfig(enable: Boolean) {
        if (!enable) {
            disableChangeSurfaceInfo()
        }
    }


    private fun disableChangeSurfaceInfo() {
        InTooPlayerConfig.disableChangeSurfaceInfo()
    }



}
