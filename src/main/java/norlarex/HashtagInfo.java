package norlarex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class HashtagInfo extends JceStruct {
	private static final long serialVersionUID = 0L;
	/**
	 * The single 0L entry added below only fixes the element type as Long for decoding tag 1. It
	 * is not a real id.
	 */
	static ArrayList<Long> cache_vctHashtagId = new ArrayList();

	public long uHashtagId = 0L;

	@Nullable
	public ArrayList<Long> vctHashtagId = null;

	static {
		Long l = 0L;
		cache_vctHashtagId.add(l);
	}

	public HashtagInfo() {
	}

	public HashtagInfo(long uHashtagId) {
		this.uHashtagId = uHashtagId;
	}

	public HashtagInfo(long uHashtagId, ArrayList<Long> vctHashtagId) {
		this.uHashtagId = uHashtagId;
		this.vctHashtagId = vctHashtagId;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(uHashtagId, 0);
		if (null !=  vctHashtagId) {
			_os.write(vctHashtagId, 1);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		uHashtagId = _is.read(uHashtagId, 0, false);
		vctHashtagId = (ArrayList<Long> ) _is.read(cache_vctHashtagId, 1, false);
	}
}
