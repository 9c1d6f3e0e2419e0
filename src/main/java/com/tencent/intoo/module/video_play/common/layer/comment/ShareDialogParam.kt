package com.tencent.intoo.module.video_play.common.layer.comment

import com.tencent.intoo.module.video_play.business.UgcConverter
import com.tencent.intoo.module.video_play.common.layer.model.UgcData

/**
 * The work the video layer shows and its share sheet acts on.
 */
class ShareDialogParam : UgcData() {

    /**
     * A long picture work (mask bit 128) shares through the third list, as the feed's share sheet
     * does; a video through the second.
     */
    fun showsThirdShareList(): Boolean = (UgcConverter.getUgcMask(ugcDetail) ?: 0L) and 128L == 128L
}
