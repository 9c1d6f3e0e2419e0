package soldafen;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Comment reference with a status at tag 0 and two ID strings at tags 1 and 2.
 */
public final class MsgCommentInfo extends
        JceStruct {
    private static final long serialVersionUID = 0L;
    public long uCommentStatus;
    @Nullable
    public String strCommentID;
    @Nullable
    public String strL1CommentID;

    /**
     * Both IDs default to "", so a default instance writes all three tags. Setting an ID to null
     * drops its tag from the output.
     */
    public MsgCommentInfo() {
        this.uCommentStatus = 0L;
        this.strCommentID = "";
        this.strL1CommentID = "";
    }

    public MsgCommentInfo(final long uCommentStatus) {
        this.uCommentStatus = 0L;
        this.strCommentID = "";
        this.strL1CommentID = "";
        this.uCommentStatus = uCommentStatus;
    }

    public MsgCommentInfo(final long uCommentStatus, final String strCommentID) {
        this.uCommentStatus = 0L;
        this.strCommentID = "";
        this.strL1CommentID = "";
        this.uCommentStatus = uCommentStatus;
        this.strCommentID = strCommentID;
    }

    public MsgCommentInfo(final long uCommentStatus, final String strCommentID, final String strL1CommentID) {
        this.uCommentStatus = 0L;
        this.strCommentID = "";
        this.strL1CommentID = "";
        this.uCommentStatus = uCommentStatus;
        this.strCommentID = strCommentID;
        this.strL1CommentID = strL1CommentID;
    }

    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.uCommentStatus, 0);
        if (this.strCommentID != null) {
            jceOutputStream.write(this.strCommentID, 1);
        }
        if (this.strL1CommentID != null) {
            jceOutputStream.write(this.strL1CommentID, 2);
        }
    }

    /**
     * A missing tag 0 keeps the current status, which is 0 for a fresh instance. The ID strings
     * are always overwritten by the read result, even when their tags are absent.
     */
    public void readFrom(final JceInputStream jceInputStream) {
        this.uCommentStatus = jceInputStream.read(this.uCommentStatus, 0, false);
        this.strCommentID = jceInputStream.readString(1, false);
        this.strL1CommentID = jceInputStream.readString(2, false);
    }
}
