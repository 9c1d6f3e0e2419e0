package com.tencent.intoo.component.base.intooplayer;

/**
 * T is the presenter type that setPresenter binds this view to.
 */
public interface IBaseUI<T> {
    void setPresenter(T presenter);
}
