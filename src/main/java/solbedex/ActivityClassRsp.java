package solbedex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Page of activity classes, with a has-more flag and opaque passback bytes for the next request.
 */
public final class ActivityClassRsp extends JceStruct {
	/**
	 * Prototype list and byte template used only to tell the decoder the types.
	 */
	static ArrayList<ActivityClassItem> cache_vctActivityClassList = new ArrayList<ActivityClassItem>();
	static byte[] cache_binPassback = new byte[1];

	// Prototype element telling the decoder the list's element type.
	static {
		ActivityClassItem item = new ActivityClassItem();
		cache_vctActivityClassList.add(item);
	}

	public ActivityClassRsp() {
		this.cHasMore = 0;

		this.binPassback = null;
	}

	public ActivityClassRsp(
			ArrayList<ActivityClassItem> vctActivityClassList) {
		this.cHasMore = 0;

		this.binPassback = null;
		this.vctActivityClassList = vctActivityClassList;
	}

	public ActivityClassRsp(
			ArrayList<ActivityClassItem> vctActivityClassList, byte cHasMore) {
		this.cHasMore = 0;

		this.binPassback = null;
		this.vctActivityClassList = vctActivityClassList;
		this.cHasMore = cHasMore;
	}

	public ActivityClassRsp(
			ArrayList<ActivityClassItem> vctActivityClassList, byte cHasMore,
			byte[] binPassback) {
		this.cHasMore = 0;

		this.binPassback = null;
		this.vctActivityClassList = vctActivityClassList;
		this.cHasMore = cHasMore;
		this.binPassback = binPassback;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != this.vctActivityClassList) {
			_os.write(this.vctActivityClassList, 0);
		}
		// cHasMore is always written, even as 0; non-zero is presumed to mean more pages remain.
		_os.write(this.cHasMore, 1);
		if (null != this.binPassback) {
			_os.write(this.binPassback, 2);
		}
	}

	public void readFrom(JceInputStream _is) {
		this.vctActivityClassList = ((ArrayList<ActivityClassItem>) _is.read(
				cache_vctActivityClassList, 0, false));
		this.cHasMore = _is.read(this.cHasMore, 1, false);

		// Passback is opaque; send it back unchanged in the next ActivityClassReq to continue
		// paging.
		this.binPassback = _is.read(cache_binPassback, 2, false);
	}

	@Nullable
	public ArrayList<ActivityClassItem> vctActivityClassList = null;
	public byte cHasMore = 0;

	@Nullable
	public byte[] binPassback = null;
	private static final long serialVersionUID = 0L;
}
