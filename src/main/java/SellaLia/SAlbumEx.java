package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

//做为ALBUM的扩展信息
public final class SAlbumEx extends JceStruct
{
    private static final long serialVersionUID = 0L;

    //专辑描述, html格式
    @Nullable
    public String desc = "";

    public SAlbumEx()
    {
    }

    public SAlbumEx(String desc)
    {
        this.desc = desc;
    }

    public void writeTo(JceOutputStream _os)
    {
        if (null != desc)
        {
            _os.write(desc, 0);
        }
    }

    /**
     * desc is optional at tag 0 and is written only when non-null, so an extension may decode with
     * no description.
     */
    public void readFrom(JceInputStream _is)
    {
        desc = _is.readString(0, false);
    }
}
