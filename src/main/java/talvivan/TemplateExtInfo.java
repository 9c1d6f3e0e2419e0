package talvivan;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Wire-format struct with tags 0 to 16. Each field's tag is fixed by its position in writeTo and
 * readFrom, and both must match the peer's schema. Inserting or renumbering a tag shifts the
 * meaning of existing encoded data.
 */
public final class TemplateExtInfo extends JceStruct {
	/**
	 * cache_emTemplateType is declared but never assigned or read in this class. emTemplateType is
	 * decoded as a plain int at tag 15.
	 */
	static int cache_emTemplateType;
	private static final long serialVersionUID = 0L;
	/**
	 * This is a shared decoding template for tag 13, filled once in the static block. It is passed
	 * to the stream as a type sample, so it must not be altered at runtime.
	 */
	static ArrayList<Long> cache_vctPartDuration;
	public long uTemplateClassId;
	public long uMinAssetNum;
	public long uMaxAssetNum;
	@Nullable
	public String strVideoUrl;
	@Nullable
	public String strRecTracklistIds;
	/**
	 * iPlatform is an int, not a long, so it is written and read with the int overloads at tag 5.
	 */
	public int iPlatform;
	@Nullable
	public String strIosSysVer;
	@Nullable
	public String strIosDevice;
	@Nullable
	public String strIosAppVer;
	@Nullable
	public String strAndSysVer;
	@Nullable
	public String strAndAppVer;
	public long uPicWidth;
	public long uPicHeight;
	@Nullable
	public ArrayList<Long> vctPartDuration;
	public long uDuration;
	public int emTemplateType;
	@Nullable
	public String strDesc;

	/**
	 * Strings default to "" and numbers to 0, while vctPartDuration stays null.
	 */
	public TemplateExtInfo() {
		this.uTemplateClassId = 0L;
		this.uMinAssetNum = 0L;
		this.uMaxAssetNum = 0L;
		this.strVideoUrl = "";
		this.strRecTracklistIds = "";
		this.iPlatform = 0;
		this.strIosSysVer = "";
		this.strIosDevice = "";
		this.strIosAppVer = "";
		this.strAndSysVer = "";
		this.strAndAppVer = "";
		this.uPicWidth = 0L;
		this.uPicHeight = 0L;
		this.vctPartDuration = null;
		this.uDuration = 0L;
		this.emTemplateType = 0;
		this.strDesc = "";
	}

	/**
	 * All constructors follow one pattern: reset every field to its default, then assign the
	 * leading parameters in declaration order. Each longer overload adds exactly one more field.
	 */
	public TemplateExtInfo(long uTemplateClassId) {
		this.uTemplateClassId = 0L;
		this.uMinAssetNum = 0L;
		this.uMaxAssetNum = 0L;
		this.strVideoUrl = "";
		this.strRecTracklistIds = "";
		this.iPlatform = 0;
		this.strIosSysVer = "";
		this.strIosDevice = "";
		this.strIosAppVer = "";
		this.strAndSysVer = "";
		this.strAndAppVer = "";
		this.uPicWidth = 0L;
		this.uPicHeight = 0L;
		this.vctPartDuration = null;
		this.uDuration = 0L;
		this.emTemplateType = 0;
		this.strDesc = "";
		this.uTemplateClassId = uTemplateClassId;
	}

	public TemplateExtInfo(long uTemplateClassId, long uMinAssetNum) {
		this.uTemplateClassId = 0L;
		this.uMinAssetNum = 0L;
		this.uMaxAssetNum = 0L;
		this.strVideoUrl = "";
		this.strRecTracklistIds = "";
		this.iPlatform = 0;
		this.strIosSysVer = "";
		this.strIosDevice = "";
		this.strIosAppVer = "";
		this.strAndSysVer = "";
		this.strAndAppVer = "";
		this.uPicWidth = 0L;
		this.uPicHeight = 0L;
		this.vctPartDuration = null;
		this.uDuration = 0L;
		this.emTemplateType = 0;
		this.strDesc = "";
		this.uTemplateClassId = uTemplateClassId;
		this.uMinAssetNum = uMinAssetNum;
	}

