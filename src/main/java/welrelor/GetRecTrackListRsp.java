package welrelor;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetRecTrackListRsp extends JceStruct
{
	private static final long serialVersionUID = 0L;

	@Nullable
	public String strCategoryName = "";

	@Nullable
	public ArrayList<TrackTabHeadItem> vctTrackList = null;

	public GetRecTrackListRsp()
	{
	}

	public GetRecTrackListRsp(String strCategoryName)
	{
		this.strCategoryName = strCategoryName;
	}

	public GetRecTrackListRsp(String strCategoryName, ArrayList<TrackTabHeadItem> vctTrackList)
	{
		this.strCategoryName = strCategoryName;
		this.vctTrackList = vctTrackList;
	}

	@Override
	public void writeTo(JceOutputStream jos)
	{
		if (null != this.strCategoryName) {
			jos.write(this.strCategoryName, 0);
		}
		// A null list omits tag 1 entirely, while an empty list is still written.
		if (null != this.vctTrackList) {
			jos.write(this.vctTrackList, 1);
		}
	}

	/**
	 * Sample list whose single element tells jis.read the element type for tag 1. It is static and
	 * shared by all instances, so it must not be changed.
	 */
	static ArrayList<TrackTabHeadItem> cache_vctTrackList;

	static {
		cache_vctTrackList = new ArrayList<>();
		TrackTabHeadItem localTrackTabHeadItem = new TrackTabHeadItem();
		cache_vctTrackList.add(localTrackTabHeadItem);
	}

	@Override
	public void readFrom(JceInputStream jis)
	{
		this.strCategoryName = jis.readString(0, false);
		this.vctTrackList = ((ArrayList) jis.read(cache_vctTrackList, 1, false));
	}
}
