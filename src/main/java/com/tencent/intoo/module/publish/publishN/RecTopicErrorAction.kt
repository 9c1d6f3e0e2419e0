package com.tencent.intoo.module.publish.publishN

class RecTopicErrorAction(private val callback: RecTopicCallback,
                          private val errorMsg: String?) : () -> Unit {

    /**
     * Only logs the error. The topic view and topic list are left as they were.
     */
    override fun invoke() {
        val presenter = callback.presenter
        presenter.callLog("fetchRecTopicData onError : $errorMsg")
    }
}
