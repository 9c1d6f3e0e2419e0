package com.tencent.intoo.component.utils

import com.tencent.component.utils.LogUtil
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPInputStream

class GZipUtils {
    companion object {
        /**
         * Returns null for any failure, such as input that is not gzip or is truncated, instead of
         * throwing.
         */
        fun gzipDecompress(data: ByteArray): ByteArray? {
            return try {
                ByteArrayInputStream(data).use { inputStream ->
                    GZIPInputStream(inputStream).use { gzipInputStream ->
                        val outputStream = ByteArrayOutputStream(data.size)
                        val buffer = ByteArray(1024)
                        var len: Int
                        // read returns -1 at end of stream, which ends the loop.
                        while (gzipInputStream.read(buffer, 0, buffer.size).also {
                                len = it
                            } >= 0) {
                            outputStream.write(buffer, 0, len)
                        }
                        outputStream.toByteArray()
                    }
                }
            } catch (e: Exception) {
                LogUtil.i("ToProduction", "Failed to decompress the data.", e)
                null
            }
        }
    }
}
