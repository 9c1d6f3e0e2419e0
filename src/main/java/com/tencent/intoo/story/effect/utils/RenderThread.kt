/*
 * Owns a HandlerThread with its own EGL context, so GL work runs off the caller's thread. The
 * constructor starts the thread and queues context creation first, so every task posted later
 * finds the context current. post queues work without waiting, postAndGet blocks the caller until
 * its task has run, and release queues the teardown behind every pending task before the looper
 * stops.
 */
package com.tencent.intoo.story.effect.utils

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.os.Handler
import android.os.HandlerThread
import com.tencent.component.utils.LogUtil
import java.util.concurrent.ExecutionException
import java.util.concurrent.FutureTask

/**
 * A thread of its own with a GL ES 2 context current on it (over a [width] x [height] pbuffer
 * surface): the tasks posted to it run there one at a time, in the order they were posted.
 */
class RenderThread private constructor(private val width: Int, private val height: Int) {

    private val thread = HandlerThread(TAG).apply { start() }
    private val handler = Handler(thread.looper)

    private var eglDisplay: EGLDisplay = EGL14.EGL_NO_DISPLAY
    private var eglContext: EGLContext = EGL14.EGL_NO_CONTEXT
    private var eglSurface: EGLSurface = EGL14.EGL_NO_SURFACE

    init {
        // Queued before any caller can post, so it is always the first task the thread runs.
        handler.post { makeContext() }
    }

    fun post(task: Runnable) {
        handler.post(task)
    }

    /**
     * Runs [task] on the thread and waits for it: the result holds the task's value (of [type])
     * or what it threw.
     */
    fun <T> postAndGet(type: Class<T>, task: Runnable): TaskResult<T> {
        // Must not be called on the render thread itself: get() would wait for a task queued
        // behind the one that is running.
        val waitable = FutureTask<T>(task, null)
        handler.post(waitable)
        return try {
            TaskResult(type.cast(waitable.get()), null)
        } catch (e: ExecutionException) {
            LogUtil.w(TAG, "task failed", e.cause)
            TaskResult(null, e.cause ?: e)
        } catch (e: InterruptedException) {
            TaskResult(null, e)
        }
    }

    /** Releases the context and ends the thread once the tasks posted before have run. */
    fun release() {
        handler.post {
            // Skipped when makeContext failed and left the display unset, so no EGL call gets a
            // missing display.
            if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
                // The context is unbound from this thread before it is destroyed.
                EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
                EGL14.eglDestroySurface(eglDisplay, eglSurface)
                EGL14.eglDestroyContext(eglDisplay, eglContext)
                EGL14.eglTerminate(eglDisplay)
            }
            eglDisplay = EGL14.EGL_NO_DISPLAY
        }
        // quitSafely lets the teardown and every earlier task run before the looper stops; tasks
        // posted after this are not run.
        thread.quitSafely()
    }

    private fun makeContext() {
        val display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        val version = IntArray(2)
        // eglInitialize writes the major and minor version into version[0] and version[1]; on
        // failure the display stays unset and later tasks run without a context.
        if (display == null || display == EGL14.EGL_NO_DISPLAY || !EGL14.eglInitialize(display, version, 0, version, 1)) {
            LogUtil.e(TAG, "can not initialize the EGL display")
            return
        }
        val configs = arrayOfNulls<EGLConfig>(1)
        val count = IntArray(1)
        // RGBA 8888, ES 2 renderable and pbuffer capable; only the first matching config is taken.
        val attributes = intArrayOf(EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT, EGL14.EGL_NONE)
        if (!EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0) || configs[0] == null) {
            LogUtil.e(TAG, "no EGL config for a pbuffer")
            return
        }
        eglDisplay = display
        eglContext = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
                intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE), 0)
        eglSurface = EGL14.eglCreatePbufferSurface(display, configs[0],
                intArrayOf(EGL14.EGL_WIDTH, width, EGL14.EGL_HEIGHT, height, EGL14.EGL_NONE), 0)
        EGL14.eglMakeCurrent(display, eglSurface, eglSurface, eglContext)
    }

    /** What a task posted with [postAndGet] gave: its value, or the error it threw. */
    class TaskResult<T>(val value: T?, val error: Throwable?) {
        fun hasError(): Boolean = error != null
    }

    companion object {
        private const val TAG = "RenderThread"

        @JvmStatic
        fun create(width: Int, height: Int): RenderThread = RenderThread(width, height)
    }
}
