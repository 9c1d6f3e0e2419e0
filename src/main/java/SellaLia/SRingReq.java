package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Request struct whose first two tags are required on read, unlike the optional tags of the
 * payload structs.
 */
public final class SRingReq extends JceStruct {

	private static final long serialVersionUID = 0L;

	static ArrayList<Long> cache_ring_ids;

	public int bid = 0;
	@Nullable
	public ArrayList<Long> ring_ids = null;
	public short get_ex = (short) 0;
	public short get_needed = (short) 0;

	public SRingReq() {
	}

	public SRingReq(int bid) {
		this.bid = bid;
	}

	public SRingReq(int bid, ArrayList<Long> ring_ids) {
		this.bid = bid;
		this.ring_ids = ring_ids;
	}

	public SRingReq(int bid, ArrayList<Long> ring_ids, short get_ex) {
		this.bid = bid;
		this.ring_ids = ring_ids;
		this.get_ex = get_ex;
	}

	public SRingReq(int bid, ArrayList<Long> ring_ids, short get_ex,
			short get_needed) {
		this.bid = bid;
		this.ring_ids = ring_ids;
		this.get_ex = get_ex;
		this.get_needed = get_needed;
	}

	/**
	 * ring_ids is written with no null check, so it must be set before serializing.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.bid, 0);
		_os.write(this.ring_ids, 1);
		_os.write(this.get_ex, 2);
		_os.write(this.get_needed, 3);
	}

	/**
	 * Tags 0 and 1 are read as required, so input lacking bid or ring_ids fails to decode instead
	 * of defaulting.
	 */
	public void readFrom(JceInputStream _is) {
		this.bid = _is.read(this.bid, 0, true);
		this.ring_ids = (ArrayList<Long>) _is.read(cache_ring_ids, 1, true);
		this.get_ex = _is.read(this.get_ex, 2, false);
		this.get_needed = _is.read(this.get_needed, 3, false);
	}

	static {
		cache_ring_ids = new ArrayList<Long>();
		long tmp = 0L;
		cache_ring_ids.add(tmp);
	}
}
