package com.tencent.intoo.module.feed.port;

import torrelin.MyHashtagListRsp;

public interface IUIPageViewDataObserver {
    /**
     * Called after the first page of recommended topics loads.
     */
    void onLoadRecTopicFirstPageSuccess(MyHashtagListRsp rsp);
}
