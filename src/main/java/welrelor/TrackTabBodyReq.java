package welrelor;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Request with six tags, none of which is required on read.
 */
public final class TrackTabBodyReq extends JceStruct {
    private static final long serialVersionUID = 0L;
    public long uid = 0;
    public long uHeadId = 0;
    /**
     * Shared prototype that tells the reader tag 2 holds a ListPassback.
     */
    static ListPassback cache_passback;
    @Nullable
    public ListPassback passback = null;
    /**
     * Defaults to 1, not 0. That value is sent when the caller sets none, and it is kept on read
     * when tag 3 is absent.
     */
    public int iReqType = 1;
    @Nullable
    public String strGuid = "";
    public long lTracklistId = 0;

    public TrackTabBodyReq() {
    }

    public TrackTabBodyReq(long uid) {
        this.uid = uid;
    }

    public TrackTabBodyReq(long uid, long uHeadId) {
        this.uid = uid;
        this.uHeadId = uHeadId;
    }

    public TrackTabBodyReq(long uid, long uHeadId, ListPassback passback) {
        this.uid = uid;
        this.uHeadId = uHeadId;
        this.passback = passback;
    }

    public TrackTabBodyReq(long uid, long uHeadId, ListPassback passback, int iReqType) {
        this.uid = uid;
        this.uHeadId = uHeadId;
        this.passback = passback;
        this.iReqType = iReqType;
    }

    public TrackTabBodyReq(long uid, long uHeadId, ListPassback passback, int iReqType, String strGuid) {
        this.uid = uid;
        this.uHeadId = uHeadId;
        this.passback = passback;
        this.iReqType = iReqType;
        this.strGuid = strGuid;
    }

    public TrackTabBodyReq(long uid, long uHeadId, ListPassback passback, int iReqType, String strGuid, long lTracklistId) {
        this.uid = uid;
        this.uHeadId = uHeadId;
        this.passback = passback;
        this.iReqType = iReqType;
        this.strGuid = strGuid;
        this.lTracklistId = lTracklistId;
    }

    /**
     * passback and strGuid are skipped when null. The remaining fields, including lTracklistId at
     * tag 5, are always written.
     */
    public void writeTo(JceOutputStream stream) {
        stream.write(this.uid, 0);
        stream.write(this.uHeadId, 1);
        if(this.passback != null) {
            stream.write(this.passback, 2);
        }

        stream.write(this.iReqType, 3);
        if(this.strGuid != null) {
            stream.write(this.strGuid, 4);
        }

        stream.write(this.lTracklistId, 5);
    }

    /**
     * Every tag is optional, so a reused instance keeps earlier values for any absent primitive
     * tags.
     */
    public void readFrom(JceInputStream stream) {
        this.uid = stream.read(this.uid, 0, false);
        this.uHeadId = stream.read(this.uHeadId, 1, false);
        this.passback = (ListPassback)stream.read(TrackTabBodyReq.cache_passback, 2, false);
        this.iReqType = stream.read(this.iReqType, 3, false);
        this.strGuid = stream.readString(4, false);
        this.lTracklistId = stream.read(this.lTracklistId, 5, false);
    }

    static {
        TrackTabBodyReq.cache_passback = new ListPassback();
    }
}
