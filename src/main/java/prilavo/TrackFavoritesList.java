package prilavo;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Holds a list of strings under tag 0. A null list writes nothing.
 */
public final class TrackFavoritesList extends JceStruct
{
	private static final long serialVersionUID = 0L;
	static ArrayList<String> cache_items;

	@Nullable
	public ArrayList<String> items = null;

	public TrackFavoritesList()
	{
	}

	public TrackFavoritesList(ArrayList<String> items)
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
		// The single "" entry gives the reader the element type to decode. It is never returned as
		// data.
		cache_items = new ArrayList<String>();
		cache_items.add("");
	}

	public void readFrom(JceInputStream _is)
	{
		this.items = (ArrayList<String>) _is.read(cache_items, 0, false);
	}
}
