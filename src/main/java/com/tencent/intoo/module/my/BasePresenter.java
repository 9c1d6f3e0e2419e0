package com.tencent.intoo.module.my;

/**
 * Presenter that begins its work when start is called.
 */
public interface BasePresenter {
    void start();
}
