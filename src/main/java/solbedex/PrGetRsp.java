package solbedex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Response carrying two optional PrInfo entries and a long under tag 2.
 */
public final class PrGetRsp extends JceStruct {

	private static final long serialVersionUID = 0L;
	/**
	 * Static prototypes passed to read so the stream knows which struct type to decode.
	 */
	static PrInfo cache_stUserPrInfo;
	static PrInfo cache_stMaybePrInfo;
	@Nullable
	public PrInfo stUserPrInfo;
	@Nullable
	public PrInfo stMaybePrInfo;
	public long uiMaybeTs;

	public PrGetRsp() {
		stUserPrInfo = null;
		stMaybePrInfo = null;
		uiMaybeTs = 0L;
	}

	/**
	 * This constructor leaves stUserPrInfo unset before the assignment; the result is the same.
	 */
	public PrGetRsp(PrInfo stUserPrInfo) {
		stMaybePrInfo = null;
		uiMaybeTs = 0L;
		this.stUserPrInfo = stUserPrInfo;
	}

	public PrGetRsp(PrInfo stUserPrInfo, PrInfo stMaybePrInfo) {
		this.stUserPrInfo = null;
		this.stMaybePrInfo = null;
		uiMaybeTs = 0L;
		this.stUserPrInfo = stUserPrInfo;
		this.stMaybePrInfo = stMaybePrInfo;
	}

	public PrGetRsp(PrInfo stUserPrInfo, PrInfo stMaybePrInfo, long uiMaybeTs) {
		this.stUserPrInfo = null;
		this.stMaybePrInfo = null;
		this.uiMaybeTs = 0L;
		this.stUserPrInfo = stUserPrInfo;
		this.stMaybePrInfo = stMaybePrInfo;
		this.uiMaybeTs = uiMaybeTs;
	}

	@Override
	public void writeTo(JceOutputStream jceoutputstream) {
		// Null structs are omitted from the stream, so tags 0 and 1 may be absent on the wire.
		if (stUserPrInfo != null) {
			jceoutputstream.write(stUserPrInfo, 0);
		}
		if (stMaybePrInfo != null) {
			jceoutputstream.write(stMaybePrInfo, 1);
		}
		jceoutputstream.write(uiMaybeTs, 2);
	}

	@Override
	public void readFrom(JceInputStream jceinputstream) {
		stUserPrInfo = (PrInfo) jceinputstream.read(cache_stUserPrInfo, 0, false);
		stMaybePrInfo = (PrInfo) jceinputstream.read(cache_stMaybePrInfo, 1, false);
		uiMaybeTs = jceinputstream.read(uiMaybeTs, 2, false);
	}

	static {
		cache_stUserPrInfo = new PrInfo();
		cache_stMaybePrInfo = new PrInfo();
	}
}
