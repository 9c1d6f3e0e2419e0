/*
 * After a follow, shows a toast with both the follow limit and the follows left, but only when the
 * limit is known and few follows remain.
 */
package com.tencent.intoo.component.follow

import android.content.Context
import com.tencent.karaoke.ui.toast.ToastUtil

/**
 * After a follow: when few follows are left before the limit, the user is told how many.
 */
class FollowAction {

    fun execute(leftCount: Long, maxCount: Long, context: Context) {
        // For example, maxCount 2000 with leftCount 10 shows the toast; leftCount 11 or -1 does
        // not, and maxCount 0 never does.
        if (maxCount > 0 && leftCount in 0..WARN_LEFT) {
            ToastUtil.showCommonToast("最多关注${maxCount}人，还可关注${leftCount}人")
        }
    }

    companion object {
        private const val WARN_LEFT = 10L
    }
}
