package eltaza;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import dorroto.RecommendUgcInfo;

/**
 * Response page of recommended UGC; cHasMore defaults to 1 until tag 0 is read or set.
 */
public final class GetRecommendUgcRsp extends JceStruct
{
    private static final long serialVersionUID = 0L;
    public byte cHasMore = 1;
    @Nullable
    public byte[] vctPassback = null;
    @Nullable
    public java.util.ArrayList<RecommendUgcInfo> vctUgcInfo = null;

    public GetRecommendUgcRsp()
    {
    }

    public GetRecommendUgcRsp(byte cHasMore)
    {
        this.cHasMore = cHasMore;
    }

    public GetRecommendUgcRsp(byte cHasMore, byte[] vctPassback)
    {
        this.cHasMore = cHasMore;
        this.vctPassback = vctPassback;
    }

    public GetRecommendUgcRsp(byte cHasMore, byte[] vctPassback, java.util.ArrayList<RecommendUgcInfo> vctUgcInfo)
    {
        this.cHasMore = cHasMore;
        this.vctPassback = vctPassback;
        this.vctUgcInfo = vctUgcInfo;
    }

    public void writeTo(JceOutputStream _os)
    {
        // cHasMore is always written; the array and list are only written when they are non-null.
        _os.write(this.cHasMore, 0);
        if (null != this.vctPassback) {
            _os.write(this.vctPassback, 1);
        }
        if (null != this.vctUgcInfo) {
            _os.write(this.vctUgcInfo, 2);
        }
    }

    static byte[] cache_vctPassback = new byte[1];
    static java.util.ArrayList<RecommendUgcInfo> cache_vctUgcInfo;

    /**
     * A missing tag 0 keeps the current cHasMore, so a fresh object reads as 1.
     */
    public void readFrom(JceInputStream _is)
    {
        this.cHasMore = _is.read(this.cHasMore, 0, false);
        this.vctPassback = _is.read(cache_vctPassback, 1, false);
        this.vctUgcInfo = (java.util.ArrayList<RecommendUgcInfo>) _is.read(cache_vctUgcInfo, 2, false);
    }

    static {
        cache_vctPassback[0] = 0;
        cache_vctUgcInfo = new java.util.ArrayList<RecommendUgcInfo>();
        // The single element tells the JCE reader the list's element type; it is never copied into
        // results.
        RecommendUgcInfo info = new RecommendUgcInfo();
        cache_vctUgcInfo.add(info);
    }
}