	public TemplateExtInfo(long uTemplateClassId, long uMinAssetNum, long uMaxAssetNum) {
		this.uTemplateClassId = 0L;
		this.uMinAssetNum = 0L;
		this.uMaxAssetNum = 0L;
		this.strVideoUrl = "";
		this.strRecTracklistIds = "";
		this.iPlatform = 0;
		this.strIosSysVer = "";
		this.strIosDevice = "";
		this.strIosAppVer = "";
		this.strAndSysVer = "";
		this.strAndAppVer = "";
		this.uPicWidth = 0L;
		this.uPicHeight = 0L;
		this.vctPartDuration = null;
		this.uDuration = 0L;
		this.emTemplateType = 0;
		this.strDesc = "";
		this.uTemplateClassId = uTemplateClassId;
		this.uMinAssetNum = uMinAssetNum;
		this.uMaxAssetNum = uMaxAssetNum;
	}

	public TemplateExtInfo(long uTemplateClassId, long uMinAssetNum, long uMaxAssetNum, String strVideoUrl) {
		this.uTemplateClassId = 0L;
		this.uMinAssetNum = 0L;
		this.uMaxAssetNum = 0L;
		this.strVideoUrl = "";
		this.strRecTracklistIds = "";
		this.iPlatform = 0;
		this.strIosSysVer = "";
		this.strIosDevice = "";
		this.strIosAppVer = "";
		this.strAndSysVer = "";
		this.strAndAppVer = "";
		this.uPicWidth = 0L;
		this.uPicHeight = 0L;
		this.vctPartDuration = null;
		this.uDuration = 0L;
		this.emTemplateType = 0;
		this.strDesc = "";
		this.uTemplateClassId = uTemplateClassId;
		this.uMinAssetNum = uMinAssetNum;
		this.uMaxAssetNum = uMaxAssetNum;
		this.strVideoUrl = strVideoUrl;
	}

	public TemplateExtInfo(long uTemplateClassId, long uMinAssetNum, long uMaxAssetNum, String strVideoUrl, String strRecTracklistIds) {
		this.uTemplateClassId = 0L;
		this.uMinAssetNum = 0L;
		this.uMaxAssetNum = 0L;
		this.strVideoUrl = "";
		this.strRecTracklistIds = "";
		this.iPlatform = 0;
		this.strIosSysVer = "";
		this.strIosDevice = "";
		this.strIosAppVer = "";
		this.strAndSysVer = "";
		this.strAndAppVer = "";
		this.uPicWidth = 0L;
		this.uPicHeight = 0L;
		this.vctPartDuration = null;
		this.uDuration = 0L;
		this.emTemplateType = 0;
		this.strDesc = "";
		this.uTemplateClassId = uTemplateClassId;
		this.uMinAssetNum = uMinAssetNum;
		this.uMaxAssetNum = uMaxAssetNum;
		this.strVideoUrl = strVideoUrl;
		this.strRecTracklistIds = strRecTracklistIds;
	}

	public TemplateExtInfo(long uTemplateClassId, long uMinAssetNum, long uMaxAssetNum, String strVideoUrl, String strRecTracklistIds, int iPlatform) {
		this.uTemplateClassId = 0L;
		this.uMinAssetNum = 0L;
		this.uMaxAssetNum = 0L;
		this.strVideoUrl = "";
		this.strRecTracklistIds = "";
		this.iPlatform = 0;
		this.strIosSysVer = "";
		this.strIosDevice = "";
		this.strIosAppVer = "";
		this.strAndSysVer = "";
		this.strAndAppVer = "";
		this.uPicWidth = 0L;
		this.uPicHeight = 0L;
		this.vctPartDuration = null;
		this.uDuration = 0L;
		this.emTemplateType = 0;
		this.strDesc = "";
		this.uTemplateClassId = uTemplateClassId;
		this.uMinAssetNum = uMinAssetNum;
		this.uMaxAssetNum = uMaxAssetNum;
		this.strVideoUrl = strVideoUrl;
		this.strRecTracklistIds = strRecTracklistIds;
		this.iPlatform = iPlatform;
	}

