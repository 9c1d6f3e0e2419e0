package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SAlbumPhoto extends JceStruct
{
    private static final long serialVersionUID = 0L;

    //专辑图片
    @Nullable
    public String gaus_pic = "";

    //是否有图片 0 否 1 有
    public int has_photo = 0;

    public SAlbumPhoto()
    {
    }

    public SAlbumPhoto(String gaus_pic)
    {
        this.gaus_pic = gaus_pic;
    }

    public SAlbumPhoto(String gaus_pic, int has_photo)
    {
        this.gaus_pic = gaus_pic;
        this.has_photo = has_photo;
    }

    /**
     * has_photo always goes out, even as zero, while gaus_pic is left out when null. Both are
     * optional on read.
     */
    public void writeTo(JceOutputStream _os)
    {
        if (null != gaus_pic)
        {
            _os.write(gaus_pic, 0);
        }

        _os.write(has_photo, 1);
    }

    public void readFrom(JceInputStream _is)
    {
        gaus_pic = _is.readString(0, false);
        has_photo = _is.read(has_photo, 1, false);
    }
}
