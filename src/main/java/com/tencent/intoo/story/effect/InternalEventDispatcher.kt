package com.tencent.intoo.story.effect

import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.os.Handler
import android.os.Looper
import com.tencent.intoo.codec.CodecError
import com.tencent.intoo.story.config.MaterialInfo
import com.tencent.intoo.story.kit.ThemeValidator
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Each error callback is posted separately per listener, so one slow listener never blocks the
 * caller, and order matches set iteration.
 */
internal class InternalEventDispatcher {
    // Error events are delivered on the main thread; debug events are delivered synchronously.
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Copy-on-write sets let listeners be added or removed during dispatch without breaking an
     * ongoing loop; adding the same listener twice has no effect.
     */
    private val debugEventListeners = CopyOnWriteArraySet<DebugEventListener>()

    private val errorListener = CopyOnWriteArraySet<ErrorEventListener>()

    fun addDebugEventListener(listener: DebugEventListener) {
        debugEventListeners.add(listener)
    }

    fun addErrorEventListener(listener: ErrorEventListener) {
        errorListener.add(listener)
    }

    fun removeErrorEventListener(listener: ErrorEventListener) {
        errorListener.remove(listener)
    }

    /**
     * The listener is captured when posting, so a listener removed afterwards can still receive
     * calls already queued.
     */
    internal fun materialDecodeFail(material: MaterialInfo) {
        for (listener in errorListener) {
            handler.post { listener.onMaterialDecodeFail(material) }
        }
    }

    internal fun onLyricError(message: String, path: String) {
        for (listener in errorListener) {
            handler.post { listener.onLyricError(message, path) }
        }
    }

    internal fun onTransformError(message: String, path: String) {
        for (listener in errorListener) {
            handler.post { listener.onTransformError(message, path) }
        }
    }

    /**
     * Runs on the calling thread, so a listener that throws stops delivery to the rest.
     */
    internal fun debugCodecError(@CodecError errorCode: Int, mediaFormat: MediaFormat?, codecInfo: MediaCodecInfo?, usingCodecCount: Int) {
        for (listener in debugEventListeners) {
            listener.onCodecError(errorCode, mediaFormat, codecInfo, usingCodecCount)
        }
    }

    internal fun debugValidateThemeResult(result: ThemeValidator.Result, path: String) {
        for (listener in debugEventListeners) {
            listener.onThemeValidateResult(result, path)
        }
    }

    internal fun debugPrecompileThemeResult(result: Int, path: String) {
        for (listener in debugEventListeners) {
            listener.onThemePrecompileResult(result, path)
        }
    }

    fun debugOpenCapability(capabilities: OpenGLCapability) {
        for (listener in debugEventListeners) {
            listener.onOpenGLCapability(capabilities)
        }
    }

}
