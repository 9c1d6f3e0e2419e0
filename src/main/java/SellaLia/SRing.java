package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Struct carried over the JCE tag-based wire format; each field is written and read under a fixed
 * numeric tag, so tags must not be renumbered or reused without breaking peers.
 */
public final class SRing extends JceStruct {

	private static final long serialVersionUID = 0L;

	/**
	 * Prototype element handed to the reader so it knows to build SSinger entries; its contents
	 * are never returned.
	 */
	static ArrayList<SSinger> cache_singers;
	static SMediaFile cache_file;

	public long id = 0L;
	@Nullable
	public String mid = "";
	@Nullable
	public String name = "";
	@Nullable
	public ArrayList<SSinger> singers = null;
	public short language = (short) 0;
	public int status = 0;
	public int fnote = 0;
	@Nullable
	public SMediaFile file = null;

	public SRing() {
	}

	public SRing(long id) {
		this.id = id;
	}

	public SRing(long id, String mid) {
		this.id = id;
		this.mid = mid;
	}

	public SRing(long id, String mid, String name) {
		this.id = id;
		this.mid = mid;
		this.name = name;
	}

	public SRing(long id, String mid, String name, ArrayList<SSinger> singers) {
		this.id = id;
		this.mid = mid;
		this.name = name;
		this.singers = singers;
	}

	public SRing(long id, String mid, String name, ArrayList<SSinger> singers,
			short language) {
		this.id = id;
		this.mid = mid;
		this.name = name;
		this.singers = singers;
		this.language = language;
	}

	public SRing(long id, String mid, String name, ArrayList<SSinger> singers,
			short language, int status) {
		this.id = id;
		this.mid = mid;
		this.name = name;
		this.singers = singers;
		this.language = language;
		this.status = status;
	}

	public SRing(long id, String mid, String name, ArrayList<SSinger> singers,
			short language, int status, int fnote) {
		this.id = id;
		this.mid = mid;
		this.name = name;
		this.singers = singers;
		this.language = language;
		this.status = status;
		this.fnote = fnote;
	}

	public SRing(long id, String mid, String name, ArrayList<SSinger> singers,
			short language, int status, int fnote, SMediaFile file) {
		this.id = id;
		this.mid = mid;
		this.name = name;
		this.singers = singers;
		this.language = language;
		this.status = status;
		this.fnote = fnote;
		this.file = file;
	}

	/**
	 * Null reference fields are skipped rather than written, so a reader sees them as absent tags;
	 * primitives are always written.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.id, 0);
		if (null != this.mid) {
			_os.write(this.mid, 1);
		}
		if (null != this.name) {
			_os.write(this.name, 2);
		}
		if (null != this.singers) {
			_os.write(this.singers, 3);
		}
		_os.write(this.language, 4);
		_os.write(this.status, 5);
		_os.write(this.fnote, 6);
		if (null != this.file) {
			_os.write(this.file, 7);
		}
	}

	/**
	 * Every tag is optional here, so a message missing any field still decodes; absent strings and
	 * structs come back null, not empty.
	 */
	public void readFrom(JceInputStream _is) {
		this.id = _is.read(this.id, 0, false);
		this.mid = _is.readString(1, false);
		this.name = _is.readString(2, false);
		// The cached list only tells the reader the element type; a fresh list is assigned from
		// the stream.
		this.singers = (ArrayList<SSinger>)_is.read(cache_singers, 3, false);
		this.language = _is.read(this.language, 4, false);
		this.status = _is.read(this.status, 5, false);
		this.fnote = _is.read(this.fnote, 6, false);
		this.file = (SMediaFile) _is.read(cache_file, 7, false);
	}

	static {
		cache_singers = new ArrayList<SSinger>();
		SSinger tmp = new SSinger();
		cache_singers.add(tmp);

		cache_file = new SMediaFile();
	}
}
