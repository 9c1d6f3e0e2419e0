package norlarex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetUgcListReq extends JceStruct {
	private static final long serialVersionUID = 0L;
	/**
	 * This one-byte sample array tells the reader that tag 2 holds a byte array. Its content is
	 * never used.
	 */
	static byte[] cache_vctPassback = new byte[1];

	public long uUid = 0L;

	public long uPageNum = 0L;

	@Nullable
	public byte[] vctPassback = null;

	/**
	 * It defaults to 1, not 0, so a request built without a sort type still sends 1.
	 */
	public long uSortType = 1L;

	static {
		cache_vctPassback[0] = 0;
	}

	public GetUgcListReq() {
	}

	public GetUgcListReq(long uUid) {
		this.uUid = uUid;
	}

	public GetUgcListReq(long uUid, long uPageNum) {
		this.uUid = uUid;
		this.uPageNum = uPageNum;
	}

	public GetUgcListReq(long uUid, long uPageNum, byte[] vctPassback) {
		this.uUid = uUid;
		this.uPageNum = uPageNum;
		this.vctPassback = vctPassback;
	}

	public GetUgcListReq(long uUid, long uPageNum, byte[] vctPassback, long uSortType) {
		this.uUid = uUid;
		this.uPageNum = uPageNum;
		this.vctPassback = vctPassback;
		this.uSortType = uSortType;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(uUid, 0);
		_os.write(uPageNum, 1);
		if (null !=  vctPassback) {
			_os.write(vctPassback, 2);
		}
		_os.write(uSortType, 3);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		uUid = _is.read(uUid, 0, false);
		uPageNum = _is.read(uPageNum, 1, false);
		vctPassback = _is.read(cache_vctPassback, 2, false);
		uSortType = _is.read(uSortType, 3, false);
	}
}
