/*
 * Presenter side of the cover contracts; start() begins its work.
 */
package com.tencent.intoo.module.publish.cover;

public interface IBasePresenter {
    void start();
}
