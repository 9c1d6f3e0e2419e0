package com.tencent.intoo.module.combination.user;

/**
 * View side of a presenter pair, typed by the presenter it is bound to.
 */
public interface IBaseUI<T> {
    void setPresenter(T presenter);
}
