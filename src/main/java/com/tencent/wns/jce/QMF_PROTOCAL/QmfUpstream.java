/*
 * Mirrors QmfDownstream field for field in the upstream direction: the same two tags, the same
 * null-skipping write and the same optional reads.
 */
package com.tencent.wns.jce.QMF_PROTOCAL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * One upstream packet as the access layer hands it to the capture hook: its sequence
 * number is tag 0 and its service command tag 1.
 */
public final class QmfUpstream extends JceStruct {
    public int Seq = 0;
    public String ServiceCmd = "";

    public QmfUpstream() {
    }

    public QmfUpstream(int Seq, String ServiceCmd) {
        this.Seq = Seq;
        this.ServiceCmd = ServiceCmd;
    }

    public int getSeq() {
        return this.Seq;
    }

    public String getServiceCmd() {
        return this.ServiceCmd;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(this.Seq, 0);
        if (this.ServiceCmd != null) {
            os.write(this.ServiceCmd, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        // Tag 0 is read as not required, with the current Seq as the default, so Seq stays 0 when
        // the tag is missing.
        this.Seq = is.read(this.Seq, 0, false);
        this.ServiceCmd = is.readString(1, false);
    }
}
