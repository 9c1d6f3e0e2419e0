package priritro;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Report request. Tag 0 is an optional nested UgcInfo; tags 1 to 6 are always written.
 */
public final class UgcReportReq extends JceStruct {
    private static final long serialVersionUID = 0;
    
    @Nullable
    public UgcInfo stUgcInfo;
    public long uAppid;
    public long uOpCount;
    public long uOpType;
    public long uOpUid;
    public long uOptime;
    public long uReportSource;
    /**
     * Shared template that tells the reader which type to decode at tag 0; it is never returned to
     * callers.
     */
    static UgcInfo cache_stUgcInfo = new UgcInfo();

    public UgcReportReq() {
        this.stUgcInfo = null;
        this.uOpUid = 0L;
        this.uOpType = 0L;
        this.uOptime = 0L;
        this.uOpCount = 0L;
        // Every constructor resets uAppid to this default; only the six- and seven-argument forms
        // replace it.
        this.uAppid = 1000531L;
        this.uReportSource = 0L;
    }

    /**
     * Each overload sets the leading fields in declaration order; fields left out keep the
     * defaults above.
     */
    public UgcReportReq(UgcInfo stUgcInfo) {
        this.stUgcInfo = null;
        this.uOpUid = 0L;
        this.uOpType = 0L;
        this.uOptime = 0L;
        this.uOpCount = 0L;
        this.uAppid = 1000531L;
        this.uReportSource = 0L;
        this.stUgcInfo = stUgcInfo;
    }

    public UgcReportReq(UgcInfo stUgcInfo, long uOpUid) {
        this.stUgcInfo = null;
        this.uOpUid = 0L;
        this.uOpType = 0L;
        this.uOptime = 0L;
        this.uOpCount = 0L;
        this.uAppid = 1000531L;
        this.uReportSource = 0L;
        this.stUgcInfo = stUgcInfo;
        this.uOpUid = uOpUid;
    }

    public UgcReportReq(UgcInfo stUgcInfo, long uOpUid, long uOpType) {
        this.stUgcInfo = null;
        this.uOpUid = 0L;
        this.uOpType = 0L;
        this.uOptime = 0L;
        this.uOpCount = 0L;
        this.uAppid = 1000531L;
        this.uReportSource = 0L;
        this.stUgcInfo = stUgcInfo;
        this.uOpUid = uOpUid;
        this.uOpType = uOpType;
    }

    public UgcReportReq(UgcInfo stUgcInfo, long uOpUid, long uOpType, long uOptime) {
        this.stUgcInfo = null;
        this.uOpUid = 0L;
        this.uOpType = 0L;
        this.uOptime = 0L;
        this.uOpCount = 0L;
        this.uAppid = 1000531L;
        this.uReportSource = 0L;
        this.stUgcInfo = stUgcInfo;
        this.uOpUid = uOpUid;
        this.uOpType = uOpType;
        this.uOptime = uOptime;
    }

    public UgcReportReq(UgcInfo stUgcInfo, long uOpUid, long uOpType, long uOptime, long uOpCount) {
        this.stUgcInfo = null;
        this.uOpUid = 0L;
        this.uOpType = 0L;
        this.uOptime = 0L;
        this.uOpCount = 0L;
        this.uAppid = 1000531L;
        this.uReportSource = 0L;
        this.stUgcInfo = stUgcInfo;
        this.uOpUid = uOpUid;
        this.uOpType = uOpType;
        this.uOptime = uOptime;
        this.uOpCount = uOpCount;
    }

    public UgcReportReq(UgcInfo stUgcInfo, long uOpUid, long uOpType, long uOptime, long uOpCount, long uAppid) {
        this.stUgcInfo = null;
        this.uOpUid = 0L;
        this.uOpType = 0L;
        this.uOptime = 0L;
        this.uOpCount = 0L;
        this.uAppid = 1000531L;
        this.uReportSource = 0L;
        this.stUgcInfo = stUgcInfo;
        this.uOpUid = uOpUid;
        this.uOpType = uOpType;
        this.uOptime = uOptime;
        this.uOpCount = uOpCount;
        this.uAppid = uAppid;
    }

    public UgcReportReq(UgcInfo stUgcInfo, long uOpUid, long uOpType, long uOptime, long uOpCount, long uAppid, long uReportSource) {
        this.stUgcInfo = null;
        this.uOpUid = 0L;
        this.uOpType = 0L;
        this.uOptime = 0L;
        this.uOpCount = 0L;
        this.uAppid = 1000531L;
        this.uReportSource = 0L;
        this.stUgcInfo = stUgcInfo;
        this.uOpUid = uOpUid;
        this.uOpType = uOpType;
        this.uOptime = uOptime;
        this.uOpCount = uOpCount;
        this.uAppid = uAppid;
        this.uReportSource = uReportSource;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // A null UgcInfo leaves tag 0 out, and readFrom then yields null.
        if (this.stUgcInfo != null) {
            jceOutputStream.write(this.stUgcInfo, 0);
        }
        // The tag numbers must stay in step with readFrom, or fields land in the wrong slots.
        jceOutputStream.write(this.uOpUid, 1);
        jceOutputStream.write(this.uOpType, 2);
        jceOutputStream.write(this.uOptime, 3);
        jceOutputStream.write(this.uOpCount, 4);
        jceOutputStream.write(this.uAppid, 5);
        jceOutputStream.write(this.uReportSource, 6);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // When tag 0 is missing stUgcInfo becomes null, even if it was set before.
        this.stUgcInfo = (UgcInfo) jceInputStream.read(cache_stUgcInfo, 0, false);
        this.uOpUid = jceInputStream.read(this.uOpUid, 1, false);
        this.uOpType = jceInputStream.read(this.uOpType, 2, false);
        this.uOptime = jceInputStream.read(this.uOptime, 3, false);
        this.uOpCount = jceInputStream.read(this.uOpCount, 4, false);
        // A missing tag 5 keeps the current uAppid, so a fresh instance reads back 1000531.
        this.uAppid = jceInputStream.read(this.uAppid, 5, false);
        this.uReportSource = jceInputStream.read(this.uReportSource, 6, false);
    }
}
