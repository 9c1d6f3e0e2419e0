package selberel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Request carrying a list of topic ids at tag 0.
 */
public final class TopicInfoReq extends JceStruct {
	static ArrayList<Long> cache_vctTopicId;
	private static final long serialVersionUID = 0L;
	@Nullable
	public ArrayList<Long> vctTopicId = null;
	
	static {
		// The single sample element tells the reader to decode each element as a long.
		cache_vctTopicId = new ArrayList<Long>();
		Long topicId = Long.valueOf(0L);
		cache_vctTopicId.add(topicId);
	}
	
	public TopicInfoReq() {
	}
	
	public TopicInfoReq(ArrayList<Long> vctTopicId) {
		this.vctTopicId = vctTopicId;
	}
	
	@Override
	public void writeTo(JceOutputStream stream) {
		// A null list is omitted, not sent empty.
		if(this.vctTopicId != null) {
			stream.write(this.vctTopicId, 0);
		}
	}
	
	@Override
	public void readFrom(JceInputStream stream) {
		this.vctTopicId = (ArrayList) stream.read(cache_vctTopicId, 0, false);
	}
}
