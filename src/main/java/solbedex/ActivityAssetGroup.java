package solbedex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * A group id plus its list of assets, at tags 0 and 1.
 */
public final class ActivityAssetGroup extends JceStruct {
	/**
	 * Shared static template handed to the decoder; it is only read for its type, never filled
	 * with data.
	 */
	static ArrayList<ActivityAsset> cache_vctAssetList = new ArrayList<ActivityAsset>();

	// Prototype element telling the decoder the list's element type.
	static {
		ActivityAsset asset = new ActivityAsset();
		cache_vctAssetList.add(asset);
	}

	public ActivityAssetGroup() {
	}

	public ActivityAssetGroup(String strGroupId) {
		this.strGroupId = strGroupId;
	}

	public ActivityAssetGroup(String strGroupId,
			ArrayList<ActivityAsset> vctAssetList) {
		this.strGroupId = strGroupId;
		this.vctAssetList = vctAssetList;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != this.strGroupId) {
			_os.write(this.strGroupId, 0);
		}
		if (null != this.vctAssetList) {
			_os.write(this.vctAssetList, 1);
		}
	}

	public void readFrom(JceInputStream _is) {
		this.strGroupId = _is.readString(0, false);

		// A missing tag 1 yields null, not an empty list, so callers must check for null.
		this.vctAssetList = ((ArrayList<ActivityAsset>) _is.read(
				cache_vctAssetList, 1, false));
	}

	@Nullable
	public String strGroupId = "";
	@Nullable
	public ArrayList<ActivityAsset> vctAssetList = null;
	private static final long serialVersionUID = 0L;
}
