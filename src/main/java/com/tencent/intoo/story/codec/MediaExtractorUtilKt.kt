package com.tencent.intoo.story.codec

import android.graphics.SurfaceTexture
import android.media.AudioFormat
import android.media.MediaExtractor
import android.media.MediaFormat
import android.util.Size

import com.tencent.component.utils.LogUtil

/**
 * [SurfaceTexture.timestamp]的单位是纳秒，[timestampMillis]是以ms为单位
 */
internal val SurfaceTexture.timestampMillis: Long
        get() = timestamp / 1_000_000

/**
 * 将时间转换为毫秒
 */
val MediaExtractor.sampleTimeMillis: Long
        get() = sampleTime / 1_000

/**
 * 遍历到结尾
 */
val MediaExtractor.isEndOfStream: Boolean
        get() = sampleTime == -1L || sampleTrackIndex == -1

/**
 * 视频图像的旋转角度，取值0,90,180,270，格式信息里无此项时为0
 */
val MediaFormat.ROTATION: Int
    get() = if (containsKey(MediaFormat.KEY_ROTATION)) {
            getInteger(MediaFormat.KEY_ROTATION)
        } else {
            LogUtil.w("MediaExtractorUtil", "cannot get rotation from video, set as default 0").let { 0 }
        }

/**
 * A rotation of 90 or 270 swaps width and height so the size matches the displayed frame; a
 * rotation of 0 or 180 keeps the stored order.
 */
internal val MediaFormat.SIZE: Size
    get() = if ((ROTATION/90) % 2 == 1) Size(HEIGHT, WIDTH) else Size(WIDTH, HEIGHT)

/**
 * A missing mime becomes an empty string, so the startsWith checks below fail instead of throwing.
 */
internal val MediaFormat.MIME: String
    get() = getString(MediaFormat.KEY_MIME) ?: ""

/**
 * A frame rate stored with a non-integer type throws in getInteger; this reads as 0, the same
 * value as a missing key.
 */
internal val MediaFormat.FRAME_RATE: Int
    get() = try {
        getIntegerSafely(MediaFormat.KEY_FRAME_RATE)
    } catch (e: Exception) {
        0
    }

internal val MediaFormat.PROFILE: Int
    get() = getIntegerSafely(MediaFormat.KEY_PROFILE)

internal val MediaFormat.strPROFILE: String
    get() = readableProfileOf(MIME, PROFILE)

internal val MediaFormat.LEVEL: Int
    get() = getIntegerSafely(MediaFormat.KEY_LEVEL)

internal val MediaFormat.strLEVEL: String
    get() = readableLevelOf(MIME, LEVEL)

internal val MediaFormat.WIDTH: Int
    get() = getIntegerSafely(MediaFormat.KEY_WIDTH)

internal val MediaFormat.HEIGHT: Int
    get() = getIntegerSafely(MediaFormat.KEY_HEIGHT)

internal val MediaFormat.SAMPLE_RATE: Int
    get() = getIntegerSafely(MediaFormat.KEY_SAMPLE_RATE)

internal val MediaFormat.CHANNEL_COUNT: Int
    get() = getIntegerSafely(MediaFormat.KEY_CHANNEL_COUNT)

/**
 * 时间 in ms
 */
val MediaFormat.DURATION_TIME_MILLIS:Long
    get() = getLongSafely(MediaFormat.KEY_DURATION) / 1_000

/**
 * PCM的采样位数，默认 ENCODING_PCM_16BIT
 *  @see android.media.AudioFormat#ENCODING_PCM_8BIT
 *  @see android.media.AudioFormat#ENCODING_PCM_16BIT
 *  @see android.media.AudioFormat#ENCODING_PCM_FLOAT
 */
val MediaFormat.PCM_ENCODING: Int
get() = if (containsKey(MediaFormat.KEY_PCM_ENCODING)) {
            getInteger(MediaFormat.KEY_PCM_ENCODING)
        } else {
            LogUtil.w("MediaExtractorUtil", "cannot get pcm encoding from audio, set as default ENCODING_PCM_16BIT").let { AudioFormat.ENCODING_PCM_16BIT }
        }

/**
 * Missing keys read as 0, so callers cannot tell an absent value from a real zero.
 */
private fun MediaFormat.getLongSafely(key: String) = if (containsKey(key)) getLong(key) else 0L
private fun MediaFormat.getIntegerSafely(key: String) = if (containsKey(key)) getInteger(key) else 0

/**
 * 选择音频并返回音频格式
 */
fun MediaExtractor.selectAudioTrack(): MediaFormat? {
    try {
        // Only the first audio track is chosen. Every other track is unselected, and when none
        // exists all tracks are unselected and null is returned.
        val audioTrackIndex = (0 until trackCount).find{ getTrackFormat(it).MIME.startsWith("audio/") }
        (0 until trackCount).forEach {
            if (audioTrackIndex == null || it != audioTrackIndex) {
                unselectTrack(it)
            } else {
                selectTrack(it)
            }
        }
        return audioTrackIndex?.let { getTrackFormat(it) }
    } catch (ise: IllegalStateException) {
        LogUtil.e("MediaExtractorUtil", "select audio track: $ise")
    } catch (iae: IllegalArgumentException) {
        LogUtil.e("MediaExtractorUtil", "select audio track: $iae")
    }
    return null
}

/**
 * 选择视频并返回视频轨格式信息
 */
fun MediaExtractor.selectVideoTrack(): MediaFormat? {
    try {
        // The prefix here lacks the slash used for audio, so any mime beginning with "video"
        // matches. Only the first match is selected.
        val videoTrackIndex = (0 until trackCount).find{ getTrackFormat(it).MIME.startsWith("video") }
        (0 until trackCount).forEach {
            if (videoTrackIndex == null || it != videoTrackIndex) {
                unselectTrack(it)
            } else {
                selectTrack(it)
            }
        }
        return videoTrackIndex?.let { getTrackFormat(it) }
    } catch (ise: IllegalStateException) {
        LogUtil.e("MediaExtractorUtil", "select video track: $ise")
    } catch (iae: IllegalArgumentException) {
        LogUtil.e("MediaExtractorUtil", "select video track: $iae")
    }
    return null
}
