package com.tencent.intoo.story.kit.probe

import android.opengl.GLES20
import android.opengl.GLES30
import android.os.Process
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.utils.CryptoUtil
import com.tencent.intoo.story.effect.filters.EffectFilter
import com.tencent.intoo.story.effect.utils.RenderThread
import java.io.BufferedOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

private const val TAG = "DangerProbeActionImpl"

/**
 * Deal with some dangerous probe actions
 */
object DangerProbeActionImpl : DangerProbeAction.Stub() {
    /**
     * Every task below is posted to this one thread, so the GL work runs there one task at a time,
     * in post order.
     */
    private val glThread = RenderThread.create(1, 1)

    /**
     * Building the filter from the decrypted shader and releasing it at once is the whole check.
     * Any exception it throws is left to propagate.
     */
    class ShaderCompatibilityTask(private val path: String) : Runnable {

        override fun run() {
            LogUtil.i(TAG, "start check shader compatibility: $path")
            val key = "SHADER_PASSWORD_PLACEHOLDER"
            val data = CryptoUtil.readFile(path)
            CryptoUtil.setPassword(key)
            val bytes = CryptoUtil.decrypt(data)
            EffectFilter(bytes).release()
        }
    }

    /**
     * Calls GL directly, so it must run on glThread. Returns 1 on success, 10001 for an
     * unsupported shader, and 10002 when the binary file cannot be written.
     */
    private class ShaderPrecompileTask(private val path: String) : Callable<Int> {

        override fun call(): Int {
            return precompileShaderBinary()
        }

        fun precompileShaderBinary(): Int {
            LogUtil.i(TAG, "precompileShader >>> Version: ${GLES20.glGetString(GLES20.GL_VERSION)}")
            val start = System.currentTimeMillis()
            LogUtil.i(TAG, "precompile shader: $path")

            val key = "SHADER_PASSWORD_PLACEHOLDER"
            val data = CryptoUtil.readFile(path)
            CryptoUtil.setPassword(key)
            val bytes = CryptoUtil.decrypt(data)
            val programHandle = EffectFilter(bytes).programHandle
            val programLengthArray = IntArray(1)
            GLES30.glGetProgramiv(programHandle, GLES30.GL_PROGRAM_BINARY_LENGTH, programLengthArray, 0)
            val programLength = programLengthArray[0]
            if (programHandle <= 0) {
                // unsupported shader
                return 10001
            }

            // Sized from GL_PROGRAM_BINARY_LENGTH, so the whole binary fits in a single read.
            val binaryData = ByteArray(programLength)
            val binaryBuffer = ByteBuffer.wrap(binaryData)
            val length = IntArray(1)
            val binaryFormat = IntArray(1)
            val startGetBinary = System.currentTimeMillis()
            GLES30.glGetProgramBinary(programHandle, programLength, length, 0, binaryFormat, 0, binaryBuffer)
            LogUtil.i(TAG, "get shader binary cost: ${System.currentTimeMillis() - startGetBinary} ms")
            LogUtil.i(TAG, "programLength: $programLength, length: ${length[0]}, binaryFormat: ${binaryFormat[0]}")

            // The binary sits next to the source as "<path>.bin". Deleting first keeps an older
            // binary from surviving a failed write.
            val target = File("$path.bin")
            target.delete()
            // File layout: binary format as a 4-byte big-endian int, then the reported length,
            // then the raw binary. A 2000-byte program gives an 8 + 2000 = 2008-byte file.
            val daos = DataOutputStream(BufferedOutputStream(FileOutputStream(target)))
            try {
                daos.writeInt(binaryFormat[0])
                daos.writeInt(length[0])
                daos.write(binaryData)
                daos.flush()
                LogUtil.i(TAG, "[${System.currentTimeMillis() - start}ms] successfully precompile shader binary, format: ${binaryFormat[0]}, length: ${length[0]}, file: ${target.path}")
            } catch (e: IOException) {
                // Removes a partly written file so a truncated binary is never left behind.
                target.delete()
                return 10002
            } finally {
                try {
                    daos.close()
                } catch (t: Throwable) {
                    // ignore
                }
            }
            // precompile success
            return 1
        }
    }

