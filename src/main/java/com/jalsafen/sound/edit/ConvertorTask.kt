package com.jalsafen.sound.edit

import com.tencent.component.utils.LogUtil
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class ConvertorTask(
        in_ch_layout: Codec.ChannelLayout,
        out_ch_layout: Codec.ChannelLayout,
        private val in_rate: Int,
        private val out_rate: Int,
        in_sample_fmt: Codec.SampleFormat,
        out_sample_fmt: Codec.SampleFormat,
        private val listener: IProgressListener) {
    private val inChannelLayout: Codec.ChannelLayout = in_ch_layout
    private val outChannelLayout: Codec.ChannelLayout = out_ch_layout
    private val inSampleFormat: Codec.SampleFormat = in_sample_fmt
    private val outSampleFormat: Codec.SampleFormat = out_sample_fmt

    fun startConvertor(srcPath: String, dstPath: String): Boolean {
        LogUtil.i(TAG, "startConvertor() >>> srcPath[$srcPath]\ndstPath[$dstPath]")
        return doInBackground(srcPath, dstPath)
    }

    /**
     * Returns the byte size of nb_samples interleaved frames, e.g. STEREO S16 with 1024 samples
     * gives 2 * 2 * 1024 = 4096. A layout other than MONO or STEREO gives 0 channels and a size of
     * 0.
     */
    private fun getBufferSize(format: Codec.SampleFormat, layout: Codec.ChannelLayout, nb_samples: Int): Int {
        var size = 0
        val channels = when (layout) {
            Codec.ChannelLayout.MONO -> 1
            Codec.ChannelLayout.STEREO -> 2
            else -> 0
        }
        when (format) {
            Codec.SampleFormat.AV_SAMPLE_FMT_U8 -> size = channels * 1 * nb_samples
            Codec.SampleFormat.AV_SAMPLE_FMT_S16 -> size = channels * 2 * nb_samples
            Codec.SampleFormat.AV_SAMPLE_FMT_S32, Codec.SampleFormat.AV_SAMPLE_FMT_FLT -> size = channels * 4 * nb_samples
            Codec.SampleFormat.AV_SAMPLE_FMT_DBL -> size = channels * 8 * nb_samples
        }
        return size
    }

    /**
     * Each path must name an existing regular file, so the destination has to be created before
     * the call; its old content is then truncated when it is opened for writing.
     */
    private fun checkFileExists(vararg paths: String): Boolean {
        for (path in paths) {
            val srcFile = File(path)
            if (!srcFile.exists() || !srcFile.isFile) {
                LogUtil.e(TAG, "checkFileExists() >>> Path[$path] don't exists")
                return false
            }
        }
        return true
    }

    /**
     * Skips the callback when the total is 0, so an empty source never reports progress.
     */
    private fun updateProgress(now: Long, total: Long) {
        if (now >= 0 && total > 0) {
            listener.onProgress(now, total)
        }
    }

    /**
     * Returns false on a missing file, a failed init, a failed feed or any exception. The finally
     * block still closes the convertor and both streams on every early return.
     */
    private fun doInBackground(srcPath: String, dstPath: String): Boolean {
        LogUtil.i(TAG, "doInBackground() >>> start")
        if (!checkFileExists(srcPath, dstPath)) return false

        val length = File(srcPath).length()
        var inputStream: FileInputStream? = null
        var outputStream: FileOutputStream? = null
        val convertor = Convertor()

        try {
            inputStream = FileInputStream(srcPath)
            outputStream = FileOutputStream(dstPath)

            // The input buffer holds 1024 input frames. With a size of 0 the first read returns 0
            // and no data is converted.
            val BUFFER_SIZE = getBufferSize(inSampleFormat, inChannelLayout, 1024)

            val is_buffer = ByteArray(BUFFER_SIZE)
            var os_buffer = ByteArray(0)
            var progress: Long = 0

            if (convertor.init(inChannelLayout,
                            inSampleFormat,
                            in_rate,
                            outChannelLayout,
                            outSampleFormat,
                            out_rate) != 0) {
                LogUtil.e(TAG, "doInBackground() >>> fail to create Convertor")
                return false
            }

            var readLength = inputStream.read(is_buffer, 0, BUFFER_SIZE)
            while (readLength > 0) {
                // Progress counts source bytes read, measured against the source file length.
                progress += readLength
                updateProgress(progress, length)

                val inLength = convertor.feedData(is_buffer, readLength)
                if (inLength < 0) {
                    LogUtil.e(TAG, "doInBackground() >>> fail to feed data")
                    return false
                }
                //write
                var size = convertor.convertedSize
                // The output buffer only grows, so it is reused whenever the converted chunk fits.
                if (size > 0) {
                    if (os_buffer.size < size) {
                        LogUtil.i(TAG, "doInBackground() >>> re.allocate buffer[$size]")
                        os_buffer = ByteArray(size)
                    }
                    val receivedLength = convertor.receiveConvertedData(os_buffer)
                    outputStream.write(os_buffer, 0, receivedLength)
                }
                readLength = inputStream.read(is_buffer, 0, BUFFER_SIZE)
            }
            // Flushing after the last read writes out samples the convertor still holds, so the
            // tail of the audio is not lost.
            convertor.flush()
            //write
            val flushedSize = convertor.convertedSize
            if (flushedSize > 0) {
                LogUtil.i(TAG, "doInBackground() >>> after flush convertor.convertedSize[$flushedSize]")
                if (os_buffer.size < flushedSize) {
                    os_buffer = ByteArray(flushedSize)
                }
                val receivedLength = convertor.receiveConvertedData(os_buffer)
                outputStream.write(os_buffer, 0, receivedLength)
            }
        } catch (fe: Exception) {
            LogUtil.e(TAG, "doInBackground() >>> Exception while convert:$fe")
            return false
        } finally {
            convertor.close()
            if (inputStream != null) {
                try {
                    inputStream.close()
                } catch (e: IOException) {
                    LogUtil.e(TAG, "doInBackground() >>> IOException while close inputStream[$e]")
                }

            }
            if (outputStream != null) {
                try {
                    // Flush runs before close, so buffered output is written even on the failure
                    // paths.
                    outputStream.flush()
                    outputStream.close()
                } catch (e: IOException) {
                    LogUtil.e(TAG, "doInBackground() >>> IOException while close outputStream[$e]")
                }

            }
            LogUtil.i(TAG, "doInBackground() >>> end")
        }

        return true
    }

    companion object {
        private const val TAG = "ConvertorTask"
    }
}
