package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Same layout as SRingReq, with singer ids in place of ring ids.
 */
public final class SSingerReq extends JceStruct {

	private static final long serialVersionUID = 0L;

	static ArrayList<Long> cache_singer_ids;

	public int bid = 0;
	@Nullable
	public ArrayList<Long> singer_ids = null;
	public short get_ex = (short) 0;
	public short get_needed = (short) 0;

	public SSingerReq() {
	}

	public SSingerReq(int bid) {
		this.bid = bid;
	}

	public SSingerReq(int bid, ArrayList<Long> singer_ids) {
		this.bid = bid;
		this.singer_ids = singer_ids;
	}

	public SSingerReq(int bid, ArrayList<Long> singer_ids, short get_ex) {
		this.bid = bid;
		this.singer_ids = singer_ids;
		this.get_ex = get_ex;
	}

	public SSingerReq(int bid, ArrayList<Long> singer_ids, short get_ex,
			short get_needed) {
		this.bid = bid;
		this.singer_ids = singer_ids;
		this.get_ex = get_ex;
		this.get_needed = get_needed;
	}

	/**
	 * singer_ids is written unconditionally, so a null list must not reach this call.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.bid, 0);
		_os.write(this.singer_ids, 1);
		_os.write(this.get_ex, 2);
		_os.write(this.get_needed, 3);
	}

	/**
	 * bid and singer_ids are required tags, so a request missing either fails to decode. get_ex
	 * and get_needed fall back to their current values, which are 0 on a new instance.
	 */
	public void readFrom(JceInputStream _is) {
		this.bid = _is.read(this.bid, 0, true);
		this.singer_ids = (ArrayList<Long>) _is.read(cache_singer_ids, 1, true);
		this.get_ex = _is.read(this.get_ex, 2, false);
		this.get_needed = _is.read(this.get_needed, 3, false);
	}

	static {
		cache_singer_ids = new ArrayList<Long>();
		long tmp = 0L;
		cache_singer_ids.add(tmp);
	}
}
