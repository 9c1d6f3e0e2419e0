package selberel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct whose fields are written by numeric tag, so the tag numbers, not field order, must
 * match the peer's schema.
 */
public final class CheckSafetyHead extends JceStruct {
    private static final long serialVersionUID = 0L;
    public long uUid = 0L;
    @Nullable
    public String sQua = "";
    public long uClientIP = 0L;
    @Nullable
    public String sDeviceinfo = "";

    public CheckSafetyHead() {
    }

    public CheckSafetyHead(long uUid) {
        this.uUid = uUid;
    }

    public CheckSafetyHead(long uUid, String sQua) {
        this.uUid = uUid;
        this.sQua = sQua;
    }

    public CheckSafetyHead(long uUid, String sQua, long uClientIP) {
        this.uUid = uUid;
        this.sQua = sQua;
        this.uClientIP = uClientIP;
    }

    public CheckSafetyHead(long uUid, String sQua, long uClientIP, String sDeviceinfo) {
        this.uUid = uUid;
        this.sQua = sQua;
        this.uClientIP = uClientIP;
        this.sDeviceinfo = sDeviceinfo;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.uUid, 0);
        // A null string is skipped rather than written, so a reader sees the tag as absent and
        // keeps its own default.
        if (this.sQua != null) {
            stream.write(this.sQua, 1);
        }

        stream.write(this.uClientIP, 2);
        if (this.sDeviceinfo != null) {
            stream.write(this.sDeviceinfo, 3);
        }

    }

    /**
     * Every tag is read as optional, so a missing field leaves the primitive at its current value
     * and the strings as whatever readString returns for an absent tag.
     */
    @Override
    public void readFrom(JceInputStream stream) {
        this.uUid = stream.read(this.uUid, 0, false);
        this.sQua = stream.readString(1, false);
        this.uClientIP = stream.read(this.uClientIP, 2, false);
        this.sDeviceinfo = stream.readString(3, false);
    }
}
