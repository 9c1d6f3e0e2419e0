package talvivan;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wire-format struct whose tags 0 to 5 must stay in step between writeTo, readFrom and the peer
 * that encodes the same struct. Renumbering a tag breaks decoding of existing data.
 */
public final class LyricsMotionInfo extends JceStruct {
	private static final long serialVersionUID = 0L;
	public long uMotionId;
	@Nullable
	public String strMotionName;
	@Nullable
	public String strFileUrl;
	public long uSize;
	@Nullable
	public String strPic;
	public long uTimestamp;

	/**
	 * Strings start as "" rather than null, so a fresh instance writes every tag.
	 */
	public LyricsMotionInfo() {
		this.uMotionId = 0L;
		this.strMotionName = "";
		this.strFileUrl = "";
		this.uSize = 0L;
		this.strPic = "";
		this.uTimestamp = 0L;
	}

	/**
	 * Each shorter constructor sets every field to its default and then overrides only the leading
	 * parameters. Fields not passed keep 0 or "".
	 */
	public LyricsMotionInfo(long uMotionId) {
		this.uMotionId = 0L;
		this.strMotionName = "";
		this.strFileUrl = "";
		this.uSize = 0L;
		this.strPic = "";
		this.uTimestamp = 0L;
		this.uMotionId = uMotionId;
	}

	public LyricsMotionInfo(long uMotionId, String strMotionName) {
		this.uMotionId = 0L;
		this.strMotionName = "";
		this.strFileUrl = "";
		this.uSize = 0L;
		this.strPic = "";
		this.uTimestamp = 0L;
		this.uMotionId = uMotionId;
		this.strMotionName = strMotionName;
	}

	public LyricsMotionInfo(long uMotionId, String strMotionName, String strFileUrl) {
		this.uMotionId = 0L;
		this.strMotionName = "";
		this.strFileUrl = "";
		this.uSize = 0L;
		this.strPic = "";
		this.uTimestamp = 0L;
		this.uMotionId = uMotionId;
		this.strMotionName = strMotionName;
		this.strFileUrl = strFileUrl;
	}

	public LyricsMotionInfo(long uMotionId, String strMotionName, String strFileUrl, long uSize) {
		this.uMotionId = 0L;
		this.strMotionName = "";
		this.strFileUrl = "";
		this.uSize = 0L;
		this.strPic = "";
		this.uTimestamp = 0L;
		this.uMotionId = uMotionId;
		this.strMotionName = strMotionName;
		this.strFileUrl = strFileUrl;
		this.uSize = uSize;
	}

	public LyricsMotionInfo(long uMotionId, String strMotionName, String strFileUrl, long uSize, String strPic) {
		this.uMotionId = 0L;
		this.strMotionName = "";
		this.strFileUrl = "";
		this.uSize = 0L;
		this.strPic = "";
		this.uTimestamp = 0L;
		this.uMotionId = uMotionId;
		this.strMotionName = strMotionName;
		this.strFileUrl = strFileUrl;
		this.uSize = uSize;
		this.strPic = strPic;
	}

	/**
	 * Passing null for a string leaves that field null, and writeTo then omits its tag.
	 */
	public LyricsMotionInfo(long uMotionId, String strMotionName, String strFileUrl, long uSize, String strPic, long uTimestamp) {
		this.uMotionId = 0L;
		this.strMotionName = "";
		this.strFileUrl = "";
		this.uSize = 0L;
		this.strPic = "";
		this.uTimestamp = 0L;
		this.uMotionId = uMotionId;
		this.strMotionName = strMotionName;
		this.strFileUrl = strFileUrl;
		this.uSize = uSize;
		this.strPic = strPic;
		this.uTimestamp = uTimestamp;
	}

	/**
	 * Tags are written in ascending order. Null strings are skipped, so the reader sees those tags
	 * as absent.
	 */
	public void writeTo(JceOutputStream stream) {
		stream.write(this.uMotionId, 0);
		if (this.strMotionName != null) {
			stream.write(this.strMotionName, 1);
		}
		if (this.strFileUrl != null) {
			stream.write(this.strFileUrl, 2);
		}
		stream.write(this.uSize, 3);
		if (this.strPic != null) {
			stream.write(this.strPic, 4);
		}
		stream.write(this.uTimestamp, 5);
	}

	/**
	 * Every tag is read as optional. The numeric reads pass the current value as the fallback for
	 * a missing tag.
	 */
	public void readFrom(JceInputStream stream) {
		this.uMotionId = stream.read(this.uMotionId, 0, false);
		// The string fields take whatever readString returns for an absent tag, not the "" set by
		// the constructor.
		this.strMotionName = stream.readString(1, false);
		this.strFileUrl = stream.readString(2, false);
		this.uSize = stream.read(this.uSize, 3, false);
		this.strPic = stream.readString(4, false);
		this.uTimestamp = stream.read(this.uTimestamp, 5, false);
	}
}
