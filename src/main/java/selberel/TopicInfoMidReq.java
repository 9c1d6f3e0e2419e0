package selberel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class TopicInfoMidReq extends JceStruct {
	private static final long serialVersionUID = 0L;
	/**
	 * Element template: the single entry marks the list as holding strings; only its type matters.
	 */
	static ArrayList<String> cache_vctTrackMid = new ArrayList<String>();

	static {
		cache_vctTrackMid.add("");
	}

	@Nullable
	public ArrayList<String> vctTrackMid = null;
	@Nullable
	public String strFrom = "";

	public TopicInfoMidReq() {
	}

	public TopicInfoMidReq(ArrayList<String> vctTrackMid) {
		this.vctTrackMid = vctTrackMid;
	}

	public TopicInfoMidReq(ArrayList<String> vctTrackMid, String strFrom) {
		this.vctTrackMid = vctTrackMid;
		this.strFrom = strFrom;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != this.vctTrackMid) {
			_os.write(this.vctTrackMid, 0);
		}
		// strFrom defaults to empty and is then still written; only null omits tag 1.
		if (null != this.strFrom) {
			_os.write(this.strFrom, 1);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.vctTrackMid = (ArrayList<String>) _is.read(cache_vctTrackMid, 0, false);
		this.strFrom = _is.readString(1, false);
	}
}
