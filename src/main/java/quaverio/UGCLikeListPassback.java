package quaverio;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

//业务侧透传参
public final class UGCLikeListPassback extends JceStruct {

	private static final long serialVersionUID = 0L;
	//页数
	public long uPage = 0L;
	//已经返回点赞列表
	static ArrayList<Long> cache_vctUidList = new ArrayList<Long>();
	@Nullable
	public ArrayList<Long> vctUidList = null;
	static {
		Long uid = 0L;
		cache_vctUidList.add(uid);
	}

	public UGCLikeListPassback() {
	}

	public UGCLikeListPassback(long uPage) {
		this.uPage = uPage;
	}

	public UGCLikeListPassback(long uPage, ArrayList<Long> vctUidList) {
		this.uPage = uPage;
		this.vctUidList = vctUidList;
	}

	@Override
	public void writeTo(JceOutputStream jce) {
		// uPage is always written; the list is sent only when not null.
		jce.write(this.uPage, 0);
		if (null != this.vctUidList) {
			jce.write(this.vctUidList, 1);
		}
	}

	@Override
	public void readFrom(JceInputStream jce) {
		this.uPage = jce.read(this.uPage, 0, false);
		// Returns a new decoded list, or null when tag 1 is absent.
		this.vctUidList = (ArrayList)jce.read(cache_vctUidList, 1, false);
	}
}
