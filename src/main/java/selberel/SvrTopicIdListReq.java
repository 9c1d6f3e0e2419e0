package selberel;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SvrTopicIdListReq extends JceStruct {
	static int cache_eType;
	private static final long serialVersionUID = 0L;
	public int eType = 0;

	public SvrTopicIdListReq() {
	}

	public SvrTopicIdListReq(int eType) {
		this.eType = eType;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// eType is a primitive, so tag 0 is always written, even when it is 0.
		_os.write(this.eType, 0);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.eType = _is.read(this.eType, 0, false);
	}
}
