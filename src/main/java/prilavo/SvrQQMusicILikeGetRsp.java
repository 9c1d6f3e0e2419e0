package prilavo;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import welrelor.QQMusicILikeGetRsp;

/**
 * Server-side wrapper holding only the client response at tag 0.
 */
public final class SvrQQMusicILikeGetRsp extends JceStruct
{
    private static final long serialVersionUID = 0L;

    /**
     公共应答参数
     */
    @Nullable
    public QQMusicILikeGetRsp stClientRsp = null;

    /**
     * Shared read prototype for tag 0; callers should not modify it.
     */
    static
    {
        cachedStClientRsp = new QQMusicILikeGetRsp();
    }

    ;

    public SvrQQMusicILikeGetRsp()
    {
    }

    ;

    public SvrQQMusicILikeGetRsp(QQMusicILikeGetRsp stClientRsp)
    {
        this.stClientRsp = stClientRsp;
    }

    ;

    @Override
    public void writeTo(JceOutputStream _os)
    {
        // A null response is omitted from the stream.
        if (null != this.stClientRsp)
        {
            _os.write(this.stClientRsp, 0);
        }
    }

    static QQMusicILikeGetRsp cachedStClientRsp;

    @Override
    public void readFrom(JceInputStream _is)
    {
        this.stClientRsp = (QQMusicILikeGetRsp) _is.read(cachedStClientRsp, 0, false);
    }

}