	public TemplateExtInfo(long uTemplateClassId, long uMinAssetNum, long uMaxAssetNum, String strVideoUrl, String strRecTracklistIds, int iPlatform, String strIosSysVer) {
		this.uTemplateClassId = 0L;
		this.uMinAssetNum = 0L;
		this.uMaxAssetNum = 0L;
		this.strVideoUrl = "";
		this.strRecTracklistIds = "";
		this.iPlatform = 0;
		this.strIosSysVer = "";
		this.strIosDevice = "";
		this.strIosAppVer = "";
		this.strAndSysVer = "";
		this.strAndAppVer = "";
		this.uPicWidth = 0L;
		this.uPicHeight = 0L;
		this.vctPartDuration = null;
		this.uDuration = 0L;
		this.emTemplateType = 0;
		this.strDesc = "";
		this.uTemplateClassId = uTemplateClassId;
		this.uMinAssetNum = uMinAssetNum;
		this.uMaxAssetNum = uMaxAssetNum;
		this.strVideoUrl = strVideoUrl;
		this.strRecTracklistIds = strRecTracklistIds;
		this.iPlatform = iPlatform;
		this.strIosSysVer = strIosSysVer;
	}

	public TemplateExtInfo(long uTemplateClassId, long uMinAssetNum, long uMaxAssetNum, String strVideoUrl, String strRecTracklistIds, int iPlatform, String strIosSysVer, String strIosDevice) {
		this.uTemplateClassId = 0L;
		this.uMinAssetNum = 0L;
		this.uMaxAssetNum = 0L;
		this.strVideoUrl = "";
		this.strRecTracklistIds = "";
		this.iPlatform = 0;
		this.strIosSysVer = "";
		this.strIosDevice = "";
		this.strIosAppVer = "";
		this.strAndSysVer = "";
		this.strAndAppVer = "";
		this.uPicWidth = 0L;
		this.uPicHeight = 0L;
		this.vctPartDuration = null;
		this.uDuration = 0L;
		this.emTemplateType = 0;
		this.strDesc = "";
		this.uTemplateClassId = uTemplateClassId;
		this.uMinAssetNum = uMinAssetNum;
		this.uMaxAssetNum = uMaxAssetNum;
		this.strVideoUrl = strVideoUrl;
		this.strRecTracklistIds = strRecTracklistIds;
		this.iPlatform = iPlatform;
		this.strIosSysVer = strIosSysVer;
		this.strIosDevice = strIosDevice;
	}

	public TemplateExtInfo(long uTemplateClassId, long uMinAssetNum, long uMaxAssetNum, String strVideoUrl, String strRecTracklistIds, int iPlatform, String strIosSysVer, String strIosDevice, String strIosAppVer) {
		this.uTemplateClassId = 0L;
		this.uMinAssetNum = 0L;
		this.uMaxAssetNum = 0L;
		this.strVideoUrl = "";
		this.strRecTracklistIds = "";
		this.iPlatform = 0;
		this.strIosSysVer = "";
		this.strIosDevice = "";
		this.strIosAppVer = "";
		this.strAndSysVer = "";
		this.strAndAppVer = "";
		this.uPicWidth = 0L;
		this.uPicHeight = 0L;
		this.vctPartDuration = null;
		this.uDuration = 0L;
		this.emTemplateType = 0;
		this.strDesc = "";
		this.uTemplateClassId = uTemplateClassId;
		this.uMinAssetNum = uMinAssetNum;
		this.uMaxAssetNum = uMaxAssetNum;
		this.strVideoUrl = strVideoUrl;
		this.strRecTracklistIds = strRecTracklistIds;
		this.iPlatform = iPlatform;
		this.strIosSysVer = strIosSysVer;
		this.strIosDevice = strIosDevice;
		this.strIosAppVer = strIosAppVer;
	}

