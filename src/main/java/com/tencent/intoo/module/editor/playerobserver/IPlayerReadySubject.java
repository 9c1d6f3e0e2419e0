package com.tencent.intoo.module.editor.playerobserver;

/**
 * Subject side: observers register with attach, and notify passes them a tag.
 */
public interface IPlayerReadySubject
{
    void attach(IPlayerReadyObserver observer);

    void notify(String tag);

    boolean isReady();
}
