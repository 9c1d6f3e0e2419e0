package solbedex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * One class's info (tag 0) with the groups under it (tag 1), both optional.
 */
public final class ActivityClassItem extends JceStruct {
	/**
	 * Static templates used by the decoder to learn the nested types; never hold real data in
	 * them.
	 */
	static AssetClassInfo cache_stClassInfo = new AssetClassInfo();
	static ArrayList<ActivityAssetGroup> cache_vctGroupList = new ArrayList<ActivityAssetGroup>();

	// Prototype element telling the decoder the list's element type.
	static {
		ActivityAssetGroup group = new ActivityAssetGroup();
		cache_vctGroupList.add(group);
	}

	public ActivityClassItem() {
	}

	public ActivityClassItem(AssetClassInfo stClassInfo) {
		this.stClassInfo = stClassInfo;
	}

	public ActivityClassItem(AssetClassInfo stClassInfo,
			ArrayList<ActivityAssetGroup> vctGroupList) {
		this.stClassInfo = stClassInfo;
		this.vctGroupList = vctGroupList;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != this.stClassInfo) {
			_os.write(this.stClassInfo, 0);
		}
		if (null != this.vctGroupList) {
			_os.write(this.vctGroupList, 1);
		}
	}

	/**
	 * Either field may come back null when its tag is absent from the stream.
	 */
	public void readFrom(JceInputStream _is) {
		this.stClassInfo = ((AssetClassInfo) _is.read(cache_stClassInfo, 0,
				false));

		this.vctGroupList = ((ArrayList<ActivityAssetGroup>) _is.read(
				cache_vctGroupList, 1, false));
	}

	@Nullable
	public AssetClassInfo stClassInfo = null;
	@Nullable
	public ArrayList<ActivityAssetGroup> vctGroupList = null;
	private static final long serialVersionUID = 0L;
}
