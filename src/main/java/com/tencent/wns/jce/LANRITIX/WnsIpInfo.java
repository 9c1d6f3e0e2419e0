package com.tencent.wns.jce.LANRITIX;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * JCE struct whose fields are encoded by tag 0 to 3. The tag numbers are the wire contract, so
 * writeTo, readFrom and any peer must keep the same numbers.
 */
public final class WnsIpInfo extends JceStruct implements Cloneable {
    public int ip = 0;
    public short port = 0;
    public byte apn = 0;
    public String remark = "";

    public WnsIpInfo() {
    }

    public WnsIpInfo(int ip, short port, byte apn, String remark) {
        this.ip = ip;
        this.port = port;
        this.apn = apn;
        this.remark = remark;
    }

    public int getIp() {
        return this.ip;
    }

    public void setIp(int ip) {
        this.ip = ip;
    }

    public short getPort() {
        return this.port;
    }

    public void setPort(short port) {
        this.port = port;
    }

    public byte getApn() {
        return this.apn;
    }

    public void setApn(byte apn) {
        this.apn = apn;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        WnsIpInfo wnsIpInfo = (WnsIpInfo) obj;
        return JceUtil.equals(this.ip, wnsIpInfo.ip) && JceUtil.equals(this.port, wnsIpInfo.port) && JceUtil.equals(this.apn, wnsIpInfo.apn) && JceUtil.equals(this.remark, wnsIpInfo.remark);
    }

    /**
     * Always returns 0 after printing a stack trace. Equal instances therefore agree, but every
     * instance lands in the same hash bucket.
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
     * Shallow copy: the clone shares the remark string. The class is Cloneable, so the null branch
     * is not reached.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.ip, 0);
        jceOutputStream.write(this.port, 1);
        jceOutputStream.write(this.apn, 2);
        // A null remark is left out of the stream rather than written.
        if (this.remark != null) {
            jceOutputStream.write(this.remark, 3);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // All reads are optional. When a tag is absent, each primitive keeps the value passed in,
        // which is the field's current value.
        this.ip = jceInputStream.read(this.ip, 0, false);
        this.port = jceInputStream.read(this.port, 1, false);
        this.apn = jceInputStream.read(this.apn, 2, false);
        this.remark = jceInputStream.readString(3, false);
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.ip, "ip");
        jceDisplayer.display(this.port, "port");
        jceDisplayer.display(this.apn, "apn");
        jceDisplayer.display(this.remark, "remark");
    }

    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.ip, true);
        jceDisplayer.displaySimple(this.port, true);
        jceDisplayer.displaySimple(this.apn, true);
        jceDisplayer.displaySimple(this.remark, false);
    }

    public String className() {
        return "LANRITIX.WnsIpInfo";
    }

    public String fullClassName() {
        return "com.tencent.wns.jce.LANRITIX.WnsIpInfo";
    }
}
