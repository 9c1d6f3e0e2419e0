package com.tencent.intoo.module.main.boot.action

import android.support.v7.app.AppCompatActivity
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.base.business.event.EventCenter
import com.tencent.intoo.component.main.permission.IntooNotifyPermissionHelper
import com.tencent.intoo.module.main.boot.BootActionCallback
import com.tencent.intoo.module.main.boot.BootSequenceInfo
import com.tencent.intoo.module.main.boot.SequencePageAction

/**
 * Boot step that offers the notification-permission dialog only to newly registered users, unless
 * a new public video was published first.
 */
class NewUserNotifyPermissionAction(
    activity: AppCompatActivity,
    private val isNewRegisterUser: Boolean,
    private val isNewRegisterUserJumpFollowTab: Boolean
) : SequencePageAction(activity) {

    private var showNotifyAvailable = true

    init {
        // Once the publish event arrives, the flag stays false, so this step skips its dialog
        // because the home page shows its own.
        EventCenter.bus.register(activity, "intoo.PUBLISH_NEW_PUBLIC_VIDEO") {
            LogUtil.i(TAG, "发布新视频成功，此时首页会展示通知权限弹窗，此处无需再展示")
            showNotifyAvailable = false
        }
    }

    override val tag: String
        get() = TAG

    override fun process(sequenceInfo: BootSequenceInfo, callback: BootActionCallback) {
        super.process(sequenceInfo, callback)
        // Both checks that skip the dialog move straight to the next action.
        if (isNewRegisterUser.not()) {
            LogUtil.i(TAG, "非新注册用户，无需显示 notify 弹窗，to next...")
            toNextAction()
        } else if (showNotifyAvailable.not()) {
            LogUtil.i(TAG, "发布了新视频，无需显示 notify 弹窗，to next...")
            toNextAction()
        } else {
            // The second argument is 5 when a new user jumps to the follow tab, otherwise 6.
            val showed = IntooNotifyPermissionHelper.showIfAvailable(
                activity,
                if (isNewRegisterUserJumpFollowTab) 5 else 6
            )
            if (showed.not()) {
                LogUtil.i(TAG, "无法显示 notify 弹窗，to next...")
                toNextAction()
            } else {
                LogUtil.i(TAG, "显示 notify 弹窗...")
                // A dialog was shown, so this uses tryToNextAction instead of advancing at once.
                tryToNextAction()
            }
        }
    }

    companion object {
        private const val TAG = "NewUserNotifyPermissionAction"
    }
}
