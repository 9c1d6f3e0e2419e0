package prilavo;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

import welrelor.TrackTabHeadItem;

/**
 * Response with a category name at tag 0 and its track head items at tag 1.
 */
public final class SvrGetRecTrackListRsp extends JceStruct
{
    private static final long serialVersionUID = 0L;

    @Nullable
    public String strCategoryName = "";

    @Nullable
    public java.util.ArrayList<welrelor.TrackTabHeadItem> vctTrackList = null;

    public SvrGetRecTrackListRsp()
    {
    }

    ;

    public SvrGetRecTrackListRsp(String strCategoryName)
    {
        this.strCategoryName = strCategoryName;
    }

    ;

    public SvrGetRecTrackListRsp(String strCategoryName, ArrayList<TrackTabHeadItem> vctTrackList)
    {
        this.strCategoryName = strCategoryName;
        this.vctTrackList = vctTrackList;
    }

    ;

    @Override
    public void writeTo(JceOutputStream _os)
    {
        if (null != this.strCategoryName)
        {
            _os.write(this.strCategoryName, 0);
        }
        if (null != this.vctTrackList)
        {
            _os.write(this.vctTrackList, 1);
        }
    }

    /**
     * Shared prototype list for decoding tag 1. Its one default TrackTabHeadItem tells the reader
     * the element struct type, so removing it would break list decoding.
     */
    static java.util.ArrayList<TrackTabHeadItem> cachedVctTrackList = new ArrayList<TrackTabHeadItem>();

    static
    {
        cachedVctTrackList.add(new TrackTabHeadItem());
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        this.strCategoryName = _is.readString(0, false);

        // Tag 1 is optional; callers must handle a null or empty list.
        this.vctTrackList = (java.util.ArrayList<TrackTabHeadItem>) _is.read(cachedVctTrackList, 1, false);
    }

}
