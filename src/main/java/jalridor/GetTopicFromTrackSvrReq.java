package jalridor;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Asks for topic ids for a set of track mids. Here lUid takes tag 1, a different position than in
 * the topic request.
 */
public final class GetTopicFromTrackSvrReq extends JceStruct {
    private static final long serialVersionUID = 0;
    /**
     * Built at declaration and filled in the static block below; the single "" entry only marks
     * the element type as String.
     */
    static ArrayList<String> cache_vctTrackMid = new ArrayList<>();
    @Nullable
    public ArrayList<String> vctTrackMid = null;
    public long lUid = 0;
    @Nullable
    public String strQua = "";
    @Nullable
    public String strDeviceInfo = "";
    @Nullable
    public String strFrom = "";

    public GetTopicFromTrackSvrReq() {
    }

    public GetTopicFromTrackSvrReq(ArrayList<String> vctTrackMid) {
        this.vctTrackMid = vctTrackMid;
    }

    public GetTopicFromTrackSvrReq(ArrayList<String> vctTrackMid, long lUid) {
        this.vctTrackMid = vctTrackMid;
        this.lUid = lUid;
    }

    public GetTopicFromTrackSvrReq(ArrayList<String> vctTrackMid, long lUid, String strQua) {
        this.vctTrackMid = vctTrackMid;
        this.lUid = lUid;
        this.strQua = strQua;
    }

    public GetTopicFromTrackSvrReq(ArrayList<String> vctTrackMid, long lUid, String strQua, String strDeviceInfo) {
        this.vctTrackMid = vctTrackMid;
        this.lUid = lUid;
        this.strQua = strQua;
        this.strDeviceInfo = strDeviceInfo;
    }

    public GetTopicFromTrackSvrReq(ArrayList<String> vctTrackMid, long lUid, String strQua, String strDeviceInfo, String strFrom) {
        this.vctTrackMid = vctTrackMid;
        this.lUid = lUid;
        this.strQua = strQua;
        this.strDeviceInfo = strDeviceInfo;
        this.strFrom = strFrom;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != this.vctTrackMid) {
            _os.write(this.vctTrackMid, 0);
        }
        // Written even when it is 0, unlike the nullable fields around it.
        _os.write(this.lUid, 1);
        if (null != this.strQua) {
            _os.write(this.strQua, 2);
        }
        if (null != this.strDeviceInfo) {
            _os.write(this.strDeviceInfo, 3);
        }
        if (null != this.strFrom) {
            _os.write(this.strFrom, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The template's element is never copied into the result; only its type is used.
        this.vctTrackMid = (ArrayList<String>) _is.read(cache_vctTrackMid, 0, false);
        this.lUid = _is.read(this.lUid, 1, false);
        this.strQua = _is.readString(2, false);
        this.strDeviceInfo = _is.readString(3, false);
        this.strFrom = _is.readString(4, false);
    }

    static {
        cache_vctTrackMid.add("");
    }
}
