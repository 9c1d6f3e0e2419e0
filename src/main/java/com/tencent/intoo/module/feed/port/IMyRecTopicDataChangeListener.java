package com.tencent.intoo.module.feed.port;

import torrelin.MyHashtagListRsp;

public interface IMyRecTopicDataChangeListener {
    /**
     * Called when the first page of the user's hashtag list changes.
     */
    void onFirstPageChange(MyHashtagListRsp rsp);
}
