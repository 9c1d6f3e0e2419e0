package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

//查询专辑ID 列表用户返回信息
public final class SAlbumListResp extends JceStruct
{
    private static final long serialVersionUID = 0L;

    //接口所需读取的索引，见 SAlbumID 定义
    public int id = 0;

    //专辑id
    @Nullable
    public ArrayList<Long> album_ids = null;

    //专辑id总数
    public int total_albums = 0;

    public SAlbumListResp()
    {
    }

    public SAlbumListResp(int id)
    {
        this.id = id;
    }

    public SAlbumListResp(int id, ArrayList<Long> album_ids)
    {
        this.id = id;
        this.album_ids = album_ids;
    }

    public SAlbumListResp(int id, ArrayList<Long> album_ids, int total_albums)
    {
        this.id = id;
        this.album_ids = album_ids;
        this.total_albums = total_albums;
    }

    /**
     * album_ids is written without a null check and is required on read, so it must be set before
     * writeTo.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(id, 0);
        _os.write(album_ids, 1);
        _os.write(total_albums, 2);
    }

    static ArrayList<Long> cache_album_ids;

    static
    {
        // One zero element is the element-type template for decoding album_ids. It is not data.
        cache_album_ids = new ArrayList<Long>();
        Long ttt0 = (long) (0);
        cache_album_ids.add(ttt0);
    }

    public void readFrom(JceInputStream _is)
    {
        // All three tags are required, so a response missing any of them does not decode.
        id = _is.read(id, 0, true);
        album_ids = (ArrayList<Long>) _is.read(cache_album_ids, 1, true);
        total_albums = _is.read(total_albums, 2, true);
    }
}
