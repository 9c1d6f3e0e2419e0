/*
 * A view that is handed the presenter P that drives it.
 */
package com.tencent.intoo.module.publish.cover;

public interface IBaseView<P extends IBasePresenter> {
    void setPresenter(P presenter);
}
