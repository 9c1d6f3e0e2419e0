package selberel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wraps a TopicInfoRsp as tag 0; writing with topic_rsp null produces no fields.
 */
public final class SvrTopicInfoRsp extends JceStruct {
	private static final long serialVersionUID = 0L;
	static TopicInfoRsp cache_topic_rsp = new TopicInfoRsp();
	@Nullable
	public TopicInfoRsp topic_rsp = null;

	public SvrTopicInfoRsp() {
	}

	public SvrTopicInfoRsp(TopicInfoRsp topic_rsp) {
		this.topic_rsp = topic_rsp;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != this.topic_rsp) {
			_os.write(this.topic_rsp, 0);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// A missing tag 0 is tolerated because the read is not required.
		this.topic_rsp = (TopicInfoRsp) _is.read(cache_topic_rsp, 0, false);
	}
}
