package com.tencent.karaoke.ui.config

import android.graphics.Rect
import android.util.Size
import com.tencent.intoo.component.utils.DensityUtil

class GalleryConfig {

    /**
     * GridSize reads the screen width once, on first use; 1081 / 4 gives 270, dropping the
     * remainder.
     */
    companion object {
        val VideoCoverRect = Rect(0, 0, 300, 300)

        val ImageLabelSize = Size(400, 400)

        val VideoLabelSize = Size(300, 300)

        /**
         * 一行展示4个
         */
        val GridSize = DensityUtil.getScreenWidth() / 4
    }
}
