/*
 * A plain holder with no logic: all three fields start at 0 or false and change only through their
 * setters, which accept any value.
 */
package com.tencent.intoo.component.report;

/**
 * The exposure state of one list item: its last measured state (1 shown in full, 0 not) and
 * whether it has been reported complete or gone since.
 */
public class CompleteState {
    private int state;
    private boolean gone;
    private boolean complete;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isGone() {
        return gone;
    }

    public void setGone(boolean gone) {
        this.gone = gone;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }
}