	public TemplateExtInfo(long uTemplateClassId, long uMinAssetNum, long uMaxAssetNum, String strVideoUrl, String strRecTracklistIds, int iPlatform, String strIosSysVer, String strIosDevice, String strIosAppVer, String strAndSysVer) {
		this.uTemplateClassId = 0L;
		this.uMinAssetNum = 0L;
		this.uMaxAssetNum = 0L;
		this.strVideoUrl = "";
		this.strRecTracklistIds = "";
		this.iPlatform = 0;
		this.strIosSysVer = "";
		this.strIosDevice = "";
		this.strIosAppVer = "";
		this.strAndSysVer = "";
		this.strAndAppVer = "";
		this.uPicWidth = 0L;
		this.uPicHeight = 0L;
		this.vctPartDuration = null;
		this.uDuration = 0L;
		this.emTemplateType = 0;
		this.strDesc = "";
		this.uTemplateClassId = uTemplateClassId;
		this.uMinAssetNum = uMinAssetNum;
		this.uMaxAssetNum = uMaxAssetNum;
		this.strVideoUrl = strVideoUrl;
		this.strRecTracklistIds = strRecTracklistIds;
		this.iPlatform = iPlatform;
		this.strIosSysVer = strIosSysVer;
		this.strIosDevice = strIosDevice;
		this.strIosAppVer = strIosAppVer;
		this.strAndSysVer = strAndSysVer;
	}

	public TemplateExtInfo(long uTemplateClassId, long uMinAssetNum, long uMaxAssetNum, String strVideoUrl, String strRecTracklistIds, int iPlatform, String strIosSysVer, String strIosDevice, String strIosAppVer, String strAndSysVer, String strAndAppVer) {
		this.uTemplateClassId = 0L;
		this.uMinAssetNum = 0L;
		this.uMaxAssetNum = 0L;
		this.strVideoUrl = "";
		this.strRecTracklistIds = "";
		this.iPlatform = 0;
		this.strIosSysVer = "";
		this.strIosDevice = "";
		this.strIosAppVer = "";
		this.strAndSysVer = "";
		this.strAndAppVer = "";
		this.uPicWidth = 0L;
		this.uPicHeight = 0L;
		this.vctPartDuration = null;
		this.uDuration = 0L;
		this.emTemplateType = 0;
		this.strDesc = "";
		this.uTemplateClassId = uTemplateClassId;
		this.uMinAssetNum = uMinAssetNum;
		this.uMaxAssetNum = uMaxAssetNum;
		this.strVideoUrl = strVideoUrl;
		this.strRecTracklistIds = strRecTracklistIds;
		this.iPlatform = iPlatform;
		this.strIosSysVer = strIosSysVer;
		this.strIosDevice = strIosDevice;
		this.strIosAppVer = strIosAppVer;
		this.strAndSysVer = strAndSysVer;
		this.strAndAppVer = strAndAppVer;
	}

	public TemplateExtInfo(long uTemplateClassId, long uMinAssetNum, long uMaxAssetNum, String strVideoUrl, String strRecTracklistIds, int iPlatform, String strIosSysVer, String strIosDevice, String strIosAppVer, String strAndSysVer, String strAndAppVer, long uPicWidth) {
		this.uTemplateClassId = 0L;
		this.uMinAssetNum = 0L;
		this.uMaxAssetNum = 0L;
		this.strVideoUrl = "";
		this.strRecTracklistIds = "";
		this.iPlatform = 0;
		this.strIosSysVer = "";
		this.strIosDevice = "";
		this.strIosAppVer = "";
		this.strAndSysVer = "";
		this.strAndAppVer = "";
		this.uPicWidth = 0L;
		this.uPicHeight = 0L;
		this.vctPartDuration = null;
		this.uDuration = 0L;
		this.emTemplateType = 0;
		this.strDesc = "";
		this.uTemplateClassId = uTemplateClassId;
		this.uMinAssetNum = uMinAssetNum;
		this.uMaxAssetNum = uMaxAssetNum;
		this.strVideoUrl = strVideoUrl;
		this.strRecTracklistIds = strRecTracklistIds;
		this.iPlatform = iPlatform;
		this.strIosSysVer = strIosSysVer;
		this.strIosDevice = strIosDevice;
		this.strIosAppVer = strIosAppVer;
		this.strAndSysVer = strAndSysVer;
		this.strAndAppVer = strAndAppVer;
		this.uPicWidth = uPicWidth;
	}

