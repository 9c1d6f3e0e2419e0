package solbedex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Page of asset classes, with a has-more flag and the passback for the next request.
 */
public final class AssetClassRsp extends JceStruct {
	static ArrayList<AssetClassItem> cache_vctAssetClassList = new ArrayList<AssetClassItem>();
	static AssetClassPassback cache_stPassback;

	// Prototype element telling the decoder the list's element type.
	static {
		AssetClassItem item = new AssetClassItem();
		cache_vctAssetClassList.add(item);
		// Passback template is built in the static block alongside the list prototype, before any
		// instance decodes.
		cache_stPassback = new AssetClassPassback();
	}

	public AssetClassRsp() {
		this.cHasMore = 0;

		this.stPassback = null;
	}

	public AssetClassRsp(ArrayList<AssetClassItem> vctAssetClassList) {
		this.cHasMore = 0;

		this.stPassback = null;
		this.vctAssetClassList = vctAssetClassList;
	}

	public AssetClassRsp(ArrayList<AssetClassItem> vctAssetClassList,
			byte cHasMore) {
		this.cHasMore = 0;

		this.stPassback = null;
		this.vctAssetClassList = vctAssetClassList;
		this.cHasMore = cHasMore;
	}

	public AssetClassRsp(ArrayList<AssetClassItem> vctAssetClassList,
			byte cHasMore, AssetClassPassback stPassback) {
		this.cHasMore = 0;

		this.stPassback = null;
		this.vctAssetClassList = vctAssetClassList;
		this.cHasMore = cHasMore;
		this.stPassback = stPassback;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != this.vctAssetClassList) {
			_os.write(this.vctAssetClassList, 0);
		}
		// cHasMore is always written, even as 0.
		_os.write(this.cHasMore, 1);
		if (null != this.stPassback) {
			_os.write(this.stPassback, 2);
		}
	}

	/**
	 * A missing tag 0 yields a null list, not an empty one.
	 */
	public void readFrom(JceInputStream _is) {
		this.vctAssetClassList = ((ArrayList<AssetClassItem>) _is.read(
				cache_vctAssetClassList, 0, false));

		this.cHasMore = _is.read(this.cHasMore, 1, false);

		this.stPassback = ((AssetClassPassback) _is.read(cache_stPassback, 2,
				false));
	}

	@Nullable
	public ArrayList<AssetClassItem> vctAssetClassList = null;

	public byte cHasMore = 0;

	@Nullable
	public AssetClassPassback stPassback = null;
	private static final long serialVersionUID = 0L;
}
