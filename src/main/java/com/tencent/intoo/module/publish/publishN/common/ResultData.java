/*
 * Mutable result record filled by setters as a job runs; several names are aliases: getStep and
 * getType read type, getCode and getErrorCode read code, and setSubCode and setSubErrorCode both
 * write subCode.
 */
package com.tencent.intoo.module.publish.publishN.common;

/**
 * The result of one publish job: its step type, state (see NotifyData), error code, sub code,
 * message and time taken.
 */
public class ResultData {
    /**
     * Numeric fields default to 0 until set.
     */
    private int type;
    private int state;
    private int code;
    private int subCode;
    /**
     * msg starts empty, so it is null only if setMsg(null) is called.
     */
    private String msg = "";
    private long costTime;

    public int getType() {
        return type;
    }

    /**
     * The only setter for type.
     */
    public void setTaskType(int type) {
        this.type = type;
    }

    /** The step the result belongs to, the job's type. */
    public int getStep() {
        return type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getCode() {
        return code;
    }

    public int getErrorCode() {
        return code;
    }

    public void setErrorCode(int code) {
        this.code = code;
    }

    public int getSubCode() {
        return subCode;
    }

    public void setSubErrorCode(int subCode) {
        this.subCode = subCode;
    }

    public void setSubCode(int subCode) {
        this.subCode = subCode;
    }

    /** An upload's HTTP status, which the upload jobs give as the sub code. */
    public int getHttpCode() {
        return subCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getCostTime() {
        return costTime;
    }

    public void setCostTime(long costTime) {
        this.costTime = costTime;
    }

    @Override
    public String toString() {
        // Prints every field, for logging.
        return "ResultData(type=" + type + ", state=" + state + ", code=" + code + ", subCode=" + subCode
                + ", msg=" + msg + ", costTime=" + costTime + ")";
    }
}
