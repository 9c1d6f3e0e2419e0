package calvavio;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Per-item data result; the byte payload and URL are optional and skipped on write when null.
 */
public final class DataDetail extends JceStruct
{

    private static final long serialVersionUID = 0L;

    /**
     * vctData defaults to null, not an empty array, so tag 4 is omitted unless set.
     */
    public DataDetail()
    {
        iErrCode = 0;
        iSourceType = 0;
        uTimestamp = 0L;
        sDownloadUrl = "";
        vctData = null;
    }

    public DataDetail(int iErrCode)
    {
        this.iErrCode = 0;
        iSourceType = 0;
        uTimestamp = 0L;
        sDownloadUrl = "";
        vctData = null;
        this.iErrCode = iErrCode;
    }

    public DataDetail(int iErrCode, int iSourceType)
    {
        this.iErrCode = 0;
        this.iSourceType = 0;
        uTimestamp = 0L;
        sDownloadUrl = "";
        vctData = null;
        this.iErrCode = iErrCode;
        this.iSourceType = iSourceType;
    }

    public DataDetail(int iErrCode, int iSourceType, long uTimestamp)
    {
        this.iErrCode = 0;
        this.iSourceType = 0;
        this.uTimestamp = 0L;
        sDownloadUrl = "";
        vctData = null;
        this.iErrCode = iErrCode;
        this.iSourceType = iSourceType;
        this.uTimestamp = uTimestamp;
    }

    public DataDetail(int iErrCode, int iSourceType, long uTimestamp, String sDownloadUrl)
    {
        this.iErrCode = 0;
        this.iSourceType = 0;
        this.uTimestamp = 0L;
        this.sDownloadUrl = "";
        vctData = null;
        this.iErrCode = iErrCode;
        this.iSourceType = iSourceType;
        this.uTimestamp = uTimestamp;
        this.sDownloadUrl = sDownloadUrl;
    }

    public DataDetail(int iErrCode, int iSourceType, long uTimestamp, String sDownloadUrl, byte vctData[])
    {
        this.iErrCode = 0;
        this.iSourceType = 0;
        this.uTimestamp = 0L;
        this.sDownloadUrl = "";
        this.vctData = null;
        this.iErrCode = iErrCode;
        this.iSourceType = iSourceType;
        this.uTimestamp = uTimestamp;
        this.sDownloadUrl = sDownloadUrl;
        this.vctData = vctData;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(iErrCode, 0);
        jceoutputstream.write(iSourceType, 1);
        jceoutputstream.write(uTimestamp, 2);
        if(sDownloadUrl != null)
            jceoutputstream.write(sDownloadUrl, 3);
        if(vctData != null)
            jceoutputstream.write(vctData, 4);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        iErrCode = jceinputstream.read(iErrCode, 0, false);
        iSourceType = jceinputstream.read(iSourceType, 1, false);
        uTimestamp = jceinputstream.read(uTimestamp, 2, false);
        sDownloadUrl = jceinputstream.readString(3, false);
        // cache_vctData is a one-byte prototype telling read to decode a byte array; its content
        // is not the result.
        vctData = jceinputstream.read(cache_vctData, 4, false);
    }

    public int iErrCode;
    public int iSourceType;
    public long uTimestamp;
    @Nullable
    public String sDownloadUrl;
    @Nullable
    public byte vctData[];
    static byte cache_vctData[];

    /**
     * Prototype must be non-null and typed so the stream can pick the byte array decoder.
     */
    static 
    {
        cache_vctData = (new byte[] {
            0
        });
    }
}
