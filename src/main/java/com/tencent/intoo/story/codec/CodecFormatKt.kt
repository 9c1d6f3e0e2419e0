package com.tencent.intoo.story.codec

import android.media.MediaCodecInfo

/**
 * Builds "mime: name(0xhex)"; only video/avc is decoded, any other mime yields "UnknownProfile"
 * while the raw value is still kept in hex, e.g. profile 8 on AVC gives "video/avc: High(0x8)".
 */
fun readableProfileOf(mime: String, profile: Int): String {
    return "$mime: " + when {
        "video/avc".equals(mime, ignoreCase = true) -> readableProfileOfAVC(profile)
        else -> "Unknown" + "Profile"
    } + "(${profile.toHex()})"
}

/**
 * Same layout as the profile string; a non-AVC mime gives "UnknownLevel", and a level missing from
 * the AVC table gives "Unknown" followed by its hex value.
 */
fun readableLevelOf(mime: String, level: Int): String {
    return "$mime: " + when {
        "video/avc".equals(mime, ignoreCase = true) -> readableLevelOfAVC(level)
        else -> "Unknown" + "Level"
    } + "(${level.toHex()})"
}

/**
 * Negative values print with a minus sign, e.g. -1 becomes "0x-1", because toString(16) keeps the
 * sign rather than showing two's complement.
 */
private fun Int.toHex(): String = "0x${this.toString(16)}"

/**
 * Values outside these constants, including 0 from a missing format key, map to "Unknown".
 */
fun readableProfileOfAVC(profile: Int):String = when(profile) {
    MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline       -> "Baseline"
    MediaCodecInfo.CodecProfileLevel.AVCProfileMain           -> "Main"
    MediaCodecInfo.CodecProfileLevel.AVCProfileExtended       -> "Extended"
    MediaCodecInfo.CodecProfileLevel.AVCProfileHigh           -> "High"
    MediaCodecInfo.CodecProfileLevel.AVCProfileHigh10         -> "High10"
    MediaCodecInfo.CodecProfileLevel.AVCProfileHigh422        -> "High422"
    MediaCodecInfo.CodecProfileLevel.AVCProfileHigh444        -> "High444"
    else                                                      -> "Unknown"
}

/**
 * The AVC level constants are bit flags, so a value combining several flags matches none and maps
 * to "Unknown".
 */
fun readableLevelOfAVC(level: Int):String = when(level) {
    MediaCodecInfo.CodecProfileLevel.AVCLevel1    -> "Level1"
    MediaCodecInfo.CodecProfileLevel.AVCLevel11   -> "Level11"
    MediaCodecInfo.CodecProfileLevel.AVCLevel1b   -> "Level1b"
    MediaCodecInfo.CodecProfileLevel.AVCLevel12   -> "Level12"
    MediaCodecInfo.CodecProfileLevel.AVCLevel13   -> "Level13"
    MediaCodecInfo.CodecProfileLevel.AVCLevel2    -> "Level2"
    MediaCodecInfo.CodecProfileLevel.AVCLevel21   -> "Level21"
    MediaCodecInfo.CodecProfileLevel.AVCLevel22   -> "Level22"
    MediaCodecInfo.CodecProfileLevel.AVCLevel3    -> "Level3"
    MediaCodecInfo.CodecProfileLevel.AVCLevel31   -> "Level31"
    MediaCodecInfo.CodecProfileLevel.AVCLevel32   -> "Level32"
    MediaCodecInfo.CodecProfileLevel.AVCLevel4    -> "Level4"
    MediaCodecInfo.CodecProfileLevel.AVCLevel41   -> "Level41"
    MediaCodecInfo.CodecProfileLevel.AVCLevel42   -> "Level42"
    MediaCodecInfo.CodecProfileLevel.AVCLevel5    -> "Level5"
    MediaCodecInfo.CodecProfileLevel.AVCLevel51   -> "Level51"
    MediaCodecInfo.CodecProfileLevel.AVCLevel52   -> "Level52"
    else                                          -> "Unknown"
}
