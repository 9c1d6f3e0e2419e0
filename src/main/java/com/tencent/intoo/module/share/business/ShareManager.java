package com.tencent.intoo.module.share.business;

import android.app.Activity;
import android.content.Intent;

import com.tencent.intoo.module.share.EShareType;
import com.tencent.intoo.module.share.OnShareResultListener;
import com.tencent.intoo.module.share.business.modle.ShareDataItem;
import com.tencent.intoo.module.share.business.share.QqShare;
import com.tencent.intoo.module.share.business.share.QqShareBase;
import com.tencent.intoo.module.share.business.share.QZoneShare;
import com.tencent.intoo.module.share.business.share.WeChatShareHelper;
import com.tencent.intoo.module.share.business.share.WeiBoShareHelper;

public class ShareManager {
    private QqShareBase qqShareHelper;
    private QqShareBase qzoneShareHelper;
    private WeChatShareHelper weChatShareHelper;
    private WeiBoShareHelper weiboShareHelper;

    public ShareManager(Activity context) {
        qqShareHelper = new QqShare(context);
        qzoneShareHelper = new QZoneShare(context);
        weChatShareHelper = new WeChatShareHelper();
        weiboShareHelper = WeiBoShareHelper.Companion.getInstance();
    }

    public void dispatchShare(ShareDataItem itemVo, OnShareResultListener onShareResultListener) {
        if (itemVo == null) {
            return;
        }
        EShareType shareType = itemVo.getShareType();
        switch (shareType) {
            case SHARE_WECHAT:
            case SHARE_WECHAT_VIDEO:
                weChatShareHelper.share(itemVo, WeChatShareHelper.WX_SCENES.WX_SCENES_SESSION, onShareResultListener);
                break;
            case SHARE_MOMENTS:
            case SHARE_MOMENTS_VIDEO:
                weChatShareHelper.share(itemVo, WeChatShareHelper.WX_SCENES.WX_SCENES_MOMENTS, onShareResultListener);
                break;
            case SHARE_QQ:
                qqShareHelper.share(itemVo, onShareResultListener);
                break;
            case SHARE_QZONE:
                qzoneShareHelper.share(itemVo, onShareResultListener);
                break;
            case SHARE_WEIBO:
                weiboShareHelper.doShare(itemVo, onShareResultListener);
                break;
        }
        if (onShareResultListener != null) {
            onShareResultListener.onClick(itemVo);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        qqShareHelper.onActivityResult(requestCode, resultCode, data);
    }
}
