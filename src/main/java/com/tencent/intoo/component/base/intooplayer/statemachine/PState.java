package com.tencent.intoo.component.base.intooplayer.statemachine;

import android.os.Message;

/**
 * One state of a {@link StateMachine}: entered and left on transitions, and asked to handle each
 * message that arrives while it is current.
 */
public class PState {

    public void enter() {
    }

    public void exit() {
    }

    /**
     * @return true when the message was handled; false sends it to the machine's unhandledMessage
     */
    public boolean processMessage(Message message) {
        return false;
    }

    public String getName() {
        return getClass().getSimpleName();
    }
}
