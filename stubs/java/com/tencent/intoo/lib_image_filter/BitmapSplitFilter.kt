// Stand-in for the image filter library's split filter, which cuts a picture into GL texture
// sized pieces and draws each through the filter's LUT on the GPU. There is no GL renderer here
// (see README, "Renderer, codecs, native code"): the picture comes back unchanged.
package com.tencent.intoo.lib_image_filter

import android.graphics.Bitmap
import com.tencent.intoo.story.kit.FilterEntry

class BitmapSplitFilter {

    fun filter(bitmap: Bitmap, entry: FilterEntry): Bitmap = bitmap

    fun release() {}
}
