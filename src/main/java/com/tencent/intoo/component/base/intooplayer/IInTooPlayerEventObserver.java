package com.tencent.intoo.component.base.intooplayer;

public interface IInTooPlayerEventObserver {
    /**
     * Called for every EVENT_PAUSE or EVENT_START that InTooPlayerEventManager broadcasts.
     */
    void notifyPlayerEvent(InTooPlayerEventManager.EInTooPlayerEvent event);
}
