package norlarex;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TopicInfo extends JceStruct {
	private static final long serialVersionUID = 0L;
	public long uTopicId = 0L;

	public TopicInfo() {
	}

	public TopicInfo(long uTopicId) {
		this.uTopicId = uTopicId;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(uTopicId, 0);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		uTopicId = _is.read(uTopicId, 0, false);
	}
}
