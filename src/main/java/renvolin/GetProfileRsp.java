package renvolin;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetProfileRsp extends JceStruct {

    private static final long serialVersionUID = 0L;
    /**
     * Type templates telling readFrom which struct types tags 1 and 2 decode into.
     */
    static UserInfo cache_stUserInfo = new UserInfo();
    static UserCountInfo cache_stUserCountInfo = new UserCountInfo();
    
    public long uiUid = 0;
    @Nullable
    public UserInfo stUserInfo = null;
    @Nullable
    public UserCountInfo stUserCountInfo = null;
    public byte relationFlag = 0;
    public long uRecRelationFlag = 0;
    @Nullable
    public String strRecRelationReason = "";

    public GetProfileRsp() {
    }

    public GetProfileRsp(long uiUid) {
        this.uiUid = uiUid;
    }

    public GetProfileRsp(long uiUid, UserInfo stUserInfo) {
        this.uiUid = uiUid;
        this.stUserInfo = stUserInfo;
    }

    public GetProfileRsp(long uiUid, UserInfo stUserInfo, UserCountInfo stUserCountInfo) {
        this.uiUid = uiUid;
        this.stUserInfo = stUserInfo;
        this.stUserCountInfo = stUserCountInfo;
    }

    public GetProfileRsp(long uiUid, UserInfo stUserInfo, UserCountInfo stUserCountInfo, byte relationFlag) {
        this.uiUid = uiUid;
        this.stUserInfo = stUserInfo;
        this.stUserCountInfo = stUserCountInfo;
        this.relationFlag = relationFlag;
    }

    public GetProfileRsp(long uiUid, UserInfo stUserInfo, UserCountInfo stUserCountInfo, byte relationFlag, long uRecRelationFlag) {
        this.uiUid = uiUid;
        this.stUserInfo = stUserInfo;
        this.stUserCountInfo = stUserCountInfo;
        this.relationFlag = relationFlag;
        this.uRecRelationFlag = uRecRelationFlag;
    }

    public GetProfileRsp(long uiUid, UserInfo stUserInfo, UserCountInfo stUserCountInfo, byte relationFlag, long uRecRelationFlag, String strRecRelationReason) {
        this.uiUid = uiUid;
        this.stUserInfo = stUserInfo;
        this.stUserCountInfo = stUserCountInfo;
        this.relationFlag = relationFlag;
        this.uRecRelationFlag = uRecRelationFlag;
        this.strRecRelationReason = strRecRelationReason;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Tags 0, 3 and 4 are primitives and are always written. The objects and the reason string
        // at tags 1, 2 and 5 are written only when non-null.
        _os.write(this.uiUid, 0);
        if (null != this.stUserInfo) {
            _os.write(this.stUserInfo, 1);
        }
        if (null != this.stUserCountInfo) {
            _os.write(this.stUserCountInfo, 2);
        }
        _os.write(this.relationFlag, 3);
        _os.write(this.uRecRelationFlag, 4);
        if (null != this.strRecRelationReason) {
            _os.write(this.strRecRelationReason, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Only tag 0 is required. The other tags are optional, so a response carrying just the uid
        // still decodes.
        this.uiUid = _is.read(this.uiUid, 0, true);
        this.stUserInfo = (UserInfo)_is.read(cache_stUserInfo, 1, false);
        this.stUserCountInfo = (UserCountInfo)_is.read(cache_stUserCountInfo, 2, false);
        this.relationFlag = _is.read(this.relationFlag, 3, false);
        this.uRecRelationFlag = _is.read(this.uRecRelationFlag, 4, false);
        // Unlike the primitive fields, the reason string is read without a default, so its result
        // does not depend on the current value.
        this.strRecRelationReason = _is.readString(5, false);
    }
}
