package com.tencent.intoo.module.my;

/**
 * View bound to a presenter of type T.
 */
public interface BaseView<T extends BasePresenter> {
    void setPresenter(T presenter);
}
