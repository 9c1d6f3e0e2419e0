// Stand-in for the WNS client SDK, whose IPC service and native library are not in the build:
// one timed request as the app hands it to the WNS client.
package com.tencent.wns.standin;

/**
 * A command with its encoded body, the sender's uid and the app's own request as a tag.
 */
public class TimedRequest {
    private String uid;
    private long accountUin;
    private byte[] busiData;
    private String command;
    private boolean useOfflineCache;
    private int retryCount;
    private int timeout;
    private Object tag;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public long getAccountUin() {
        return accountUin;
    }

    public void setAccountUin(long accountUin) {
        this.accountUin = accountUin;
    }

    public byte[] getBusiData() {
        return busiData;
    }

    public void setBusiData(byte[] busiData) {
        this.busiData = busiData;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setUseOfflineCache(boolean useOfflineCache) {
        this.useOfflineCache = useOfflineCache;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
