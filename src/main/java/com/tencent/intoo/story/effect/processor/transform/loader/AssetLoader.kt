package com.tencent.intoo.story.effect.processor.transform.loader

import android.content.res.AssetManager
import android.graphics.BitmapFactory
import android.util.Size
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.globjects.core.Texture
import java.io.File

/**
 * A bound of 0 or less on both sides turns off downsampling.
 */
class AssetLoader(private val assetManager: AssetManager, private val maxWidth: Int = 2048, private val maxHeight: Int = 2048) {

    fun loadToTexture(toTexture: Texture, assetPath: String): Size {
        val options = BitmapFactory.Options()

        // The first pass reads only the dimensions, so the stream is opened again for the real
        // decode.
        if (maxWidth > 0 || maxHeight > 0) {
            assetManager.open(assetPath).use {
                options.inJustDecodeBounds = true
                BitmapFactory.decodeStream(it, null, options)
                options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, maxWidth, maxHeight)
            }
        }

        options.inJustDecodeBounds = false
        val bitmap = assetManager.open(assetPath).use {
            // A null decode is logged and thrown as IllegalArgumentException rather than uploading
            // nothing.
            BitmapFactory.decodeStream(it, null, options) ?: let {
                val msg = "can not load asset:$assetPath to bitmap, exist: ${File(assetPath).exists()}"
                LogUtil.i("AssetLoader", msg, IllegalArgumentException(msg))
                throw IllegalArgumentException(msg)
            }
        }

        toTexture.uploadBitmap(bitmap)
        return Size(bitmap.width, bitmap.height)

    }
}
