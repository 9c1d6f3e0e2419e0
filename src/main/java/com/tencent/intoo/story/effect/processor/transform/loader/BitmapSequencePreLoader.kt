package com.tencent.intoo.story.effect.processor.transform.loader

import android.graphics.Bitmap
import android.util.Size
import com.tencent.intoo.component.globjects.core.Texture

class BitmapSequencePreLoader(keys: ArrayList<String>, diskLoader: DiskLoader) :
        PreLoader<String, Bitmap>(keys, object : PreLoader.ConcreteLoader<String, Bitmap> {
            override fun load(key: String): Bitmap {
                return diskLoader.loadBitmap(key)
            }
        }) {

    // The bitmap comes from the preloader, so calls in key order are mostly served from the
    // prefetch.
    fun loadToTexture(toTexture: Texture, path: String): Size {
        val bitmap = load(path)

        toTexture.uploadBitmap(bitmap)
        return Size(bitmap.width, bitmap.height)
    }

}
