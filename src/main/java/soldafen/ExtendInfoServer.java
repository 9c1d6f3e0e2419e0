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
 * 服务端ExtendInfo结构
 */
public final class ExtendInfoServer extends JceStruct {

	private static final long serialVersionUID = 0L;

	public ExtendInfoServer() {
	}

	public ExtendInfoServer(ArrayList<Long> vctUIDs) {
		this.vctUIDs = vctUIDs;
	}

	public ExtendInfoServer(ArrayList<Long> vctUIDs, Map<String ,byte[]> mapExtend) {
		this.vctUIDs = vctUIDs;
		this.mapExtend = mapExtend;
	}

	public ExtendInfoServer(ArrayList<Long> vctUIDs, Map<String ,byte[]> mapExtend, RecommendTrace stRecTrace) {
		this.vctUIDs = vctUIDs;
		this.mapExtend = mapExtend;
		this.stRecTrace = stRecTrace;
	}

	/**
	 * Only non-null fields are written; a default-constructed instance produces no tags.
	 */
	public void writeTo(JceOutputStream _os) {
		if(null != vctUIDs)
		{
			_os.write(vctUIDs, 0);
		}
		if(null != mapExtend)
		{
			_os.write(mapExtend, 1);
		}
		if(null != stRecTrace)
		{
			_os.write(stRecTrace, 2);
		}
	}
	static ArrayList<Long> cache_vctUIDs = new ArrayList<>();
	static {
		// The long is autoboxed, so the one element tells the decoder that tag 0 is a list of
		// Long.
		long uid;
		uid = 0;
		cache_vctUIDs.add(uid);
	}
	static Map<String ,byte[]> cache_mapExtend = new HashMap<>();
	static {
		byte extendValue[];
		// This entry sets the types for tag 1: string keys and byte-array values.
		extendValue = new byte[1];
		extendValue[0] = 0;
		cache_mapExtend.put("", extendValue);
	}
	static RecommendTrace cache_stRecTrace = new RecommendTrace();

	/**
	 * Tags 0 to 2 line up with writeTo, and all of them are optional when reading.
	 */
	public void readFrom(JceInputStream _is) {
		vctUIDs = (ArrayList<Long>) _is.read(cache_vctUIDs, 0, false);
		mapExtend = (Map<String ,byte[]>) _is.read(cache_mapExtend, 1, false);
		stRecTrace = (RecommendTrace) _is.read(cache_stRecTrace, 2, false);
	}


	/**
	 * uin结构数组
	 */
	@Nullable
	public ArrayList<Long> vctUIDs;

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
}
