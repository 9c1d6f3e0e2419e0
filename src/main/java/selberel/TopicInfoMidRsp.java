package selberel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

import talvivan.EffectTopicInfo;

/**
 * Single map field at tag 0, which must match the peer's schema.
 */
public final class TopicInfoMidRsp extends JceStruct {
	static Map<String, EffectTopicInfo> cache_mapTopicInfo;
	private static final long serialVersionUID = 0L;
	@Nullable
	public Map<String, EffectTopicInfo> mapTopicInfo = null;
	
	static {
		// The sample entry tells the reader which key and value types to decode, because generic
		// types are erased at runtime.
		cache_mapTopicInfo = new HashMap<String, EffectTopicInfo>();
		EffectTopicInfo info = new EffectTopicInfo();
		cache_mapTopicInfo.put("", info);
	}
	
	public TopicInfoMidRsp() {
	}
	
	public TopicInfoMidRsp(Map<String, EffectTopicInfo> mapTopicInfo) {
		this.mapTopicInfo = mapTopicInfo;
	}
	
	@Override
	public void writeTo(JceOutputStream stream) {
		// A null map writes nothing at all.
		if(this.mapTopicInfo != null) {
			stream.write(this.mapTopicInfo, 0);
		}
	}
	
	@Override
	public void readFrom(JceInputStream stream) {
		this.mapTopicInfo = (Map) stream.read(cache_mapTopicInfo, 0, false);
	}
}
