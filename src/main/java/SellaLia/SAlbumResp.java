package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

//专辑列表返回信息
public final class SAlbumResp extends JceStruct
{
    private static final long serialVersionUID = 0L;

    //专辑信息
    @Nullable
    public ArrayList<SAlbum> albums = null;

    public SAlbumResp()
    {
    }

    public SAlbumResp(ArrayList<SAlbum> albums)
    {
        this.albums = albums;
    }

    public void writeTo(JceOutputStream _os)
    {
        // A null list is left out. This is valid because readFrom treats tag 0 as optional.
        if (null != albums)
        {
            _os.write(albums, 0);
        }
    }

    static ArrayList<SAlbum> cache_albums;

    static
    {
        cache_albums = new ArrayList<SAlbum>();
        // One default SAlbum serves as the template for decoding each entry of the list.
        SAlbum ttt0 = new SAlbum();
        cache_albums.add(ttt0);
    }

    public void readFrom(JceInputStream _is)
    {
        albums = (ArrayList<SAlbum>) _is.read(cache_albums, 0, false);
    }
}
