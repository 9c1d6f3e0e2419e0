package com.tencent.intoo.story.effect.utils

import android.text.TextUtils
import com.tencent.component.utils.LogUtil
import com.tencent.karaoke.audiobasesdk.KaraVolumeScaler
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.RandomAccessFile

/**
 * Scales the volume of a PCM file into a temp file. Callers always get a usable path back: the
 * scaled file on success, or the original input path when setup fails.
 */
class AudioVolumeScale(private val resampleRate: Int, private val channel: Int, private val musicPcmPath: String,
                       private val scale: Int) {
    private var musicPcmAccess: RandomAccessFile? = null
    private var outputPcmAccess: RandomAccessFile? = null

    private var mErrorCode = 0
    private val volumeScale = KaraVolumeScaler()

    private val outputPcmPath: String?

    /**
     * 初始化是否成功
     * */
    private var initSuccess = true

    /**
     * 用于缓存输入音频数据
     * */
    private var mInputByteArray: ByteArray = ByteArray(8192)

    /**
     * 用于缓存输出音频数据
     * */
    private var mOutputByteArray: ByteArray = ByteArray(8192)

    init {
        // The temp file is created in the constructor, so outputPcmPath is never null afterwards.
        // An IOException here is thrown from the constructor rather than turned into an error
        // code.
        val temp = File.createTempFile("music_pcm_" + System.currentTimeMillis(), ".tmp")
        outputPcmPath = temp.path
        LogUtil.i(TAG, "init -> $musicPcmPath $outputPcmPath")
    }

    fun doProcess(): String? {
        try {
            val result = initResource()
            //初始化异常，直接返回原文件
            if (result < 0 || !initSuccess) {
                return musicPcmPath
            }
            mErrorCode = process()
        } finally {
            LogUtil.i(TAG, "start $this ::::")
            // This runs on every exit, including after failed setup, so any streams that were
            // opened and the native scaler are always freed.
            release()
        }
        return if (mErrorCode < 0) {
            musicPcmPath
        } else outputPcmPath
    }

    private fun process(): Int {
        // The length is read once. The loop stops when the bytes read reach it, or earlier when
        // read returns -1.
        val length = musicPcmAccess!!.length()
        var result = 0
        var readCount = 0L
        var isDecodeFinish = false
        var readBytSize = 0
        while (!isDecodeFinish) {
            try {
                // 读取数据并输送到音量缩放器
                if (!isDecodeFinish) {
                    readBytSize = musicPcmAccess!!.read(mInputByteArray)
                    isDecodeFinish = readBytSize == -1
                }
                // The scaler and the output write are guarded together, so other code locking this
                // instance never sees a half-processed buffer.
                synchronized(this) {
                    if (readBytSize > 0) {
                        volumeScale.process(mInputByteArray, readBytSize)
                        System.arraycopy(mInputByteArray, 0, mOutputByteArray, 0, readBytSize)
                        outputPcmAccess!!.write(mOutputByteArray, 0, readBytSize)
                    }
                }
                // 文件读取完毕，退出循环
                if (isDecodeFinish) {
                    break
                }
                readCount += readBytSize

                isDecodeFinish = readCount >= length
                LogUtil.i(TAG, "process -> $isDecodeFinish readCount->$readCount totalSize->$length")
            } catch (e: IOException) {
                LogUtil.e(TAG, "process occur error ", e)
                result = -10004
                break
            } catch (e: Exception) {
                LogUtil.e(TAG, "process occur error ", e)
                result = -10005
                break
            }
        }
        return result
    }

    /**
     * Returns 0 on success or a negative code by failure kind. -10001 means the native scaler is
     * unavailable, -10002 a missing input file, -10003 other I/O failures and -10006 anything
     * else.
     */
    private fun initResource(): Int {
        var result = 0
        try {
            //初始化是否成功
            val file = File(outputPcmPath)
            initSuccess = if (!file.exists()) {
                file.createNewFile()
            } else {
                true
            }
            if (initSuccess) {
                // An empty input path counts as a setup failure, before any native or file
                // resources are touched.
                if (TextUtils.isEmpty(musicPcmPath)) {
                    initSuccess = false
                }
            }
            if (initSuccess) {
                volumeScale.init(resampleRate, channel)
                volumeScale.setVolumeScale(scale)

                // The input is opened read-only. A missing file throws FileNotFoundException here,
                // which maps to -10002.
                musicPcmAccess = RandomAccessFile(musicPcmPath, "r")
                outputPcmAccess = RandomAccessFile(outputPcmPath, "rw")

                initSuccess = !(null == musicPcmAccess || null == outputPcmAccess)
            }
        } catch (e: UnsatisfiedLinkError) {
            initSuccess = false
            result = -10001
        } catch (e: FileNotFoundException) {
            initSuccess = false
            result = -10002
        } catch (e: IOException) {
            initSuccess = false
            result = -10003
        } catch (e: Exception) {
            LogUtil.e(TAG, "initResource error: ", e)
            result = -10006
            initSuccess = false
        }
        if (!initSuccess) {
            return result
        }
        return result
    }

    private fun release(): Int {
        var result = 0
        try {
            // Exceptions are swallowed so that cleanup inside the finally block can never replace
            // the result of the work.
            outputPcmAccess?.close()
            musicPcmAccess?.close()
            volumeScale.release()
        } catch (e: Exception) {
        }
        return result
    }

    companion object {
        private const val TAG = "AudioVolumeScale"
    }
}
