package norlarex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetUgcListRsp extends JceStruct {
	private static final long serialVersionUID = 0L;
	/**
	 * It holds one UgcItem so the reader can tell the element type of the list at tag 0.
	 */
	static ArrayList<UgcItem> cache_vctUgcItem = new ArrayList();
	static byte[] cache_vctPassback;

	@Nullable
	public ArrayList<UgcItem> vctUgcItem = null;

	public long uTotal = 0L;

	@Nullable
	public byte[] vctPassback = null;

	/**
	 * It starts as true. Because readFrom passes the current value as the fallback, a response
	 * without tag 3 leaves it true.
	 */
	public boolean bHasMore = true;

	static {
		UgcItem item = new UgcItem();
		cache_vctUgcItem.add(item);
		cache_vctPassback = new byte[1];
		cache_vctPassback[0] = 0;
	}

	public GetUgcListRsp() {
	}

	public GetUgcListRsp(ArrayList<UgcItem> vctUgcItem) {
		this.vctUgcItem = vctUgcItem;
	}

	public GetUgcListRsp(ArrayList<UgcItem> vctUgcItem, long uTotal) {
		this.vctUgcItem = vctUgcItem;
		this.uTotal = uTotal;
	}

	public GetUgcListRsp(ArrayList<UgcItem> vctUgcItem, long uTotal, byte[] vctPassback) {
		this.vctUgcItem = vctUgcItem;
		this.uTotal = uTotal;
		this.vctPassback = vctPassback;
	}

	public GetUgcListRsp(ArrayList<UgcItem> vctUgcItem, long uTotal, byte[] vctPassback, boolean bHasMore) {
		this.vctUgcItem = vctUgcItem;
		this.uTotal = uTotal;
		this.vctPassback = vctPassback;
		this.bHasMore = bHasMore;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if (null !=  vctUgcItem) {
			_os.write(vctUgcItem, 0);
		}
		_os.write(uTotal, 1);
		if (null !=  vctPassback) {
			_os.write(vctPassback, 2);
		}
		_os.write(bHasMore, 3);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		vctUgcItem = (ArrayList<UgcItem> ) _is.read(cache_vctUgcItem, 0, false);
		uTotal = _is.read(uTotal, 1, false);
		vctPassback = _is.read(cache_vctPassback, 2, false);
		bHasMore = _is.read(bHasMore, 3, false);
	}
}
