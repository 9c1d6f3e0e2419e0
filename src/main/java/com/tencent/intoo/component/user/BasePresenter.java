/*
 * Presenter contract with a single no-argument start() entry point.
 */
package com.tencent.intoo.component.user;

public interface BasePresenter {
    void start();
}
