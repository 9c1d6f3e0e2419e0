package bralabex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 读取回复消息体
 */
public final class ReadReplyInfo
        extends JceStruct {
    /**
     * Tags 0 to 4 are read as required, so a stream missing any of them fails to decode; only tags
     * 5 and 6 may be absent.
     */
    private static final long serialVersionUID = 0L;
    public int iAppID = 0;
    public long uiPostUin = 0L;
    public long uiHostUin = 0L;
    public long uiPostTime = 0L;
    @Nullable
    public String szMsgID = "";
    @Nullable
    public String szNick = "";
    @Nullable
    public String szContent = "";

    public ReadReplyInfo() {
    }

    public ReadReplyInfo(int iAppID) {
        this.iAppID = iAppID;
    }

    public ReadReplyInfo(int iAppID, long uiPostUin, long uiHostUin, long uiPostTime, String szMsgID, String szNick, String szContent) {
        this.iAppID = iAppID;
        this.uiPostUin = uiPostUin;
        this.uiHostUin = uiHostUin;
        this.uiPostTime = uiPostTime;
        this.szMsgID = szMsgID;
        this.szNick = szNick;
        this.szContent = szContent;
    }

    public ReadReplyInfo(int iAppID, long uiPostUin) {
        this.iAppID = iAppID;
        this.uiPostUin = uiPostUin;
    }

    public ReadReplyInfo(int iAppID, long uiPostUin, long uiHostUin) {
        this.iAppID = iAppID;
        this.uiPostUin = uiPostUin;
        this.uiHostUin = uiHostUin;
    }

    public ReadReplyInfo(int iAppID, long uiPostUin, long uiHostUin, long uiPostTime) {
        this.iAppID = iAppID;
        this.uiPostUin = uiPostUin;
        this.uiHostUin = uiHostUin;
        this.uiPostTime = uiPostTime;
    }

    public ReadReplyInfo(int iAppID, long uiPostUin, long uiHostUin, long uiPostTime, String szMsgID) {
        this.iAppID = iAppID;
        this.uiPostUin = uiPostUin;
        this.uiHostUin = uiHostUin;
        this.uiPostTime = uiPostTime;
        this.szMsgID = szMsgID;
    }

    public ReadReplyInfo(int iAppID, long uiPostUin, long uiHostUin, long uiPostTime, String szMsgID, String szNick) {
        this.iAppID = iAppID;
        this.uiPostUin = uiPostUin;
        this.uiHostUin = uiHostUin;
        this.uiPostTime = uiPostTime;
        this.szMsgID = szMsgID;
        this.szNick = szNick;
    }

    /**
     * Each field keeps its tag number; both methods must use the same tag for a field, and
     * changing a tag breaks messages from the other side.
     */
    @Override
    public void readFrom(JceInputStream stream) {
        // The current field value is passed as the default, which is returned if an optional tag
        // is absent.
        this.iAppID = stream.read(this.iAppID, 0, true);
        this.uiPostUin = stream.read(this.uiPostUin, 1, true);
        this.uiHostUin = stream.read(this.uiHostUin, 2, true);
        this.uiPostTime = stream.read(this.uiPostTime, 3, true);
        // Read as required, and written below without a null check, unlike tags 5 and 6.
        this.szMsgID = stream.readString(4, true);
        this.szNick = stream.readString(5, false);
        this.szContent = stream.readString(6, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.iAppID, 0);
        stream.write(this.uiPostUin, 1);
        stream.write(this.uiHostUin, 2);
        stream.write(this.uiPostTime, 3);
        stream.write(this.szMsgID, 4);
        // Null nick and content are left out of the stream rather than written, so the reader sees
        // them as absent tags.
        if (this.szNick != null) {
            stream.write(this.szNick, 5);
        }
        if (this.szContent != null) {
            stream.write(this.szContent, 6);
        }
    }
}
