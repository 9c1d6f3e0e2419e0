package norlarex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TrackInfo extends JceStruct {
	static int cache_emBgmType;
	private static final long serialVersionUID = 0L;

	@Nullable
	public String strTrackMid = "";

	/**
	 * It is written as an int at tag 1. readFrom keeps the current value when the tag is absent.
	 */
	public int emBgmType = 0;

	public long lStartOffset = 0L;

	@Nullable
	public String strKsongMid = "";

	public TrackInfo() {
	}

	public TrackInfo(String strTrackMid) {
		this.strTrackMid = strTrackMid;
	}

	public TrackInfo(String strTrackMid, int emBgmType) {
		this.strTrackMid = strTrackMid;
		this.emBgmType = emBgmType;
	}

	public TrackInfo(String strTrackMid, int emBgmType, long lStartOffset) {
		this.strTrackMid = strTrackMid;
		this.emBgmType = emBgmType;
		this.lStartOffset = lStartOffset;
	}

	public TrackInfo(String strTrackMid, int emBgmType, long lStartOffset, String strKsongMid) {
		this.strTrackMid = strTrackMid;
		this.emBgmType = emBgmType;
		this.lStartOffset = lStartOffset;
		this.strKsongMid = strKsongMid;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if (null !=  strTrackMid) {
			_os.write(strTrackMid, 0);
		}
		_os.write(emBgmType, 1);
		_os.write(lStartOffset, 2);
		if (null !=  strKsongMid) {
			_os.write(strKsongMid, 3);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		strTrackMid = _is.readString(0, false);
		emBgmType = _is.read(emBgmType, 1, false);
		lStartOffset = _is.read(lStartOffset, 2, false);
		strKsongMid = _is.readString(3, false);
	}
}
