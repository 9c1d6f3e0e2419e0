package selberel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

import talvivan.EffectTopicInfo;

/**
 * List of topic entries at tag 0, with the same wire shape as TopicInfoRsp.
 */
public final class TrackTopicList extends JceStruct {
	static ArrayList<EffectTopicInfo> cache_items;
	private static final long serialVersionUID = 0L;
	@Nullable
	public ArrayList<EffectTopicInfo> items = null;
	
	static {
		// One sample element tells the reader what each element decodes to.
		cache_items = new ArrayList<EffectTopicInfo>();
		EffectTopicInfo info = new EffectTopicInfo();
		cache_items.add(info);
	}
	
	public TrackTopicList() {
	}
	
	public TrackTopicList(ArrayList<EffectTopicInfo> items) {
		this.items = items;
	}
	
	@Override
	public void writeTo(JceOutputStream stream) {
		// A null list writes nothing.
		if(this.items != null) {
			stream.write(this.items, 0);
		}
	}
	
	@Override
	public void readFrom(JceInputStream stream) {
		this.items = (ArrayList) stream.read(cache_items, 0, false);
	}
}
