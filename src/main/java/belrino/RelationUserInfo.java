package belrino;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * One user in a relation list, written at tags 0 to 5; nested as the element type in the Get*Rsp
 * lists.
 */
public final class RelationUserInfo extends JceStruct {

    private static final long serialVersionUID = 0L;
    public RelationUserInfo() {

    }

    /**
     * Stored as a byte, so only values -128 to 127 fit; RelationResult bits up to 8 fit.
     */
    public byte flag = 0;
    @Nullable
    public String strNickname = "";
    public long uHeadTimestamp = 0L;
    @Nullable
    public String strPortraitURL = "";
    /**
     * Defaults to true, so a record read without tag 5 on a fresh object counts as new.
     */
    public boolean bIsNew = true;
    public RelationUserInfo(long uUid) {
        this.uUid = uUid;
    }

    public RelationUserInfo(long uUid, byte flag) {
        this.uUid = uUid;
        this.flag = flag;
    }

    public RelationUserInfo(long uUid, byte flag, String strNickname) {
        this.uUid = uUid;
        this.flag = flag;
        this.strNickname = strNickname;
    }

    public RelationUserInfo(long uUid, byte flag, String strNickname, long uHeadTimestamp) {
        this.uUid = uUid;
        this.flag = flag;
        this.strNickname = strNickname;
        this.uHeadTimestamp = uHeadTimestamp;
    }

    public RelationUserInfo(long uUid, byte flag, String strNickname, long uHeadTimestamp, String strPortraitURL) {
        this.uUid = uUid;
        this.flag = flag;
        this.strNickname = strNickname;
        this.uHeadTimestamp = uHeadTimestamp;
        this.strPortraitURL = strPortraitURL;
    }

    public RelationUserInfo(long uUid, byte flag, String strNickname, long uHeadTimestamp, String strPortraitURL, boolean bIsNew) {
        this.uUid = uUid;
        this.flag = flag;
        this.strNickname = strNickname;
        this.uHeadTimestamp = uHeadTimestamp;
        this.strPortraitURL = strPortraitURL;
        this.bIsNew = bIsNew;
    }

    // 用户id
    public long uUid = 0L;

    public void writeTo(JceOutputStream _os) {
        _os.write(this.uUid, 0);
        _os.write(this.flag, 1);
        // Null strings are not written; the defaults of "" are, so a fresh object keeps its string
        // tags.
        if (null != this.strNickname) {
            _os.write(this.strNickname, 2);
        }
        _os.write(this.uHeadTimestamp, 3);
        if (null != this.strPortraitURL) {
            _os.write(this.strPortraitURL, 4);
        }
        _os.write(this.bIsNew, 5);
    }

    /**
     * Tags must be read in the order they were written; a missing tag keeps the field's value,
     * except that readString gives null.
     */
    public void readFrom(JceInputStream _is) {
        this.uUid = _is.read(this.uUid, 0, false);
        this.flag = _is.read(this.flag, 1, false);
        // A missing nickname or portrait tag sets the field to null, not "".
        this.strNickname = _is.readString(2, false);
        this.uHeadTimestamp = _is.read(this.uHeadTimestamp, 3, false);
        this.strPortraitURL = _is.readString(4, false);
        this.bIsNew = _is.read(this.bIsNew, 5, false);
    }

}
