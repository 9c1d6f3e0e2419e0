package com.tencent.intoo.story.effect.transform.infoword

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import com.tencent.intoo.story.kit.EffectContext
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.ObjectStreamClass

class TextureFileUtil {

    private var TAG = "TextureFileUtil"

    companion object {

        /**
         * Returns null when external storage is unavailable; callers treat null or empty as no
         * cache.
         */
        fun getCacheDir(): String? {
            val context: Context = EffectContext.getContext()
            return context.externalCacheDir?.toString()
        }
    }

    // Each texture gets its own folder under mv_Texture holding "<bitName>.png" and the serialized bitmap info "<bitName>".
    fun saveTextureInfo(bitmapInfo: TextTextureUtil.TextureBitmapInfo, bm: Bitmap, bitName: String): String? {
        val cacheDir = TextureFileUtil.getCacheDir()
        if (cacheDir.isNullOrEmpty()) {
            return null
        }
        val ddir = File(cacheDir, "mv_Texture")
        try {
            if (!ddir.exists()) ddir.mkdir()
            val bit = File(ddir.path, bitName)
            if (!bit.exists()) bit.mkdir()
            val bitPngUrl = saveBitmap(bm, bit.path, bitName)
            // The info file is written only when the PNG succeeded, so a cached folder never holds
            // info without its image.
            if (bitPngUrl != null) {
                saveBitmapInfo(bitmapInfo, bit.path, bitName)
            }
            return bitPngUrl
        } catch (e: FileNotFoundException) {
            Log.i(TAG, "create mv_Texture error:$e")
        }
        return null
    }

    fun getTextureInfoFromLocal(hashCode: String): TextTextureUtil.TextureInfo? {
        // A null cache dir makes File(null as String?, ...) resolve "mv_Texture" against the
        // working directory.
        val dir = File(TextureFileUtil.getCacheDir(), "mv_Texture")
        if (dir.exists()) {
            // listFiles() returns null if the directory cannot be read, which throws here.
            for (item in dir.listFiles()) {
                if (item.name == hashCode) {
                    val bitUrl = item.path + "/" + item.name + ".png"
                    val infoUrl = item.path + "/" + item.name
                    // A missing or undecodable PNG ends the whole search with null rather than
                    // trying later entries.
                    val bitmap = getBitmapLocal(bitUrl) ?: return null
                    val infoData = getBitmapInfo(infoUrl)
                    if (infoData != null) {
                        // Width and height come from the decoded bitmap, not from the stored info.
                        return TextTextureUtil.TextureInfo(bitUrl, bitmap,
                                infoData.heightArray,
                                infoData.worldArray,
                                infoData.textArray,
                                bitmap.width, bitmap.height)
                    }
                }
            }
        }
        return null
    }

    private fun saveBitmap(bitmap: Bitmap, path: String, name: String): String? {
        val file = File(path, "$name.png")
        // The old file is removed first so a stale image is never partly overwritten.
        if (file.exists()) {
            file.delete()
        }

        var out: FileOutputStream? = null
        try {
            out = FileOutputStream(file)
            // PNG is lossless, so the quality value 90 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)
        } catch (e: FileNotFoundException) {
            Log.e(TAG, "saveBitmap FileNotFoundException $e")
            return null
        } catch (e: IOException) {
            Log.e(TAG, "saveBitmap IOException $e")
            return null
        } finally {
            try {
                out?.flush()
                out?.close()
            } catch (e: IOException) {
                Log.e(TAG, "saveBitmap close outStream error $e")
            }
        }
        // The path is returned even if compress() reported failure, since its boolean result is
        // not checked.
        return file.path
    }

    private fun saveBitmapInfo(bitmapInfo: TextTextureUtil.TextureBitmapInfo, path: String, name: String) {
        val file = File(path, name)
        if (file.exists()) {
            file.delete()
        }
        var outStream: FileOutputStream? = null
        var objectOutputStream: ObjectOutputStream? = null
        try {
            outStream = FileOutputStream(file)
            objectOutputStream = ObjectOutputStream(outStream)
            objectOutputStream.writeObject(bitmapInfo)
        } catch (e: FileNotFoundException) {
            Log.e(TAG, "saveBitmapInfo FileNotFoundException $e")
        } catch (e: IOException) {
            Log.e(TAG, "saveBitmapInfo IOException $e")
        } finally {
            try {
                outStream?.flush()
                outStream?.close()
                objectOutputStream?.flush()
                objectOutputStream?.close()
            } catch (e: IOException) {
                Log.e(TAG, "saveBitmapInfo close outStream error $e")
            }
        }
    }

    private fun getBitmapLocal(path: String): Bitmap? =
            if (File(path).exists()) {
                BitmapFactory.decodeFile(path)
            } else {
                null
            }

    private fun getBitmapInfo(path: String?): TextTextureUtil.TextureBitmapInfo? {
        if (path == null) return null
        val file = File(path)
        var fileInputStream: FileInputStream? = null
        var objectInputStream: ObjectInputStream? = null
        return try {
            fileInputStream = FileInputStream(file)
            // Every class in the stream goes through resolveClass, so an unlisted type fails with
            // InvalidClassException (an IOException) and the caller gets null instead of an
            // object.
            objectInputStream = object : ObjectInputStream(fileInputStream) {
                override fun resolveClass(desc: ObjectStreamClass): Class<*> {
                    if (!isTextureInfoClass(desc.name)) {
                        throw InvalidClassException(desc.name, "Unexpected class in texture info")
                    }
                    return super.resolveClass(desc)
                }

                // Proxy classes are never expected in texture info, so any proxy descriptor is
                // rejected outright.
                override fun resolveProxyClass(interfaces: Array<out String>): Class<*> {
                    throw InvalidClassException("Unexpected proxy class in texture info")
                }
            }
            // A ClassNotFoundException or ClassCastException here is not caught by the IOException
            // handler and propagates to the caller.
            objectInputStream.readObject() as TextTextureUtil.TextureBitmapInfo
        } catch (e: IOException) {
            Log.e(TAG, "getBitmapInfo error $e")
            null
        } finally {
            try {
                fileInputStream?.close()
                objectInputStream?.close()
            } catch (e: IOException) {
                Log.e(TAG, "getBitmapInfo close error $e")
            }
        }
    }

    /**
     * Allow-list for deserialization: only TextureBitmapInfo, boxed primitives, String, Enum and
     * ArrayList may be resolved. Array descriptors are checked by their element type, so
     * "[[Ljava.lang.String;" passes and "[Ljava.io.File;" does not.
     */
    private fun isTextureInfoClass(name: String): Boolean {
        val element = name.trimStart('[')
        if (element.length != name.length) {
            // A single letter after the brackets is a primitive array descriptor such as "[I" or
            // "[F", which carries no class to resolve.
            if (element.length == 1) return true
            return element.startsWith("L") && element.endsWith(";") &&
                    isTextureInfoClass(element.substring(1, element.length - 1))
        }
        return name == TextTextureUtil.TextureBitmapInfo::class.java.name || name in setOf(
                "java.lang.String", "java.lang.Number", "java.lang.Integer", "java.lang.Float",
                "java.lang.Double", "java.lang.Long", "java.lang.Short", "java.lang.Byte",
                "java.lang.Boolean", "java.lang.Character", "java.lang.Enum", "java.util.ArrayList")
    }

}
