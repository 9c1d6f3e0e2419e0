package com.tencent.intoo.module.share;

import com.tencent.intoo.module.share.business.modle.ShareMenuItem;

/**
 * 点击菜单中的内容项，需要共性的地方监听以便做对应的处理
 */
public interface OnClickMenuItemListener {

    /**
     * 点击内容项
     */
    void onClickMenuItem(ShareMenuItem shareMenuItem);
}
