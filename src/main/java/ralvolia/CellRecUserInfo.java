package ralvolia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Card of recommended users to follow, with the count of them the viewer already follows.
 */
public final class CellRecUserInfo extends JceStruct {

    private static final long serialVersionUID = 0L;

    public CellRecUserInfo() {
    }

    public CellRecUserInfo(String strTitle) {
        this.strTitle = strTitle;
    }

    public CellRecUserInfo(String strTitle, String strDesc) {
        this.strTitle = strTitle;
        this.strDesc = strDesc;
    }

    public CellRecUserInfo(String strTitle, String strDesc, ArrayList<RecUser> vctUsers) {
        this.strTitle = strTitle;
        this.strDesc = strDesc;
        this.vctUsers = vctUsers;
    }

    public CellRecUserInfo(String strTitle, String strDesc, ArrayList<RecUser> vctUsers, long uiFollowingCount) {
        this.strTitle = strTitle;
        this.strDesc = strDesc;
        this.vctUsers = vctUsers;
        this.uiFollowingCount = uiFollowingCount;
    }

    public CellRecUserInfo(String strTitle, String strDesc, ArrayList<RecUser> vctUsers, long uiFollowingCount, byte[] binFeedsPassback) {
        this.strTitle = strTitle;
        this.strDesc = strDesc;
        this.vctUsers = vctUsers;
        this.uiFollowingCount = uiFollowingCount;
        this.binFeedsPassback = binFeedsPassback;
    }

    @Nullable
    public String strTitle = "";

    @Nullable
    public String strDesc = "";

    @Nullable
    public ArrayList<RecUser> vctUsers = null;

    /**
     * 你已关注该列表中的x个用户
     */
    public long uiFollowingCount = 0;

    /**
     * feeder透传信息
     */
    @Nullable
    public byte binFeedsPassback[] = null;

    @Override
    public void writeTo(JceOutputStream jos) {
        if (null != strTitle) {
            jos.write(strTitle, 0);
        }
        if (null != strDesc) {
            jos.write(strDesc, 1);
        }
        if (null != vctUsers) {
            jos.write(vctUsers, 2);
        }
        // uiFollowingCount is always written. The other four fields are written only when
        // non-null.
        jos.write(uiFollowingCount, 3);
        // The passback bytes are carried as they are, and this class never inspects them.
        if (null != binFeedsPassback) {
            jos.write(binFeedsPassback, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream jis) {
        strTitle = jis.readString(0, false);
        strDesc = jis.readString(1, false);
        vctUsers = (ArrayList<RecUser>) jis.read(cache_vctUsers, 2, false);
        uiFollowingCount = jis.read(uiFollowingCount, 3, false);
        // The one-byte cache array marks tag 4 as a byte array for the reader.
        binFeedsPassback = jis.read(cache_binFeedsPassback, 4, false);
    }

    /**
     * Templates shared by every instance. The list holds one RecUser so the reader knows the
     * element type.
     */
    static ArrayList<RecUser> cache_vctUsers;
    static byte[] cache_binFeedsPassback;

    static {
        cache_vctUsers = new ArrayList<RecUser>();
        RecUser tmp = new RecUser();
        cache_vctUsers.add(tmp);

        cache_binFeedsPassback = new byte[1];
        cache_binFeedsPassback[0] = 0;
    }

}
