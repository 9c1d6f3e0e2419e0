/*
 * View contract that binds a view to its presenter type, which must extend BasePresenter.
 */
package com.tencent.intoo.component.user;

public interface BaseView<T extends BasePresenter> {
    /**
     * 设置Presenter
     *
     */
    void setPresenter(T presenter);

}
