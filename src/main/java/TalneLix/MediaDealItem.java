package TalneLix;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Per-item outcome of media handling. All ten tags are optional on read, so missing fields keep
 * their initial defaults: 0 for numbers, an empty string for strings, and null for MediaRes.
 */
public final class MediaDealItem extends JceStruct {
    private static final long serialVersionUID = 0L;
    /**
     * Unsigned-sounding counters are held as Java long, so values above Integer.MAX_VALUE survive;
     * a sender writing 3000000000 reads back intact.
     */
    public long uiAppID = 0L;
    @Nullable
    public String strMsgID = "";
    @Nullable
    public String strUrl = "";
    public long uiResultCode = 0L;
    public long uiResultType = 0L;
    @Nullable
    public String strResultMsg = "";
    @Nullable
    public MediaResInfo MediaRes = null;
    public int risk_score = 0;
    public long uiSource = 0L;
    public long retry_cnt = 0L;
    /**
     * Shared decode template for tag 6; the reader uses it to know the struct type to build, so it
     * must stay a MediaResInfo instance.
     */
    static MediaResInfo cache_MediaRes = new MediaResInfo();

    /**
     * The overloads fill fields only in tag order; any later field keeps its default, for example
     * the three-argument form leaves tags 3 to 9 at zero or null.
     */
    public MediaDealItem() {
    }

    public MediaDealItem(long uiAppID) {
        this.uiAppID = uiAppID;
    }

    public MediaDealItem(long uiAppID, String strMsgID) {
        this.uiAppID = uiAppID;
        this.strMsgID = strMsgID;
    }

    public MediaDealItem(long uiAppID, String strMsgID, String strUrl) {
        this.uiAppID = uiAppID;
        this.strMsgID = strMsgID;
        this.strUrl = strUrl;
    }

    public MediaDealItem(long uiAppID, String strMsgID, String strUrl, long uiResultCode) {
        this.uiAppID = uiAppID;
        this.strMsgID = strMsgID;
        this.strUrl = strUrl;
        this.uiResultCode = uiResultCode;
    }

    public MediaDealItem(long uiAppID, String strMsgID, String strUrl, long uiResultCode, long uiResultType) {
        this.uiAppID = uiAppID;
        this.strMsgID = strMsgID;
        this.strUrl = strUrl;
        this.uiResultCode = uiResultCode;
        this.uiResultType = uiResultType;
    }

    public MediaDealItem(long uiAppID, String strMsgID, String strUrl, long uiResultCode, long uiResultType, String strResultMsg) {
        this.uiAppID = uiAppID;
        this.strMsgID = strMsgID;
        this.strUrl = strUrl;
        this.uiResultCode = uiResultCode;
        this.uiResultType = uiResultType;
        this.strResultMsg = strResultMsg;
    }

    public MediaDealItem(long uiAppID, String strMsgID, String strUrl, long uiResultCode, long uiResultType, String strResultMsg, MediaResInfo MediaRes) {
        this.uiAppID = uiAppID;
        this.strMsgID = strMsgID;
        this.strUrl = strUrl;
        this.uiResultCode = uiResultCode;
        this.uiResultType = uiResultType;
        this.strResultMsg = strResultMsg;
        this.MediaRes = MediaRes;
    }

    public MediaDealItem(long uiAppID, String strMsgID, String strUrl, long uiResultCode, long uiResultType, String strResultMsg, MediaResInfo MediaRes, int risk_score) {
        this.uiAppID = uiAppID;
        this.strMsgID = strMsgID;
        this.strUrl = strUrl;
        this.uiResultCode = uiResultCode;
        this.uiResultType = uiResultType;
        this.strResultMsg = strResultMsg;
        this.MediaRes = MediaRes;
        this.risk_score = risk_score;
    }

    public MediaDealItem(long uiAppID, String strMsgID, String strUrl, long uiResultCode, long uiResultType, String strResultMsg, MediaResInfo MediaRes, int risk_score, long uiSource) {
        this.uiAppID = uiAppID;
        this.strMsgID = strMsgID;
        this.strUrl = strUrl;
        this.uiResultCode = uiResultCode;
        this.uiResultType = uiResultType;
        this.strResultMsg = strResultMsg;
        this.MediaRes = MediaRes;
        this.risk_score = risk_score;
        this.uiSource = uiSource;
    }

    public MediaDealItem(long uiAppID, String strMsgID, String strUrl, long uiResultCode, long uiResultType, String strResultMsg, MediaResInfo MediaRes, int risk_score, long uiSource, long retry_cnt) {
        this.uiAppID = uiAppID;
        this.strMsgID = strMsgID;
        this.strUrl = strUrl;
        this.uiResultCode = uiResultCode;
        this.uiResultType = uiResultType;
        this.strResultMsg = strResultMsg;
        this.MediaRes = MediaRes;
        this.risk_score = risk_score;
        this.uiSource = uiSource;
        this.retry_cnt = retry_cnt;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.uiAppID, 0);
        // Strings and MediaRes are skipped when null, so the peer sees an absent tag and uses its
        // own default instead of a null.
        if (this.strMsgID != null) {
            _os.write(this.strMsgID, 1);
        }

        if (this.strUrl != null) {
            _os.write(this.strUrl, 2);
        }

        _os.write(this.uiResultCode, 3);
        _os.write(this.uiResultType, 4);
        if (this.strResultMsg != null) {
            _os.write(this.strResultMsg, 5);
        }

        if (this.MediaRes != null) {
            _os.write(this.MediaRes, 6);
        }

        // Primitive tags 7 to 9 are always written, even when they hold zero.
        _os.write(this.risk_score, 7);
        _os.write(this.uiSource, 8);
        _os.write(this.retry_cnt, 9);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.uiAppID = _is.read(this.uiAppID, 0, false);
        this.strMsgID = _is.readString(1, false);
        this.strUrl = _is.readString(2, false);
        this.uiResultCode = _is.read(this.uiResultCode, 3, false);
        this.uiResultType = _is.read(this.uiResultType, 4, false);
        this.strResultMsg = _is.readString(5, false);
        // With tag 6 absent, the result is what read returns for the missing struct, not a fresh
        // MediaResInfo.
        this.MediaRes = (MediaResInfo)_is.read(cache_MediaRes, 6, false);
        this.risk_score = _is.read(this.risk_score, 7, false);
        this.uiSource = _is.read(this.uiSource, 8, false);
        this.retry_cnt = _is.read(this.retry_cnt, 9, false);
    }
}
