package selberel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

import talvivan.EffectTopicInfo;

/**
 * Response list of topic entries at tag 0.
 */
public final class TopicInfoRsp extends JceStruct {
	static ArrayList<EffectTopicInfo> cache_items;
	private static final long serialVersionUID = 0L;
	@Nullable
	public ArrayList<EffectTopicInfo> items = null;
	
	static {
		// One sample element gives the reader the element type to decode.
		cache_items = new ArrayList<EffectTopicInfo>();
		EffectTopicInfo info = new EffectTopicInfo();
		cache_items.add(info);
	}
	
	public TopicInfoRsp() {
	}
	
	public TopicInfoRsp(ArrayList<EffectTopicInfo> items) {
		this.items = items;
	}
	
	@Override
	public void writeTo(JceOutputStream stream) {
		if(this.items != null) {
			stream.write(this.items, 0);
		}
	}
	
	@Override
	public void readFrom(JceInputStream stream) {
		// Tag 0 is not required here, so a stream without it does not throw.
		this.items = (ArrayList) stream.read(cache_items, 0, false);
	}
}
