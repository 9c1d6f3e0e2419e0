package com.tencent.intoo.module.combination.user;

/**
 * Presenter entry point; start receives the page the user came from.
 */
public interface IBasePresenter {
    void start(String fromPage);
}
