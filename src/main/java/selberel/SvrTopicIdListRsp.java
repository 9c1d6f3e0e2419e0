package selberel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SvrTopicIdListRsp extends JceStruct {
	private static final long serialVersionUID = 0L;
	/**
	 * Element template: the single 0L entry tells the reader the list holds Long values.
	 */
	static ArrayList<Long> cache_vctTopicId = new ArrayList<Long>();
	@Nullable
	public ArrayList<Long> vctTopicId = null;

	static {
		cache_vctTopicId.add(Long.valueOf(0));
	}

	public SvrTopicIdListRsp() {
	}

	public SvrTopicIdListRsp(ArrayList<Long> vctTopicId) {
		this.vctTopicId = vctTopicId;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// A null list is omitted, unlike an empty list, which is still written as tag 0.
		if (null != this.vctTopicId) {
			_os.write(this.vctTopicId, 0);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.vctTopicId = (ArrayList<Long>) _is.read(cache_vctTopicId, 0, false);
	}
}
