package welrelor;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

import talvivan.TrackBaseInfo;

/**
 * Track list is at tag 0, cHasMore at tag 1 and binPassback at tag 2. readFrom must keep the same
 * tags and types.
 */
public final class KGUgcListGetRsp extends JceStruct
{
	private static final long serialVersionUID = 0L;

	@Nullable
	public ArrayList<TrackBaseInfo> vctTrackList = null;

	public byte cHasMore = 0;

	@Nullable
	public byte[] binPassback = null;

	public KGUgcListGetRsp()
	{
	}

	public KGUgcListGetRsp(ArrayList<TrackBaseInfo> vctTrackList)
	{
		this.vctTrackList = vctTrackList;
	}

	public KGUgcListGetRsp(ArrayList<TrackBaseInfo> vctTrackList, byte cHasMore)
	{
		this.vctTrackList = vctTrackList;
		this.cHasMore = cHasMore;
	}

	public KGUgcListGetRsp(ArrayList<TrackBaseInfo> vctTrackList, byte cHasMore, byte[] binPassback)
	{
		this.vctTrackList = vctTrackList;
		this.cHasMore = cHasMore;
		this.binPassback = binPassback;
	}

	@Override
	public void writeTo(JceOutputStream jos)
	{
		if (null != this.vctTrackList) {
			jos.write(this.vctTrackList, 0);
		}
		// cHasMore is always written, so a reader gets 0 even when the sender never set it.
		jos.write(this.cHasMore, 1);
		if (null != this.binPassback) {
			jos.write(this.binPassback, 2);
		}
	}

	/**
	 * Shared static sample. The one TrackBaseInfo only gives the element type when decoding tag 0.
	 */
	static ArrayList<TrackBaseInfo> cache_vctTrackList;

	static {
		cache_vctTrackList = new ArrayList<>();
		TrackBaseInfo localTrackBaseInfo = new TrackBaseInfo();
		cache_vctTrackList.add(localTrackBaseInfo);
	}

	static byte[] cache_binPassback;

	static {
		cache_binPassback = new byte[1];
		cache_binPassback[0] = 0;
	}

	@Override
	public void readFrom(JceInputStream jis)
	{
		this.vctTrackList = ((ArrayList) jis.read(cache_vctTrackList, 0, false));
		this.cHasMore = jis.read(this.cHasMore, 1, false);
		this.binPassback = jis.read(cache_binPassback, 2, false);
	}
}
