package prilavo;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Request for a recommended track list: category at tag 0, guid at 1, template at 2.
 */
public final class SvrGetRecTrackListReq extends JceStruct
{
    private static final long serialVersionUID = 0L;

    public int iCategoryId = 0;

    @Nullable
    public String strGuid = "";

    public long uTemplateId = 0L;

    public SvrGetRecTrackListReq()
    {
    }

    ;

    public SvrGetRecTrackListReq(int iCategoryId)
    {
        this.iCategoryId = iCategoryId;
    }

    ;

    public SvrGetRecTrackListReq(int iCategoryId, String strGuid)
    {
        this.iCategoryId = iCategoryId;
        this.strGuid = strGuid;
    }

    ;

    public SvrGetRecTrackListReq(int iCategoryId, String strGuid, long uTemplateId)
    {
        this.iCategoryId = iCategoryId;
        this.strGuid = strGuid;
        this.uTemplateId = uTemplateId;
    }

    ;

    @Override
    public void writeTo(JceOutputStream _os)
    {
        // The two numeric fields are always written, zero included; only the guid is skipped when
        // null.
        _os.write(this.iCategoryId, 0);
        if (null != this.strGuid)
        {
            _os.write(this.strGuid, 1);
        }
        _os.write(this.uTemplateId, 2);
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Each read passes the current value as the default for an absent tag.
        this.iCategoryId = _is.read(this.iCategoryId, 0, false);

        this.strGuid = _is.readString(1, false);

        this.uTemplateId = _is.read(this.uTemplateId, 2, false);
    }

}
