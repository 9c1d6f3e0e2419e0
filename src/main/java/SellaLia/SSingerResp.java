package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Response carrying decoded singers under tag 0.
 */
public final class SSingerResp extends JceStruct {

	private static final long serialVersionUID = 0L;

	static ArrayList<SSinger> cache_singers;

	@Nullable
	public ArrayList<SSinger> singers = null;

	public SSingerResp() {
	}

	public SSingerResp(ArrayList<SSinger> singers) {
		this.singers = singers;
	}

	/**
	 * A null list is skipped entirely, so the receiver cannot tell it apart from a response with
	 * no data.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != this.singers) {
			_os.write(this.singers, 0);
		}
	}

	/**
	 * Callers must handle a null singers list when tag 0 is missing.
	 */
	public void readFrom(JceInputStream _is) {
		this.singers = (ArrayList<SSinger>) _is.read(cache_singers, 0, false);
	}

	static {
		cache_singers = new ArrayList<SSinger>();
		SSinger tmp = new SSinger();
		cache_singers.add(tmp);
	}
}
