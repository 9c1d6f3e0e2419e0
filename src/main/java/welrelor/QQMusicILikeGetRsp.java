package welrelor;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

import talvivan.TrackBaseInfo;

/**
 * Same layout as KGUgcListGetRsp at tags 0 to 2, plus vctUserAction at tag 3. Encodings without
 * tag 3 still decode because every read is optional.
 */
public final class QQMusicILikeGetRsp extends JceStruct
{
	private static final long serialVersionUID = 0L;

	@Nullable
	public ArrayList<TrackBaseInfo> vctTrackList = null;

	public byte cHasMore = 0;

	@Nullable
	public byte[] binPassback = null;

	@Nullable
	public ArrayList<TrackUserAction> vctUserAction = null;

	public QQMusicILikeGetRsp()
	{
	}

	public QQMusicILikeGetRsp(ArrayList<TrackBaseInfo> vctTrackList)
	{
		this.vctTrackList = vctTrackList;
	}

	public QQMusicILikeGetRsp(ArrayList<TrackBaseInfo> vctTrackList, byte cHasMore)
	{
		this.vctTrackList = vctTrackList;
		this.cHasMore = cHasMore;
	}

	public QQMusicILikeGetRsp(ArrayList<TrackBaseInfo> vctTrackList, byte cHasMore, byte[] binPassback)
	{
		this.vctTrackList = vctTrackList;
		this.cHasMore = cHasMore;
		this.binPassback = binPassback;
	}

	public QQMusicILikeGetRsp(ArrayList<TrackBaseInfo> vctTrackList, byte cHasMore, byte[] binPassback, ArrayList<TrackUserAction> vctUserAction)
	{
		this.vctTrackList = vctTrackList;
		this.cHasMore = cHasMore;
		this.binPassback = binPassback;
		this.vctUserAction = vctUserAction;
	}

	@Override
	public void writeTo(JceOutputStream jos)
	{
		if (null != this.vctTrackList) {
			jos.write(this.vctTrackList, 0);
		}
		// Always written, unlike the nullable fields around it.
		jos.write(this.cHasMore, 1);
		if (null != this.binPassback) {
			jos.write(this.binPassback, 2);
		}
		if (null != this.vctUserAction) {
			jos.write(this.vctUserAction, 3);
		}
	}

	/**
	 * Each static cache below is a decode-time type sample shared by all instances. The single
	 * element only names the element type and must not be modified.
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

	static ArrayList<TrackUserAction> cache_vctUserAction;

	static {
		cache_vctUserAction = new ArrayList<>();
		TrackUserAction localTrackUserAction = new TrackUserAction();
		cache_vctUserAction.add(localTrackUserAction);
	}

	@Override
	public void readFrom(JceInputStream jis)
	{
		// These are casts from a raw ArrayList, so the element types rest on the samples passed
		// in.
		this.vctTrackList = ((ArrayList) jis.read(cache_vctTrackList, 0, false));
		this.cHasMore = jis.read(this.cHasMore, 1, false);
		this.binPassback = jis.read(cache_binPassback, 2, false);
		this.vctUserAction = ((ArrayList) jis.read(cache_vctUserAction, 3, false));
	}
}
