package com.tencent.intoo.module.main.boot.action

import android.support.v7.app.AppCompatActivity
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.intooauth.loginmanager.LoginManager2
import com.tencent.intoo.module.main.boot.BootActionCallback
import com.tencent.intoo.module.main.boot.BootSequenceInfo
import com.tencent.intoo.module.main.boot.SequencePageAction
import com.tencent.intoo.module.main.boot.adJumpUrl
import com.tencent.intoo.module.main.boot.hasSchema

/**
 * schema 跳转
 */
class SchemaAction(activity: AppCompatActivity) : SequencePageAction(activity) {

    private var handleSchemaWithDialog: Boolean = false

    override val tag: String
        get() = TAG

    override fun process(sequenceInfo: BootSequenceInfo, callback: BootActionCallback) {
        super.process(sequenceInfo, callback)
        // An ad jump URL from the splash screen takes priority, so no schema is handled in that
        // case.
        if (sequenceInfo.adJumpUrl.isNullOrEmpty().not()) {
            LogUtil.i(TAG, "点击了闪屏广告，不能再处理 schema，toNext...")
            toNextAction()
        } else {
            // A null pending intent means there is no schema to handle.
            val pendingIntent = LoginManager2.getTempIntent(true)
            if (pendingIntent == null) {
                LogUtil.i(TAG, "没有需要处理的 schema，toNext...")
                toNextAction()
            } else {
                val actionType = pendingIntent.getStringExtra("action")
                // This is true only when the intent's "action" extra is exactly "make". A missing
                // extra gives false.
                handleSchemaWithDialog = actionType == "make"
                // The schema is marked before handling, so it stays set even if the handler
                // returns false.
                sequenceInfo.hasSchema = true
                val handled = LoginManager2.getIntentDispatcher().launch(activity, pendingIntent)
                LogUtil.i(TAG, "处理 schema，action: $actionType, globalSource: ${LoginManager2.getReportParamCache().launchSource}, handled: $handled")
                // When the handler accepts the intent, this calls tryToNextAction. Otherwise the
                // sequence moves on at once.
                if (handled) {
                    tryToNextAction()
                } else {
                    toNextAction()
                }
            }
        }
    }

    companion object {
        private const val TAG = "SchemaAction"
    }
}
