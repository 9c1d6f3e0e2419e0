package com.tencent.intoo.module.main.boot

import android.support.v7.app.AppCompatActivity

/**
 * 同步启动的页面动作，页面可交互后再进入下一个启动动作
 * @param activity         被观察的Activity
 */
abstract class SequencePageAction(val activity: AppCompatActivity): SequenceBootAction {

    // 请尽量用 AppCompatActivity#class.simpleName 的形式值，日志检索方便
    abstract val tag: String

    /**
     * 当前启动动作的回调
     */
    private var actionCallback: BootActionCallback? = null

    /**
     * 启动动作的入口，记录回调，之后通过 [toNextAction] 进入下一个启动动作
     */
    override fun process(sequenceInfo: BootSequenceInfo, callback: BootActionCallback) {
        this.actionCallback = callback
    }

    /**
     * 回调请求下一个动作
     */
    fun toNextAction() {
        // The callback is cleared after use, so repeated calls continue the sequence only once.
        actionCallback?.onContinue()
        actionCallback = null
    }

    /**
     * 页面可交互时，若 [onIdle] 未返回 true，则进入下一个动作
     */
    fun tryToNextAction(onIdle: (()-> Boolean)? = null) {
        // Does nothing before process or after toNextAction, so no idle check starts without a
        // pending callback.
        if (this.actionCallback != null) {
            PageIdleHandler(this.activity, tag = tag, onIdle = {
                if (onIdle == null || !onIdle()) {
                    toNextAction()
                }
            }).start()
        }
    }

}
