package prilavo;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import welrelor.TrackFavoritesSetReq;

/**
 * Carries fs_req at tag 0 and qua at tag 1. Each is written only when non-null.
 */
public final class SvrTrackFavoritesSetReq extends JceStruct
{
	private static final long serialVersionUID = 0L;
	static TrackFavoritesSetReq cache_fs_req;

	@Nullable
	public TrackFavoritesSetReq fs_req = null;
	@Nullable
	public String qua = "";

	public SvrTrackFavoritesSetReq()
	{
	}

	public SvrTrackFavoritesSetReq(TrackFavoritesSetReq fs_req, String qua)
	{
		this.fs_req = fs_req;
		this.qua = qua;
	}

	/**
	 * qua keeps its default "" here, so tag 1 is still written.
	 */
	public SvrTrackFavoritesSetReq(TrackFavoritesSetReq fs_req)
	{
		this.fs_req = fs_req;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (null != this.fs_req)
		{
			_os.write(this.fs_req, 0);
		}
		if (null != this.qua)
		{
			_os.write(this.qua, 1);
		}
	}

	static
	{
		cache_fs_req = new TrackFavoritesSetReq();
	}

	/**
	 * Tags are read in ascending order to match writeTo. Both are optional, so a missing tag gives
	 * null.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.fs_req = (TrackFavoritesSetReq) _is.read(cache_fs_req, 0, false);
		this.qua = _is.readString(1, false);
	}
}
