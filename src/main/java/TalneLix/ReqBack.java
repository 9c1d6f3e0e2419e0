package TalneLix;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wire struct with tags 0 to 5, all required on read, so a message lacking any tag fails to decode
 * instead of falling back to defaults.
 */
public final class ReqBack extends JceStruct {
    private static final long serialVersionUID = 0;
    /**
     * Not read or written by this class.
     */
    static int cache_source;
    static int cache_type;
    public long uiAppID = 0;
    public long uiHuin = 0;
    public long uiPuin = 0;
    public int source = 0;
    @Nullable
    public String strMsgID = "";
    public int type = 0;

    public ReqBack() {
    }

    public ReqBack(long uiAppID) {
        this.uiAppID = uiAppID;
    }

    public ReqBack(long uiAppID, String strMsgID) {
        this.uiAppID = uiAppID;
        this.strMsgID = strMsgID;
    }

    public ReqBack(long uiAppID, String strMsgID, long uiPuin) {
        this.uiAppID = uiAppID;
        this.strMsgID = strMsgID;
        this.uiPuin = uiPuin;
    }

    public ReqBack(long uiAppID, String strMsgID, long uiPuin, long uiHuin) {
        this.uiAppID = uiAppID;
        this.strMsgID = strMsgID;
        this.uiPuin = uiPuin;
        this.uiHuin = uiHuin;
    }

    public ReqBack(long uiAppID, String strMsgID, long uiPuin, long uiHuin, int type) {
        this.uiAppID = uiAppID;
        this.strMsgID = strMsgID;
        this.uiPuin = uiPuin;
        this.uiHuin = uiHuin;
        this.type = type;
    }

    public ReqBack(long uiAppID, String strMsgID, long uiPuin, long uiHuin, int type, int source) {
        this.uiAppID = uiAppID;
        this.strMsgID = strMsgID;
        this.uiPuin = uiPuin;
        this.uiHuin = uiHuin;
        this.type = type;
        this.source = source;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.uiAppID = jceInputStream.read(this.uiAppID, 0, true);
        // A required string tag; a peer that omits strMsgID makes the whole decode fail.
        this.strMsgID = jceInputStream.readString(1, true);
        this.uiPuin = jceInputStream.read(this.uiPuin, 2, true);
        this.uiHuin = jceInputStream.read(this.uiHuin, 3, true);
        this.type = jceInputStream.read(this.type, 4, true);
        this.source = jceInputStream.read(this.source, 5, true);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.uiAppID, 0);
        // Written without a null check, unlike the optional strings in the sibling structs, so
        // strMsgID must be non-null before encoding.
        jceOutputStream.write(this.strMsgID, 1);
        jceOutputStream.write(this.uiPuin, 2);
        jceOutputStream.write(this.uiHuin, 3);
        jceOutputStream.write(this.type, 4);
        jceOutputStream.write(this.source, 5);
    }
}
