package com.tencent.intoo.module.videoplayer;

/**
 * A UI typed by the presenter it is wired to, so the presenter can hand itself over.
 */
public interface IBaseUI<T> {
    void setPresenter(T presenter);
}
