package prilavo;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import welrelor.TrackFavoritesSetRsp;

/**
 * Wraps one TrackFavoritesSetRsp under tag 0. When the field is null nothing is written.
 */
public final class SvrTrackFavoritesSetRsp extends JceStruct
{
	private static final long serialVersionUID = 0L;
	static TrackFavoritesSetRsp cache_fs_rsp;

	@Nullable
	public TrackFavoritesSetRsp fs_rsp = null;

	public SvrTrackFavoritesSetRsp()
	{
	}

	public SvrTrackFavoritesSetRsp(TrackFavoritesSetRsp fs_rsp)
	{
		this.fs_rsp = fs_rsp;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (null != this.fs_rsp)
		{
			_os.write(this.fs_rsp, 0);
		}
	}

	static
	{
		cache_fs_rsp = new TrackFavoritesSetRsp();
	}

	public void readFrom(JceInputStream _is)
	{
		// Tag 0 is optional. If it is missing, fs_rsp becomes null, and the shared cache object
		// serves only as the type template.
		this.fs_rsp = (TrackFavoritesSetRsp) _is.read(cache_fs_rsp, 0, false);
	}
}
