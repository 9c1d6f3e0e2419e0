package com.tencent.wns.jce.LANRITIX.WNS_PUSH_SDK;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * JCE report record. Tags 0 to 6 follow constructor order, and writeTo, readFrom and the peer must
 * agree on each tag's number and type.
 */
public final class PushReportElement extends JceStruct implements Cloneable {
    static int cache_iBlockedReason;
    static int cache_iPlatform;
    static int cache_iReportType;
    public int iBlockedReason = 0;
    public long iClientTime = 0;
    public int iPlatform = 0;
    public int iReportType = 0;
    public long iSendTime = 0;
    public String strPushID = "";
    public String strTag = "";

    public PushReportElement() {
    }

    public PushReportElement(int iReportType, String strPushID, long iSendTime, long iClientTime, String strTag, int iPlatform, int iBlockedReason) {
        this.iReportType = iReportType;
        this.strPushID = strPushID;
        this.iSendTime = iSendTime;
        this.iClientTime = iClientTime;
        this.strTag = strTag;
        this.iPlatform = iPlatform;
        this.iBlockedReason = iBlockedReason;
    }

    public int getIReportType() {
        return this.iReportType;
    }

    public void setIReportType(int iReportType) {
        this.iReportType = iReportType;
    }

    public String getStrPushID() {
        return this.strPushID;
    }

    public void setStrPushID(String strPushID) {
        this.strPushID = strPushID;
    }

    public long getISendTime() {
        return this.iSendTime;
    }

    public void setISendTime(long iSendTime) {
        this.iSendTime = iSendTime;
    }

    public long getIClientTime() {
        return this.iClientTime;
    }

    public void setIClientTime(long iClientTime) {
        this.iClientTime = iClientTime;
    }

    public String getStrTag() {
        return this.strTag;
    }

    public void setStrTag(String strTag) {
        this.strTag = strTag;
    }

    public int getIPlatform() {
        return this.iPlatform;
    }

    public void setIPlatform(int iPlatform) {
        this.iPlatform = iPlatform;
    }

    public int getIBlockedReason() {
        return this.iBlockedReason;
    }

    public void setIBlockedReason(int iBlockedReason) {
        this.iBlockedReason = iBlockedReason;
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        PushReportElement pushReportElement = (PushReportElement) obj;
        return JceUtil.equals(this.iReportType, pushReportElement.iReportType) && JceUtil.equals(this.strPushID, pushReportElement.strPushID) && JceUtil.equals(this.iSendTime, pushReportElement.iSendTime) && JceUtil.equals(this.iClientTime, pushReportElement.iClientTime) && JceUtil.equals(this.strTag, pushReportElement.strTag) && JceUtil.equals(this.iPlatform, pushReportElement.iPlatform) && JceUtil.equals(this.iBlockedReason, pushReportElement.iBlockedReason);
    }

    /**
     * Always returns 0 after printing a stack trace, so every instance shares one hash bucket.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Shallow copy: both string fields are shared with the clone. The class is Cloneable, so the
     * null branch is not reached.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.iReportType, 0);
        // Null strings are skipped, so a reader sees that tag as absent.
        if (this.strPushID != null) {
            jceOutputStream.write(this.strPushID, 1);
        }
        jceOutputStream.write(this.iSendTime, 2);
        jceOutputStream.write(this.iClientTime, 3);
        if (this.strTag != null) {
            jceOutputStream.write(this.strTag, 4);
        }
        jceOutputStream.write(this.iPlatform, 5);
        jceOutputStream.write(this.iBlockedReason, 6);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Every tag is optional, and a missing numeric tag keeps the value this object already
        // holds. Reading into a reused instance can therefore carry old numbers forward.
        this.iReportType = jceInputStream.read(this.iReportType, 0, false);
        this.strPushID = jceInputStream.readString(1, false);
        this.iSendTime = jceInputStream.read(this.iSendTime, 2, false);
        this.iClientTime = jceInputStream.read(this.iClientTime, 3, false);
        this.strTag = jceInputStream.readString(4, false);
        this.iPlatform = jceInputStream.read(this.iPlatform, 5, false);
        this.iBlockedReason = jceInputStream.read(this.iBlockedReason, 6, false);
    }

    /**
     * Writes each field with its name, in tag order.
     */
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.iReportType, "iReportType");
        jceDisplayer.display(this.strPushID, "strPushID");
        jceDisplayer.display(this.iSendTime, "iSendTime");
        jceDisplayer.display(this.iClientTime, "iClientTime");
        jceDisplayer.display(this.strTag, "strTag");
        jceDisplayer.display(this.iPlatform, "iPlatform");
        jceDisplayer.display(this.iBlockedReason, "iBlockedReason");
    }

    /**
     * Same fields without names, in tag order; only the last one passes false.
     */
    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.iReportType, true);
        jceDisplayer.displaySimple(this.strPushID, true);
        jceDisplayer.displaySimple(this.iSendTime, true);
        jceDisplayer.displaySimple(this.iClientTime, true);
        jceDisplayer.displaySimple(this.strTag, true);
        jceDisplayer.displaySimple(this.iPlatform, true);
        jceDisplayer.displaySimple(this.iBlockedReason, false);
    }

    public String className() {
        return "WNS_PUSH_SDK.PushReportElement";
    }

    public String fullClassName() {
        return "com.tencent.wns.jce.LANRITIX.WNS_PUSH_SDK.PushReportElement";
    }
}
