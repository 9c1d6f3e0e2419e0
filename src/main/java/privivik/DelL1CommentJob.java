package privivik;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Job record for deleting a first-level comment; tags 0 to 4 fix the wire layout, and renumbering
 * breaks stored or in-flight jobs.
 */
public final class DelL1CommentJob extends JceStruct {
    private static final long serialVersionUID = 0L;
    static int iStatusCache;
    public int iStatus = 0;
    @Nullable
    public java.lang.String strTopicId = "";
    @Nullable
    public java.lang.String strL1CommentId = "";
    public long uAuthUid = 0L;
    /**
     * Carried as a plain int with default 0, so an absent tag 4 reads back as zero.
     */
    public int iSubCommentCnt = 0;

    public DelL1CommentJob() {
    }

    public DelL1CommentJob(int iStatus) {
        this.iStatus = iStatus;
    }

    public DelL1CommentJob(int iStatus, java.lang.String strTopicId) {
        this.iStatus = iStatus;
        this.strTopicId = strTopicId;
    }

    public DelL1CommentJob(int iStatus, java.lang.String strTopicId, java.lang.String strL1CommentId) {
        this.iStatus = iStatus;
        this.strTopicId = strTopicId;
        this.strL1CommentId = strL1CommentId;
    }

    public DelL1CommentJob(int iStatus, java.lang.String strTopicId, java.lang.String strL1CommentId, long uAuthUid) {
        this.iStatus = iStatus;
        this.strTopicId = strTopicId;
        this.strL1CommentId = strL1CommentId;
        this.uAuthUid = uAuthUid;
    }

    public DelL1CommentJob(int iStatus, java.lang.String strTopicId, java.lang.String strL1CommentId, long uAuthUid, int iSubCommentCnt) {
        this.iStatus = iStatus;
        this.strTopicId = strTopicId;
        this.strL1CommentId = strL1CommentId;
        this.uAuthUid = uAuthUid;
        this.iSubCommentCnt = iSubCommentCnt;
    }


    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(iStatus, 0);
        // Null strings are skipped, so tags 1 and 2 may be absent while tags 3 and 4 are always
        // written.
        if (null != strTopicId) {
            _os.write(strTopicId, 1);
        }
        if (null != strL1CommentId) {
            _os.write(strL1CommentId, 2);
        }
        _os.write(uAuthUid, 3);
        _os.write(iSubCommentCnt, 4);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // All reads are optional; missing primitive tags keep the current field value as the
        // default.
        this.iStatus = _is.read(iStatus, 0, false);
        this.strTopicId = _is.readString(1, false);
        this.strL1CommentId = _is.readString(2, false);
        this.uAuthUid = _is.read(uAuthUid, 3, false);
        this.iSubCommentCnt = _is.read(iSubCommentCnt, 4, false);
    }

}