    /**
     * Returns 1 once the task finishes and 5 if the 10000 ms wait runs out. Failures inside the
     * task reach the caller as ExecutionException from get, not as a code. A timed-out task keeps
     * running, and later posts queue behind it.
     */
    override fun checkShaderCompatibility(path: String): Int {
        val task = ShaderCompatibilityTask(path)
        var result = 1
        LogUtil.i(TAG, "issue check shader compatibility task")
        val waitableTask = FutureTask<Int>(task, 1)
        glThread.post(waitableTask)
        try {
            LogUtil.i(TAG, "waiting check shader compatibility result")
            waitableTask.get(10000, TimeUnit.MILLISECONDS)
        } catch (e: TimeoutException) {
            LogUtil.w(TAG, "can not get result after 10000 ms, mark as TIMEOUT")
            result = 5
        } finally {
            LogUtil.i(TAG, "checked shader compatibility: $path")
        }
        return result
    }

    /**
     * Uses the same timeout rule as checkShaderCompatibility: 5 on timeout, otherwise the
     * task's value.
     */
    override fun precompileShader(path: String): Int {
        val task = FutureTask<Int>(ShaderPrecompileTask(path))
        LogUtil.i(TAG, "issue precompile shader task")
        var result = 1
        // the precompile task is posted directly, so its own code reaches the caller
        val waitableTask = task
        glThread.post(waitableTask)
        try {
            LogUtil.i(TAG, "waiting precompile shader result")
            result = waitableTask.get(10000, TimeUnit.MILLISECONDS)
        } catch (e: TimeoutException) {
            LogUtil.w(TAG, "can not get result after 10000 ms, mark as TIMEOUT")
            result = 5
        } finally {
            LogUtil.i(TAG, "precompiled shader: $path")
        }
        return result
    }

    /**
     * Kills the current process, so nothing after this call runs.
     */
    override fun forceStop() {
        LogUtil.i(TAG, "force stop process of ${Process.myPid()}")
        Process.killProcess(Process.myPid())
    }

    /**
     * 0 throws, 2 kills the process, 3 runs a throwing GL task, and 5 waits on a sleeping task.
     * Any other value comes back unchanged.
     */
    override fun simulateAction(action: Int): Int {
        var result = action
        when (action) {
            2 -> {
                LogUtil.w(TAG, "simulate process died")
                Process.killProcess(Process.myPid())
            }
            3 -> {
                LogUtil.w(TAG, "simulate validation exception")
                val task = glThread.postAndGet(Unit::class.java, ValidationFailureTask)
                if (task.hasError()) {
                    result = 3
                }
            }
            0 -> {
                LogUtil.w(TAG, "simulate runtime exception")
                throw RuntimeException("simulate runtime exception")
            }
            5 -> {
                // Simulate timeout
                var timeoutAsExpect = true
                // The task sleeps 15000 ms, longer than the 10000 ms wait, so this normally yields
                // 5. The render thread stays blocked about 5 s longer, which delays any task
                // posted after it.
                val waitableTask = FutureTask<Int>(TimeoutSimulationTask, 1)
                glThread.post(waitableTask)
                try {
                    waitableTask.get(10000, TimeUnit.MILLISECONDS)
                    timeoutAsExpect = false
                } catch (e: TimeoutException) {
                    LogUtil.w(TAG, "can not get result after 10000 ms, mark as TIMEOUT")
                }
                result = if (timeoutAsExpect) 5 else 1
            }
        }
        return result
    }

    object ValidationFailureTask : Runnable {

        override fun run() {
            throw RuntimeException("simulate validation exception")
        }
    }

    object TimeoutSimulationTask : Runnable {

        override fun run() {
            Thread.sleep(15000)
        }
    }
}
