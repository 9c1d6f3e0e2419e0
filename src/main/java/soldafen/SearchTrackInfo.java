package soldafen;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * One track row of a search result, tags 0 to 4 in field order.
 */
public final class SearchTrackInfo  extends JceStruct {
	private static final long serialVersionUID = 0L;

	@Nullable
	public String strTrackMid = "";

	@Nullable
	public String strTrackName = "";

	@Nullable
	public String strSingerName = "";

	@Nullable
	public String strTrackCoverUrl = "";

	public long uUsedCnt = 0;
	public SearchTrackInfo() {
	}

	public SearchTrackInfo(
			String strTrackMid)
	{
		this.strTrackMid = strTrackMid;
	}

	public SearchTrackInfo(
			String strTrackMid, 
			String strTrackName)
	{
		this.strTrackMid = strTrackMid;
		this.strTrackName = strTrackName;
	}

	public SearchTrackInfo(
			String strTrackMid, 
			String strTrackName, 
			String strSingerName)
	{
		this.strTrackMid = strTrackMid;
		this.strTrackName = strTrackName;
		this.strSingerName = strSingerName;
	}

	public SearchTrackInfo(
			String strTrackMid, 
			String strTrackName, 
			String strSingerName, 
			String strTrackCoverUrl)
	{
		this.strTrackMid = strTrackMid;
		this.strTrackName = strTrackName;
		this.strSingerName = strSingerName;
		this.strTrackCoverUrl = strTrackCoverUrl;
	}

	public SearchTrackInfo(
			String strTrackMid, 
			String strTrackName, 
			String strSingerName, 
			String strTrackCoverUrl, 
			long uUsedCnt)
	{
		this.strTrackMid = strTrackMid;
		this.strTrackName = strTrackName;
		this.strSingerName = strSingerName;
		this.strTrackCoverUrl = strTrackCoverUrl;
		this.uUsedCnt = uUsedCnt;
	}


	public void writeTo(JceOutputStream _os) {
		// Each string is written only when non-null; tags 1 to 3 can therefore be missing
		// independently of each other.
		if (null != this.strTrackMid) {
			_os.write(this.strTrackMid, 0);
		}
		if (null != this.strTrackName) {
			_os.write(this.strTrackName, 1);
		}
		if (null != this.strSingerName) {
			_os.write(this.strSingerName, 2);
		}
		if (null != this.strTrackCoverUrl) {
			_os.write(this.strTrackCoverUrl, 3);
		}
		// The count is always sent, so a 0 here may mean either no uses or no data.
		_os.write(this.uUsedCnt, 4);
	}


	public void readFrom(JceInputStream _is) {
		// Reads must keep the same tag per field as writeTo; swapping two string tags would still
		// decode but put names in the wrong fields.
		this.strTrackMid = _is.readString(0, false);
		this.strTrackName = _is.readString(1, false);
		this.strSingerName = _is.readString(2, false);
		this.strTrackCoverUrl = _is.readString(3, false);
		this.uUsedCnt = _is.read(this.uUsedCnt, 4, false);
	}

}
