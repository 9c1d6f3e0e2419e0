package com.tencent.intoo.module.make.contract;

import com.tencent.intoo.module.make.c.HomeMakeData;

import java.util.List;

public interface HomeMakeTempDataCallback {
    void onError(String errorMsg);

    /**
     * On success the page comes with a passback byte array and a hasMore flag.
     */
    void onSuccess(byte[] passback, boolean hasMore, List<HomeMakeData> dataList);
}
