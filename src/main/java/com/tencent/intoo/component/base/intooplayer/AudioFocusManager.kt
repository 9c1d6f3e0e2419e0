package com.tencent.intoo.component.base.intooplayer

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import com.tencent.component.utils.LogUtil
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

object AudioFocusManager {

    val TAG = "AudioFocusManager"

    private var mAudioManager: AudioManager? = null

    //监听器队列
    private val listenerList = CopyOnWriteArrayList<WeakReference<AudioFocusChangeListener>>()

    private val mAudioAttributes = AudioAttributes.Builder()
        .setUsage(AudioAttributes.USAGE_MEDIA) //用途为媒体播放
        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC) //设置类型
        .build()

    private var mAudioRequest: AudioFocusRequest? = null

    fun requestAudioFocus(context: Context, focusChangeListener: AudioFocusChangeListener) {
        addListener(focusChangeListener)
        if (mAudioManager == null) {
            mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        }
        // From API 26 focus is requested through a cached AudioFocusRequest, built once with
        // delayed gain allowed, so later calls reuse the first request object.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (mAudioRequest == null) {
                mAudioRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(mAudioAttributes)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(mAudioFocusedChangeListener).build()
            }
            val isFocus: Int? = mAudioManager?.requestAudioFocus(mAudioRequest!!)
            LogUtil.i(TAG, "isFocus:$isFocus")
        } else {
            // Older APIs take the listener and stream type directly instead of a request object.
            mAudioManager?.requestAudioFocus(
                mAudioFocusedChangeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        }
    }

    private val mAudioFocusedChangeListener: AudioManager.OnAudioFocusChangeListener =
        AudioManager.OnAudioFocusChangeListener { focusChange ->
            onFocusChange(focusChange)
        }

    private fun onFocusChange(focusChange: Int) {
        when (focusChange) {
            // Ducking loss is treated like full loss, so listeners are told to stop rather than
            // lower volume.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS -> {
                //失去焦点，通知监听器
                LogUtil.i(TAG, "onAudioFocusLoss $focusChange")
                for (it in listenerList) {
                    it.get()?.onAudioFocusLoss()
                }
            }
            AudioManager.AUDIOFOCUS_GAIN,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK -> {
                //获得焦点，通知监听器
                LogUtil.i(TAG, "onAudioFocusGain $focusChange")
                for (it in listenerList) {
                    it.get()?.onAudioFocusGain()
                }
            }
        }
    }

    fun removeListener(focusChangeListener: AudioFocusChangeListener) {
        listenerList.removeAll { item ->
            item.get() == focusChangeListener
        }
    }

    /**
     * Duplicates are skipped by equality on the referent, so requesting focus repeatedly with one
     * listener notifies it once.
     */
    private fun addListener(newListener: AudioFocusChangeListener) {
        val existListener = listenerList.firstOrNull { item ->
            item.get() == newListener
        }
        if (existListener == null) {
            listenerList.add(WeakReference(newListener))
        }
    }

    interface AudioFocusChangeListener {
        //失去焦点
        fun onAudioFocusLoss()

        //获得焦点
        fun onAudioFocusGain()
    }
}
