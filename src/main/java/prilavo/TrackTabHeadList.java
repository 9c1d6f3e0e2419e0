package prilavo;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

import welrelor.TrackTabHeadItem;

/**
 * Holds a list of TrackTabHeadItem under tag 0. A null list writes nothing.
 */
public final class TrackTabHeadList extends JceStruct
{
	private static final long serialVersionUID = 0L;
	static ArrayList<TrackTabHeadItem> cache_items;

	@Nullable
	public ArrayList<TrackTabHeadItem> items = null;

	public TrackTabHeadList()
	{
	}

	public TrackTabHeadList(ArrayList<TrackTabHeadItem> items)
	{
		this.items = items;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (null != this.items)
		{
			_os.write(this.items, 0);
		}
	}

	static
	{
		cache_items = new ArrayList<TrackTabHeadItem>();
		// The one default item tells the reader which element type to decode. It is not part of
		// any result.
		TrackTabHeadItem item = new TrackTabHeadItem();
		cache_items.add(item);
	}

	public void readFrom(JceInputStream _is)
	{
		this.items = (ArrayList<TrackTabHeadItem>) _is.read(cache_items, 0, false);
	}
}
