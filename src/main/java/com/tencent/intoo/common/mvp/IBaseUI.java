package com.tencent.intoo.common.mvp;

/**
 * 所有View的基类接口,统一View的职责
 *
 * @param <T> 期望View对应的Presenter
 */
public interface IBaseUI<T> {
    /**
     * The view receives its presenter here; T names that presenter type.
     */
    void setPresenter(T t);
}
