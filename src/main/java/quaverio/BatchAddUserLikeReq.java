package quaverio;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

//批量增加点赞列表
public final class BatchAddUserLikeReq extends JceStruct {

	private static final long serialVersionUID = 0L;
	//用户ID
	public long uUid = 0L;
	//被点赞UID列表
	static ArrayList<Long> cache_vctUidList = new ArrayList<Long>();
	@Nullable
	public ArrayList<Long> vctUidList = null;
	static {
		Long uid = 0L;
		cache_vctUidList.add(uid);
	}

	public BatchAddUserLikeReq() {
	}

	public BatchAddUserLikeReq(long uUid) {
		this.uUid = uUid;
	}

	public BatchAddUserLikeReq(long uUid, ArrayList<Long> vctUidList) {
		this.uUid = uUid;
		this.vctUidList = vctUidList;
	}

	@Override
	public void writeTo(JceOutputStream jce) {
		// uUid is a primitive and always written, even when zero.
		jce.write(this.uUid, 0);
		if (null != this.vctUidList) {
			jce.write(this.vctUidList, 1);
		}
	}

	@Override
	public void readFrom(JceInputStream jce) {
		this.uUid = jce.read(this.uUid, 0, false);
		// Returns a newly decoded list whose element type comes from cache_vctUidList, or null
		// when tag 1 is absent.
		this.vctUidList = (ArrayList)jce.read(cache_vctUidList, 1, false);
	}
}
