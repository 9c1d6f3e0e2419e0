package privivik;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Job record for adding a first-level comment; field tags 0 to 3 fix the wire layout, so a tag
 * must never be reused or renumbered.
 */
public final class AddL1CommentJob extends JceStruct {
    private static final long serialVersionUID = 0L;
    static int iStatusCache;
    public int iStatus = 0;
    @Nullable
    public java.lang.String strTopicId = "";
    public long uAuthUid = 0L;
    @Nullable
    public String strCommentId = "";

    public AddL1CommentJob() {
    }

    public AddL1CommentJob(int iStatus) {
        this.iStatus = iStatus;
    }

    public AddL1CommentJob(int iStatus, java.lang.String strTopicId) {
        this.iStatus = iStatus;
        this.strTopicId = strTopicId;
    }

    public AddL1CommentJob(int iStatus, java.lang.String strTopicId, long uAuthUid) {
        this.iStatus = iStatus;
        this.strTopicId = strTopicId;
        this.uAuthUid = uAuthUid;
    }

    public AddL1CommentJob(int iStatus, java.lang.String strTopicId, long uAuthUid, String strCommentId) {
        this.iStatus = iStatus;
        this.strTopicId = strTopicId;
        this.uAuthUid = uAuthUid;
        this.strCommentId = strCommentId;
    }


    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(iStatus, 0);
        // A null string is left out of the stream rather than written, so a reader gets that tag
        // as absent.
        if (null != strTopicId) {
            _os.write(strTopicId, 1);
        }
        _os.write(uAuthUid, 2);
        if (null != strCommentId) {
            _os.write(strCommentId, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Every field is read as optional, so a stream missing a tag still decodes instead of
        // failing.
        this.iStatus = _is.read(iStatus, 0, false);
        this.strTopicId = _is.readString(1, false);
        this.uAuthUid = _is.read(uAuthUid, 2, false);
        this.strCommentId = _is.readString(3, false);
    }

}
