package ralvolia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import renvolin.UserInfo;

/**
 * Feeder信息
 */
public final class CellFeederInfo extends JceStruct {

    private static final long serialVersionUID = 0L;

    /**
     * Constructors fill fields in tag order. Any field not passed keeps its default.
     */
    public CellFeederInfo() {
    }

    public CellFeederInfo(UserInfo stUserInfo) {
        this.stUserInfo = stUserInfo;
    }

    public CellFeederInfo(UserInfo stUserInfo, String strJumpUrl) {
        this.stUserInfo = stUserInfo;
        this.strJumpUrl = strJumpUrl;
    }

    public CellFeederInfo(UserInfo stUserInfo, String strJumpUrl, byte cRelationFlag) {
        this.stUserInfo = stUserInfo;
        this.strJumpUrl = strJumpUrl;
        this.cRelationFlag = cRelationFlag;
    }

    public CellFeederInfo(UserInfo stUserInfo, String strJumpUrl, byte cRelationFlag, long uiUid) {
        this.stUserInfo = stUserInfo;
        this.strJumpUrl = strJumpUrl;
        this.cRelationFlag = cRelationFlag;
        this.uiUid = uiUid;
    }

    public CellFeederInfo(UserInfo stUserInfo, String strJumpUrl, byte cRelationFlag, long uiUid, long uRecRelationFlag) {
        this.stUserInfo = stUserInfo;
        this.strJumpUrl = strJumpUrl;
        this.cRelationFlag = cRelationFlag;
        this.uiUid = uiUid;
        this.uRecRelationFlag = uRecRelationFlag;
    }

    public CellFeederInfo(UserInfo stUserInfo, String strJumpUrl, byte cRelationFlag, long uiUid, long uRecRelationFlag, String strRecRelationReason) {
        this.stUserInfo = stUserInfo;
        this.strJumpUrl = strJumpUrl;
        this.cRelationFlag = cRelationFlag;
        this.uiUid = uiUid;
        this.uRecRelationFlag = uRecRelationFlag;
        this.strRecRelationReason = strRecRelationReason;
    }

    /**
     * 用户信息
     */
    @Nullable
    public UserInfo stUserInfo = null;

    /**
     * 跳转Url
     */
    @Nullable
    public String strJumpUrl = "";

    /**
     * 关注关系标记
     */
    public byte cRelationFlag = 0;

    /**
     * 用户ID
     */
    public long uiUid = 0;

    /**
     * 相关推人类型
     */
    public long uRecRelationFlag = 0;

    /**
     * 推荐理由
     */
    @Nullable
    public String strRecRelationReason = "";

    @Override
    public void writeTo(JceOutputStream jos) {
        // stUserInfo, strJumpUrl and strRecRelationReason are skipped when null. The byte and both
        // longs are always written, even when zero.
        if (null != stUserInfo) {
            jos.write(stUserInfo, 0);
        }
        if (null != strJumpUrl) {
            jos.write(strJumpUrl, 1);
        }
        jos.write(cRelationFlag, 2);
        jos.write(uiUid, 3);
        jos.write(uRecRelationFlag, 4);
        if (null != strRecRelationReason) {
            jos.write(strRecRelationReason, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream jis) {
        // cache_stUserInfo only tells the reader which struct type sits under tag 0.
        stUserInfo = (UserInfo) jis.read(cache_stUserInfo, 0, false);
        strJumpUrl = jis.readString(1, false);
        cRelationFlag = jis.read(cRelationFlag, 2, false);
        uiUid = jis.read(uiUid, 3, false);
        uRecRelationFlag = jis.read(uRecRelationFlag, 4, false);
        strRecRelationReason = jis.readString(5, false);
    }

    /**
     * Class-wide template for readFrom, created once in the static block and shared by every
     * instance.
     */
    static UserInfo cache_stUserInfo;

    static {
        cache_stUserInfo = new UserInfo();
    }

}
