package com.tencent.intoo.audio

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.os.Handler
import android.os.Looper
import android.os.Process
import com.tencent.component.utils.LogUtil
import com.tencent.karaoke.common.media.util.KaraMediaUtil
import com.tencent.karaoke.decodesdk.M4aDecoder
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

private const val TAG = "M4aPlayer"
private var counter = 0

/**
 * M4a 文件播放器, 播放时长与解码时长是相同的, 播放流程如下:
 * 1. 解码流程:
 *  prepare: 初始化 decoder, AudioTrack 后, notifyPrepared
 *  seek: 重置 decoder, 重置 AudioTrack 缓存
 * 2. 播放流程
 *  play: 开始解码, 开始 AudioTrack 播放
 *  pause: 暂停播放
 * 3. 播放结束流程:
 *  时间达到: 暂停解码, 通知播放完成
 */
class M4aPlayer(private val m4aPath: String, private val sectionBeginTimeMillis: Int,
        private val playDurationTimeMillis: Int) {

  private var playThread: PlayThread? = null
  private val uiHandler = Handler(Looper.getMainLooper())

  /**
   * 启动解码器线程, 初始化 AudioTrack
   */
  fun prepare() {
    // A player can be prepared only once. Calling prepare again, even after stop, throws.
    if (playThread != null) {
      throw IllegalStateException("already prepare player")
    }

    playThread = PlayThread()
    playThread?.start()
  }

  fun play() {
    playThread?.isPlaying?.set(true)
    // Wakes the thread from a pause or completion wait so playback resumes without waiting out the
    // 1000 ms timeout.
    playThread?.let { thread -> synchronized(thread.pauseLock) { thread.pauseLock.notify() } }
  }

  fun pause() {
    playThread?.isPlaying?.set(false)
  }

  fun seek(positionTimeMillis: Int) {
    playThread?.seekToPosition?.set(positionTimeMillis)
    // Wakes a waiting thread so the seek is applied at once.
    playThread?.let { thread -> synchronized(thread.pauseLock) { thread.pauseLock.notify() } }
  }

  fun stop() {
    playThread?.setToStop?.set(true)
  }

  fun setVolume(volume: Int) {
    // Volume is kept in 0..100 and later applied as a 0.0..1.0 gain.
    playThread?.volume?.set(Math.min(100, Math.max(0, volume)))
  }

  var preparedListener: OnPreparedListener? = null
  var completeListener: OnCompleteListener? = null
  var seekCompleteListener: OnSeekCompleteListener? = null
  var errorListener: OnErrorListener? = null
  var progressUpdateListener: OnProgressUpdateListener? = null

  interface OnPreparedListener {
    fun onPrepared()
  }

  interface OnCompleteListener {
    fun onComplete()
  }

  interface OnSeekCompleteListener {
    fun onSeekComplete()
  }

  interface OnErrorListener {
    fun onError(errorCode: Int)

    companion object {
      const val DECODER_INIT_FAIL = 1
      const val DECODER_BUFFER_SIZE_ERROR = 2
      const val DECODER_INVALID_AUDIO_INFO = 3
      const val DECODER_DECODE_ERROR = 4

      const val AUDIO_TRACK_WRITE_ERROR = 5
      const val AUDIO_TRACK_INIT_FAIL = 6

      const val AUDIO_BEGIN_TIME_INVALID = 7
    }
  }

  interface OnProgressUpdateListener {
    fun onProgressUpdate(currentDuration: Int, totalDuration: Int)
  }

  private fun notifyError(@ErrorCode errorCode: Int) {
    // Listeners are always invoked on the main thread, never on the play thread.
    errorListener?.let { listener -> uiHandler.post { listener.onError(errorCode) } }
  }

  private fun notifyPrepared() {
    preparedListener?.let { listener -> uiHandler.post { listener.onPrepared() } }
  }

  private fun notifyComplete() {
    completeListener?.let { listener -> uiHandler.post { listener.onComplete() } }
  }

  private fun notifySeekComplete() {
    seekCompleteListener?.let { listener -> uiHandler.post { listener.onSeekComplete() } }
  }

  private fun notifyProgressUpdate(currentTimeMillis: Int) {
    progressUpdateListener?.let { listener -> uiHandler.post { listener.onProgressUpdate(currentTimeMillis, playDurationTimeMillis) } }
  }

  @Retention(AnnotationRetention.SOURCE)
  annotation class ErrorCode

  /**
   * counter only makes thread names distinct, for example PlayThread[0], PlayThread[1].
   */
  inner class PlayThread : Thread("PlayThread[${counter++}]") {

    private lateinit var m4aDecoder: M4aDecoder
    private lateinit var decodeBuffer: ByteArray
    private lateinit var audioTrack: AudioTrack

    /**
     * Completion is reported once per reaching the end, and is reported again only after playback
     * has dropped below the duration, for example after a seek back.
     */
    private var isAlreadyNotifyCompleted = false

    val setToStop = AtomicBoolean(false)
    val seekToPosition = AtomicInteger(-1)
    val isPlaying = AtomicBoolean(false)
    val volume = AtomicInteger(100)

    val pauseLock = Object()

    /**
     * Everything from decoder setup to release runs on this thread. Any failure before
     * notifyPrepared ends it after one error callback.
     */
    override fun run() {
      // 提高音频播放线程优先级
      Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO)

      m4aDecoder = M4aDecoder()
      val initCode = m4aDecoder.init(m4aPath)
      if (initCode != 0) {
        LogUtil.w(TAG, "M4aDecoder:: init error: $initCode, $m4aPath")
        m4aDecoder.release()
        notifyError(OnErrorListener.DECODER_INIT_FAIL)
        return
      }

      val audioInformation = m4aDecoder.audioInformation
      if (audioInformation == null) {
        LogUtil.w(TAG, "M4aDecoder:: can not get audio information: $initCode")
        m4aDecoder.release()
        notifyError(OnErrorListener.DECODER_INVALID_AUDIO_INFO)
        return
      }
      LogUtil.i(TAG, "AudioTrack:: audio information $audioInformation")
      if (audioInformation.duration <= sectionBeginTimeMillis) {
        LogUtil.w(TAG, "M4aDecoder:: begin time larger than music duration")
        m4aDecoder.release()
        notifyError(OnErrorListener.AUDIO_BEGIN_TIME_INVALID)
        return
      }

      val buffSize = AudioTrack.getMinBufferSize(audioInformation.sampleRate.toInt(), AudioFormat.CHANNEL_OUT_STEREO,
          AudioFormat.ENCODING_PCM_16BIT)
      LogUtil.i(TAG, "AudioTrack:: channel=${AudioFormat.CHANNEL_OUT_STEREO}, bufferSize=$buffSize")
      if (buffSize == AudioTrack.ERROR || buffSize == AudioTrack.ERROR_BAD_VALUE) {
        LogUtil.w(TAG, "AudioTrack:: get MinBufferSize failed")
        notifyError(OnErrorListener.DECODER_BUFFER_SIZE_ERROR)
        return
      }
      // The track buffer and the decode buffer are at least 8192 bytes, even when the platform
      // minimum is smaller.
      val bufferSize = Math.max(buffSize, 8192)
      LogUtil.i(TAG, "AudioTrack:: adjust buffer size $bufferSize")
      audioTrack = AudioTrack(AudioManager.STREAM_MUSIC,
          audioInformation.sampleRate.toInt(), AudioFormat.CHANNEL_OUT_STEREO,
          AudioFormat.ENCODING_PCM_16BIT,
          bufferSize, AudioTrack.MODE_STREAM)
      if (audioTrack.state == AudioTrack.STATE_UNINITIALIZED) {
        LogUtil.w(TAG, "AudioTrack:: initial audio track failed")
        notifyError(OnErrorListener.AUDIO_TRACK_INIT_FAIL)
        return
      }
      LogUtil.i(TAG, "buffer size is $bufferSize, track buffer time ${KaraMediaUtil.byteSizeToTimeMillis(bufferSize)}")
      decodeBuffer = ByteArray(bufferSize)
      // 记录实际的 offsetPosition
      m4aDecoder.seekTo(Math.max(0, sectionBeginTimeMillis))
      // This is the position the decoder actually reached, not the requested
      // sectionBeginTimeMillis. Seeks and end-of-file resets use it as the section base.
      val currentTimeMillis = m4aDecoder.currentTime
      var lastCurrentTimeMillis = currentTimeMillis

      notifyPrepared()
      LogUtil.i(TAG, "Player ready, from $sectionBeginTimeMillis play $playDurationTimeMillis ms")
      var seekPosition = 0
      // getAndSet consumes the stop request. The pause waits time out after 1000 ms, so a stop is
      // still seen within about a second without a notify.
      while (!setToStop.getAndSet(false)) {
        // -1 means no pending seek. getAndSet clears it, so only the latest position set since the
        // last pass is applied.
        val newPosition = seekToPosition.getAndSet(-1)
        if (newPosition > -1) {
          val fixPosition = convertToMusicPosition(newPosition, audioInformation.duration, currentTimeMillis)
          m4aDecoder.seekTo(fixPosition)

          // 按解码器实际定位到的时间修正播放进度
          val newSeekPosition = m4aDecoder.currentTime - fixPosition + newPosition
          lastCurrentTimeMillis = m4aDecoder.currentTime

          LogUtil.i(TAG, "seek from $seekPosition to $newSeekPosition")
          if (audioTrack.playState == AudioTrack.PLAYSTATE_PLAYING) {
            audioTrack.pause()
          }

          // Drops PCM still queued from the old position so it is not heard after the seek. The
          // track is paused first because flush only takes effect on a paused or stopped track.
          audioTrack.flush()
          notifyProgressUpdate(newSeekPosition)
          notifySeekComplete()
          seekPosition = newSeekPosition
        }

        if (isPlaying.get()) {
          if (audioTrack.playState != AudioTrack.PLAYSTATE_PLAYING) {
            audioTrack.play()
          }
          // At or past the duration the track keeps its play state but nothing is decoded, and the
          // thread sleeps until play, seek or the timeout.
          if (seekPosition >= playDurationTimeMillis) {
            if (!isAlreadyNotifyCompleted) {
              notifyComplete()
            }
            isAlreadyNotifyCompleted = true
            // 等待 play 或 seek 唤醒
            synchronized(pauseLock) {
              pauseLock.wait(1000)
            }
            continue
          }
          isAlreadyNotifyCompleted = false
          val decodeLen = m4aDecoder.decode(decodeBuffer.size, decodeBuffer)
          if (decodeLen < 0) {
            LogUtil.w(TAG, "m4aDecoder:: decode error: $decodeLen")
            notifyError(OnErrorListener.DECODER_DECODE_ERROR)
            // The loop keeps going after a decode error, so a persistent error is reported again
            // on every pass.
            continue
          }
          // decode reach end
          if (decodeLen == 0) {
            if (seekPosition < playDurationTimeMillis) {
              // reset decoder
              LogUtil.i(TAG, "m4aDecoder:: decode reach end, but not complete, reset decoder to start time: " +
                  "$currentTimeMillis, duration: $playDurationTimeMillis, current: $seekPosition")
              // When the file ends before playDurationTimeMillis is reached, decoding restarts
              // from the section start, so the section loops until the duration is covered.
              m4aDecoder.seekTo(currentTimeMillis)
              lastCurrentTimeMillis = m4aDecoder.currentTime
            }
            continue
          }
          val newCurrentTimeMillis = m4aDecoder.currentTime
          // Progress advances by the decoder's own time delta, so it stays relative to the section
          // start rather than the file start.
          seekPosition += newCurrentTimeMillis - lastCurrentTimeMillis

          // set real volume
          audioTrack.setVolume(volume.get() / 100f)
          val writeLen = audioTrack.write(decodeBuffer, 0, decodeLen)
          // if any error, notify it
          if (writeLen == AudioTrack.ERROR_INVALID_OPERATION || writeLen == AudioTrack.ERROR_BAD_VALUE) {
            LogUtil.w(TAG, "AudioTrack write fail: $writeLen")
            notifyError(OnErrorListener.AUDIO_TRACK_WRITE_ERROR)
          } else {
            notifyProgressUpdate(seekPosition)
          }

          lastCurrentTimeMillis = newCurrentTimeMillis
        } else {
          // pause
          if (audioTrack.playState != AudioTrack.PLAYSTATE_PAUSED) {
            audioTrack.pause()
          }
          // wait to resume
          synchronized(pauseLock) {
            pauseLock.wait(1000)
          }
        }
      }

      LogUtil.i(TAG, "stop player internal, now at $seekPosition")

      // release
      m4aDecoder.release()

      audioTrack.stop()
      audioTrack.release()
    }
  }

  /**
   * 获取真实的位置
   */
  private fun convertToMusicPosition(seekToPosition: Int, musicDuration: Int, musicBeginPosition: Int): Int {
    // A begin position beyond the music end maps every seek to the end of the music.
    if (musicDuration < musicBeginPosition) {
      return musicDuration
    }
    val fixedDuration = musicDuration - musicBeginPosition
    var realSeekToPosition = seekToPosition
    if (realSeekToPosition > fixedDuration) {
      // Positions past the playable span wrap around. With duration 10000, begin 2000,
      // fixedDuration is 8000, so seek 9000 becomes 9000 % 8001 = 999 and the result is 2999.
      realSeekToPosition %= fixedDuration + 1
    }
    return musicBeginPosition + realSeekToPosition
  }
}
