package com.tencent.intoo.story.kit.probe

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.DeadObjectException
import android.os.IBinder
import com.tencent.component.utils.LogUtil

private const val VALUE_LATEST_CHECK_RESULT = 5

object DangerProbe {

    private const val TAG = "DangerProbe"

    const val RESULT_NATIVE_CRASH = 2
    const val RESULT_REMOTE_NOT_READY = 4

    private var remoteService: DangerProbeAction? = null
    private var isDisablePrecompileFeature = false

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
            remoteService = null
            LogUtil.i(TAG, "onServiceDisconnected >>> $name")
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            LogUtil.i(TAG, "onServiceConnected >>> $name")
            remoteService = DangerProbeAction.Stub.asInterface(service)
        }
    }

    /**
     * 检查ShaderBinary兼容性
     *
     * @param context 上下文
     * @param path ShaderBinary路径
     *
     * @return 返回兼容性检查结果
     * @see DangerProbeAction.checkShaderCompatibility
     */
    @Synchronized
    fun checkShaderCompatibility(context: Context, path: String): Int {
        ensureRemoteService(context)
        return runRemoteAction { it.checkShaderCompatibility(path) }
    }

    /**
     * 运行ShaderBinary的预编译
     *
     * @param context 上下文
     * @param path ShaderBinary路径
     * @return 预编译结果
     * @see DangerProbeAction.precompileShader
     */
    @Synchronized
    fun precompileShaderBinary(context: Context, path: String): Int {
        ensureRemoteService(context)
        if (isDisablePrecompileFeature) {
            LogUtil.w(TAG, "skip precompile operation, due to native crash before")
            return 10003
        }
        val checkResult = runRemoteAction { it.precompileShader(path) }
        // A crash result latches precompile off for the rest of this process; later calls return
        // 10003 without touching the remote, and nothing here resets it.
        isDisablePrecompileFeature = checkResult == RESULT_NATIVE_CRASH
        if (isDisablePrecompileFeature) {
            return 10003
        }
        return checkResult
    }

    @Synchronized
    fun simulateAction(context: Context, action: Int): Int {
        ensureRemoteService(context)
        return runRemoteAction { it.simulateAction(action) }
    }

    @Synchronized
    private fun runRemoteAction(block: (DangerProbeAction) -> Int): Int {
        var result: Int
        try {
            // Returns RESULT_REMOTE_NOT_READY when the bind has not connected yet, including when
            // the one-second wait in ensureRemoteService was too short.
            val remoteService = remoteService ?: return RESULT_REMOTE_NOT_READY
            result = block(remoteService)
        } catch (e: DeadObjectException) {
            LogUtil.w(TAG, "remote process dead when running remote action, mark as NATIVE_CRASH", e)
            remoteService = null
            result = RESULT_NATIVE_CRASH
        }
        // After a result of 5 the remote process is stopped, so the next call must bind again.
        if (result == VALUE_LATEST_CHECK_RESULT) {
            remoteService?.let {
                forceStopInternal(it)
                remoteService = null
            }
        }
        return result
    }

    private fun ensureRemoteService(context: Context) {
        if (remoteService == null) {
            context.bindService(Intent(context, DangerProbeActionService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
            // bindService connects asynchronously; the fixed sleep gives onServiceConnected a
            // chance to set remoteService before the action runs, and blocks the calling thread
            // for that second.
            Thread.sleep(1000)
        }
    }

    // 停止远端进程；远端进程结束时调用会抛出 DeadObjectException
    private fun forceStopInternal(remote: DangerProbeAction) {
        try {
            // A successful stop kills the remote process, so this call is expected to throw
            // DeadObjectException; returning normally means the process survived.
            remote.forceStop()
            throw RuntimeException("can not force stop remote service")
        } catch (e: DeadObjectException) {
            LogUtil.i(TAG, "successfully force stop remote service")
        }
    }
}
