package prilavo;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import welrelor.TrackFavoritesGetRsp;

/**
 * Wraps one TrackFavoritesGetRsp under tag 0. A null field writes no tag, so the message can go
 * out empty.
 */
public final class SvrTrackFavoritesGetRsp extends JceStruct
{
	private static final long serialVersionUID = 0L;
	static TrackFavoritesGetRsp cache_fg_rsp;

	@Nullable
	public TrackFavoritesGetRsp fg_rsp = null;

	public SvrTrackFavoritesGetRsp()
	{
	}

	public SvrTrackFavoritesGetRsp(TrackFavoritesGetRsp fg_rsp)
	{
		this.fg_rsp = fg_rsp;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (null != this.fg_rsp)
		{
			_os.write(this.fg_rsp, 0);
		}
	}

	static
	{
		cache_fg_rsp = new TrackFavoritesGetRsp();
	}

	public void readFrom(JceInputStream _is)
	{
		// Tag 0 is optional, so an absent tag leaves fg_rsp null. cache_fg_rsp is only the type
		// template that the read is given.
		this.fg_rsp = (TrackFavoritesGetRsp) _is.read(cache_fg_rsp, 0, false);
	}
}
