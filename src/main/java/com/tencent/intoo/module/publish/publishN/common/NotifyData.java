/*
 * Immutable value sent to a publish job's observer: the step type and state are fixed at
 * construction, and toString prints both for logs.
 */
package com.tencent.intoo.module.publish.publishN.common;

/**
 * What a publish job tells its observer: the job's step type (10001 compose ... 10006 save) and
 * the state it reached (20001 start, 20002 progress, 20003 success, 20004 error, 20005 preview).
 */
public class NotifyData {
    /**
     * Both are read-only, so each change needs a new instance.
     */
    private final int type;
    private final int state;

    public NotifyData(int type, int state) {
        this.type = type;
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }

    @Override
    public String toString() {
        return "NotifyData(type=" + type + ", state=" + state + ")";
    }
}
