package renvolin;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Per-user entry in BatchGetNickRsp's map, where it is keyed by a Long. Tags 0 to 4 must stay in
 * step with peers.
 */
public final class NicknameInfo extends JceStruct {

    private static final long serialVersionUID = 0L;
    
    @Nullable
    public String sNick = "";
    public long uTimeStamp = 0;
    @Nullable
    public String strPortraitUrl = "";
    public long lUserMask = 0;
    @Nullable
    public String strIntooID = "";

    public NicknameInfo() {
    }

    public NicknameInfo(String sNick) {
        this.sNick = sNick;
    }

    public NicknameInfo(String sNick, long uTimeStamp) {
        this.sNick = sNick;
        this.uTimeStamp = uTimeStamp;
    }

    public NicknameInfo(String sNick, long uTimeStamp, String strPortraitUrl) {
        this.sNick = sNick;
        this.uTimeStamp = uTimeStamp;
        this.strPortraitUrl = strPortraitUrl;
    }

    public NicknameInfo(String sNick, long uTimeStamp, String strPortraitUrl, long lUserMask) {
        this.sNick = sNick;
        this.uTimeStamp = uTimeStamp;
        this.strPortraitUrl = strPortraitUrl;
        this.lUserMask = lUserMask;
    }

    public NicknameInfo(String sNick, long uTimeStamp, String strPortraitUrl, long lUserMask, String strIntooID) {
        this.sNick = sNick;
        this.uTimeStamp = uTimeStamp;
        this.strPortraitUrl = strPortraitUrl;
        this.lUserMask = lUserMask;
        this.strIntooID = strIntooID;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Strings at tags 0, 2 and 4 are written only when non-null. The longs at tags 1 and 3 are
        // always written.
        if (null != this.sNick) {
            _os.write(this.sNick, 0);
        }
        _os.write(this.uTimeStamp, 1);
        if (null != this.strPortraitUrl) {
            _os.write(this.strPortraitUrl, 2);
        }
        _os.write(this.lUserMask, 3);
        if (null != this.strIntooID) {
            _os.write(this.strIntooID, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Every tag is optional. Absent longs keep their current value, while strings are read
        // without a default.
        this.sNick = _is.readString(0, false);
        this.uTimeStamp = _is.read(this.uTimeStamp, 1, false);
        this.strPortraitUrl = _is.readString(2, false);
        this.lUserMask = _is.read(this.lUserMask, 3, false);
        this.strIntooID = _is.readString(4, false);
    }
}
