package com.tencent.intoo.component.codec

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLExt
import android.opengl.EGLSurface
import android.opengl.GLES20
import android.os.Build
import android.view.Surface
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.media_edc_tools.Mp4Muxer
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Encodes the frames the compose renders to H.264 and writes them to an MP4 file.
 *
 * [encode] makes the encoder's GL context current and runs the frame's render there. A hardware
 * encoder takes the frame through its input surface; a software encoder through its input
 * buffers, as YUV read back from an offscreen surface of the encode size. The encoded samples go
 * to [Mp4Muxer].
 */
class VideoEncoder private constructor(
        private val outputFile: File,
        private val width: Int,
        private val height: Int,
        private val codec: MediaCodec,
        val codecInfo: MediaCodecInfo,
        private val colorFormat: Int
) {

    object Factory {
        /** A hardware encoder fed through its input surface, or null when the device has none. */
        @JvmStatic
        fun createHardwareEncoder(file: File, frameRate: Int, width: Int, height: Int, bitRate: Int): VideoEncoder? =
                create(file, frameRate, width, height, bitRate, hardware = true)

        /** A software encoder fed with YUV buffers, or null when the device has none. */
        @JvmStatic
        fun createSoftwareEncoder(file: File, frameRate: Int, width: Int, height: Int, bitRate: Int): VideoEncoder? =
                create(file, frameRate, width, height, bitRate, hardware = false)

        private fun create(file: File, frameRate: Int, width: Int, height: Int, bitRate: Int, hardware: Boolean): VideoEncoder? {
            val info = MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos.firstOrNull {
                it.isEncoder && it.supportedTypes.any { type -> type.equals(MIME, true) } && isSoftware(it) != hardware
            } ?: return null
            val colorFormats = info.getCapabilitiesForType(MIME).colorFormats
            val colorFormat = if (hardware) {
                CodecCapabilitiesFormats.SURFACE.takeIf { colorFormats.contains(it) }
            } else {
                CodecCapabilitiesFormats.BUFFERS.firstOrNull { colorFormats.contains(it) }
            } ?: return null
            var codec: MediaCodec? = null
            return try {
                codec = MediaCodec.createByCodecName(info.name)
                val format = MediaFormat.createVideoFormat(MIME, width, height).apply {
                    setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat)
                    setInteger(MediaFormat.KEY_BIT_RATE, bitRate)
                    setInteger(MediaFormat.KEY_FRAME_RATE, frameRate)
                    setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1)
                }
                codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
                VideoEncoder(file, width, height, codec, info, colorFormat)
                        .also { it.frameDuration = TIMESCALE.toLong() / frameRate }
                        .takeIf { it.setupEgl() }
                        ?: run { codec.release(); null }
            } catch (e: Exception) {
                LogUtil.w(TAG, "cannot create encoder ${info.name}", e)
                codec?.release()
                null
            }
        }

        private fun isSoftware(info: MediaCodecInfo): Boolean =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) info.isSoftwareOnly
                else info.name.startsWith("OMX.google.") || info.name.startsWith("c2.android.")
    }

    private object CodecCapabilitiesFormats {
        const val SURFACE = MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
        val BUFFERS = listOf(
                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar)
    }

    private val isSurfaceInput = colorFormat == CodecCapabilitiesFormats.SURFACE
    private var inputSurface: Surface? = null
    private var eglDisplay: EGLDisplay? = null
    private var eglContext: EGLContext? = null
    private var eglSurface: EGLSurface? = null
    private val bufferInfo = MediaCodec.BufferInfo()
    private var muxer: Mp4Muxer? = null
    private var trackIndex = -1
    private var lastPtsUs = 0L
    private var frameDuration = FRAME_DURATION

    @Volatile
    private var codecError = false

    private fun setupEgl(): Boolean {
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        val version = IntArray(2)
        if (eglDisplay == null || !EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
            LogUtil.w(TAG, "no EGL display")
            return false
        }
        val configs = arrayOfNulls<EGLConfig>(1)
        val count = IntArray(1)
        val surfaceType = if (isSurfaceInput) EGL14.EGL_WINDOW_BIT else EGL14.EGL_PBUFFER_BIT
        val attributes = intArrayOf(EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL_RECORDABLE_ANDROID, 1, EGL14.EGL_SURFACE_TYPE, surfaceType, EGL14.EGL_NONE)
        if (!EGL14.eglChooseConfig(eglDisplay, attributes, 0, configs, 0, 1, count, 0) || configs[0] == null) {
            LogUtil.w(TAG, "no EGL config")
            return false
        }
        eglContext = EGL14.eglCreateContext(eglDisplay, configs[0], EGL14.EGL_NO_CONTEXT,
                intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE), 0)
        eglSurface = if (isSurfaceInput) {
            val surface = codec.createInputSurface()
            inputSurface = surface
            EGL14.eglCreateWindowSurface(eglDisplay, configs[0], surface, intArrayOf(EGL14.EGL_NONE), 0)
        } else {
            EGL14.eglCreatePbufferSurface(eglDisplay, configs[0],
                    intArrayOf(EGL14.EGL_WIDTH, width, EGL14.EGL_HEIGHT, height, EGL14.EGL_NONE), 0)
        }
        return eglContext != null && eglSurface != null
    }

    fun start() {
        muxer = Mp4Muxer(outputFile.absolutePath)
        codec.start()
        EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)
    }

    fun isCodecError(): Boolean = codecError

    /**
     * Renders one frame with [runner] in the encoder's GL context and encodes it at [ptsUs]. False
     * when the codec failed.
     */
    fun encode(ptsUs: Long, runner: () -> Unit): Boolean {
        if (codecError) {
            return false
        }
        return try {
            EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)
            runner()
            if (isSurfaceInput) {
                EGLExt.eglPresentationTimeANDROID(eglDisplay, eglSurface, ptsUs * 1000)
                EGL14.eglSwapBuffers(eglDisplay, eglSurface)
            } else {
                queueFrame(readFrame(), ptsUs, 0)
            }
            lastPtsUs = ptsUs
            drain(false)
            true
        } catch (e: Exception) {
            LogUtil.e(TAG, "encode failed at $ptsUs", e)
            codecError = true
            false
        }
    }

    /** Ends the stream: the codec gives out what it holds and the file is closed. */
    fun stop() {
        try {
            if (!codecError) {
                if (isSurfaceInput) {
                    codec.signalEndOfInputStream()
                } else {
                    queueFrame(null, lastPtsUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                }
                drain(true)
            }
            codec.stop()
        } catch (e: Exception) {
            LogUtil.e(TAG, "stop failed", e)
            codecError = true
        }
        muxer?.let {
            if (trackIndex >= 0) it.writeTrailer()
            it.release()
        }
        muxer = null
    }

    fun release() {
        codec.release()
        if (eglDisplay != null) {
            EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
            EGL14.eglDestroySurface(eglDisplay, eglSurface)
            EGL14.eglDestroyContext(eglDisplay, eglContext)
        }
        inputSurface?.release()
        inputSurface = null
    }

    private fun readFrame(): ByteArray {
        val rgba = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder())
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, rgba)
        val pixels = ByteArray(width * height * 4)
        rgba.get(pixels)
        return toYuv420(pixels)
    }

    /** RGBA rows from the bottom (GL) to YUV 4:2:0 from the top, semi-planar or planar. */
    private fun toYuv420(rgba: ByteArray): ByteArray {
        val frameSize = width * height
        val yuv = ByteArray(frameSize * 3 / 2)
        val semiPlanar = colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar
        for (row in 0 until height) {
            val src = (height - 1 - row) * width * 4
            for (col in 0 until width) {
                val p = src + col * 4
                val r = rgba[p].toInt() and 0xff
                val g = rgba[p + 1].toInt() and 0xff
                val b = rgba[p + 2].toInt() and 0xff
                yuv[row * width + col] = (((66 * r + 129 * g + 25 * b + 128) shr 8) + 16).toByte()
                if (row % 2 == 0 && col % 2 == 0) {
                    val u = (((-38 * r - 74 * g + 112 * b + 128) shr 8) + 128).toByte()
                    val v = (((112 * r - 94 * g - 18 * b + 128) shr 8) + 128).toByte()
                    val chroma = (row / 2) * (width / 2) + col / 2
                    if (semiPlanar) {
                        yuv[frameSize + chroma * 2] = u
                        yuv[frameSize + chroma * 2 + 1] = v
                    } else {
                        yuv[frameSize + chroma] = u
                        yuv[frameSize + frameSize / 4 + chroma] = v
                    }
                }
            }
        }
        return yuv
    }

    private fun queueFrame(frame: ByteArray?, ptsUs: Long, flags: Int) {
        val index = codec.dequeueInputBuffer(TIMEOUT_US)
        if (index < 0) {
            throw IllegalStateException("no input buffer")
        }
        val buffer = codec.getInputBuffer(index)!!
        buffer.clear()
        frame?.let { buffer.put(it, 0, minOf(it.size, buffer.remaining())) }
        codec.queueInputBuffer(index, 0, buffer.position(), ptsUs, flags)
    }

    private fun drain(endOfStream: Boolean) {
        while (true) {
            val index = codec.dequeueOutputBuffer(bufferInfo, if (endOfStream) TIMEOUT_US else 0)
            when {
                index == MediaCodec.INFO_TRY_AGAIN_LATER -> if (!endOfStream) return
                index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> addTrack(codec.outputFormat)
                index >= 0 -> {
                    val data = codec.getOutputBuffer(index)!!
                    if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) {
                        bufferInfo.size = 0
                    }
                    if (bufferInfo.size > 0) {
                        if (trackIndex < 0) addTrack(codec.outputFormat)
                        writeSample(data)
                    }
                    codec.releaseOutputBuffer(index, false)
                    if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) return
                }
            }
        }
    }

    private fun addTrack(format: MediaFormat) {
        if (trackIndex >= 0) return
        val muxer = muxer ?: return
        trackIndex = muxer.addVideoTrack(Mp4Muxer.VIDEO_CODEC_H264, TIMESCALE,
                format.getByteBuffer("csd-0"), width, height,
                if (format.containsKey(MediaFormat.KEY_BIT_RATE)) format.getInteger(MediaFormat.KEY_BIT_RATE) else 0)
        muxer.writeHeader()
    }

    private fun writeSample(data: ByteBuffer) {
        data.position(bufferInfo.offset)
        data.limit(bufferInfo.offset + bufferInfo.size)
        val flags = if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_KEY_FRAME != 0) Mp4Muxer.FLAGS_KEYFRAME else 0
        muxer!!.writeFrame(trackIndex, data, bufferInfo.offset, bufferInfo.size,
                bufferInfo.presentationTimeUs * TIMESCALE / 1_000_000, frameDuration, flags)
    }

    companion object {
        private const val TAG = "VideoEncoder"
        private const val MIME = MediaFormat.MIMETYPE_VIDEO_AVC
        private const val EGL_RECORDABLE_ANDROID = 0x3142
        private const val TIMEOUT_US = 10_000L
        private const val TIMESCALE = 90_000
        private const val FRAME_DURATION = TIMESCALE / 30L
    }
}
