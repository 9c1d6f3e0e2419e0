package com.tencent.intoo.module.share;

import com.tencent.intoo.module.share.business.modle.ShareDataItem;

/**
 * 对外可回调的接口
 */
public interface OnShareResultListener {

    /**
     * Called when sharing finishes, with the item that was shared.
     */
    void onComplete(ShareDataItem shareDataItem);

    /**
     * Called when the user backs out without sharing.
     */
    void onCancel();

    /**
     * Called when sharing fails; msg carries the failure text.
     */
    void onError(String msg);

    /**
     * 点击动作
     */
    void onClick(ShareDataItem shareDataItem);
}
