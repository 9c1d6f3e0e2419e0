package melvetor;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

import soldafen.SearchUserInfo;

public final class SearchUserRsp extends JceStruct {

    private static final long serialVersionUID = 0L;

    public SearchUserRsp() {
    }

    public SearchUserRsp(ArrayList<SearchUserInfo> vctUsers) {
        this.vctUsers = vctUsers;
    }

    public SearchUserRsp(ArrayList<SearchUserInfo> vctUsers, String strSearchID) {
        this.vctUsers = vctUsers;
        this.strSearchID = strSearchID;
    }

    public SearchUserRsp(ArrayList<SearchUserInfo> vctUsers, String strSearchID, boolean bHasMore) {
        this.vctUsers = vctUsers;
        this.strSearchID = strSearchID;
        this.bHasMore = bHasMore;
    }

    public SearchUserRsp(ArrayList<SearchUserInfo> vctUsers, String strSearchID, boolean bHasMore, byte[] vctPassback) {
        this.vctUsers = vctUsers;
        this.strSearchID = strSearchID;
        this.bHasMore = bHasMore;
        this.vctPassback = vctPassback;
    }

    @Nullable
    public ArrayList<SearchUserInfo> vctUsers = null;

    @Nullable
    public String strSearchID = "";

    /**
     * Defaults to true, so a message without tag 2 reads as having more results unless the field
     * was set otherwise before reading.
     */
    public boolean bHasMore = true;

    @Nullable
    public byte[] vctPassback = null;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (null != vctUsers) {
            jceOutputStream.write(vctUsers, 0);
        }
        if (null != strSearchID) {
            jceOutputStream.write(strSearchID, 1);
        }
        // Primitives have no null state and are always written, unlike the nullable fields around
        // them.
        jceOutputStream.write(bHasMore, 2);
        if (null != vctPassback) {
            jceOutputStream.write(vctPassback, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The one-element prototype list tells the stream to decode elements as SearchUserInfo; an
        // absent tag yields null.
        vctUsers = (ArrayList<SearchUserInfo>) jceInputStream.read(cache_vctUsers, 0, false);
        strSearchID = jceInputStream.readString(1, false);
        bHasMore = jceInputStream.read(bHasMore, 2, false);
        vctPassback = jceInputStream.read(cache_vctPassback, 3, false);
    }

    /**
     * Prototype contents exist only to carry type information; keep exactly one default element
     * and never modify it.
     */
    static ArrayList<SearchUserInfo> cache_vctUsers = new ArrayList<>();
    static byte[] cache_vctPassback;
    static {
        cache_vctUsers.add(new SearchUserInfo());
        cache_vctPassback = new byte[1];
        cache_vctPassback[0] = 0;
    }
}
