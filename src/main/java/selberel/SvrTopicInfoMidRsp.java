package selberel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wraps a TopicInfoMidRsp as tag 0; a null topic_mid_rsp writes no fields.
 */
public final class SvrTopicInfoMidRsp extends JceStruct {
	private static final long serialVersionUID = 0L;
	static TopicInfoMidRsp cache_topic_mid_rsp = new TopicInfoMidRsp();
	@Nullable
	public TopicInfoMidRsp topic_mid_rsp = null;

	public SvrTopicInfoMidRsp() {
	}

	public SvrTopicInfoMidRsp(TopicInfoMidRsp topic_mid_rsp) {
		this.topic_mid_rsp = topic_mid_rsp;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != this.topic_mid_rsp) {
			_os.write(this.topic_mid_rsp, 0);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Optional read of tag 0 using the static template for the target type.
		this.topic_mid_rsp = (TopicInfoMidRsp) _is.read(cache_topic_mid_rsp, 0, false);
	}
}
