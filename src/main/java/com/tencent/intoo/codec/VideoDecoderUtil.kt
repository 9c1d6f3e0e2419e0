package com.tencent.intoo.codec

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.os.Build
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.story.codec.MIME
import com.tencent.intoo.story.codec.HEIGHT
import com.tencent.intoo.story.codec.LEVEL
import com.tencent.intoo.story.codec.PROFILE
import com.tencent.intoo.story.codec.WIDTH
import java.util.concurrent.atomic.AtomicInteger

private const val TAG = "VideoDecoder"

private val DEBUG: Boolean
    get() = false

private val sCodecCounter = AtomicInteger(0)

private val sDecodeThreadId = AtomicInteger(0)

private fun isVideoFormatSupported(codec: MediaCodec, videoFormat: MediaFormat): Boolean {
    // On API 21 only, a present frame-rate key is cleared before the capability check.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP && videoFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) {
        videoFormat.setString(MediaFormat.KEY_FRAME_RATE, null)
    }

    val capabilities = codec.codecInfo.getCapabilitiesForType(videoFormat.MIME)

    // isFormatSupported may throw ClassCastException on some devices
    val formatSupported = try {
        capabilities.isFormatSupported(videoFormat)
    } catch (e: ClassCastException) {
        return false
    }

    return if (formatSupported) {
        // try: supported
        true
    } else if (videoFormat.WIDTH < videoFormat.HEIGHT) {
        // try: swap width and height
        LogUtil.i(TAG, "format not supported, try swap width/height...")
        val newFormat = MediaFormat.createVideoFormat(videoFormat.MIME, videoFormat.HEIGHT, videoFormat.WIDTH)
        // Copying just one of profile or level would leave a partial pair in the new format.
        if (videoFormat.containsKey(MediaFormat.KEY_PROFILE) && videoFormat.containsKey(MediaFormat.KEY_LEVEL)) {
            newFormat.setInteger(MediaFormat.KEY_PROFILE, videoFormat.PROFILE)
            newFormat.setInteger(MediaFormat.KEY_LEVEL, videoFormat.LEVEL)
        }
        try {
            val supported = capabilities.isFormatSupported(newFormat)
            LogUtil.i(TAG, "format supported after swap width/height? $supported")
            supported
        } catch (e: ClassCastException) {
            false
        }
    } else {
        false
    }
}

// highest profile, and the highest level reported for that profile
internal fun maxProfileLevel(capabilities: MediaCodecInfo.CodecCapabilities): MediaCodecInfo.CodecProfileLevel {
    // Starts at profile 0, level 0, which is also the result when the codec reports no profile
    // levels.
    var profileLevel = MediaCodecInfo.CodecProfileLevel().apply {
        profile = 0
        level = 0
    }
    capabilities.profileLevels.forEach {
        // A lower profile is ignored even if its level is higher, so the level always belongs to
        // the highest profile seen.
        if (it.profile == profileLevel.profile) {
            profileLevel.level = Math.max(profileLevel.level, it.level)
        } else
        if (it.profile > profileLevel.profile) {
            profileLevel.profile = it.profile
            profileLevel.level = it.level
        }
    }
    return profileLevel
}

/** The codec helpers as the compose and the debug listener call them. */
object VideoDecoderUtil {
    @JvmStatic
    fun maxProfileLevel(capabilities: MediaCodecInfo.CodecCapabilities): MediaCodecInfo.CodecProfileLevel =
        com.tencent.intoo.codec.maxProfileLevel(capabilities)

    /** Whether the decoders log each frame. */
    @JvmStatic
    fun getDEBUG(): Boolean = DEBUG

    /** How many decoders are in use (made and not yet released). */
    @JvmStatic
    fun getCodecCounter(): AtomicInteger = sCodecCounter

    /** The counter that numbers the decoders' threads. */
    @JvmStatic
    fun getDecodeThreadId(): AtomicInteger = sDecodeThreadId

    @JvmStatic
    fun isVideoFormatSupported(codec: MediaCodec, videoFormat: MediaFormat): Boolean =
        com.tencent.intoo.codec.isVideoFormatSupported(codec, videoFormat)
}