	public TemplateExtInfo(long uTemplateClassId, long uMinAssetNum, long uMaxAssetNum, String strVideoUrl, String strRecTracklistIds, int iPlatform, String strIosSysVer, String strIosDevice, String strIosAppVer, String strAndSysVer, String strAndAppVer, long uPicWidth, long uPicHeight) {
		this.uTemplateClassId = 0L;
		this.uMinAssetNum = 0L;
		this.uMaxAssetNum = 0L;
		this.strVideoUrl = "";
		this.strRecTracklistIds = "";
		this.iPlatform = 0;
		this.strIosSysVer = "";
		this.strIosDevice = "";
		this.strIosAppVer = "";
		this.strAndSysVer = "";
		this.strAndAppVer = "";
		this.uPicWidth = 0L;
		this.uPicHeight = 0L;
		this.vctPartDuration = null;
		this.uDuration = 0L;
		this.emTemplateType = 0;
		this.strDesc = "";
		this.uTemplateClassId = uTemplateClassId;
		this.uMinAssetNum = uMinAssetNum;
		this.uMaxAssetNum = uMaxAssetNum;
		this.strVideoUrl = strVideoUrl;
		this.strRecTracklistIds = strRecTracklistIds;
		this.iPlatform = iPlatform;
		this.strIosSysVer = strIosSysVer;
		this.strIosDevice = strIosDevice;
		this.strIosAppVer = strIosAppVer;
		this.strAndSysVer = strAndSysVer;
		this.strAndAppVer = strAndAppVer;
		this.uPicWidth = uPicWidth;
		this.uPicHeight = uPicHeight;
	}

	/**
	 * The list is stored by reference as given. Later changes made by the caller show up when this
	 * struct is written.
	 */
	public TemplateExtInfo(long uTemplateClassId, long uMinAssetNum, long uMaxAssetNum, String strVideoUrl, String strRecTracklistIds, int iPlatform, String strIosSysVer, String strIosDevice, String strIosAppVer, String strAndSysVer, String strAndAppVer, long uPicWidth, long uPicHeight, ArrayList<Long> vctPartDuration) {
		this.uTemplateClassId = 0L;
		this.uMinAssetNum = 0L;
		this.uMaxAssetNum = 0L;
		this.strVideoUrl = "";
		this.strRecTracklistIds = "";
		this.iPlatform = 0;
		this.strIosSysVer = "";
		this.strIosDevice = "";
		this.strIosAppVer = "";
		this.strAndSysVer = "";
		this.strAndAppVer = "";
		this.uPicWidth = 0L;
		this.uPicHeight = 0L;
		this.vctPartDuration = null;
		this.uDuration = 0L;
		this.emTemplateType = 0;
		this.strDesc = "";
		this.uTemplateClassId = uTemplateClassId;
		this.uMinAssetNum = uMinAssetNum;
		this.uMaxAssetNum = uMaxAssetNum;
		this.strVideoUrl = strVideoUrl;
		this.strRecTracklistIds = strRecTracklistIds;
		this.iPlatform = iPlatform;
		this.strIosSysVer = strIosSysVer;
		this.strIosDevice = strIosDevice;
		this.strIosAppVer = strIosAppVer;
		this.strAndSysVer = strAndSysVer;
		this.strAndAppVer = strAndAppVer;
		this.uPicWidth = uPicWidth;
		this.uPicHeight = uPicHeight;
		this.vctPartDuration = vctPartDuration;
	}

