package com.tencent.wns.jce.LANRITIX.WNS_PUSH_SDK;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * Batch of push reports sent under one sUID: sUID is tag 0 and the list is tag 1.
 */
public final class WnsPushReportReq extends JceStruct implements Cloneable {
    /**
     * Template for decoding tag 1: its single default PushReportElement gives the reader the
     * element type. It is shared by every instance, so it must not be altered.
     */
    static ArrayList<PushReportElement> cache_vctReport = new ArrayList<>();
    public String sUID = "";
    /**
     * Null by default, and writeTo then omits tag 1 entirely.
     */
    public ArrayList<PushReportElement> vctReport = null;

    static {
        PushReportElement pushReportElement = new PushReportElement();
        cache_vctReport.add(pushReportElement);
    }

    public WnsPushReportReq() {
    }

    public WnsPushReportReq(String sUID, ArrayList<PushReportElement> vctReport) {
        this.sUID = sUID;
        this.vctReport = vctReport;
    }

    public String getSUID() {
        return this.sUID;
    }

    public void setSUID(String sUID) {
        this.sUID = sUID;
    }

    public ArrayList<PushReportElement> getVctReport() {
        return this.vctReport;
    }

    public void setVctReport(ArrayList<PushReportElement> vctReport) {
        this.vctReport = vctReport;
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        WnsPushReportReq wnsPushReportReq = (WnsPushReportReq) obj;
        return JceUtil.equals(this.sUID, wnsPushReportReq.sUID) && JceUtil.equals(this.vctReport, wnsPushReportReq.vctReport);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Shallow copy: the clone shares the same vctReport list, so adding to one changes both.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.sUID != null) {
            jceOutputStream.write(this.sUID, 0);
        }
        if (this.vctReport != null) {
            jceOutputStream.write(this.vctReport, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.sUID = jceInputStream.readString(0, false);
        this.vctReport = (ArrayList) jceInputStream.read(cache_vctReport, 1, false);
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.sUID, "sUID");
        jceDisplayer.display(this.vctReport, "vctReport");
    }

    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.sUID, true);
        jceDisplayer.displaySimple(this.vctReport, false);
    }

    public String className() {
        return "WNS_PUSH_SDK.WnsPushReportReq";
    }

    public String fullClassName() {
        return "com.tencent.wns.jce.LANRITIX.WNS_PUSH_SDK.WnsPushReportReq";
    }
}
