package privivik;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Job record for deleting a second-level comment; it names the topic, the parent L1 comment and
 * the L2 comment, with tags 0 to 4.
 */
public final class DelL2CommentJob extends JceStruct {
    private static final long serialVersionUID = 0L;
    static int iStatusCache;
    public int iStatus = 0;
    @Nullable
    public java.lang.String strTopicId = "";
    @Nullable
    public java.lang.String strL1CommentId = "";
    @Nullable
    public java.lang.String strL2CommentId = "";
    public long uAuthUid = 0L;

    public DelL2CommentJob() {
    }

    public DelL2CommentJob(int iStatus) {
        this.iStatus = iStatus;
    }

    public DelL2CommentJob(int iStatus, java.lang.String strTopicId) {
        this.iStatus = iStatus;
        this.strTopicId = strTopicId;
    }

    public DelL2CommentJob(int iStatus, java.lang.String strTopicId, java.lang.String strL1CommentId) {
        this.iStatus = iStatus;
        this.strTopicId = strTopicId;
        this.strL1CommentId = strL1CommentId;
    }

    public DelL2CommentJob(int iStatus, java.lang.String strTopicId, java.lang.String strL1CommentId, java.lang.String strL2CommentId) {
        this.iStatus = iStatus;
        this.strTopicId = strTopicId;
        this.strL1CommentId = strL1CommentId;
        this.strL2CommentId = strL2CommentId;
    }

    public DelL2CommentJob(int iStatus, java.lang.String strTopicId, java.lang.String strL1CommentId, java.lang.String strL2CommentId, long uAuthUid) {
        this.iStatus = iStatus;
        this.strTopicId = strTopicId;
        this.strL1CommentId = strL1CommentId;
        this.strL2CommentId = strL2CommentId;
        this.uAuthUid = uAuthUid;
    }


    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(iStatus, 0);
        // Each null string is skipped independently, so any of tags 1 to 3 may be missing while
        // uAuthUid is always written at tag 4.
        if (null != strTopicId) {
            _os.write(strTopicId, 1);
        }
        if (null != strL1CommentId) {
            _os.write(strL1CommentId, 2);
        }
        if (null != strL2CommentId) {
            _os.write(strL2CommentId, 3);
        }
        _os.write(uAuthUid, 4);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // All tags are optional; a missing string tag leaves the field as whatever readString
        // returns for an absent tag.
        this.iStatus = _is.read(iStatus, 0, false);
        this.strTopicId = _is.readString(1, false);
        this.strL1CommentId = _is.readString(2, false);
        this.strL2CommentId = _is.readString(3, false);
        this.uAuthUid = _is.read(uAuthUid, 4, false);
    }

}
