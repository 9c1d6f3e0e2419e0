package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Response wrapping the list of rings under tag 0.
 */
public final class SRingResp extends JceStruct {

	private static final long serialVersionUID = 0L;

	static ArrayList<SRing> cache_rings;

	@Nullable
	public ArrayList<SRing> rings = null;

	public SRingResp() {
	}

	public SRingResp(ArrayList<SRing> rings) {
		this.rings = rings;
	}

	/**
	 * An empty-but-present list is written; only a null list is omitted.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != this.rings) {
			_os.write(this.rings, 0);
		}
	}

	/**
	 * Missing tag 0 leaves rings null, so callers must check before iterating.
	 */
	public void readFrom(JceInputStream _is) {
		this.rings = (ArrayList<SRing>) _is.read(cache_rings, 0, false);
	}

	static {
		cache_rings = new ArrayList<SRing>();
		SRing tmp = new SRing();
		cache_rings.add(tmp);
	}
}
