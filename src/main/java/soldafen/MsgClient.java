package soldafen;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Message record with twelve fields on JCE tags 0 through 11. The numeric fields at tags 0, 2 and
 * 4 are always written. Every string and struct is written only when non-null.
 */
public final class MsgClient extends
        JceStruct {
    private static final long serialVersionUID = 0L;
    public long uMsgType;
    @Nullable
    public String strMsgShareID;
    public long uHostUID;
    /**
     * Each cache_ instance is a type template handed to readFrom for its struct tag (3, 5, 6 or
     * 9). This class never assigns one directly to a field.
     */
    static MsgUserInfo cache_stOpUser;
    @Nullable
    public MsgUserInfo stOpUser;
    public long uTimestamp;
    static MsgUgcInfo cache_stUgc;
    @Nullable
    public MsgUgcInfo stUgc;
    static MsgCommentInfo cache_stComment;
    @Nullable
    public MsgCommentInfo stComment;
    @Nullable
    public String strTitle;
    @Nullable
    public String strContent;
    static ExtendInfoClient cache_stExtInfo;
    @Nullable
    public ExtendInfoClient stExtInfo;
    @Nullable
    public String strLinkURL;
    @Nullable
    public String strImgURL;

    static {
        MsgClient.cache_stOpUser = new MsgUserInfo();
        MsgClient.cache_stUgc = new MsgUgcInfo();
        MsgClient.cache_stComment = new MsgCommentInfo();
        MsgClient.cache_stExtInfo = new ExtendInfoClient();
    }

    /**
     * Strings start as "" and structs as null. A default instance therefore writes tags 0, 1, 2,
     * 4, 7, 8, 10 and 11, and leaves out 3, 5, 6 and 9.
     */
    public MsgClient() {
        this.uMsgType = 0L;
        this.strMsgShareID = "";
        this.uHostUID = 0L;
        this.stOpUser = null;
        this.uTimestamp = 0L;
        this.stUgc = null;
        this.stComment = null;
        this.strTitle = "";
        this.strContent = "";
        this.stExtInfo = null;
        this.strLinkURL = "";
        this.strImgURL = "";
    }

    /**
     * Every overload first resets all twelve fields to the no-argument defaults, then assigns its
     * arguments. The arguments are a leading run of fields in tag order, and the rest keep their
     * defaults.
     */
    public MsgClient(final long uMsgType) {
        this.uMsgType = 0L;
        this.strMsgShareID = "";
        this.uHostUID = 0L;
        this.stOpUser = null;
        this.uTimestamp = 0L;
        this.stUgc = null;
        this.stComment = null;
        this.strTitle = "";
        this.strContent = "";
        this.stExtInfo = null;
        this.strLinkURL = "";
        this.strImgURL = "";
        this.uMsgType = uMsgType;
    }

    /**
     * Passing null here makes writeTo skip tag 1 instead of writing an empty string.
     */
    public MsgClient(final long uMsgType, final String strMsgShareID) {
        this.uMsgType = 0L;
        this.strMsgShareID = "";
        this.uHostUID = 0L;
        this.stOpUser = null;
        this.uTimestamp = 0L;
        this.stUgc = null;
        this.stComment = null;
        this.strTitle = "";
        this.strContent = "";
        this.stExtInfo = null;
        this.strLinkURL = "";
        this.strImgURL = "";
        this.uMsgType = uMsgType;
        this.strMsgShareID = strMsgShareID;
    }

    public MsgClient(final long uMsgType, final String strMsgShareID, final long uHostUID) {
        this.uMsgType = 0L;
        this.strMsgShareID = "";
        this.uHostUID = 0L;
        this.stOpUser = null;
        this.uTimestamp = 0L;
        this.stUgc = null;
        this.stComment = null;
        this.strTitle = "";
        this.strContent = "";
        this.stExtInfo = null;
        this.strLinkURL = "";
        this.strImgURL = "";
        this.uMsgType = uMsgType;
        this.strMsgShareID = strMsgShareID;
        this.uHostUID = uHostUID;
    }

    /**
     * stOpUser is kept by reference as given, so later changes to that object show up in what
     * writeTo emits.
     */
    public MsgClient(final long uMsgType, final String strMsgShareID, final long uHostUID, final MsgUserInfo stOpUser) {
        this.uMsgType = 0L;
        this.strMsgShareID = "";
        this.uHostUID = 0L;
        this.stOpUser = null;
        this.uTimestamp = 0L;
        this.stUgc = null;
        this.stComment = null;
        this.strTitle = "";
        this.strContent = "";
        this.stExtInfo = null;
        this.strLinkURL = "";
        this.strImgURL = "";
        this.uMsgType = uMsgType;
        this.strMsgShareID = strMsgShareID;
        this.uHostUID = uHostUID;
        this.stOpUser = stOpUser;
    }

    public MsgClient(final long uMsgType, final String strMsgShareID, final long uHostUID, final MsgUserInfo stOpUser, final long uTimestamp) {
        this.uMsgType = 0L;
        this.strMsgShareID = "";
        this.uHostUID = 0L;
        this.stOpUser = null;
        this.uTimestamp = 0L;
        this.stUgc = null;
        this.stComment = null;
        this.strTitle = "";
        this.strContent = "";
        this.stExtInfo = null;
        this.strLinkURL = "";
        this.strImgURL = "";
        this.uMsgType = uMsgType;
        this.strMsgShareID = strMsgShareID;
        this.uHostUID = uHostUID;
        this.stOpUser = stOpUser;
        this.uTimestamp = uTimestamp;
    }

    public MsgClient(final long uMsgType, final String strMsgShareID, final long uHostUID, final MsgUserInfo stOpUser, final long uTimestamp, final MsgUgcInfo stUgc) {
        this.uMsgType = 0L;
        this.strMsgShareID = "";
        this.uHostUID = 0L;
        this.stOpUser = null;
        this.uTimestamp = 0L;
        this.stUgc = null;
        this.stComment = null;
        this.strTitle = "";
        this.strContent = "";
        this.stExtInfo = null;
        this.strLinkURL = "";
        this.strImgURL = "";
        this.uMsgType = uMsgType;
        this.strMsgShareID = strMsgShareID;
        this.uHostUID = uHostUID;
        this.stOpUser = stOpUser;
        this.uTimestamp = uTimestamp;
        this.stUgc = stUgc;
    }

    public MsgClient(final long uMsgType, final String strMsgShareID, final long uHostUID, final MsgUserInfo stOpUser, final long uTimestamp, final MsgUgcInfo stUgc, final MsgCommentInfo stComment) {
        this.uMsgType = 0L;
        this.strMsgShareID = "";
        this.uHostUID = 0L;
        this.stOpUser = null;
        this.uTimestamp = 0L;
        this.stUgc = null;
        this.stComment = null;
        this.strTitle = "";
        this.strContent = "";
        this.stExtInfo = null;
        this.strLinkURL = "";
        this.strImgURL = "";
        this.uMsgType = uMsgType;
        this.strMsgShareID = strMsgShareID;
        this.uHostUID = uHostUID;
        this.stOpUser = stOpUser;
        this.uTimestamp = uTimestamp;
        this.stUgc = stUgc;
        this.stComment = stComment;
    }

    public MsgClient(final long uMsgType, final String strMsgShareID, final long uHostUID, final MsgUserInfo stOpUser, final long uTimestamp, final MsgUgcInfo stUgc, final MsgCommentInfo stComment, final String strTitle) {
        this.uMsgType = 0L;
        this.strMsgShareID = "";
        this.uHostUID = 0L;
        this.stOpUser = null;
        this.uTimestamp = 0L;
        this.stUgc = null;
        this.stComment = null;
        this.strTitle = "";
        this.strContent = "";
        this.stExtInfo = null;
        this.strLinkURL = "";
        this.strImgURL = "";
        this.uMsgType = uMsgType;
        this.strMsgShareID = strMsgShareID;
        this.uHostUID = uHostUID;
        this.stOpUser = stOpUser;
        this.uTimestamp = uTimestamp;
        this.stUgc = stUgc;
        this.stComment = stComment;
        this.strTitle = strTitle;
    }

    public MsgClient(final long uMsgType, final String strMsgShareID, final long uHostUID, final MsgUserInfo stOpUser, final long uTimestamp, final MsgUgcInfo stUgc, final MsgCommentInfo stComment, final String strTitle, final String strContent) {
        this.uMsgType = 0L;
        this.strMsgShareID = "";
        this.uHostUID = 0L;
        this.stOpUser = null;
        this.uTimestamp = 0L;
        this.stUgc = null;
        this.stComment = null;
        this.strTitle = "";
        this.strContent = "";
        this.stExtInfo = null;
        this.strLinkURL = "";
        this.strImgURL = "";
        this.uMsgType = uMsgType;
        this.strMsgShareID = strMsgShareID;
        this.uHostUID = uHostUID;
        this.stOpUser = stOpUser;
        this.uTimestamp = uTimestamp;
        this.stUgc = stUgc;
        this.stComment = stComment;
        this.strTitle = strTitle;
        this.strContent = strContent;
    }

    public MsgClient(final long uMsgType, final String strMsgShareID, final long uHostUID, final MsgUserInfo stOpUser, final long uTimestamp, final MsgUgcInfo stUgc, final MsgCommentInfo stComment, final String strTitle, final String strContent, final ExtendInfoClient stExtInfo) {
        this.uMsgType = 0L;
        this.strMsgShareID = "";
        this.uHostUID = 0L;
        this.stOpUser = null;
        this.uTimestamp = 0L;
        this.stUgc = null;
        this.stComment = null;
        this.strTitle = "";
        this.strContent = "";
        this.stExtInfo = null;
        this.strLinkURL = "";
        this.strImgURL = "";
        this.uMsgType = uMsgType;
        this.strMsgShareID = strMsgShareID;
        this.uHostUID = uHostUID;
        this.stOpUser = stOpUser;
        this.uTimestamp = uTimestamp;
        this.stUgc = stUgc;
        this.stComment = stComment;
        this.strTitle = strTitle;
        this.strContent = strContent;
        this.stExtInfo = stExtInfo;
    }

    public MsgClient(final long uMsgType, final String strMsgShareID, final long uHostUID, final MsgUserInfo stOpUser, final long uTimestamp, final MsgUgcInfo stUgc, final MsgCommentInfo stComment, final String strTitle, final String strContent, final ExtendInfoClient stExtInfo, final String strLinkURL) {
        this.uMsgType = 0L;
        this.strMsgShareID = "";
        this.uHostUID = 0L;
        this.stOpUser = null;
        this.uTimestamp = 0L;
        this.stUgc = null;
        this.stComment = null;
        this.strTitle = "";
        this.strContent = "";
        this.stExtInfo = null;
        this.strLinkURL = "";
        this.strImgURL = "";
        this.uMsgType = uMsgType;
        this.strMsgShareID = strMsgShareID;
        this.uHostUID = uHostUID;
        this.stOpUser = stOpUser;
        this.uTimestamp = uTimestamp;
        this.stUgc = stUgc;
        this.stComment = stComment;
        this.strTitle = strTitle;
        this.strContent = strContent;
        this.stExtInfo = stExtInfo;
        this.strLinkURL = strLinkURL;
    }

    public MsgClient(final long uMsgType, final String strMsgShareID, final long uHostUID, final MsgUserInfo stOpUser, final long uTimestamp, final MsgUgcInfo stUgc, final MsgCommentInfo stComment, final String strTitle, final String strContent, final ExtendInfoClient stExtInfo, final String strLinkURL, final String strImgURL) {
        this.uMsgType = 0L;
        this.strMsgShareID = "";
        this.uHostUID = 0L;
        this.stOpUser = null;
        this.uTimestamp = 0L;
        this.stUgc = null;
        this.stComment = null;
        this.strTitle = "";
        this.strContent = "";
        this.stExtInfo = null;
        this.strLinkURL = "";
        this.strImgURL = "";
        this.uMsgType = uMsgType;
        this.strMsgShareID = strMsgShareID;
        this.uHostUID = uHostUID;
        this.stOpUser = stOpUser;
        this.uTimestamp = uTimestamp;
        this.stUgc = stUgc;
        this.stComment = stComment;
        this.strTitle = strTitle;
        this.strContent = strContent;
        this.stExtInfo = stExtInfo;
        this.strLinkURL = strLinkURL;
        this.strImgURL = strImgURL;
    }

    /**
     * Tags are written in ascending order, and readFrom reads them in the same order. Changing an
     * existing tag number breaks exchange with peers that use the old numbering.
     */
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.uMsgType, 0);
        if (this.strMsgShareID != null) {
            jceOutputStream.write(this.strMsgShareID, 1);
        }
        jceOutputStream.write(this.uHostUID, 2);
        if (this.stOpUser != null) {
            jceOutputStream.write(this.stOpUser, 3);
        }
        jceOutputStream.write(this.uTimestamp, 4);
        if (this.stUgc != null) {
            jceOutputStream.write(this.stUgc, 5);
        }
        if (this.stComment != null) {
            jceOutputStream.write(this.stComment, 6);
        }
        if (this.strTitle != null) {
            jceOutputStream.write(this.strTitle, 7);
        }
        if (this.strContent != null) {
            jceOutputStream.write(this.strContent, 8);
        }
        if (this.stExtInfo != null) {
            jceOutputStream.write(this.stExtInfo, 9);
        }
        if (this.strLinkURL != null) {
            jceOutputStream.write(this.strLinkURL, 10);
        }
        if (this.strImgURL != null) {
            jceOutputStream.write(this.strImgURL, 11);
        }
    }

    /**
     * All tags are optional. Missing numeric tags keep the current value. Strings and structs are
     * overwritten with the read result, so a value set before readFrom does not survive if its tag
     * is absent.
     */
    public void readFrom(final JceInputStream jceInputStream) {
        this.uMsgType = jceInputStream.read(this.uMsgType, 0, false);
        this.strMsgShareID = jceInputStream.readString(1, false);
        this.uHostUID = jceInputStream.read(this.uHostUID, 2, false);
        // The cast relies on the reader building an object of the template's type, MsgUserInfo
        // here.
        this.stOpUser = (MsgUserInfo) jceInputStream.read(MsgClient.cache_stOpUser, 3, false);
        this.uTimestamp = jceInputStream.read(this.uTimestamp, 4, false);
        this.stUgc = (MsgUgcInfo) jceInputStream.read(MsgClient.cache_stUgc, 5, false);
        this.stComment = (MsgCommentInfo) jceInputStream.read(MsgClient.cache_stComment, 6, false);
        this.strTitle = jceInputStream.readString(7, false);
        this.strContent = jceInputStream.readString(8, false);
        this.stExtInfo = (ExtendInfoClient) jceInputStream.read(MsgClient.cache_stExtInfo, 9, false);
        this.strLinkURL = jceInputStream.readString(10, false);
        this.strImgURL = jceInputStream.readString(11, false);
    }
}
