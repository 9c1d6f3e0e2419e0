/*
 * On success, gives the new liked state and count; on error, the code, message and token flag.
 */
package com.tencent.intoo.component.widget.like

/**
 * The result of a like or unlike sent by the like button.
 */
interface RequestLikeCallBack {
    fun onSuccess(isLiked: Boolean, likeNum: Long)

    fun onError(bNeedTokenVerify: Boolean, iErrCode: Int, errMsg: String?)
}
