package privivik;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import soldafen.CommentBasic;

/**
 * Job record for modifying a second-level comment; it has the same tag layout as AddL2CommentJob.
 */
public final class ModifyL2CommentJob extends JceStruct {
    private static final long serialVersionUID = 0L;
    static int iStatusCache;
    static CommentBasic stBasicCache = new CommentBasic();
    public int iStatus = 0;
    @Nullable
    public CommentBasic stBasic = null;
    public long uAuthUid = 0L;

    public ModifyL2CommentJob() {
    }

    public ModifyL2CommentJob(int iStatus) {
        this.iStatus = iStatus;
    }

    public ModifyL2CommentJob(int iStatus, CommentBasic stBasic) {
        this.iStatus = iStatus;
        this.stBasic = stBasic;
    }

    public ModifyL2CommentJob(int iStatus, CommentBasic stBasic, long uAuthUid) {
        this.iStatus = iStatus;
        this.stBasic = stBasic;
        this.uAuthUid = uAuthUid;
    }


    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(iStatus, 0);
        // A null stBasic is omitted, so tag 1 is absent when decoded.
        if (null != stBasic) {
            _os.write(stBasic, 1);
        }
        _os.write(uAuthUid, 2);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.iStatus = _is.read(iStatus, 0, false);
        // stBasicCache only supplies the type for decoding tag 1.
        this.stBasic = (CommentBasic) _is.read(stBasicCache, 1, false);
        this.uAuthUid = _is.read(uAuthUid, 2, false);
    }

}