	public TemplateExtInfo(long uTemplateClassId, long uMinAssetNum, long uMaxAssetNum, String strVideoUrl, String strRecTracklistIds, int iPlatform, String strIosSysVer, String strIosDevice, String strIosAppVer, String strAndSysVer, String strAndAppVer, long uPicWidth, long uPicHeight, ArrayList<Long> vctPartDuration, long uDuration) {
		this.uTemplateClassId = 0L;
		this.uMinAssetNum = 0L;
		this.uMaxAssetNum = 0L;
		this.strVideoUrl = "";
		this.strRecTracklistIds = "";
		this.iPlatform = 0;
		this.strIosSysVer = "";
		this.strIosDevice = "";
		this.strIosAppVer = "";
		this.strAndSysVer = "";
		this.strAndAppVer = "";
		this.uPicWidth = 0L;
		this.uPicHeight = 0L;
		this.vctPartDuration = null;
		this.uDuration = 0L;
		this.emTemplateType = 0;
		this.strDesc = "";
		this.uTemplateClassId = uTemplateClassId;
		this.uMinAssetNum = uMinAssetNum;
		this.uMaxAssetNum = uMaxAssetNum;
		this.strVideoUrl = strVideoUrl;
		this.strRecTracklistIds = strRecTracklistIds;
		this.iPlatform = iPlatform;
		this.strIosSysVer = strIosSysVer;
		this.strIosDevice = strIosDevice;
		this.strIosAppVer = strIosAppVer;
		this.strAndSysVer = strAndSysVer;
		this.strAndAppVer = strAndAppVer;
		this.uPicWidth = uPicWidth;
		this.uPicHeight = uPicHeight;
		this.vctPartDuration = vctPartDuration;
		this.uDuration = uDuration;
	}

	public TemplateExtInfo(long uTemplateClassId, long uMinAssetNum, long uMaxAssetNum, String strVideoUrl, String strRecTracklistIds, int iPlatform, String strIosSysVer, String strIosDevice, String strIosAppVer, String strAndSysVer, String strAndAppVer, long uPicWidth, long uPicHeight, ArrayList<Long> vctPartDuration, long uDuration, int emTemplateType) {
		this.uTemplateClassId = 0L;
		this.uMinAssetNum = 0L;
		this.uMaxAssetNum = 0L;
		this.strVideoUrl = "";
		this.strRecTracklistIds = "";
		this.iPlatform = 0;
		this.strIosSysVer = "";
		this.strIosDevice = "";
		this.strIosAppVer = "";
		this.strAndSysVer = "";
		this.strAndAppVer = "";
		this.uPicWidth = 0L;
		this.uPicHeight = 0L;
		this.vctPartDuration = null;
		this.uDuration = 0L;
		this.emTemplateType = 0;
		this.strDesc = "";
		this.uTemplateClassId = uTemplateClassId;
		this.uMinAssetNum = uMinAssetNum;
		this.uMaxAssetNum = uMaxAssetNum;
		this.strVideoUrl = strVideoUrl;
		this.strRecTracklistIds = strRecTracklistIds;
		this.iPlatform = iPlatform;
		this.strIosSysVer = strIosSysVer;
		this.strIosDevice = strIosDevice;
		this.strIosAppVer = strIosAppVer;
		this.strAndSysVer = strAndSysVer;
		this.strAndAppVer = strAndAppVer;
		this.uPicWidth = uPicWidth;
		this.uPicHeight = uPicHeight;
		this.vctPartDuration = vctPartDuration;
		this.uDuration = uDuration;
		this.emTemplateType = emTemplateType;
	}

	/**
	 * This full constructor covers all seventeen fields. Null string or list arguments produce
	 * fields that writeTo skips.
	 */
	public TemplateExtInfo(long uTemplateClassId, long uMinAssetNum, long uMaxAssetNum, String strVideoUrl, String strRecTracklistIds, int iPlatform, String strIosSysVer, String strIosDevice, String strIosAppVer, String strAndSysVer, String strAndAppVer, long uPicWidth, long uPicHeight, ArrayList<Long> vctPartDuration, long uDuration, int emTemplateType, String strDesc) {
		this.uTemplateClassId = 0L;
		this.uMinAssetNum = 0L;
		this.uMaxAssetNum = 0L;
		this.strVideoUrl = "";
		this.strRecTracklistIds = "";
		this.iPlatform = 0;
		this.strIosSysVer = "";
		this.strIosDevice = "";
		this.strIosAppVer = "";
		this.strAndSysVer = "";
		this.strAndAppVer = "";
		this.uPicWidth = 0L;
		this.uPicHeight = 0L;
		this.vctPartDuration = null;
		this.uDuration = 0L;
		this.emTemplateType = 0;
		this.strDesc = "";
		this.uTemplateClassId = uTemplateClassId;
		this.uMinAssetNum = uMinAssetNum;
		this.uMaxAssetNum = uMaxAssetNum;
		this.strVideoUrl = strVideoUrl;
		this.strRecTracklistIds = strRecTracklistIds;
		this.iPlatform = iPlatform;
		this.strIosSysVer = strIosSysVer;
		this.strIosDevice = strIosDevice;
		this.strIosAppVer = strIosAppVer;
		this.strAndSysVer = strAndSysVer;
		this.strAndAppVer = strAndAppVer;
		this.uPicWidth = uPicWidth;
		this.uPicHeight = uPicHeight;
		this.vctPartDuration = vctPartDuration;
		this.uDuration = uDuration;
		this.emTemplateType = emTemplateType;
		this.strDesc = strDesc;
	}

