package com.tencent.intoo.story.effect

import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.os.Build
import com.tencent.intoo.codec.VideoDecoderUtil
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.story.codec.FRAME_RATE
import com.tencent.intoo.story.codec.HEIGHT
import com.tencent.intoo.story.codec.LEVEL
import com.tencent.intoo.story.codec.MIME
import com.tencent.intoo.story.codec.PROFILE
import com.tencent.intoo.story.codec.WIDTH
import com.tencent.intoo.story.codec.readableLevelOf
import com.tencent.intoo.story.codec.readableProfileOf
import com.tencent.intoo.story.kit.ThemeValidator

class IntooDebugEventListener : DebugEventListener {

    override fun onCodecError(errorCode: Int, mediaFormat: MediaFormat?, codecInfo: MediaCodecInfo?, usingCodecCount: Int) {
        // Without a format only "unset" is reported, and codec capabilities are skipped too, since
        // they are looked up by its MIME type.
        val formatString = if (mediaFormat != null)
            "type: ${mediaFormat.MIME}, size: ${mediaFormat.WIDTH} x ${mediaFormat.HEIGHT}, " +
            "${mediaFormat.FRAME_RATE} fps, profile: ${mediaFormat.PROFILE}, level: ${mediaFormat.LEVEL}"
        else "unset"
        var capabilitiesString = "unset"
        if (codecInfo != null && mediaFormat != null) {
            val capabilities = codecInfo.getCapabilitiesForType(mediaFormat.MIME)
            val profileLevelLimit = VideoDecoderUtil.maxProfileLevel(capabilities)
            // maxSupportedInstances only exists from API 23, so older devices report "unset".
            val instances = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) capabilities.maxSupportedInstances.toString() else "unset"
            // Only the upper bounds are reported, for example "1920 x 1088".
            val sizeLimit = capabilities.videoCapabilities.supportedWidths.upper.toString() +
                    " x " + capabilities.videoCapabilities.supportedHeights.upper
            // Profile and level limits are turned into readable names for this MIME type, so they
            // can be compared with the requested profile and level.
            val profileLimit = readableProfileOf(mediaFormat.MIME, profileLevelLimit.profile)
            val levelLimit = readableLevelOf(mediaFormat.MIME, profileLevelLimit.level)
            // The trailing brace is part of the reported text.
            capabilitiesString = "instance limit: $instances, size limit: $sizeLimit, " +
                    "max profile: $profileLimit, max level: $levelLimit}"
        }
        // The codec name is reported even when the format is missing, so a failure can still be
        // tied to a decoder.
        ReportManager.BeaconReport.newEvent("decoder_error_capabilities")
                .addParam("error_code", errorCode.toString())
                .addParam("media_info", formatString)
                .addParam("codec_name", codecInfo?.name ?: "unset")
                .addParam("codec_info", capabilitiesString)
                .addParam("using_codec_count", usingCodecCount.toString())
                .report()
    }

    override fun onThemeValidateResult(result: ThemeValidator.Result, path: String) {
        ReportManager.BeaconReport.newEvent("theme_validate_result")
                .addParam("error_code", result.errorCode().toString())
                .addParam("sub_error_code", result.subErrorCode().toString())
                .addParam("message", result.message)
                .addParam("path", path)
                .report()
    }

    /**
     * Unlike the other events, these values are attached with addExtraParam rather than addParam.
     */
    override fun onThemePrecompileResult(result: Int, path: String) {
        ReportManager.BeaconReport.newEvent("theme_precompile_result")
                .addExtraParam("error_code", result.toString())
                .addExtraParam("path", path)
                .report()
    }

    override fun onOpenGLCapability(capability: OpenGLCapability) {
        ReportManager.BeaconReport.newEvent("opengl_capability")
                .addParam("version", capability.version)
                .addParam("vendor", capability.vendor)
                .addParam("max_texture_size", capability.maxTextureSize().toString())
                .addParam("max_texture_num", capability.maxTextureNum().toString())
                .addParam("max_fragment_uniform", capability.maxFragmentUniform().toString())
                .addParam("egl_extension", capability.eglExtension())
                .addParam("gles_extension", capability.glesExtension())
                .report()
    }
}
