package welrelor;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * One entry in the head strip of a track tab. Tags 0 to 3 follow the order of the fields.
 */
public final class TrackTabHeadItem
	extends JceStruct
{

    private static final long serialVersionUID = 0L;

	public long uHeadId = 0L;	// 头部条目id
	@Nullable
	public String strHeadName = "";	// 头部条目名
	@Nullable
	public String strHeadCover = "";	// 头部条目封面图url
	public long lTracklistId = 0L;	// 精选歌单id

	public TrackTabHeadItem()
	{

	}

	public TrackTabHeadItem(long uHeadId)
	{
		this.uHeadId = uHeadId;
	}


	public TrackTabHeadItem(long uHeadId, String strHeadName)
	{
		this.uHeadId = uHeadId;
		this.strHeadName = strHeadName;
	}


	public TrackTabHeadItem(long uHeadId, String strHeadName, String strHeadCover)
	{
		this.uHeadId = uHeadId;
		this.strHeadName = strHeadName;
		this.strHeadCover = strHeadCover;
	}


	public TrackTabHeadItem(long uHeadId, String strHeadName, String strHeadCover, long lTracklistId)
	{
		this.uHeadId = uHeadId;
		this.strHeadName = strHeadName;
		this.strHeadCover = strHeadCover;
		this.lTracklistId = lTracklistId;
	}

    @Override
    public void writeTo(JceOutputStream _os) {
        // The two ids are longs and are always written, so a zero id is sent as zero, not dropped.
        _os.write(this.uHeadId, 0);
        if (null != this.strHeadName) {
            _os.write(this.strHeadName, 1);
        }
        if (null != this.strHeadCover) {
            _os.write(this.strHeadCover, 2);
        }
        _os.write(this.lTracklistId, 3);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Passing the current value as the default means a missing tag keeps whatever was set
        // before readFrom ran.
        this.uHeadId = _is.read(this.uHeadId, 0, false);
        this.strHeadName = _is.readString(1, false);
        this.strHeadCover = _is.readString(2, false);
        this.lTracklistId = _is.read(this.lTracklistId, 3, false);
    }

}
