/*
 * Four callbacks, one for each kind of debug event: a codec failure with its format, codec info
 * and the number of codecs in use; a theme's validation result or precompile result with its path;
 * and the device's OpenGL capabilities.
 */
package com.tencent.intoo.story.effect

import android.media.MediaCodecInfo
import android.media.MediaFormat
import com.tencent.intoo.codec.CodecError
import com.tencent.intoo.story.kit.ThemeValidator

/** Told of the effect engine's debug events ([InternalEventDispatcher] calls it on the caller's thread). */
interface DebugEventListener {

    fun onCodecError(@CodecError errorCode: Int, mediaFormat: MediaFormat?, codecInfo: MediaCodecInfo?, usingCodecCount: Int)

    fun onThemeValidateResult(result: ThemeValidator.Result, path: String)

    fun onThemePrecompileResult(result: Int, path: String)

    fun onOpenGLCapability(capability: OpenGLCapability)
}
