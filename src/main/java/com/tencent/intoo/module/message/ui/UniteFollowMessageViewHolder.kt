package com.tencent.intoo.module.message.ui

import android.view.View
import com.tencent.intoo.module.main.R

class UniteFollowMessageViewHolder(rootView: View, iUiObserver: IMessageVHObserver) : FollowMessageViewHolder(rootView, iUiObserver) {
    override fun onClick(v: View?) {
        // Portrait-region views go to the portrait callback; any other view, including a null one,
        // goes to the common callback.
        when (v?.id) {
            R.id.round_async_iv,
            R.id.emo_tv_name,
            R.id.tv_time -> {
                iUiObserver.onCommentPortraitRegionClick(mMsgClient?.msgClient)
            }
            else -> {
                iUiObserver.onUniteFollowCommonRegionClick(mMsgClient?.msgClient)
            }
        }
    }
}
