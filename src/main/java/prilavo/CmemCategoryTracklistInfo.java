package prilavo;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Wire struct pairing a category name with the ids of its track lists. Tag 0 is the name and tag 1
 * the id list.
 */
public final class CmemCategoryTracklistInfo extends JceStruct
{
    private static final long serialVersionUID = 0L;

    /**
     分类名称
     */
    @Nullable
    public String strCategoryName = "";

    /**
     歌单播放id列表
     */
    @Nullable
    public java.util.ArrayList<Long> vctTracklistIdList = null;

    public CmemCategoryTracklistInfo()
    {
    }

    public CmemCategoryTracklistInfo(String strCategoryName)
    {
        this.strCategoryName = strCategoryName;
    }

    public CmemCategoryTracklistInfo(String strCategoryName, ArrayList<Long> vctTracklistIdList)
    {
        this.strCategoryName = strCategoryName;
        this.vctTracklistIdList = vctTracklistIdList;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        // Null fields are left out of the stream rather than written empty, so a reader sees the
        // tag as absent.
        if (null != this.strCategoryName)
        {
            _os.write(this.strCategoryName, 0);
        }
        if (null != this.vctTracklistIdList)
        {
            _os.write(this.vctTracklistIdList, 1);
        }
    }

    /**
     * Sample list whose single Long element tells the reader the element type; its contents are
     * never returned.
     */
    static java.util.ArrayList<Long> cachedVctTracklistIdList = new java.util.ArrayList<Long>();

    static
    {
        cachedVctTracklistIdList.add(0L);
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        this.strCategoryName = _is.readString(0, false);

        // Both tags are read as optional, so a missing list comes back as whatever the stream
        // returns for an absent field.
        this.vctTracklistIdList = (java.util.ArrayList<Long>) _is.read(cachedVctTracklistIdList, 1, false);
    }

}
