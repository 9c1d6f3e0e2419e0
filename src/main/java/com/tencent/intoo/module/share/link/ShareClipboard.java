package com.tencent.intoo.module.share.link;

import android.text.TextUtils;

import com.app.res.R;
import com.tencent.base.AppContext;
import com.tencent.component.utils.LogUtil;
import com.tencent.karaoke.ui.toast.ToastUtil;

/**
 * 剪切板
 */

public class ShareClipboard {
    /**
     * 复制分享链接到剪切板
     *
     * @param ugcId ugcID
     * @param type 类型
     * @param shareId  分享码
     */
    public static void copyShareLink(String ugcId, String type, String shareId) {
        if (TextUtils.isEmpty(shareId)) {
            return;
        }
        String link = AppContext.getResources().getString(R.string.shareId_to_url, shareId);
        copyLink(link);
    }

    public static void copyLink(String link) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        LogUtil.i("ShareTag", "copyLink: " + link);
        android.content.ClipboardManager cm = (android.content.ClipboardManager) AppContext.getContext().getSystemService(AppContext.getContext().CLIPBOARD_SERVICE);
        android.content.ClipData mClipData = android.content.ClipData.newPlainText("copy_link", link);
        cm.setPrimaryClip(mClipData);

        ToastUtil.show(R.string.copy_result);
    }
}
