package welrelor;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Request for the head items of a track tab. It pages by echoing back the passback from the
 * previous response.
 */
public final class TrackTabHeadReq
	extends JceStruct
{

    private static final long serialVersionUID = 0L;
    /**
     * Prototype object that tells the reader what type to decode at tag 0.
     */
    static ListPassback cache_passback;

	@Nullable
	public ListPassback passback = null;	// 拉取数据标志
	public long uTemplateId = 0L;

	static {
		cache_passback = new ListPassback();
	}

	public TrackTabHeadReq()
	{

	}

	public TrackTabHeadReq(ListPassback passback)
	{
		this.passback = passback;
	}


	public TrackTabHeadReq(ListPassback passback, long uTemplateId)
	{
		this.passback = passback;
		this.uTemplateId = uTemplateId;
	}

    @Override
    public void writeTo(JceOutputStream _os) {
        // Leave passback null on the first fetch so tag 0 is omitted. Send the value returned by
        // the server to get later pages.
        if (null != this.passback) {
            _os.write(this.passback, 0);
        }
        _os.write(this.uTemplateId, 1);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.passback = (ListPassback) _is.read(cache_passback, 0, false);
        this.uTemplateId = _is.read(this.uTemplateId, 1, false);
    }

}
