package solbedex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct; uiNationCode defaults to 156 and uiDistrictCode to 0.
 */
public final class PrInfo extends JceStruct {

	private static final long serialVersionUID = 0L;
	public long uiNationCode;
	public long uiDistrictCode;
	@Nullable
	public String strAddrDetail;

	public PrInfo() {
		uiNationCode = 156L;
		uiDistrictCode = 0L;
		strAddrDetail = "";
	}

	public PrInfo(long uiNationCode) {
		// The 156 default is set first and then replaced by the argument.
		this.uiNationCode = 156L;
		uiDistrictCode = 0L;
		strAddrDetail = "";
		this.uiNationCode = uiNationCode;
	}

	public PrInfo(long uiNationCode, long uiDistrictCode) {
		this.uiNationCode = 156L;
		this.uiDistrictCode = 0L;
		strAddrDetail = "";
		this.uiNationCode = uiNationCode;
		this.uiDistrictCode = uiDistrictCode;
	}

	public PrInfo(long uiNationCode, long uiDistrictCode, String strAddrDetail) {
		this.uiNationCode = 156L;
		this.uiDistrictCode = 0L;
		this.strAddrDetail = "";
		this.uiNationCode = uiNationCode;
		this.uiDistrictCode = uiDistrictCode;
		this.strAddrDetail = strAddrDetail;
	}

	@Override
	public void writeTo(JceOutputStream jceoutputstream) {
		jceoutputstream.write(uiNationCode, 0);
		jceoutputstream.write(uiDistrictCode, 1);
		// Null strAddrDetail is skipped on write, so tag 2 may be missing when read back.
		if (strAddrDetail != null) {
			jceoutputstream.write(strAddrDetail, 2);
		}
	}

	@Override
	public void readFrom(JceInputStream jceinputstream) {
		// Defaults passed to read are the current field values, kept if the tag is absent.
		uiNationCode = jceinputstream.read(uiNationCode, 0, false);
		uiDistrictCode = jceinputstream.read(uiDistrictCode, 1, false);
		strAddrDetail = jceinputstream.readString(2, false);
	}

}
