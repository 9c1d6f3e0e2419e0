package com.tencent.intoo.module.video_play;

public interface IRepository {

    /**
     * Only completion is signalled; no data is passed to the callback.
     */
    interface LoadDatasCallBack<T> {
        void onDatasLoaded();
    }

    void getDatas(LoadDatasCallBack callBack);

}
