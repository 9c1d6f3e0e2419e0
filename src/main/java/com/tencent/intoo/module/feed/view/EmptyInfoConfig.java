/*
 * Mutable holder of the empty-state texts; both getters return null until their setter runs.
 */
package com.tencent.intoo.module.feed.view;

/**
 * The texts a feed page shows when its list comes back empty.
 */
public class EmptyInfoConfig {
    private String msg;
    private String subMsg;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSubMsg(String subMsg) {
        this.subMsg = subMsg;
    }

    /**
     * Returns the text given to setMsg.
     */
    public String getMainMsg() {
        return msg;
    }

    public String getSubMsg() {
        return subMsg;
    }
}
