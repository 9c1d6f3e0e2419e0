package com.tencent.intoo.module.editor.playerobserver;

/**
 * Callback side of IPlayerReadySubject; update receives a string tag.
 */
public interface IPlayerReadyObserver
{
    public void update(String tag);
}
