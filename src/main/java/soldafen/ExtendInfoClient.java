package soldafen;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import dorroto.RecommendTrace;

/**
 * 客户端ExtendInfo结构
 */
public final class ExtendInfoClient extends JceStruct {

	private static final long serialVersionUID = 0L;

	public ExtendInfoClient() {
	}

	public ExtendInfoClient(ArrayList<MsgUserInfo> vctUsers) {
		this.vctUsers = vctUsers;
	}

	public ExtendInfoClient(ArrayList<MsgUserInfo> vctUsers, Map<String ,byte[]> mapExtend) {
		this.vctUsers = vctUsers;
		this.mapExtend = mapExtend;
	}

	public ExtendInfoClient(ArrayList<MsgUserInfo> vctUsers, Map<String ,byte[]> mapExtend, RecommendTrace stRecTrace) {
		this.vctUsers = vctUsers;
		this.mapExtend = mapExtend;
		this.stRecTrace = stRecTrace;
	}

	public ExtendInfoClient(ArrayList<MsgUserInfo> vctUsers, Map<String ,byte[]> mapExtend, RecommendTrace stRecTrace, SysMsgExt stSysMsgExt) {
		this.vctUsers = vctUsers;
		this.mapExtend = mapExtend;
		this.stRecTrace = stRecTrace;
		this.stSysMsgExt = stSysMsgExt;
	}

	/**
	 * Each field is skipped when null, so a default-constructed instance writes no tags. Tags 0 to
	 * 3 must match readFrom.
	 */
	public void writeTo(JceOutputStream _os) {
		if(null != vctUsers)
		{
			_os.write(vctUsers, 0);
		}
		if(null != mapExtend)
		{
			_os.write(mapExtend, 1);
		}
		if(null != stRecTrace)
		{
			_os.write(stRecTrace, 2);
		}
		if(null != stSysMsgExt)
		{
			_os.write(stSysMsgExt, 3);
		}
	}
	/**
	 * The single MsgUserInfo gives the stream the element type of the list at tag 0.
	 */
	static ArrayList<MsgUserInfo> cache_vctUsers = new ArrayList<>();
	static {
		MsgUserInfo userInfo = new MsgUserInfo();
		cache_vctUsers.add(userInfo);
	}
	static Map<String ,byte[]> cache_mapExtend = new HashMap<>();
	static {
		byte extendValue[];
		extendValue = new byte[1];
		extendValue[0] = 0;
		// This entry gives the decoder the types for tag 1: string keys and byte-array values.
		cache_mapExtend.put("", extendValue);
	}
	static RecommendTrace cache_stRecTrace = new RecommendTrace();
	/**
	 * These prototypes are static and shared by every instance, so changing one affects all
	 * decoding.
	 */
	static SysMsgExt cache_stSysMsgExt = new SysMsgExt();

	/**
	 * The casts are unchecked; the list and map shapes come from the static prototypes above.
	 */
	public void readFrom(JceInputStream _is) {
		vctUsers = (ArrayList<MsgUserInfo>) _is.read(cache_vctUsers, 0, false);
		mapExtend = (Map<String ,byte[]>) _is.read(cache_mapExtend, 1, false);
		stRecTrace = (RecommendTrace) _is.read(cache_stRecTrace, 2, false);
		stSysMsgExt = (SysMsgExt) _is.read(cache_stSysMsgExt, 3, false);
	}


	/**
	 * user结构数组
	 */
	@Nullable
	public ArrayList<MsgUserInfo> vctUsers;

	/**
	 * 扩展信息
	 */
	@Nullable
	public Map<String ,byte[]> mapExtend;

	/**
	 * 推荐后台返回的trace
	 */
	@Nullable
	public RecommendTrace stRecTrace;

	/**
	 * 用来透传告诉客户端一些结构
	 */
	@Nullable
	public SysMsgExt stSysMsgExt;
}
