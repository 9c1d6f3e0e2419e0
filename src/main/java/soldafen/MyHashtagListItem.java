package soldafen;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import dorlador.HashtagItem;

/**
 * Wraps a hashtag with the cover of its latest UGC; both tags may be absent on the wire.
 */
public final class MyHashtagListItem  extends JceStruct {
	private static final long serialVersionUID = 0L;
	/**
	 * Shared prototype that tells the reader which struct type to decode at tag 0; it is never
	 * handed out as a value.
	 */
	static HashtagItem cache_stHashtagBaseItem = new HashtagItem();

	@Nullable
	public HashtagItem stHashtagBaseItem = null;

	@Nullable
	public String strLastUgcCover = "";
	public MyHashtagListItem() {
	}

	public MyHashtagListItem(
			HashtagItem stHashtagBaseItem)
	{
		this.stHashtagBaseItem = stHashtagBaseItem;
	}

	public MyHashtagListItem(
			HashtagItem stHashtagBaseItem, 
			String strLastUgcCover)
	{
		this.stHashtagBaseItem = stHashtagBaseItem;
		this.strLastUgcCover = strLastUgcCover;
	}


	public void writeTo(JceOutputStream _os) {
		// A null hashtag writes nothing for tag 0, so the reader must accept its absence.
		if (null != this.stHashtagBaseItem) {
			_os.write(this.stHashtagBaseItem, 0);
		}
		if (null != this.strLastUgcCover) {
			_os.write(this.strLastUgcCover, 1);
		}
	}


	public void readFrom(JceInputStream _is) {
		this.stHashtagBaseItem = (HashtagItem) _is.read(cache_stHashtagBaseItem, 0, false);
		this.strLastUgcCover = _is.readString(1, false);
	}

}
