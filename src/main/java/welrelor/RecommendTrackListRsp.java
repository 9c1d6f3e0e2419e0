package welrelor;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

import talvivan.TrackBaseInfo;

public final class RecommendTrackListRsp extends JceStruct
{
	private static final long serialVersionUID = 0L;

	@Nullable
	public ArrayList<TrackBaseInfo> vctBodyItems = null;

	@Nullable
	public ArrayList<TrackUserAction> vctUserAction = null;

	/**
	 * Defaults to true, so a freshly built response reports more items until a sender clears it.
	 * readFrom keeps that value when tag 2 is missing.
	 */
	public boolean bHasMore = true;

	@Nullable
	public ListPassback passback = null;

	public RecommendTrackListRsp()
	{
	}

	public RecommendTrackListRsp(ArrayList<TrackBaseInfo> vctBodyItems)
	{
		this.vctBodyItems = vctBodyItems;
	}

	public RecommendTrackListRsp(ArrayList<TrackBaseInfo> vctBodyItems, ArrayList<TrackUserAction> vctUserAction)
	{
		this.vctBodyItems = vctBodyItems;
		this.vctUserAction = vctUserAction;
	}

	public RecommendTrackListRsp(ArrayList<TrackBaseInfo> vctBodyItems, ArrayList<TrackUserAction> vctUserAction, boolean bHasMore)
	{
		this.vctBodyItems = vctBodyItems;
		this.vctUserAction = vctUserAction;
		this.bHasMore = bHasMore;
	}

	public RecommendTrackListRsp(ArrayList<TrackBaseInfo> vctBodyItems, ArrayList<TrackUserAction> vctUserAction, boolean bHasMore, ListPassback passback)
	{
		this.vctBodyItems = vctBodyItems;
		this.vctUserAction = vctUserAction;
		this.bHasMore = bHasMore;
		this.passback = passback;
	}

	/**
	 * Tags 0 to 3 are, in order, body items, user actions, bHasMore and passback. Only bHasMore is
	 * written unconditionally.
	 */
	@Override
	public void writeTo(JceOutputStream jos)
	{
		if (null != this.vctBodyItems) {
			jos.write(this.vctBodyItems, 0);
		}
		if (null != this.vctUserAction) {
			jos.write(this.vctUserAction, 1);
		}
		jos.write(this.bHasMore, 2);
		if (null != this.passback) {
			jos.write(this.passback, 3);
		}
	}

	/**
	 * The static samples below give jis.read the element or struct type for tags 0, 1 and 3. They
	 * are shared and never hold decoded data.
	 */
	static ArrayList<TrackBaseInfo> cache_vctBodyItems;

	static {
		cache_vctBodyItems = new ArrayList<>();
		TrackBaseInfo localTrackBaseInfo = new TrackBaseInfo();
		cache_vctBodyItems.add(localTrackBaseInfo);
	}

	static ArrayList<TrackUserAction> cache_vctUserAction;

	static {
		cache_vctUserAction = new ArrayList<>();
		TrackUserAction localTrackUserAction = new TrackUserAction();
		cache_vctUserAction.add(localTrackUserAction);
	}

	static ListPassback cache_passback = new ListPassback();

	@Override
	public void readFrom(JceInputStream jis)
	{
		this.vctBodyItems = ((ArrayList) jis.read(cache_vctBodyItems, 0, false));
		this.vctUserAction = ((ArrayList) jis.read(cache_vctUserAction, 1, false));
		this.bHasMore = jis.read(this.bHasMore, 2, false);
		this.passback = ((ListPassback) jis.read(cache_passback, 3, false));
	}
}
