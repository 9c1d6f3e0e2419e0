package selberel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wraps a TopicInfoReq as tag 0 and the client qua string as tag 1.
 */
public final class SvrTopicInfoReq extends JceStruct {
	private static final long serialVersionUID = 0L;
	static TopicInfoReq cache_topic_req = new TopicInfoReq();
	@Nullable
	public TopicInfoReq topic_req = null;
	//unique identify client info
	@Nullable
	public String qua = "";

	public SvrTopicInfoReq() {
	}

	public SvrTopicInfoReq(TopicInfoReq topic_req) {
		this.topic_req = topic_req;
	}

	public SvrTopicInfoReq(TopicInfoReq topic_req, String qua) {
		this.topic_req = topic_req;
		this.qua = qua;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != this.topic_req) {
			_os.write(this.topic_req, 0);
		}
		// qua defaults to empty and is then still written; only an explicit null drops tag 1.
		if (null != this.qua) {
			_os.write(this.qua, 1);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.topic_req = (TopicInfoReq) _is.read(cache_topic_req, 0, false);
		this.qua = _is.readString(1, false);
	}
}
