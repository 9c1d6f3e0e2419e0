package prilavo;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Holds a list of TrackTabBodyStoreItem under tag 0. A null list is skipped when writing.
 */
public final class TrackTabBodyList extends JceStruct
{
	private static final long serialVersionUID = 0L;
	static ArrayList<TrackTabBodyStoreItem> cache_items;

	@Nullable
	public ArrayList<TrackTabBodyStoreItem> items = null;

	public TrackTabBodyList()
	{
	}

	public TrackTabBodyList(ArrayList<TrackTabBodyStoreItem> items)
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
		cache_items = new ArrayList<TrackTabBodyStoreItem>();
		// The one default item tells the reader which element type to decode. A list with no
		// elements would give no type to read against.
		TrackTabBodyStoreItem item = new TrackTabBodyStoreItem();
		cache_items.add(item);
	}

	public void readFrom(JceInputStream _is)
	{
		this.items = (ArrayList<TrackTabBodyStoreItem>) _is.read(cache_items, 0, false);
	}
}