	/**
	 * Fields are written in ascending tag order. Primitives are always emitted, while null strings
	 * and a null list are left out. Because of this, a reader cannot tell a null field from one
	 * that was never present.
	 */
	public void writeTo(JceOutputStream stream) {
		stream.write(this.uTemplateClassId, 0);
		stream.write(this.uMinAssetNum, 1);
		stream.write(this.uMaxAssetNum, 2);
		if (this.strVideoUrl != null) {
			stream.write(this.strVideoUrl, 3);
		}
		if (this.strRecTracklistIds != null) {
			stream.write(this.strRecTracklistIds, 4);
		}
		stream.write(this.iPlatform, 5);
		if (this.strIosSysVer != null) {
			stream.write(this.strIosSysVer, 6);
		}
		if (this.strIosDevice != null) {
			stream.write(this.strIosDevice, 7);
		}
		if (this.strIosAppVer != null) {
			stream.write(this.strIosAppVer, 8);
		}
		if (this.strAndSysVer != null) {
			stream.write(this.strAndSysVer, 9);
		}
		if (this.strAndAppVer != null) {
			stream.write(this.strAndAppVer, 10);
		}
		stream.write(this.uPicWidth, 11);
		stream.write(this.uPicHeight, 12);
		// The list is written only when non-null. An empty list is still written, so an empty list
		// and null differ on the wire.
		if (this.vctPartDuration != null) {
			stream.write(this.vctPartDuration, 13);
		}
		stream.write(this.uDuration, 14);
		stream.write(this.emTemplateType, 15);
		if (this.strDesc != null) {
			stream.write(this.strDesc, 16);
		}
	}

	/**
	 * Every tag is read as optional, so older or partial encodings still decode. A missing numeric
	 * tag keeps the current value, which is passed in as the fallback.
	 */
	public void readFrom(JceInputStream stream) {
		this.uTemplateClassId = stream.read(this.uTemplateClassId, 0, false);
		this.uMinAssetNum = stream.read(this.uMinAssetNum, 1, false);
		this.uMaxAssetNum = stream.read(this.uMaxAssetNum, 2, false);
		this.strVideoUrl = stream.readString(3, false);
		this.strRecTracklistIds = stream.readString(4, false);
		this.iPlatform = stream.read(this.iPlatform, 5, false);
		this.strIosSysVer = stream.readString(6, false);
		this.strIosDevice = stream.readString(7, false);
		this.strIosAppVer = stream.readString(8, false);
		this.strAndSysVer = stream.readString(9, false);
		this.strAndAppVer = stream.readString(10, false);
		this.uPicWidth = stream.read(this.uPicWidth, 11, false);
		this.uPicHeight = stream.read(this.uPicHeight, 12, false);
		// cache_vctPartDuration only serves as the element-type sample. The decoded list is a
		// separate result, and it is cast unchecked to ArrayList.
		this.vctPartDuration = ((ArrayList) stream.read(cache_vctPartDuration, 13, false));
		this.uDuration = stream.read(this.uDuration, 14, false);
		// The int read at tag 15 keeps the current emTemplateType when the tag is absent.
		this.emTemplateType = stream.read(this.emTemplateType, 15, false);
		this.strDesc = stream.readString(16, false);
	}

	static {
		// The static block runs once per class load, before any readFrom can use the template.
		cache_vctPartDuration = new ArrayList();
		// One sample element tells the decoder the list's element type
		Long sampleElement = Long.valueOf(0L);
		cache_vctPartDuration.add(sampleElement);
	}
}
