package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

//查询请求
public final class SAlbumReq extends JceStruct
{
    private static final long serialVersionUID = 0L;

    //业务id，new SellaLia::BusinessID
    public int bid = 0;

    //专辑id
    @Nullable
    public ArrayList<Long> album_ids = null;

    //是否需要扩展或则专辑前端需要信息
    public short get_ex = 0;

    //是否是运营需要信息,前端可不关心。由平台动态确定
    public short get_needed = 0;

    public SAlbumReq()
    {
    }

    public SAlbumReq(int bid)
    {
        this.bid = bid;
    }

    public SAlbumReq(int bid, ArrayList<Long> album_ids)
    {
        this.bid = bid;
        this.album_ids = album_ids;
    }

    public SAlbumReq(int bid, ArrayList<Long> album_ids, short get_ex)
    {
        this.bid = bid;
        this.album_ids = album_ids;
        this.get_ex = get_ex;
    }

    public SAlbumReq(int bid, ArrayList<Long> album_ids, short get_ex, short get_needed)
    {
        this.bid = bid;
        this.album_ids = album_ids;
        this.get_ex = get_ex;
        this.get_needed = get_needed;
    }

    /**
     * album_ids is written with no null check and is required on read, so it must be non-null
     * before writeTo.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(bid, 0);
        _os.write(album_ids, 1);
        _os.write(get_ex, 2);
        _os.write(get_needed, 3);
    }

    static ArrayList<Long> cache_album_ids;

    static
    {
        // The single zero is only an element-type template for decoding album_ids. It is not data.
        cache_album_ids = new ArrayList<Long>();
        Long ttt0 = (long) (0);
        cache_album_ids.add(ttt0);
    }

    public void readFrom(JceInputStream _is)
    {
        // bid and album_ids are required. The two short flags are optional and keep their current
        // values when absent, zero for a fresh instance.
        bid = _is.read(bid, 0, true);
        album_ids = (ArrayList<Long>) _is.read(cache_album_ids, 1, true);
        get_ex = _is.read(get_ex, 2, false);
        get_needed = _is.read(get_needed, 3, false);
    }
}
