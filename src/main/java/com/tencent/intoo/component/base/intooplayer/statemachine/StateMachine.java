package com.tencent.intoo.component.base.intooplayer.statemachine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * A flat state machine run on a looper: messages are handled one at a time by the current state.
 * A transition asked for while handling a message (or while entering a state) takes place once
 * that handling is done: the old state exits, the new one enters. Deferred messages are then put
 * back at the front of the queue, in the order they were deferred, for the new state.
 */
public class StateMachine {
    private static final int CMD_INIT = -1;
    private static final int CMD_QUIT = -2;

    private final String name;
    private final Handler handler;
    private final List<PState> states = new ArrayList<>();
    private final List<Message> deferred = new ArrayList<>();
    private PState initialState;
    private PState currentState;
    private PState destState;
    private boolean quitted;

    protected StateMachine(String name, Looper looper) {
        this.name = name;
        this.handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                StateMachine.this.handleMessage(msg);
            }
        };
    }

    public String getName() {
        return name;
    }

    protected void addState(PState state) {
        if (!states.contains(state)) {
            states.add(state);
        }
    }

    protected void setInitialState(PState state) {
        initialState = state;
    }

    protected void transitionTo(PState state) {
        destState = state;
    }

    /**
     * Keeps the message for the state the next transition leads to.
     */
    protected void deferMessage(Message msg) {
        Message copy = handler.obtainMessage();
        copy.copyFrom(msg);
        deferred.add(copy);
    }

    /**
     * Called for a message the current state did not handle.
     */
    protected void unhandledMessage(Message msg) {
    }

    public PState getCurrentState() {
        return currentState;
    }

    /**
     * Enters the initial state, through the queue, so messages sent before it wait for it.
     */
    public void start() {
        handler.sendMessageAtFrontOfQueue(handler.obtainMessage(CMD_INIT));
    }

    public void sendMessage(int what) {
        handler.sendMessage(handler.obtainMessage(what));
    }

    /**
     * Messages already queued are dropped; nothing is handled after this.
     */
    public void quit() {
        handler.sendMessage(handler.obtainMessage(CMD_QUIT));
    }

    private void handleMessage(Message msg) {
        if (quitted) {
            return;
        }
        if (msg.what == CMD_QUIT) {
            quitted = true;
            handler.removeCallbacksAndMessages(null);
            deferred.clear();
            return;
        }
        if (msg.what == CMD_INIT) {
            destState = initialState;
        } else if (currentState == null || !currentState.processMessage(msg)) {
            unhandledMessage(msg);
        }
        performTransitions();
    }

    private void performTransitions() {
        boolean moved = false;
        while (destState != null) {
            PState next = destState;
            destState = null;
            if (currentState != null) {
                currentState.exit();
            }
            currentState = next;
            moved = true;
            next.enter();
        }
        if (moved && !deferred.isEmpty()) {
            for (int i = deferred.size() - 1; i >= 0; i--) {
                handler.sendMessageAtFrontOfQueue(deferred.get(i));
            }
            deferred.clear();
        }
    }
}
