package selberel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wraps a TopicInfoMidReq with client identity fields in tags 0 to 3.
 */
public final class SvrTopicInfoMidReq extends JceStruct {
	private static final long serialVersionUID = 0L;
	static TopicInfoMidReq cache_topic_mid_req = new TopicInfoMidReq();
	@Nullable
	public TopicInfoMidReq topic_mid_req = null;
	//unique identify client info
	@Nullable
	public String qua = "";
	public long uid = 0;
	@Nullable
	public String deviceinfo = "";

	public SvrTopicInfoMidReq() {
	}

	public SvrTopicInfoMidReq(TopicInfoMidReq topic_mid_req) {
		this.topic_mid_req = topic_mid_req;
	}

	public SvrTopicInfoMidReq(TopicInfoMidReq topic_mid_req, String qua) {
		this.topic_mid_req = topic_mid_req;
		this.qua = qua;
	}

	public SvrTopicInfoMidReq(TopicInfoMidReq topic_mid_req, String qua, long uid) {
		this.topic_mid_req = topic_mid_req;
		this.qua = qua;
		this.uid = uid;
	}

	public SvrTopicInfoMidReq(TopicInfoMidReq topic_mid_req, String qua, long uid, String deviceinfo) {
		this.topic_mid_req = topic_mid_req;
		this.qua = qua;
		this.uid = uid;
		this.deviceinfo = deviceinfo;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != this.topic_mid_req) {
			_os.write(this.topic_mid_req, 0);
		}
		if (null != this.qua) {
			_os.write(this.qua, 1);
		}
		// uid is a primitive and always written; the nullable fields around it are skipped when
		// null.
		_os.write(this.uid, 2);
		if (null != this.deviceinfo) {
			_os.write(this.deviceinfo, 3);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.topic_mid_req = (TopicInfoMidReq) _is.read(cache_topic_mid_req, 0, false);
		this.qua = _is.readString(1, false);
		// Passing the current uid as the default keeps it when tag 2 is absent, since the read is
		// optional.
		this.uid = _is.read(this.uid, 2, false);
		this.deviceinfo = _is.readString(3, false);
	}
}
