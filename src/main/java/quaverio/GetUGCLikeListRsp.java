package quaverio;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

//获取UGC点赞列表返回接口
public final class GetUGCLikeListRsp extends JceStruct {

	private static final long serialVersionUID = 0L;
	//点赞列表
	static ArrayList<LikeUserItem> cache_vctLikeList = new ArrayList<LikeUserItem>();
	//业务侧透传参数
	static byte[] cache_vctPassback = new byte[]{0};
	@Nullable
	public ArrayList<LikeUserItem> vctLikeList = null;
	@Nullable
	public byte[] vctPassback = null;
	//是否还有更多
	public boolean bHasMore = true;
	static {
		LikeUserItem item = new LikeUserItem();
		cache_vctLikeList.add(item);
	}

	public GetUGCLikeListRsp() {
	}

	public GetUGCLikeListRsp(ArrayList<LikeUserItem> vctLikeList) {
		this.vctLikeList = vctLikeList;
	}

	public GetUGCLikeListRsp(ArrayList<LikeUserItem> vctLikeList, byte[] vctPassback) {
		this.vctLikeList = vctLikeList;
		this.vctPassback = vctPassback;
	}

	public GetUGCLikeListRsp(ArrayList<LikeUserItem> vctLikeList, byte[] vctPassback, boolean bHasMore) {
		this.vctLikeList = vctLikeList;
		this.vctPassback = vctPassback;
		this.bHasMore = bHasMore;
	}

	@Override
	public void writeTo(JceOutputStream jce) {
		// The list and passback are sent only when set, while bHasMore is always sent.
		if (null != this.vctLikeList) {
			jce.write(this.vctLikeList, 0);
		}
		if (null != this.vctPassback) {
			jce.write(this.vctPassback, 1);
		}
		jce.write(this.bHasMore, 2);
	}

	@Override
	public void readFrom(JceInputStream jce) {
		this.vctLikeList = (ArrayList)jce.read(cache_vctLikeList, 0, false);
		this.vctPassback = jce.read(cache_vctPassback, 1, false);
		// Passing the current value as default means a missing tag leaves bHasMore as it was, true
		// for a new instance.
		this.bHasMore = jce.read(this.bHasMore, 2, false);
	}
}
