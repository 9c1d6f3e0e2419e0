package prilavo;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Wire struct for one track list: count at tag 0, cover at 1, title at 2, track ids at 3. Tags
 * must stay fixed for compatibility with the peer.
 */
public final class CmemTracklistInfo extends JceStruct
{
    private static final long serialVersionUID = 0L;

    public long uiTrackNum = 0L;

    /**
     封面
     */
    @Nullable
    public String strCover = "";

    /**
     标题
     */
    @Nullable
    public String strTracklistTitle = "";

    /**
     分类歌曲列表
     */
    @Nullable
    public ArrayList<Long> vctTrackIdList = null;

    public CmemTracklistInfo()
    {
    }

    public CmemTracklistInfo(long uiTrackNum)
    {
        this.uiTrackNum = uiTrackNum;
    }

    public CmemTracklistInfo(long uiTrackNum, String strCover)
    {
        this.uiTrackNum = uiTrackNum;
        this.strCover = strCover;
    }

    public CmemTracklistInfo(long uiTrackNum, String strCover, String strTracklistTitle)
    {
        this.uiTrackNum = uiTrackNum;
        this.strCover = strCover;
        this.strTracklistTitle = strTracklistTitle;
    }

    public CmemTracklistInfo(long uiTrackNum, String strCover, String strTracklistTitle, ArrayList<Long> vctTrackIdList)
    {
        this.uiTrackNum = uiTrackNum;
        this.strCover = strCover;
        this.strTracklistTitle = strTracklistTitle;
        this.vctTrackIdList = vctTrackIdList;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        // The count is a primitive and is always written, even when zero, unlike the nullable
        // fields after it.
        _os.write(this.uiTrackNum, 0);
        if (null != this.strCover)
        {
            _os.write(this.strCover, 1);
        }
        if (null != this.strTracklistTitle)
        {
            _os.write(this.strTracklistTitle, 2);
        }
        if (null != this.vctTrackIdList)
        {
            _os.write(this.vctTrackIdList, 3);
        }
    }

    /**
     * Shared prototype for decoding tag 3; the 0L element only fixes the element type.
     */
    static ArrayList<Long> cachedVctTrackIdList = new ArrayList<Long>();

    static
    {
        cachedVctTrackIdList.add(0L);
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Passing the current value supplies the default used when tag 0 is absent.
        this.uiTrackNum = _is.read(this.uiTrackNum, 0, false);

        this.strCover = _is.readString(1, false);

        this.strTracklistTitle = _is.readString(2, false);

        this.vctTrackIdList = (ArrayList<Long>) _is.read(cachedVctTrackIdList, 3, false);
    }

}
