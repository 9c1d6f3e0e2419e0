package prilavo;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import welrelor.QQMusicILikeGetReq;

/**
 * Server-side wrapper around the client request plus the qua string at tags 0 and 1.
 */
public final class SvrQQMusicILikeGetReq extends JceStruct
{
    private static final long serialVersionUID = 0L;

    /**
     公共请求参数
     */
    @Nullable
    public QQMusicILikeGetReq stClientReq = null;

    /**
     渠道号，版本号等
     */
    @Nullable
    public String strQua = "";

    /**
     * Prototype used only by readFrom to learn the struct type for tag 0.
     */
    static
    {
        cachedStClientReq = new QQMusicILikeGetReq();
    }

    ;

    public SvrQQMusicILikeGetReq()
    {
    }

    ;

    public SvrQQMusicILikeGetReq(QQMusicILikeGetReq stClientReq)
    {
        this.stClientReq = stClientReq;
    }

    ;

    public SvrQQMusicILikeGetReq(QQMusicILikeGetReq stClientReq, String strQua)
    {
        this.stClientReq = stClientReq;
        this.strQua = strQua;
    }

    ;

    @Override
    public void writeTo(JceOutputStream _os)
    {
        // Each null field is skipped on write rather than sent empty.
        if (null != this.stClientReq)
        {
            _os.write(this.stClientReq, 0);
        }
        if (null != this.strQua)
        {
            _os.write(this.strQua, 1);
        }
    }

    static QQMusicILikeGetReq cachedStClientReq;

    @Override
    public void readFrom(JceInputStream _is)
    {
        this.stClientReq = (QQMusicILikeGetReq) _is.read(cachedStClientReq, 0, false);

        this.strQua = _is.readString(1, false);
    }

}
