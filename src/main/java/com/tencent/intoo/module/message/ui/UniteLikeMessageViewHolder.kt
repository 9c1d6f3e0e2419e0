package com.tencent.intoo.module.message.ui

import android.view.View
import com.tencent.intoo.module.main.R

class UniteLikeMessageViewHolder(rootView: View, iUiObserver: IMessageVHObserver) : LikeMessageViewHolder(rootView, iUiObserver) {
    override fun onClick(v: View?) {
        // The cover goes to the single-like callback; every other non-portrait view, including a
        // null one, goes to the unite callback.
        when (v?.id) {
            R.id.round_async_iv,
            R.id.emo_tv_name,
            R.id.tv_time -> {
                iUiObserver.onLikePortraitRegionClick(mMsgClient?.msgClient)
            }
            R.id.async_iv_ugc_cover -> {
                iUiObserver.onLikeCommonRegionClick(mMsgClient?.msgClient)
            }
            else -> {
                iUiObserver.onUnitLikeCommonRegionClick(mMsgClient?.msgClient)
            }
        }
    }
}
