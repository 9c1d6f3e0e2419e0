package solbedex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * A class's info at tag 0 with the ids of its assets at tag 1, as a list of strings.
 */
public final class AssetClassItem extends JceStruct {
	static AssetClassInfo cache_stClassInfo = new AssetClassInfo();
	static ArrayList<String> cache_vctAssetIdList = new ArrayList<String>();

	// Prototype element telling the decoder the list's element type.
	static {
		// Empty string serves only as an element-type marker for the decoder.
		cache_vctAssetIdList.add("");
	}

	public AssetClassItem() {
	}

	public AssetClassItem(AssetClassInfo stClassInfo) {
		this.stClassInfo = stClassInfo;
	}

	public AssetClassItem(AssetClassInfo stClassInfo,
			ArrayList<String> vctAssetIdList) {
		this.stClassInfo = stClassInfo;
		this.vctAssetIdList = vctAssetIdList;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != this.stClassInfo) {
			_os.write(this.stClassInfo, 0);
		}
		if (null != this.vctAssetIdList) {
			_os.write(this.vctAssetIdList, 1);
		}
	}

	/**
	 * Both fields become null when their tag is missing from the stream.
	 */
	public void readFrom(JceInputStream _is) {
		this.stClassInfo = ((AssetClassInfo) _is.read(cache_stClassInfo, 0,
				false));

		this.vctAssetIdList = ((ArrayList<String>) _is.read(
				cache_vctAssetIdList, 1, false));
	}

	@Nullable
	public AssetClassInfo stClassInfo = null;
	@Nullable
	public ArrayList<String> vctAssetIdList = null;
	private static final long serialVersionUID = 0L;
}
