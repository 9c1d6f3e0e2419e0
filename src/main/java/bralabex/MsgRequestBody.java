package bralabex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * This is a JCE wire struct with 50 tagged fields, tags 0 to 49, declared in tag order. writeTo
 * and readFrom encode and decode it. The field order, the tag numbers and the required flags on
 * tags 0 and 1 together form the wire contract with the peer.
 */
public final class MsgRequestBody extends JceStruct {

	/**
	 * The serial version is fixed at 0. Java serialization compatibility therefore does not track
	 * field changes. The JCE tags are what carry compatibility.
	 */
	private static final long serialVersionUID = 0L;
	
	/**
	 * This is the type template that readFrom uses for tag 31. It is filled in the static block.
	 */
	static Map<Integer, String> cache_mapBox;
	/**
	 * This is the type template that readFrom uses for tag 41. It is filled in the static block.
	 */
	static ArrayList<bralabex.ReadMainInfo> cache_main_vec;
	/**
	 * Tag 0 is required on read.
	 */
	public int iAppID = 0;
	/**
	 * Tag 1 is required on read.
	 */
	public long uiPostUin = 0L;
	public long uiHostUin = 0L;
	public long uiParentUin = 0L;
	public long uiAttribute = 0L;
	public long uiType = 0L;

	/**
	 * Every string field defaults to "", so a freshly built instance writes all of its string
	 * tags. Setting a string to null drops its tag from the output instead.
	 */
	@Nullable
	public String szMsgID = "";
	public long uiPostTime = 0L;
	public long uiPostIP = 0L;
	/**
	 * Despite the "ui" prefix, this field is an int, and it is encoded and decoded as an int at
	 * tag 9.
	 */
	public int uiMobileFlag = 0;
	public long uiSource = 0L;
	public long uiSubSource = 0L;

	@Nullable
	public String szQZoneName = "";

	@Nullable
	public String szQZoneDesc = "";

	@Nullable
	public String szTitle = "";

	@Nullable
	public String szContent = "";

	@Nullable
	public String szAtInfo = "";

	@Nullable
	public String szNick = "";

	@Nullable
	public String szSignature = "";

	@Nullable
	public String szComment = "";
	public long uiRichType = 0L;

	@Nullable
	public String szUrl1 = "";

	@Nullable
	public String szUrl2 = "";

	@Nullable
	public String szUrl3 = "";
	public long uiReserve1 = 0L;
	public long uiReserve2 = 0L;

	@Nullable
	public String szExpandVal1 = "";

	@Nullable
	public String szExpandVal2 = "";

	@Nullable
	public String szMobleQUA = "";

	@Nullable
	public String szNickHostUin = "";

	@Nullable
	public String szNickParentUin = "";

	/**
	 * This field defaults to null, so tag 31 is omitted unless a map is assigned. A map passed to
	 * a constructor is stored by reference, not copied.
	 */
	@Nullable
	public Map<Integer, String> mapBox = null;

	@Nullable
	public String szWhichSys = "";

	@Nullable
	public String szMobleIMEI = "";

	@Nullable
	public String szIPv6addr = "";

	@Nullable
	public String szPOIid = "";

	@Nullable
	public String szPOIname = "";

	@Nullable
	public String szPOIaddr = "";

	@Nullable
	public String szPOIx = "";

	@Nullable
	public String szPOIy = "";
	public long uiBatchFlag = 0L;

	/**
	 * This field defaults to null, so tag 41 is omitted unless a list is assigned. A list passed
	 * to a constructor is stored by reference, not copied.
	 */
	@Nullable
	public ArrayList<bralabex.ReadMainInfo> main_vec = null;
	public long lPostUin = 0L;
	public long lHostUin = 0L;
	public long lRootUin = 0L;
	/**
	 * This field is an int at tag 45.
	 */
	public int iAcntType = 0;

	@Nullable
	public String szPostUin = "";

	@Nullable
	public String szHostUin = "";

	@Nullable
	public String szRootUin = "";
	public int iCharSet = 0;

	/**
	 * Leaves every field at its declared default. The two required tags are then written as 0.
	 */
	public MsgRequestBody() {}

	/**
	 * The constructors form a telescoping chain. Each one takes the parameters of the previous one
	 * plus the next field in tag order. Fields after the last parameter keep their declared
	 * defaults: "" for strings, 0 for numbers and null for mapBox and main_vec.
	 */
	public MsgRequestBody(int iAppID) {
		this.iAppID = iAppID;
	}
	public MsgRequestBody(int iAppID, long uiPostUin) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
	}
	public MsgRequestBody(int iAppID, long uiPostUin, long uiHostUin) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiHostUin = uiHostUin;
	}
	public MsgRequestBody(int iAppID, long uiPostUin, long uiHostUin, long uiParentUin) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiHostUin = uiHostUin;
		this.uiParentUin = uiParentUin;
	}
	public MsgRequestBody(int iAppID, long uiPostUin, long uiHostUin, long uiParentUin, long uiAttribute) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiHostUin = uiHostUin;
		this.uiParentUin = uiParentUin;
		this.uiAttribute = uiAttribute;
	}
	public MsgRequestBody(int iAppID, long uiPostUin, long uiHostUin, long uiParentUin, long uiAttribute, long uiType) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiHostUin = uiHostUin;
		this.uiParentUin = uiParentUin;
		this.uiAttribute = uiAttribute;
		this.uiType = uiType;
	}
	/**
	 * From this constructor on, a null szMsgID may be passed. writeTo then leaves out tag 6.
	 */
	public MsgRequestBody(int iAppID, long uiPostUin, long uiHostUin, long uiParentUin, long uiAttribute, long uiType, String szMsgID) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiHostUin = uiHostUin;
		this.uiParentUin = uiParentUin;
		this.uiAttribute = uiAttribute;
		this.uiType = uiType;
		this.szMsgID = szMsgID;
	}
	public MsgRequestBody(int iAppID, long uiPostUin, long uiHostUin, long uiParentUin, long uiAttribute, long uiType, String szMsgID, long uiPostTime) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiHostUin = uiHostUin;
		this.uiParentUin = uiParentUin;
		this.uiAttribute = uiAttribute;
		this.uiType = uiType;
		this.szMsgID = szMsgID;
		this.uiPostTime = uiPostTime;
	}
	public MsgRequestBody(int iAppID, long uiPostUin, long uiHostUin, long uiParentUin, long uiAttribute, long uiType, String szMsgID, long uiPostTime, long uiPostIP) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiHostUin = uiHostUin;
		this.uiParentUin = uiParentUin;
		this.uiAttribute = uiAttribute;
		this.uiType = uiType;
		this.szMsgID = szMsgID;
		this.uiPostTime = uiPostTime;
		this.uiPostIP = uiPostIP;
	}
	public MsgRequestBody(int iAppID, long uiPostUin, long uiHostUin, long uiParentUin, long uiAttribute, long uiType, String szMsgID, long uiPostTime, long uiPostIP, int uiMobileFlag) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiHostUin = uiHostUin;
		this.uiParentUin = uiParentUin;
		this.uiAttribute = uiAttribute;
		this.uiType = uiType;
		this.szMsgID = szMsgID;
		this.uiPostTime = uiPostTime;
		this.uiPostIP = uiPostIP;
		this.uiMobileFlag = uiMobileFlag;
	}
	public MsgRequestBody(int iAppID, long uiPostUin, long uiHostUin, long uiParentUin, long uiAttribute, long uiType, String szMsgID, long uiPostTime, long uiPostIP, int uiMobileFlag, long uiSource) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiHostUin = uiHostUin;
		this.uiParentUin = uiParentUin;
		this.uiAttribute = uiAttribute;
		this.uiType = uiType;
		this.szMsgID = szMsgID;
		this.uiPostTime = uiPostTime;
		this.uiPostIP = uiPostIP;
		this.uiMobileFlag = uiMobileFlag;
		this.uiSource = uiSource;
	}
	public MsgRequestBody(int iAppID, long uiPostUin, long uiHostUin, long uiParentUin, long uiAttribute, long uiType, String szMsgID, long uiPostTime, long uiPostIP, int uiMobileFlag, long uiSource, long uiSubSource) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiHostUin = uiHostUin;
		this.uiParentUin = uiParentUin;
		this.uiAttribute = uiAttribute;
		this.uiType = uiType;
		this.szMsgID = szMsgID;
		this.uiPostTime = uiPostTime;
		this.uiPostIP = uiPostIP;
		this.uiMobileFlag = uiMobileFlag;
		this.uiSource = uiSource;
		this.uiSubSource = uiSubSource;
	}
	public MsgRequestBody(int iAppID, long uiPostUin, long uiHostUin, long uiParentUin, long uiAttribute, long uiType, String szMsgID, long uiPostTime, long uiPostIP, int uiMobileFlag, long uiSource, long uiSubSource, String szQZoneName) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiHostUin = uiHostUin;
		this.uiParentUin = uiParentUin;
		this.uiAttribute = uiAttribute;
		this.uiType = uiType;
		this.szMsgID = szMsgID;
		this.uiPostTime = uiPostTime;
		this.uiPostIP = uiPostIP;
		this.uiMobileFlag = uiMobileFlag;
		this.uiSource = uiSource;
		this.uiSubSource = uiSubSource;
		this.szQZoneName = szQZoneName;
	}
	public MsgRequestBody(int iAppID, long uiPostUin, long uiHostUin, long uiParentUin, long uiAttribute, long uiType, String szMsgID, long uiPostTime, long uiPostIP, int uiMobileFlag, long uiSource, long uiSubSource, String szQZoneName, String szQZoneDesc) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiHostUin = uiHostUin;
		this.uiParentUin = uiParentUin;
		this.uiAttribute = uiAttribute;
		this.uiType = uiType;
		this.szMsgID = szMsgID;
		this.uiPostTime = uiPostTime;
		this.uiPostIP = uiPostIP;
		this.uiMobileFlag = uiMobileFlag;
		this.uiSource = uiSource;
		this.uiSubSource = uiSubSource;
		this.szQZoneName = szQZoneName;
		this.szQZoneDesc = szQZoneDesc;
	}
	public MsgRequestBody(int iAppID, long uiPostUin, long uiHostUin, long uiParentUin, long uiAttribute, long uiType, String szMsgID, long uiPostTime, long uiPostIP, int uiMobileFlag, long uiSource, long uiSubSource, String szQZoneName, String szQZoneDesc, String szTitle) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiHostUin = uiHostUin;
		this.uiParentUin = uiParentUin;
		this.uiAttribute = uiAttribute;
		this.uiType = uiType;
		this.szMsgID = szMsgID;
		this.uiPostTime = uiPostTime;
		this.uiPostIP = uiPostIP;
		this.uiMobileFlag = uiMobileFlag;
		this.uiSource = uiSource;
		this.uiSubSource = uiSubSource;
		this.szQZoneName = szQZoneName;
		this.szQZoneDesc = szQZoneDesc;
		this.szTitle = szTitle;
	}
	public MsgRequestBody(int iAppID, long uiPostUin, long uiHostUin, long uiParentUin, long uiAttribute, long uiType, String szMsgID, long uiPostTime, long uiPostIP, int uiMobileFlag, long uiSource, long uiSubSource, String szQZoneName, String szQZoneDesc, String szTitle, String szContent) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiHostUin = uiHostUin;
		this.uiParentUin = uiParentUin;
		this.uiAttribute = uiAttribute;
		this.uiType = uiType;
		this.szMsgID = szMsgID;
		this.uiPostTime = uiPostTime;
		this.uiPostIP = uiPostIP;
		this.uiMobileFlag = uiMobileFlag;
		this.uiSource = uiSource;
		this.uiSubSource = uiSubSource;
		this.szQZoneName = szQZoneName;
		this.szQZoneDesc = szQZoneDesc;
		this.szTitle = szTitle;
		this.szContent = szContent;
	}
	public MsgRequestBody(int iAppID, long uiPostUin, long uiHostUin, long uiParentUin, long uiAttribute, long uiType, String szMsgID, long uiPostTime, long uiPostIP, int uiMobileFlag, long uiSource, long uiSubSource, String szQZoneName, String szQZoneDesc, String szTitle, String szContent, String szAtInfo) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiHostUin = uiHostUin;
		this.uiParentUin = uiParentUin;
		this.uiAttribute = uiAttribute;
		this.uiType = uiType;
		this.szMsgID = szMsgID;
		this.uiPostTime = uiPostTime;
		this.uiPostIP = uiPostIP;
		this.uiMobileFlag = uiMobileFlag;
		this.uiSource = uiSource;
		this.uiSubSource = uiSubSource;
		this.szQZoneName = szQZoneName;
		this.szQZoneDesc = szQZoneDesc;
		this.szTitle = szTitle;
		this.szContent = szContent;
		this.szAtInfo = szAtInfo;
	}
	public MsgRequestBody(int iAppID, long uiPostUin, long uiHostUin, long uiParentUin, long uiAttribute, long uiType, String szMsgID, long uiPostTime, long uiPostIP, int uiMobileFlag, long uiSource, long uiSubSource, String szQZoneName, String szQZoneDesc, String szTitle, String szContent, String szAtInfo, String szNick) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiHostUin = uiHostUin;
		this.uiParentUin = uiParentUin;
		this.uiAttribute = uiAttribute;
		this.uiType = uiType;
		this.szMsgID = szMsgID;
		this.uiPostTime = uiPostTime;
		this.uiPostIP = uiPostIP;
		this.uiMobileFlag = uiMobileFlag;
		this.uiSource = uiSource;
		this.uiSubSource = uiSubSource;
		this.szQZoneName = szQZoneName;
		this.szQZoneDesc = szQZoneDesc;
		this.szTitle = szTitle;
		this.szContent = szContent;
		this.szAtInfo = szAtInfo;
		this.szNick = szNick;
	}
	public MsgRequestBody(int iAppID, long uiPostUin, long uiHostUin, long uiParentUin, long uiAttribute, long uiType, String szMsgID, long uiPostTime, long uiPostIP, int uiMobileFlag, long uiSource, long uiSubSource, String szQZoneName, String szQZoneDesc, String szTitle, String szContent, String szAtInfo, String szNick, String szSignature) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiHostUin = uiHostUin;
		this.uiParentUin = uiParentUin;
		this.uiAttribute = uiAttribute;
		this.uiType = uiType;
		this.szMsgID = szMsgID;
		this.uiPostTime = uiPostTime;
		this.uiPostIP = uiPostIP;
		this.uiMobileFlag = uiMobileFlag;
		this.uiSource = uiSource;
		this.uiSubSource = uiSubSource;
		this.szQZoneName = szQZoneName;
		this.szQZoneDesc = szQZoneDesc;
		this.szTitle = szTitle;
		this.szContent = szContent;
		this.szAtInfo = szAtInfo;
		this.szNick = szNick;
		this.szSignature = szSignature;
	}
	public MsgRequestBody(int iAppID, long uiPostUin, long uiHostUin, long uiParentUin, long uiAttribute, long uiType, String szMsgID, long uiPostTime, long uiPostIP, int uiMobileFlag, long uiSource, long uiSubSource, String szQZoneName, String szQZoneDesc, String szTitle, String szContent, String szAtInfo, String szNick, String szSignature, String szComment) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiHostUin = uiHostUin;
		this.uiParentUin = uiParentUin;
		this.uiAttribute = uiAttribute;
		this.uiType = uiType;
		this.szMsgID = szMsgID;
		this.uiPostTime = uiPostTime;
		this.uiPostIP = uiPostIP;
		this.uiMobileFlag = uiMobileFlag;
		this.uiSource = uiSource;
		this.uiSubSource = uiSubSource;
		this.szQZoneName = szQZoneName;
		this.szQZoneDesc = szQZoneDesc;
		this.szTitle = szTitle;
		this.szContent = szContent;
		this.szAtInfo = szAtInfo;
		this.szNick = szNick;
		this.szSignature = szSignature;
		this.szComment = szComment;
	}
	public MsgRequestBody(int iAppID, long uiPostUin, long uiHostUin, long uiParentUin, long uiAttribute, long uiType, String szMsgID, long uiPostTime, long uiPostIP, int uiMobileFlag, long uiSource, long uiSubSource, String szQZoneName, String szQZoneDesc, String szTitle, String szContent, String szAtInfo, String szNick, String szSignature, String szComment, long uiRichType) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiHostUin = uiHostUin;
		this.uiParentUin = uiParentUin;
		this.uiAttribute = uiAttribute;
		this.uiType = uiType;
		this.szMsgID = szMsgID;
		this.uiPostTime = uiPostTime;
		this.uiPostIP = uiPostIP;
		this.uiMobileFlag = uiMobileFlag;
		this.uiSource = uiSource;
		this.uiSubSource = uiSubSource;
		this.szQZoneName = szQZoneName;
		this.szQZoneDesc = szQZoneDesc;
		this.szTitle = szTitle;
		this.szContent = szContent;
		this.szAtInfo = szAtInfo;
		this.szNick = szNick;
		this.szSignature = szSignature;
		this.szComment = szComment;
		this.uiRichType = uiRichType;
	}
	public MsgRequestBody(int iAppID, long uiPostUin, long uiHostUin, long uiParentUin, long uiAttribute, long uiType, String szMsgID, long uiPostTime, long uiPostIP, int uiMobileFlag, long uiSource, long uiSubSource, String szQZoneName, String szQZoneDesc, String szTitle, String szContent, String szAtInfo, String szNick, String szSignature, String szComment, long uiRichType, String szUrl1) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiHostUin = uiHostUin;
		this.uiParentUin = uiParentUin;
		this.uiAttribute = uiAttribute;
		this.uiType = uiType;
		this.szMsgID = szMsgID;
		this.uiPostTime = uiPostTime;
		this.uiPostIP = uiPostIP;
		this.uiMobileFlag = uiMobileFlag;
		this.uiSource = uiSource;
		this.uiSubSource = uiSubSource;
		this.szQZoneName = szQZoneName;
		this.szQZoneDesc = szQZoneDesc;
		this.szTitle = szTitle;
		this.szContent = szContent;
		this.szAtInfo = szAtInfo;
		this.szNick = szNick;
		this.szSignature = szSignature;
		this.szComment = szComment;
		this.uiRichType = uiRichType;
		this.szUrl1 = szUrl1;
	}
	public MsgRequestBody(int iAppID, long uiPostUin, long uiHostUin, long uiParentUin, long uiAttribute, long uiType, String szMsgID, long uiPostTime, long uiPostIP, int uiMobileFlag, long uiSource, long uiSubSource, String szQZoneName, String szQZoneDesc, String szTitle, String szContent, String szAtInfo, String szNick, String szSignature, String szComment, long uiRichType, String szUrl1, String szUrl2) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiHostUin = uiHostUin;
		this.uiParentUin = uiParentUin;
		this.uiAttribute = uiAttribute;
		this.uiType = uiType;
		this.szMsgID = szMsgID;
		this.uiPostTime = uiPostTime;
		this.uiPostIP = uiPostIP;
		this.uiMobileFlag = uiMobileFlag;
		this.uiSource = uiSource;
		this.uiSubSource = uiSubSource;
		this.szQZoneName = szQZoneName;
		this.szQZoneDesc = szQZoneDesc;
		this.szTitle = szTitle;
		this.szContent = szContent;
		this.szAtInfo = szAtInfo;
		this.szNick = szNick;
		this.szSignature = szSignature;
		this.szComment = szComment;
		this.uiRichType = uiRichType;
		this.szUrl1 = szUrl1;
		this.szUrl2 = szUrl2;
	}
	public MsgRequestBody(int iAppID, long uiPostUin, long uiHostUin, long uiParentUin, long uiAttribute, long uiType, String szMsgID, long uiPostTime, long uiPostIP, int uiMobileFlag, long uiSource, long uiSubSource, String szQZoneName, String szQZoneDesc, String szTitle, String szContent, String szAtInfo, String szNick, String szSignature, String szComment, long uiRichType, String szUrl1, String szUrl2, String szUrl3) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiHostUin = uiHostUin;
		this.uiParentUin = uiParentUin;
		this.uiAttribute = uiAttribute;
		this.uiType = uiType;
		this.szMsgID = szMsgID;
		this.uiPostTime = uiPostTime;
		this.uiPostIP = uiPostIP;
		this.uiMobileFlag = uiMobileFlag;
		this.uiSource = uiSource;
		this.uiSubSource = uiSubSource;
		this.szQZoneName = szQZoneName;
		this.szQZoneDesc = szQZoneDesc;
		this.szTitle = szTitle;
		this.szContent = szContent;
		this.szAtInfo = szAtInfo;
		this.szNick = szNick;
		this.szSignature = szSignature;
		this.szComment = szComment;
		this.uiRichType = uiRichType;
		this.szUrl1 = szUrl1;
		this.szUrl2 = szUrl2;
		this.szUrl3 = szUrl3;
	}
	public MsgRequestBody(int iAppID, long uiPostUin, long uiHostUin, long uiParentUin, long uiAttribute, long uiType, String szMsgID, long uiPostTime, long uiPostIP, int uiMobileFlag, long uiSource, long uiSubSource, String szQZoneName, String szQZoneDesc, String szTitle, String szContent, String szAtInfo, String szNick, String szSignature, String szComment, long uiRichType, String szUrl1, String szUrl2, String szUrl3, long uiReserve1) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiHostUin = uiHostUin;
		this.uiParentUin = uiParentUin;
		this.uiAttribute = uiAttribute;
		this.uiType = uiType;
		this.szMsgID = szMsgID;
		this.uiPostTime = uiPostTime;
		this.uiPostIP = uiPostIP;
		this.uiMobileFlag = uiMobileFlag;
		this.uiSource = uiSource;
		this.uiSubSource = uiSubSource;
		this.szQZoneName = szQZoneName;
		this.szQZoneDesc = szQZoneDesc;
		this.szTitle = szTitle;
		this.szContent = szContent;
		this.szAtInfo = szAtInfo;
		this.szNick = szNick;
		this.szSignature = szSignature;
		this.szComment = szComment;
		this.uiRichType = uiRichType;
		this.szUrl1 = szUrl1;
		this.szUrl2 = szUrl2;
		this.szUrl3 = szUrl3;
		this.uiReserve1 = uiReserve1;
	}
	public MsgRequestBody(int iAppID, long uiPostUin, long uiHostUin, long uiParentUin, long uiAttribute, long uiType, String szMsgID, long uiPostTime, long uiPostIP, int uiMobileFlag, long uiSource, long uiSubSource, String szQZoneName, String szQZoneDesc, String szTitle, String szContent, String szAtInfo, String szNick, String szSignature, String szComment, long uiRichType, String szUrl1, String szUrl2, String szUrl3, long uiReserve1, long uiReserve2) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiHostUin = uiHostUin;
		this.uiParentUin = uiParentUin;
		this.uiAttribute = uiAttribute;
		this.uiType = uiType;
		this.szMsgID = szMsgID;
		this.uiPostTime = uiPostTime;
		this.uiPostIP = uiPostIP;
		this.uiMobileFlag = uiMobileFlag;
		this.uiSource = uiSource;
		this.uiSubSource = uiSubSource;
		this.szQZoneName = szQZoneName;
		this.szQZoneDesc = szQZoneDesc;
		this.szTitle = szTitle;
		this.szContent = szContent;
		this.szAtInfo = szAtInfo;
		this.szNick = szNick;
		this.szSignature = szSignature;
		this.szComment = szComment;
		this.uiRichType = uiRichType;
		this.szUrl1 = szUrl1;
		this.szUrl2 = szUrl2;
		this.szUrl3 = szUrl3;
		this.uiReserve1 = uiReserve1;
		this.uiReserve2 = uiReserve2;
	}
	public MsgRequestBody(int iAppID, long uiPostUin, long uiHostUin, long uiParentUin, long uiAttribute, long uiType, String szMsgID, long uiPostTime, long uiPostIP, int uiMobileFlag, long uiSource, long uiSubSource, String szQZoneName, String szQZoneDesc, String szTitle, String szContent, String szAtInfo, String szNick, String szSignature, String szComment, long uiRichType, String szUrl1, String szUrl2, String szUrl3, long uiReserve1, long uiReserve2, String szExpandVal1) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiHostUin = uiHostUin;
		this.uiParentUin = uiParentUin;
		this.uiAttribute = uiAttribute;
		this.uiType = uiType;
		this.szMsgID = szMsgID;
		this.uiPostTime = uiPostTime;
		this.uiPostIP = uiPostIP;
		this.uiMobileFlag = uiMobileFlag;
		this.uiSource = uiSource;
		this.uiSubSource = uiSubSource;
		this.szQZoneName = szQZoneName;
		this.szQZoneDesc = szQZoneDesc;
		this.szTitle = szTitle;
		this.szContent = szContent;
		this.szAtInfo = szAtInfo;
		this.szNick = szNick;
		this.szSignature = szSignature;
		this.szComment = szComment;
		this.uiRichType = uiRichType;
		this.szUrl1 = szUrl1;
		this.szUrl2 = szUrl2;
		this.szUrl3 = szUrl3;
		this.uiReserve1 = uiReserve1;
		this.uiReserve2 = uiReserve2;
		this.szExpandVal1 = szExpandVal1;
	}
	public MsgRequestBody(int iAppID, long uiPostUin, long uiHostUin, long uiParentUin, long uiAttribute, long uiType, String szMsgID, long uiPostTime, long uiPostIP, int uiMobileFlag, long uiSource, long uiSubSource, String szQZoneName, String szQZoneDesc, String szTitle, String szContent, String szAtInfo, String szNick, String szSignature, String szComment, long uiRichType, String szUrl1, String szUrl2, String szUrl3, long uiReserve1, long uiReserve2, String szExpandVal1, String szExpandVal2) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiHostUin = uiHostUin;
		this.uiParentUin = uiParentUin;
		this.uiAttribute = uiAttribute;
		this.uiType = uiType;
		this.szMsgID = szMsgID;
		this.uiPostTime = uiPostTime;
		this.uiPostIP = uiPostIP;
		this.uiMobileFlag = uiMobileFlag;
		this.uiSource = uiSource;
		this.uiSubSource = uiSubSource;
		this.szQZoneName = szQZoneName;
		this.szQZoneDesc = szQZoneDesc;
		this.szTitle = szTitle;
		this.szContent = szContent;
		this.szAtInfo = szAtInfo;
		this.szNick = szNick;
		this.szSignature = szSignature;
		this.szComment = szComment;
		this.uiRichType = uiRichType;
		this.szUrl1 = szUrl1;
		this.szUrl2 = szUrl2;
		this.szUrl3 = szUrl3;
		this.uiReserve1 = uiReserve1;
		this.uiReserve2 = uiReserve2;
		this.szExpandVal1 = szExpandVal1;
		this.szExpandVal2 = szExpandVal2;
	}
	public MsgRequestBody(int iAppID, long uiPostUin, long uiHostUin, long uiParentUin, long uiAttribute, long uiType, String szMsgID, long uiPostTime, long uiPostIP, int uiMobileFlag, long uiSource, long uiSubSource, String szQZoneName, String szQZoneDesc, String szTitle, String szContent, String szAtInfo, String szNick, String szSignature, String szComment, long uiRichType, String szUrl1, String szUrl2, String szUrl3, long uiReserve1, long uiReserve2, String szExpandVal1, String szExpandVal2, String szMobleQUA) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiHostUin = uiHostUin;
		this.uiParentUin = uiParentUin;
		this.uiAttribute = uiAttribute;
		this.uiType = uiType;
		this.szMsgID = szMsgID;
		this.uiPostTime = uiPostTime;
		this.uiPostIP = uiPostIP;
		this.uiMobileFlag = uiMobileFlag;
		this.uiSource = uiSource;
		this.uiSubSource = uiSubSource;
		this.szQZoneName = szQZoneName;
		this.szQZoneDesc = szQZoneDesc;
		this.szTitle = szTitle;
		this.szContent = szContent;
		this.szAtInfo = szAtInfo;
		this.szNick = szNick;
		this.szSignature = szSignature;
		this.szComment = szComment;
		this.uiRichType = uiRichType;
		this.szUrl1 = szUrl1;
		this.szUrl2 = szUrl2;
		this.szUrl3 = szUrl3;
		this.uiReserve1 = uiReserve1;
		this.uiReserve2 = uiReserve2;
		this.szExpandVal1 = szExpandVal1;
		this.szExpandVal2 = szExpandVal2;
		this.szMobleQUA = szMobleQUA;
	}
	public MsgRequestBody(int iAppID, long uiPostUin, long uiHostUin, long uiParentUin, long uiAttribute, long uiType, String szMsgID, long uiPostTime, long uiPostIP, int uiMobileFlag, long uiSource, long uiSubSource, String szQZoneName, String szQZoneDesc, String szTitle, String szContent, String szAtInfo, String szNick, String szSignature, String szComment, long uiRichType, String szUrl1, String szUrl2, String szUrl3, long uiReserve1, long uiReserve2, String szExpandVal1, String szExpandVal2, String szMobleQUA, String szNickHostUin) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiHostUin = uiHostUin;
		this.uiParentUin = uiParentUin;
		this.uiAttribute = uiAttribute;
		this.uiType = uiType;
		this.szMsgID = szMsgID;
		this.uiPostTime = uiPostTime;
		this.uiPostIP = uiPostIP;
		this.uiMobileFlag = uiMobileFlag;
		this.uiSource = uiSource;
		this.uiSubSource = uiSubSource;
		this.szQZoneName = szQZoneName;
		this.szQZoneDesc = szQZoneDesc;
		this.szTitle = szTitle;
		this.szContent = szContent;
		this.szAtInfo = szAtInfo;
		this.szNick = szNick;
		this.szSignature = szSignature;
		this.szComment = szComment;
		this.uiRichType = uiRichType;
		this.szUrl1 = szUrl1;
		this.szUrl2 = szUrl2;
		this.szUrl3 = szUrl3;
		this.uiReserve1 = uiReserve1;
		this.uiReserve2 = uiReserve2;
		this.szExpandVal1 = szExpandVal1;
		this.szExpandVal2 = szExpandVal2;
		this.szMobleQUA = szMobleQUA;
		this.szNickHostUin = szNickHostUin;
	}
	public MsgRequestBody(int iAppID, long uiPostUin, long uiHostUin, long uiParentUin, long uiAttribute, long uiType, String szMsgID, long uiPostTime, long uiPostIP, int uiMobileFlag, long uiSource, long uiSubSource, String szQZoneName, String szQZoneDesc, String szTitle, String szContent, String szAtInfo, String szNick, String szSignature, String szComment, long uiRichType, String szUrl1, String szUrl2, String szUrl3, long uiReserve1, long uiReserve2, String szExpandVal1, String szExpandVal2, String szMobleQUA, String szNickHostUin, String szNickParentUin) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiHostUin = uiHostUin;
		this.uiParentUin = uiParentUin;
		this.uiAttribute = uiAttribute;
		this.uiType = uiType;
		this.szMsgID = szMsgID;
		this.uiPostTime = uiPostTime;
		this.uiPostIP = uiPostIP;
		this.uiMobileFlag = uiMobileFlag;
		this.uiSource = uiSource;
		this.uiSubSource = uiSubSource;
		this.szQZoneName = szQZoneName;
		this.szQZoneDesc = szQZoneDesc;
		this.szTitle = szTitle;
		this.szContent = szContent;
		this.szAtInfo = szAtInfo;
		this.szNick = szNick;
		this.szSignature = szSignature;
		this.szComment = szComment;
		this.uiRichType = uiRichType;
		this.szUrl1 = szUrl1;
		this.szUrl2 = szUrl2;
		this.szUrl3 = szUrl3;
		this.uiReserve1 = uiReserve1;
		this.uiReserve2 = uiReserve2;
		this.szExpandVal1 = szExpandVal1;
		this.szExpandVal2 = szExpandVal2;
		this.szMobleQUA = szMobleQUA;
		this.szNickHostUin = szNickHostUin;
		this.szNickParentUin = szNickParentUin;
	}
	/**
	 * From this constructor on, mapBox is taken as given, and a null argument leaves out tag 31.
	 */
	public MsgRequestBody(int iAppID, long uiPostUin, long uiHostUin, long uiParentUin, long uiAttribute, long uiType, String szMsgID, long uiPostTime, long uiPostIP, int uiMobileFlag, long uiSource, long uiSubSource, String szQZoneName, String szQZoneDesc, String szTitle, String szContent, String szAtInfo, String szNick, String szSignature, String szComment, long uiRichType, String szUrl1, String szUrl2, String szUrl3, long uiReserve1, long uiReserve2, String szExpandVal1, String szExpandVal2, String szMobleQUA, String szNickHostUin, String szNickParentUin, Map<Integer, String> mapBox) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiHostUin = uiHostUin;
		this.uiParentUin = uiParentUin;
		this.uiAttribute = uiAttribute;
		this.uiType = uiType;
		this.szMsgID = szMsgID;
		this.uiPostTime = uiPostTime;
		this.uiPostIP = uiPostIP;
		this.uiMobileFlag = uiMobileFlag;
		this.uiSource = uiSource;
		this.uiSubSource = uiSubSource;
		this.szQZoneName = szQZoneName;
		this.szQZoneDesc = szQZoneDesc;
		this.szTitle = szTitle;
		this.szContent = szContent;
		this.szAtInfo = szAtInfo;
		this.szNick = szNick;
		this.szSignature = szSignature;
		this.szComment = szComment;
		this.uiRichType = uiRichType;
		this.szUrl1 = szUrl1;
		this.szUrl2 = szUrl2;
		this.szUrl3 = szUrl3;
		this.uiReserve1 = uiReserve1;
		this.uiReserve2 = uiReserve2;
		this.szExpandVal1 = szExpandVal1;
		this.szExpandVal2 = szExpandVal2;
		this.szMobleQUA = szMobleQUA;
		this.szNickHostUin = szNickHostUin;
		this.szNickParentUin = szNickParentUin;
		this.mapBox = mapBox;
	}
	public MsgRequestBody(int iAppID, long uiPostUin, long uiHostUin, long uiParentUin, long uiAttribute, long uiType, String szMsgID, long uiPostTime, long uiPostIP, int uiMobileFlag, long uiSource, long uiSubSource, String szQZoneName, String szQZoneDesc, String szTitle, String szContent, String szAtInfo, String szNick, String szSignature, String szComment, long uiRichType, String szUrl1, String szUrl2, String szUrl3, long uiReserve1, long uiReserve2, String szExpandVal1, String szExpandVal2, String szMobleQUA, String szNickHostUin, String szNickParentUin, Map<Integer, String> mapBox, String szWhichSys) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiHostUin = uiHostUin;
		this.uiParentUin = uiParentUin;
		this.uiAttribute = uiAttribute;
		this.uiType = uiType;
		this.szMsgID = szMsgID;
		this.uiPostTime = uiPostTime;
		this.uiPostIP = uiPostIP;
		this.uiMobileFlag = uiMobileFlag;
		this.uiSource = uiSource;
		this.uiSubSource = uiSubSource;
		this.szQZoneName = szQZoneName;
		this.szQZoneDesc = szQZoneDesc;
		this.szTitle = szTitle;
		this.szContent = szContent;
		this.szAtInfo = szAtInfo;
		this.szNick = szNick;
		this.szSignature = szSignature;
		this.szComment = szComment;
		this.uiRichType = uiRichType;
		this.szUrl1 = szUrl1;
		this.szUrl2 = szUrl2;
		this.szUrl3 = szUrl3;
		this.uiReserve1 = uiReserve1;
		this.uiReserve2 = uiReserve2;
		this.szExpandVal1 = szExpandVal1;
		this.szExpandVal2 = szExpandVal2;
		this.szMobleQUA = szMobleQUA;
		this.szNickHostUin = szNickHostUin;
		this.szNickParentUin = szNickParentUin;
		this.mapBox = mapBox;
		this.szWhichSys = szWhichSys;
	}
	public MsgRequestBody(int iAppID, long uiPostUin, long uiHostUin, long uiParentUin, long uiAttribute, long uiType, String szMsgID, long uiPostTime, long uiPostIP, int uiMobileFlag, long uiSource, long uiSubSource, String szQZoneName, String szQZoneDesc, String szTitle, String szContent, String szAtInfo, String szNick, String szSignature, String szComment, long uiRichType, String szUrl1, String szUrl2, String szUrl3, long uiReserve1, long uiReserve2, String szExpandVal1, String szExpandVal2, String szMobleQUA, String szNickHostUin, String szNickParentUin, Map<Integer, String> mapBox, String szWhichSys, String szMobleIMEI) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiHostUin = uiHostUin;
		this.uiParentUin = uiParentUin;
		this.uiAttribute = uiAttribute;
		this.uiType = uiType;
		this.szMsgID = szMsgID;
		this.uiPostTime = uiPostTime;
		this.uiPostIP = uiPostIP;
		this.uiMobileFlag = uiMobileFlag;
		this.uiSource = uiSource;
		this.uiSubSource = uiSubSource;
		this.szQZoneName = szQZoneName;
		this.szQZoneDesc = szQZoneDesc;
		this.szTitle = szTitle;
		this.szContent = szContent;
		this.szAtInfo = szAtInfo;
		this.szNick = szNick;
		this.szSignature = szSignature;
		this.szComment = szComment;
		this.uiRichType = uiRichType;
		this.szUrl1 = szUrl1;
		this.szUrl2 = szUrl2;
		this.szUrl3 = szUrl3;
		this.uiReserve1 = uiReserve1;
		this.uiReserve2 = uiReserve2;
		this.szExpandVal1 = szExpandVal1;
		this.szExpandVal2 = szExpandVal2;
		this.szMobleQUA = szMobleQUA;
		this.szNickHostUin = szNickHostUin;
		this.szNickParentUin = szNickParentUin;
		this.mapBox = mapBox;
		this.szWhichSys = szWhichSys;
		this.szMobleIMEI = szMobleIMEI;
	}
	public MsgRequestBody(int iAppID, long uiPostUin, long uiHostUin, long uiParentUin, long uiAttribute, long uiType, String szMsgID, long uiPostTime, long uiPostIP, int uiMobileFlag, long uiSource, long uiSubSource, String szQZoneName, String szQZoneDesc, String szTitle, String szContent, String szAtInfo, String szNick, String szSignature, String szComment, long uiRichType, String szUrl1, String szUrl2, String szUrl3, long uiReserve1, long uiReserve2, String szExpandVal1, String szExpandVal2, String szMobleQUA, String szNickHostUin, String szNickParentUin, Map<Integer, String> mapBox, String szWhichSys, String szMobleIMEI, String szIPv6addr) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiHostUin = uiHostUin;
		this.uiParentUin = uiParentUin;
		this.uiAttribute = uiAttribute;
		this.uiType = uiType;
		this.szMsgID = szMsgID;
		this.uiPostTime = uiPostTime;
		this.uiPostIP = uiPostIP;
		this.uiMobileFlag = uiMobileFlag;
		this.uiSource = uiSource;
		this.uiSubSource = uiSubSource;
		this.szQZoneName = szQZoneName;
		this.szQZoneDesc = szQZoneDesc;
		this.szTitle = szTitle;
		this.szContent = szContent;
		this.szAtInfo = szAtInfo;
		this.szNick = szNick;
		this.szSignature = szSignature;
		this.szComment = szComment;
		this.uiRichType = uiRichType;
		this.szUrl1 = szUrl1;
		this.szUrl2 = szUrl2;
		this.szUrl3 = szUrl3;
		this.uiReserve1 = uiReserve1;
		this.uiReserve2 = uiReserve2;
		this.szExpandVal1 = szExpandVal1;
		this.szExpandVal2 = szExpandVal2;
		this.szMobleQUA = szMobleQUA;
		this.szNickHostUin = szNickHostUin;
		this.szNickParentUin = szNickParentUin;
		this.mapBox = mapBox;
		this.szWhichSys = szWhichSys;
		this.szMobleIMEI = szMobleIMEI;
		this.szIPv6addr = szIPv6addr;
	}
	public MsgRequestBody(int iAppID, long uiPostUin, long uiHostUin, long uiParentUin, long uiAttribute, long uiType, String szMsgID, long uiPostTime, long uiPostIP, int uiMobileFlag, long uiSource, long uiSubSource, String szQZoneName, String szQZoneDesc, String szTitle, String szContent, String szAtInfo, String szNick, String szSignature, String szComment, long uiRichType, String szUrl1, String szUrl2, String szUrl3, long uiReserve1, long uiReserve2, String szExpandVal1, String szExpandVal2, String szMobleQUA, String szNickHostUin, String szNickParentUin, Map<Integer, String> mapBox, String szWhichSys, String szMobleIMEI, String szIPv6addr, String szPOIid) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiHostUin = uiHostUin;
		this.uiParentUin = uiParentUin;
		this.uiAttribute = uiAttribute;
		this.uiType = uiType;
		this.szMsgID = szMsgID;
		this.uiPostTime = uiPostTime;
		this.uiPostIP = uiPostIP;
		this.uiMobileFlag = uiMobileFlag;
		this.uiSource = uiSource;
		this.uiSubSource = uiSubSource;
		this.szQZoneName = szQZoneName;
		this.szQZoneDesc = szQZoneDesc;
		this.szTitle = szTitle;
		this.szContent = szContent;
		this.szAtInfo = szAtInfo;
		this.szNick = szNick;
		this.szSignature = szSignature;
		this.szComment = szComment;
		this.uiRichType = uiRichType;
		this.szUrl1 = szUrl1;
		this.szUrl2 = szUrl2;
		this.szUrl3 = szUrl3;
		this.uiReserve1 = uiReserve1;
		this.uiReserve2 = uiReserve2;
		this.szExpandVal1 = szExpandVal1;
		this.szExpandVal2 = szExpandVal2;
		this.szMobleQUA = szMobleQUA;
		this.szNickHostUin = szNickHostUin;
		this.szNickParentUin = szNickParentUin;
		this.mapBox = mapBox;
		this.szWhichSys = szWhichSys;
		this.szMobleIMEI = szMobleIMEI;
		this.szIPv6addr = szIPv6addr;
		this.szPOIid = szPOIid;
	}
	public MsgRequestBody(int iAppID, long uiPostUin, long uiHostUin, long uiParentUin, long uiAttribute, long uiType, String szMsgID, long uiPostTime, long uiPostIP, int uiMobileFlag, long uiSource, long uiSubSource, String szQZoneName, String szQZoneDesc, String szTitle, String szContent, String szAtInfo, String szNick, String szSignature, String szComment, long uiRichType, String szUrl1, String szUrl2, String szUrl3, long uiReserve1, long uiReserve2, String szExpandVal1, String szExpandVal2, String szMobleQUA, String szNickHostUin, String szNickParentUin, Map<Integer, String> mapBox, String szWhichSys, String szMobleIMEI, String szIPv6addr, String szPOIid, String szPOIname) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiHostUin = uiHostUin;
		this.uiParentUin = uiParentUin;
		this.uiAttribute = uiAttribute;
		this.uiType = uiType;
		this.szMsgID = szMsgID;
		this.uiPostTime = uiPostTime;
		this.uiPostIP = uiPostIP;
		this.uiMobileFlag = uiMobileFlag;
		this.uiSource = uiSource;
		this.uiSubSource = uiSubSource;
		this.szQZoneName = szQZoneName;
		this.szQZoneDesc = szQZoneDesc;
		this.szTitle = szTitle;
		this.szContent = szContent;
		this.szAtInfo = szAtInfo;
		this.szNick = szNick;
		this.szSignature = szSignature;
		this.szComment = szComment;
		this.uiRichType = uiRichType;
		this.szUrl1 = szUrl1;
		this.szUrl2 = szUrl2;
		this.szUrl3 = szUrl3;
		this.uiReserve1 = uiReserve1;
		this.uiReserve2 = uiReserve2;
		this.szExpandVal1 = szExpandVal1;
		this.szExpandVal2 = szExpandVal2;
		this.szMobleQUA = szMobleQUA;
		this.szNickHostUin = szNickHostUin;
		this.szNickParentUin = szNickParentUin;
		this.mapBox = mapBox;
		this.szWhichSys = szWhichSys;
		this.szMobleIMEI = szMobleIMEI;
		this.szIPv6addr = szIPv6addr;
		this.szPOIid = szPOIid;
		this.szPOIname = szPOIname;
	}
	public MsgRequestBody(int iAppID, long uiPostUin, long uiHostUin, long uiParentUin, long uiAttribute, long uiType, String szMsgID, long uiPostTime, long uiPostIP, int uiMobileFlag, long uiSource, long uiSubSource, String szQZoneName, String szQZoneDesc, String szTitle, String szContent, String szAtInfo, String szNick, String szSignature, String szComment, long uiRichType, String szUrl1, String szUrl2, String szUrl3, long uiReserve1, long uiReserve2, String szExpandVal1, String szExpandVal2, String szMobleQUA, String szNickHostUin, String szNickParentUin, Map<Integer, String> mapBox, String szWhichSys, String szMobleIMEI, String szIPv6addr, String szPOIid, String szPOIname, String szPOIaddr) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiHostUin = uiHostUin;
		this.uiParentUin = uiParentUin;
		this.uiAttribute = uiAttribute;
		this.uiType = uiType;
		this.szMsgID = szMsgID;
		this.uiPostTime = uiPostTime;
		this.uiPostIP = uiPostIP;
		this.uiMobileFlag = uiMobileFlag;
		this.uiSource = uiSource;
		this.uiSubSource = uiSubSource;
		this.szQZoneName = szQZoneName;
		this.szQZoneDesc = szQZoneDesc;
		this.szTitle = szTitle;
		this.szContent = szContent;
		this.szAtInfo = szAtInfo;
		this.szNick = szNick;
		this.szSignature = szSignature;
		this.szComment = szComment;
		this.uiRichType = uiRichType;
		this.szUrl1 = szUrl1;
		this.szUrl2 = szUrl2;
		this.szUrl3 = szUrl3;
		this.uiReserve1 = uiReserve1;
		this.uiReserve2 = uiReserve2;
		this.szExpandVal1 = szExpandVal1;
		this.szExpandVal2 = szExpandVal2;
		this.szMobleQUA = szMobleQUA;
		this.szNickHostUin = szNickHostUin;
		this.szNickParentUin = szNickParentUin;
		this.mapBox = mapBox;
		this.szWhichSys = szWhichSys;
		this.szMobleIMEI = szMobleIMEI;
		this.szIPv6addr = szIPv6addr;
		this.szPOIid = szPOIid;
		this.szPOIname = szPOIname;
		this.szPOIaddr = szPOIaddr;
	}
	public MsgRequestBody(int iAppID, long uiPostUin, long uiHostUin, long uiParentUin, long uiAttribute, long uiType, String szMsgID, long uiPostTime, long uiPostIP, int uiMobileFlag, long uiSource, long uiSubSource, String szQZoneName, String szQZoneDesc, String szTitle, String szContent, String szAtInfo, String szNick, String szSignature, String szComment, long uiRichType, String szUrl1, String szUrl2, String szUrl3, long uiReserve1, long uiReserve2, String szExpandVal1, String szExpandVal2, String szMobleQUA, String szNickHostUin, String szNickParentUin, Map<Integer, String> mapBox, String szWhichSys, String szMobleIMEI, String szIPv6addr, String szPOIid, String szPOIname, String szPOIaddr, String szPOIx) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiHostUin = uiHostUin;
		this.uiParentUin = uiParentUin;
		this.uiAttribute = uiAttribute;
		this.uiType = uiType;
		this.szMsgID = szMsgID;
		this.uiPostTime = uiPostTime;
		this.uiPostIP = uiPostIP;
		this.uiMobileFlag = uiMobileFlag;
		this.uiSource = uiSource;
		this.uiSubSource = uiSubSource;
		this.szQZoneName = szQZoneName;
		this.szQZoneDesc = szQZoneDesc;
		this.szTitle = szTitle;
		this.szContent = szContent;
		this.szAtInfo = szAtInfo;
		this.szNick = szNick;
		this.szSignature = szSignature;
		this.szComment = szComment;
		this.uiRichType = uiRichType;
		this.szUrl1 = szUrl1;
		this.szUrl2 = szUrl2;
		this.szUrl3 = szUrl3;
		this.uiReserve1 = uiReserve1;
		this.uiReserve2 = uiReserve2;
		this.szExpandVal1 = szExpandVal1;
		this.szExpandVal2 = szExpandVal2;
		this.szMobleQUA = szMobleQUA;
		this.szNickHostUin = szNickHostUin;
		this.szNickParentUin = szNickParentUin;
		this.mapBox = mapBox;
		this.szWhichSys = szWhichSys;
		this.szMobleIMEI = szMobleIMEI;
		this.szIPv6addr = szIPv6addr;
		this.szPOIid = szPOIid;
		this.szPOIname = szPOIname;
		this.szPOIaddr = szPOIaddr;
		this.szPOIx = szPOIx;
	}
	public MsgRequestBody(int iAppID, long uiPostUin, long uiHostUin, long uiParentUin, long uiAttribute, long uiType, String szMsgID, long uiPostTime, long uiPostIP, int uiMobileFlag, long uiSource, long uiSubSource, String szQZoneName, String szQZoneDesc, String szTitle, String szContent, String szAtInfo, String szNick, String szSignature, String szComment, long uiRichType, String szUrl1, String szUrl2, String szUrl3, long uiReserve1, long uiReserve2, String szExpandVal1, String szExpandVal2, String szMobleQUA, String szNickHostUin, String szNickParentUin, Map<Integer, String> mapBox, String szWhichSys, String szMobleIMEI, String szIPv6addr, String szPOIid, String szPOIname, String szPOIaddr, String szPOIx, String szPOIy) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiHostUin = uiHostUin;
		this.uiParentUin = uiParentUin;
		this.uiAttribute = uiAttribute;
		this.uiType = uiType;
		this.szMsgID = szMsgID;
		this.uiPostTime = uiPostTime;
		this.uiPostIP = uiPostIP;
		this.uiMobileFlag = uiMobileFlag;
		this.uiSource = uiSource;
		this.uiSubSource = uiSubSource;
		this.szQZoneName = szQZoneName;
		this.szQZoneDesc = szQZoneDesc;
		this.szTitle = szTitle;
		this.szContent = szContent;
		this.szAtInfo = szAtInfo;
		this.szNick = szNick;
		this.szSignature = szSignature;
		this.szComment = szComment;
		this.uiRichType = uiRichType;
		this.szUrl1 = szUrl1;
		this.szUrl2 = szUrl2;
		this.szUrl3 = szUrl3;
		this.uiReserve1 = uiReserve1;
		this.uiReserve2 = uiReserve2;
		this.szExpandVal1 = szExpandVal1;
		this.szExpandVal2 = szExpandVal2;
		this.szMobleQUA = szMobleQUA;
		this.szNickHostUin = szNickHostUin;
		this.szNickParentUin = szNickParentUin;
		this.mapBox = mapBox;
		this.szWhichSys = szWhichSys;
		this.szMobleIMEI = szMobleIMEI;
		this.szIPv6addr = szIPv6addr;
		this.szPOIid = szPOIid;
		this.szPOIname = szPOIname;
		this.szPOIaddr = szPOIaddr;
		this.szPOIx = szPOIx;
		this.szPOIy = szPOIy;
	}
	public MsgRequestBody(int iAppID, long uiPostUin, long uiHostUin, long uiParentUin, long uiAttribute, long uiType, String szMsgID, long uiPostTime, long uiPostIP, int uiMobileFlag, long uiSource, long uiSubSource, String szQZoneName, String szQZoneDesc, String szTitle, String szContent, String szAtInfo, String szNick, String szSignature, String szComment, long uiRichType, String szUrl1, String szUrl2, String szUrl3, long uiReserve1, long uiReserve2, String szExpandVal1, String szExpandVal2, String szMobleQUA, String szNickHostUin, String szNickParentUin, Map<Integer, String> mapBox, String szWhichSys, String szMobleIMEI, String szIPv6addr, String szPOIid, String szPOIname, String szPOIaddr, String szPOIx, String szPOIy, long uiBatchFlag) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiHostUin = uiHostUin;
		this.uiParentUin = uiParentUin;
		this.uiAttribute = uiAttribute;
		this.uiType = uiType;
		this.szMsgID = szMsgID;
		this.uiPostTime = uiPostTime;
		this.uiPostIP = uiPostIP;
		this.uiMobileFlag = uiMobileFlag;
		this.uiSource = uiSource;
		this.uiSubSource = uiSubSource;
		this.szQZoneName = szQZoneName;
		this.szQZoneDesc = szQZoneDesc;
		this.szTitle = szTitle;
		this.szContent = szContent;
		this.szAtInfo = szAtInfo;
		this.szNick = szNick;
		this.szSignature = szSignature;
		this.szComment = szComment;
		this.uiRichType = uiRichType;
		this.szUrl1 = szUrl1;
		this.szUrl2 = szUrl2;
		this.szUrl3 = szUrl3;
		this.uiReserve1 = uiReserve1;
		this.uiReserve2 = uiReserve2;
		this.szExpandVal1 = szExpandVal1;
		this.szExpandVal2 = szExpandVal2;
		this.szMobleQUA = szMobleQUA;
		this.szNickHostUin = szNickHostUin;
		this.szNickParentUin = szNickParentUin;
		this.mapBox = mapBox;
		this.szWhichSys = szWhichSys;
		this.szMobleIMEI = szMobleIMEI;
		this.szIPv6addr = szIPv6addr;
		this.szPOIid = szPOIid;
		this.szPOIname = szPOIname;
		this.szPOIaddr = szPOIaddr;
		this.szPOIx = szPOIx;
		this.szPOIy = szPOIy;
		this.uiBatchFlag = uiBatchFlag;
	}
	/**
	 * From this constructor on, main_vec is taken as given, and a null argument leaves out tag 41.
	 */
	public MsgRequestBody(int iAppID, long uiPostUin, long uiHostUin, long uiParentUin, long uiAttribute, long uiType, String szMsgID, long uiPostTime, long uiPostIP, int uiMobileFlag, long uiSource, long uiSubSource, String szQZoneName, String szQZoneDesc, String szTitle, String szContent, String szAtInfo, String szNick, String szSignature, String szComment, long uiRichType, String szUrl1, String szUrl2, String szUrl3, long uiReserve1, long uiReserve2, String szExpandVal1, String szExpandVal2, String szMobleQUA, String szNickHostUin, String szNickParentUin, Map<Integer, String> mapBox, String szWhichSys, String szMobleIMEI, String szIPv6addr, String szPOIid, String szPOIname, String szPOIaddr, String szPOIx, String szPOIy, long uiBatchFlag, ArrayList<bralabex.ReadMainInfo> main_vec) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiHostUin = uiHostUin;
		this.uiParentUin = uiParentUin;
		this.uiAttribute = uiAttribute;
		this.uiType = uiType;
		this.szMsgID = szMsgID;
		this.uiPostTime = uiPostTime;
		this.uiPostIP = uiPostIP;
		this.uiMobileFlag = uiMobileFlag;
		this.uiSource = uiSource;
		this.uiSubSource = uiSubSource;
		this.szQZoneName = szQZoneName;
		this.szQZoneDesc = szQZoneDesc;
		this.szTitle = szTitle;
		this.szContent = szContent;
		this.szAtInfo = szAtInfo;
		this.szNick = szNick;
		this.szSignature = szSignature;
		this.szComment = szComment;
		this.uiRichType = uiRichType;
		this.szUrl1 = szUrl1;
		this.szUrl2 = szUrl2;
		this.szUrl3 = szUrl3;
		this.uiReserve1 = uiReserve1;
		this.uiReserve2 = uiReserve2;
		this.szExpandVal1 = szExpandVal1;
		this.szExpandVal2 = szExpandVal2;
		this.szMobleQUA = szMobleQUA;
		this.szNickHostUin = szNickHostUin;
		this.szNickParentUin = szNickParentUin;
		this.mapBox = mapBox;
		this.szWhichSys = szWhichSys;
		this.szMobleIMEI = szMobleIMEI;
		this.szIPv6addr = szIPv6addr;
		this.szPOIid = szPOIid;
		this.szPOIname = szPOIname;
		this.szPOIaddr = szPOIaddr;
		this.szPOIx = szPOIx;
		this.szPOIy = szPOIy;
		this.uiBatchFlag = uiBatchFlag;
		this.main_vec = main_vec;
	}
	public MsgRequestBody(int iAppID, long uiPostUin, long uiHostUin, long uiParentUin, long uiAttribute, long uiType, String szMsgID, long uiPostTime, long uiPostIP, int uiMobileFlag, long uiSource, long uiSubSource, String szQZoneName, String szQZoneDesc, String szTitle, String szContent, String szAtInfo, String szNick, String szSignature, String szComment, long uiRichType, String szUrl1, String szUrl2, String szUrl3, long uiReserve1, long uiReserve2, String szExpandVal1, String szExpandVal2, String szMobleQUA, String szNickHostUin, String szNickParentUin, Map<Integer, String> mapBox, String szWhichSys, String szMobleIMEI, String szIPv6addr, String szPOIid, String szPOIname, String szPOIaddr, String szPOIx, String szPOIy, long uiBatchFlag, ArrayList<bralabex.ReadMainInfo> main_vec, long lPostUin) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiHostUin = uiHostUin;
		this.uiParentUin = uiParentUin;
		this.uiAttribute = uiAttribute;
		this.uiType = uiType;
		this.szMsgID = szMsgID;
		this.uiPostTime = uiPostTime;
		this.uiPostIP = uiPostIP;
		this.uiMobileFlag = uiMobileFlag;
		this.uiSource = uiSource;
		this.uiSubSource = uiSubSource;
		this.szQZoneName = szQZoneName;
		this.szQZoneDesc = szQZoneDesc;
		this.szTitle = szTitle;
		this.szContent = szContent;
		this.szAtInfo = szAtInfo;
		this.szNick = szNick;
		this.szSignature = szSignature;
		this.szComment = szComment;
		this.uiRichType = uiRichType;
		this.szUrl1 = szUrl1;
		this.szUrl2 = szUrl2;
		this.szUrl3 = szUrl3;
		this.uiReserve1 = uiReserve1;
		this.uiReserve2 = uiReserve2;
		this.szExpandVal1 = szExpandVal1;
		this.szExpandVal2 = szExpandVal2;
		this.szMobleQUA = szMobleQUA;
		this.szNickHostUin = szNickHostUin;
		this.szNickParentUin = szNickParentUin;
		this.mapBox = mapBox;
		this.szWhichSys = szWhichSys;
		this.szMobleIMEI = szMobleIMEI;
		this.szIPv6addr = szIPv6addr;
		this.szPOIid = szPOIid;
		this.szPOIname = szPOIname;
		this.szPOIaddr = szPOIaddr;
		this.szPOIx = szPOIx;
		this.szPOIy = szPOIy;
		this.uiBatchFlag = uiBatchFlag;
		this.main_vec = main_vec;
		this.lPostUin = lPostUin;
	}
	public MsgRequestBody(int iAppID, long uiPostUin, long uiHostUin, long uiParentUin, long uiAttribute, long uiType, String szMsgID, long uiPostTime, long uiPostIP, int uiMobileFlag, long uiSource, long uiSubSource, String szQZoneName, String szQZoneDesc, String szTitle, String szContent, String szAtInfo, String szNick, String szSignature, String szComment, long uiRichType, String szUrl1, String szUrl2, String szUrl3, long uiReserve1, long uiReserve2, String szExpandVal1, String szExpandVal2, String szMobleQUA, String szNickHostUin, String szNickParentUin, Map<Integer, String> mapBox, String szWhichSys, String szMobleIMEI, String szIPv6addr, String szPOIid, String szPOIname, String szPOIaddr, String szPOIx, String szPOIy, long uiBatchFlag, ArrayList<bralabex.ReadMainInfo> main_vec, long lPostUin, long lHostUin) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiHostUin = uiHostUin;
		this.uiParentUin = uiParentUin;
		this.uiAttribute = uiAttribute;
		this.uiType = uiType;
		this.szMsgID = szMsgID;
		this.uiPostTime = uiPostTime;
		this.uiPostIP = uiPostIP;
		this.uiMobileFlag = uiMobileFlag;
		this.uiSource = uiSource;
		this.uiSubSource = uiSubSource;
		this.szQZoneName = szQZoneName;
		this.szQZoneDesc = szQZoneDesc;
		this.szTitle = szTitle;
		this.szContent = szContent;
		this.szAtInfo = szAtInfo;
		this.szNick = szNick;
		this.szSignature = szSignature;
		this.szComment = szComment;
		this.uiRichType = uiRichType;
		this.szUrl1 = szUrl1;
		this.szUrl2 = szUrl2;
		this.szUrl3 = szUrl3;
		this.uiReserve1 = uiReserve1;
		this.uiReserve2 = uiReserve2;
		this.szExpandVal1 = szExpandVal1;
		this.szExpandVal2 = szExpandVal2;
		this.szMobleQUA = szMobleQUA;
		this.szNickHostUin = szNickHostUin;
		this.szNickParentUin = szNickParentUin;
		this.mapBox = mapBox;
		this.szWhichSys = szWhichSys;
		this.szMobleIMEI = szMobleIMEI;
		this.szIPv6addr = szIPv6addr;
		this.szPOIid = szPOIid;
		this.szPOIname = szPOIname;
		this.szPOIaddr = szPOIaddr;
		this.szPOIx = szPOIx;
		this.szPOIy = szPOIy;
		this.uiBatchFlag = uiBatchFlag;
		this.main_vec = main_vec;
		this.lPostUin = lPostUin;
		this.lHostUin = lHostUin;
	}
	public MsgRequestBody(int iAppID, long uiPostUin, long uiHostUin, long uiParentUin, long uiAttribute, long uiType, String szMsgID, long uiPostTime, long uiPostIP, int uiMobileFlag, long uiSource, long uiSubSource, String szQZoneName, String szQZoneDesc, String szTitle, String szContent, String szAtInfo, String szNick, String szSignature, String szComment, long uiRichType, String szUrl1, String szUrl2, String szUrl3, long uiReserve1, long uiReserve2, String szExpandVal1, String szExpandVal2, String szMobleQUA, String szNickHostUin, String szNickParentUin, Map<Integer, String> mapBox, String szWhichSys, String szMobleIMEI, String szIPv6addr, String szPOIid, String szPOIname, String szPOIaddr, String szPOIx, String szPOIy, long uiBatchFlag, ArrayList<bralabex.ReadMainInfo> main_vec, long lPostUin, long lHostUin, long lRootUin) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiHostUin = uiHostUin;
		this.uiParentUin = uiParentUin;
		this.uiAttribute = uiAttribute;
		this.uiType = uiType;
		this.szMsgID = szMsgID;
		this.uiPostTime = uiPostTime;
		this.uiPostIP = uiPostIP;
		this.uiMobileFlag = uiMobileFlag;
		this.uiSource = uiSource;
		this.uiSubSource = uiSubSource;
		this.szQZoneName = szQZoneName;
		this.szQZoneDesc = szQZoneDesc;
		this.szTitle = szTitle;
		this.szContent = szContent;
		this.szAtInfo = szAtInfo;
		this.szNick = szNick;
		this.szSignature = szSignature;
		this.szComment = szComment;
		this.uiRichType = uiRichType;
		this.szUrl1 = szUrl1;
		this.szUrl2 = szUrl2;
		this.szUrl3 = szUrl3;
		this.uiReserve1 = uiReserve1;
		this.uiReserve2 = uiReserve2;
		this.szExpandVal1 = szExpandVal1;
		this.szExpandVal2 = szExpandVal2;
		this.szMobleQUA = szMobleQUA;
		this.szNickHostUin = szNickHostUin;
		this.szNickParentUin = szNickParentUin;
		this.mapBox = mapBox;
		this.szWhichSys = szWhichSys;
		this.szMobleIMEI = szMobleIMEI;
		this.szIPv6addr = szIPv6addr;
		this.szPOIid = szPOIid;
		this.szPOIname = szPOIname;
		this.szPOIaddr = szPOIaddr;
		this.szPOIx = szPOIx;
		this.szPOIy = szPOIy;
		this.uiBatchFlag = uiBatchFlag;
		this.main_vec = main_vec;
		this.lPostUin = lPostUin;
		this.lHostUin = lHostUin;
		this.lRootUin = lRootUin;
	}
	public MsgRequestBody(int iAppID, long uiPostUin, long uiHostUin, long uiParentUin, long uiAttribute, long uiType, String szMsgID, long uiPostTime, long uiPostIP, int uiMobileFlag, long uiSource, long uiSubSource, String szQZoneName, String szQZoneDesc, String szTitle, String szContent, String szAtInfo, String szNick, String szSignature, String szComment, long uiRichType, String szUrl1, String szUrl2, String szUrl3, long uiReserve1, long uiReserve2, String szExpandVal1, String szExpandVal2, String szMobleQUA, String szNickHostUin, String szNickParentUin, Map<Integer, String> mapBox, String szWhichSys, String szMobleIMEI, String szIPv6addr, String szPOIid, String szPOIname, String szPOIaddr, String szPOIx, String szPOIy, long uiBatchFlag, ArrayList<bralabex.ReadMainInfo> main_vec, long lPostUin, long lHostUin, long lRootUin, int iAcntType) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiHostUin = uiHostUin;
		this.uiParentUin = uiParentUin;
		this.uiAttribute = uiAttribute;
		this.uiType = uiType;
		this.szMsgID = szMsgID;
		this.uiPostTime = uiPostTime;
		this.uiPostIP = uiPostIP;
		this.uiMobileFlag = uiMobileFlag;
		this.uiSource = uiSource;
		this.uiSubSource = uiSubSource;
		this.szQZoneName = szQZoneName;
		this.szQZoneDesc = szQZoneDesc;
		this.szTitle = szTitle;
		this.szContent = szContent;
		this.szAtInfo = szAtInfo;
		this.szNick = szNick;
		this.szSignature = szSignature;
		this.szComment = szComment;
		this.uiRichType = uiRichType;
		this.szUrl1 = szUrl1;
		this.szUrl2 = szUrl2;
		this.szUrl3 = szUrl3;
		this.uiReserve1 = uiReserve1;
		this.uiReserve2 = uiReserve2;
		this.szExpandVal1 = szExpandVal1;
		this.szExpandVal2 = szExpandVal2;
		this.szMobleQUA = szMobleQUA;
		this.szNickHostUin = szNickHostUin;
		this.szNickParentUin = szNickParentUin;
		this.mapBox = mapBox;
		this.szWhichSys = szWhichSys;
		this.szMobleIMEI = szMobleIMEI;
		this.szIPv6addr = szIPv6addr;
		this.szPOIid = szPOIid;
		this.szPOIname = szPOIname;
		this.szPOIaddr = szPOIaddr;
		this.szPOIx = szPOIx;
		this.szPOIy = szPOIy;
		this.uiBatchFlag = uiBatchFlag;
		this.main_vec = main_vec;
		this.lPostUin = lPostUin;
		this.lHostUin = lHostUin;
		this.lRootUin = lRootUin;
		this.iAcntType = iAcntType;
	}
	public MsgRequestBody(int iAppID, long uiPostUin, long uiHostUin, long uiParentUin, long uiAttribute, long uiType, String szMsgID, long uiPostTime, long uiPostIP, int uiMobileFlag, long uiSource, long uiSubSource, String szQZoneName, String szQZoneDesc, String szTitle, String szContent, String szAtInfo, String szNick, String szSignature, String szComment, long uiRichType, String szUrl1, String szUrl2, String szUrl3, long uiReserve1, long uiReserve2, String szExpandVal1, String szExpandVal2, String szMobleQUA, String szNickHostUin, String szNickParentUin, Map<Integer, String> mapBox, String szWhichSys, String szMobleIMEI, String szIPv6addr, String szPOIid, String szPOIname, String szPOIaddr, String szPOIx, String szPOIy, long uiBatchFlag, ArrayList<bralabex.ReadMainInfo> main_vec, long lPostUin, long lHostUin, long lRootUin, int iAcntType, String szPostUin) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiHostUin = uiHostUin;
		this.uiParentUin = uiParentUin;
		this.uiAttribute = uiAttribute;
		this.uiType = uiType;
		this.szMsgID = szMsgID;
		this.uiPostTime = uiPostTime;
		this.uiPostIP = uiPostIP;
		this.uiMobileFlag = uiMobileFlag;
		this.uiSource = uiSource;
		this.uiSubSource = uiSubSource;
		this.szQZoneName = szQZoneName;
		this.szQZoneDesc = szQZoneDesc;
		this.szTitle = szTitle;
		this.szContent = szContent;
		this.szAtInfo = szAtInfo;
		this.szNick = szNick;
		this.szSignature = szSignature;
		this.szComment = szComment;
		this.uiRichType = uiRichType;
		this.szUrl1 = szUrl1;
		this.szUrl2 = szUrl2;
		this.szUrl3 = szUrl3;
		this.uiReserve1 = uiReserve1;
		this.uiReserve2 = uiReserve2;
		this.szExpandVal1 = szExpandVal1;
		this.szExpandVal2 = szExpandVal2;
		this.szMobleQUA = szMobleQUA;
		this.szNickHostUin = szNickHostUin;
		this.szNickParentUin = szNickParentUin;
		this.mapBox = mapBox;
		this.szWhichSys = szWhichSys;
		this.szMobleIMEI = szMobleIMEI;
		this.szIPv6addr = szIPv6addr;
		this.szPOIid = szPOIid;
		this.szPOIname = szPOIname;
		this.szPOIaddr = szPOIaddr;
		this.szPOIx = szPOIx;
		this.szPOIy = szPOIy;
		this.uiBatchFlag = uiBatchFlag;
		this.main_vec = main_vec;
		this.lPostUin = lPostUin;
		this.lHostUin = lHostUin;
		this.lRootUin = lRootUin;
		this.iAcntType = iAcntType;
		this.szPostUin = szPostUin;
	}
	public MsgRequestBody(int iAppID, long uiPostUin, long uiHostUin, long uiParentUin, long uiAttribute, long uiType, String szMsgID, long uiPostTime, long uiPostIP, int uiMobileFlag, long uiSource, long uiSubSource, String szQZoneName, String szQZoneDesc, String szTitle, String szContent, String szAtInfo, String szNick, String szSignature, String szComment, long uiRichType, String szUrl1, String szUrl2, String szUrl3, long uiReserve1, long uiReserve2, String szExpandVal1, String szExpandVal2, String szMobleQUA, String szNickHostUin, String szNickParentUin, Map<Integer, String> mapBox, String szWhichSys, String szMobleIMEI, String szIPv6addr, String szPOIid, String szPOIname, String szPOIaddr, String szPOIx, String szPOIy, long uiBatchFlag, ArrayList<bralabex.ReadMainInfo> main_vec, long lPostUin, long lHostUin, long lRootUin, int iAcntType, String szPostUin, String szHostUin) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiHostUin = uiHostUin;
		this.uiParentUin = uiParentUin;
		this.uiAttribute = uiAttribute;
		this.uiType = uiType;
		this.szMsgID = szMsgID;
		this.uiPostTime = uiPostTime;
		this.uiPostIP = uiPostIP;
		this.uiMobileFlag = uiMobileFlag;
		this.uiSource = uiSource;
		this.uiSubSource = uiSubSource;
		this.szQZoneName = szQZoneName;
		this.szQZoneDesc = szQZoneDesc;
		this.szTitle = szTitle;
		this.szContent = szContent;
		this.szAtInfo = szAtInfo;
		this.szNick = szNick;
		this.szSignature = szSignature;
		this.szComment = szComment;
		this.uiRichType = uiRichType;
		this.szUrl1 = szUrl1;
		this.szUrl2 = szUrl2;
		this.szUrl3 = szUrl3;
		this.uiReserve1 = uiReserve1;
		this.uiReserve2 = uiReserve2;
		this.szExpandVal1 = szExpandVal1;
		this.szExpandVal2 = szExpandVal2;
		this.szMobleQUA = szMobleQUA;
		this.szNickHostUin = szNickHostUin;
		this.szNickParentUin = szNickParentUin;
		this.mapBox = mapBox;
		this.szWhichSys = szWhichSys;
		this.szMobleIMEI = szMobleIMEI;
		this.szIPv6addr = szIPv6addr;
		this.szPOIid = szPOIid;
		this.szPOIname = szPOIname;
		this.szPOIaddr = szPOIaddr;
		this.szPOIx = szPOIx;
		this.szPOIy = szPOIy;
		this.uiBatchFlag = uiBatchFlag;
		this.main_vec = main_vec;
		this.lPostUin = lPostUin;
		this.lHostUin = lHostUin;
		this.lRootUin = lRootUin;
		this.iAcntType = iAcntType;
		this.szPostUin = szPostUin;
		this.szHostUin = szHostUin;
	}
	public MsgRequestBody(int iAppID, long uiPostUin, long uiHostUin, long uiParentUin, long uiAttribute, long uiType, String szMsgID, long uiPostTime, long uiPostIP, int uiMobileFlag, long uiSource, long uiSubSource, String szQZoneName, String szQZoneDesc, String szTitle, String szContent, String szAtInfo, String szNick, String szSignature, String szComment, long uiRichType, String szUrl1, String szUrl2, String szUrl3, long uiReserve1, long uiReserve2, String szExpandVal1, String szExpandVal2, String szMobleQUA, String szNickHostUin, String szNickParentUin, Map<Integer, String> mapBox, String szWhichSys, String szMobleIMEI, String szIPv6addr, String szPOIid, String szPOIname, String szPOIaddr, String szPOIx, String szPOIy, long uiBatchFlag, ArrayList<bralabex.ReadMainInfo> main_vec, long lPostUin, long lHostUin, long lRootUin, int iAcntType, String szPostUin, String szHostUin, String szRootUin) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiHostUin = uiHostUin;
		this.uiParentUin = uiParentUin;
		this.uiAttribute = uiAttribute;
		this.uiType = uiType;
		this.szMsgID = szMsgID;
		this.uiPostTime = uiPostTime;
		this.uiPostIP = uiPostIP;
		this.uiMobileFlag = uiMobileFlag;
		this.uiSource = uiSource;
		this.uiSubSource = uiSubSource;
		this.szQZoneName = szQZoneName;
		this.szQZoneDesc = szQZoneDesc;
		this.szTitle = szTitle;
		this.szContent = szContent;
		this.szAtInfo = szAtInfo;
		this.szNick = szNick;
		this.szSignature = szSignature;
		this.szComment = szComment;
		this.uiRichType = uiRichType;
		this.szUrl1 = szUrl1;
		this.szUrl2 = szUrl2;
		this.szUrl3 = szUrl3;
		this.uiReserve1 = uiReserve1;
		this.uiReserve2 = uiReserve2;
		this.szExpandVal1 = szExpandVal1;
		this.szExpandVal2 = szExpandVal2;
		this.szMobleQUA = szMobleQUA;
		this.szNickHostUin = szNickHostUin;
		this.szNickParentUin = szNickParentUin;
		this.mapBox = mapBox;
		this.szWhichSys = szWhichSys;
		this.szMobleIMEI = szMobleIMEI;
		this.szIPv6addr = szIPv6addr;
		this.szPOIid = szPOIid;
		this.szPOIname = szPOIname;
		this.szPOIaddr = szPOIaddr;
		this.szPOIx = szPOIx;
		this.szPOIy = szPOIy;
		this.uiBatchFlag = uiBatchFlag;
		this.main_vec = main_vec;
		this.lPostUin = lPostUin;
		this.lHostUin = lHostUin;
		this.lRootUin = lRootUin;
		this.iAcntType = iAcntType;
		this.szPostUin = szPostUin;
		this.szHostUin = szHostUin;
		this.szRootUin = szRootUin;
	}
	/**
	 * This constructor covers all 50 fields. Adding a field means extending this signature,
	 * writeTo and readFrom together.
	 */
	public MsgRequestBody(int iAppID, long uiPostUin, long uiHostUin, long uiParentUin, long uiAttribute, long uiType, String szMsgID, long uiPostTime, long uiPostIP, int uiMobileFlag, long uiSource, long uiSubSource, String szQZoneName, String szQZoneDesc, String szTitle, String szContent, String szAtInfo, String szNick, String szSignature, String szComment, long uiRichType, String szUrl1, String szUrl2, String szUrl3, long uiReserve1, long uiReserve2, String szExpandVal1, String szExpandVal2, String szMobleQUA, String szNickHostUin, String szNickParentUin, Map<Integer, String> mapBox, String szWhichSys, String szMobleIMEI, String szIPv6addr, String szPOIid, String szPOIname, String szPOIaddr, String szPOIx, String szPOIy, long uiBatchFlag, ArrayList<bralabex.ReadMainInfo> main_vec, long lPostUin, long lHostUin, long lRootUin, int iAcntType, String szPostUin, String szHostUin, String szRootUin, int iCharSet) {
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiHostUin = uiHostUin;
		this.uiParentUin = uiParentUin;
		this.uiAttribute = uiAttribute;
		this.uiType = uiType;
		this.szMsgID = szMsgID;
		this.uiPostTime = uiPostTime;
		this.uiPostIP = uiPostIP;
		this.uiMobileFlag = uiMobileFlag;
		this.uiSource = uiSource;
		this.uiSubSource = uiSubSource;
		this.szQZoneName = szQZoneName;
		this.szQZoneDesc = szQZoneDesc;
		this.szTitle = szTitle;
		this.szContent = szContent;
		this.szAtInfo = szAtInfo;
		this.szNick = szNick;
		this.szSignature = szSignature;
		this.szComment = szComment;
		this.uiRichType = uiRichType;
		this.szUrl1 = szUrl1;
		this.szUrl2 = szUrl2;
		this.szUrl3 = szUrl3;
		this.uiReserve1 = uiReserve1;
		this.uiReserve2 = uiReserve2;
		this.szExpandVal1 = szExpandVal1;
		this.szExpandVal2 = szExpandVal2;
		this.szMobleQUA = szMobleQUA;
		this.szNickHostUin = szNickHostUin;
		this.szNickParentUin = szNickParentUin;
		this.mapBox = mapBox;
		this.szWhichSys = szWhichSys;
		this.szMobleIMEI = szMobleIMEI;
		this.szIPv6addr = szIPv6addr;
		this.szPOIid = szPOIid;
		this.szPOIname = szPOIname;
		this.szPOIaddr = szPOIaddr;
		this.szPOIx = szPOIx;
		this.szPOIy = szPOIy;
		this.uiBatchFlag = uiBatchFlag;
		this.main_vec = main_vec;
		this.lPostUin = lPostUin;
		this.lHostUin = lHostUin;
		this.lRootUin = lRootUin;
		this.iAcntType = iAcntType;
		this.szPostUin = szPostUin;
		this.szHostUin = szHostUin;
		this.szRootUin = szRootUin;
		this.iCharSet = iCharSet;
	}


	static {
		// These static templates are shared by every instance and exist only so readFrom knows the
		// element types of tags 31 and 41. They are never serialized and must keep exactly one
		// sample entry each. Changing their contents changes how every MsgRequestBody in the
		// process is decoded.
		cache_mapBox = new HashMap<Integer, String>();
		cache_mapBox.put(0, "");
		cache_main_vec = new ArrayList<bralabex.ReadMainInfo>();
		// A default ReadMainInfo is the sample element. Its field values do not matter; only its
		// class does.
		bralabex.ReadMainInfo mainInfo = new bralabex.ReadMainInfo();
		cache_main_vec.add(mainInfo);
	}

	/**
	 * The tag numbers written here must match readFrom one for one: 0 through 49, each used once.
	 * Renumbering a tag, or reusing a number for another field, silently puts data into the wrong
	 * field on the peer. New fields should take the next free tag, 50 and up.
	 */
	@Override
	public void writeTo(JceOutputStream _os) {
		// Primitive fields are always written, even when they still hold their default of 0.
		_os.write(iAppID, 0);
		_os.write(uiPostUin, 1);
		_os.write(uiHostUin, 2);
		_os.write(uiParentUin, 3);
		_os.write(uiAttribute, 4);
		_os.write(uiType, 5);
		// A null string, map or list is skipped, so its tag is simply missing from the output. A
		// reader then treats it as absent. Required tags 0 and 1 are primitives, so skipping never
		// drops a required tag.
		if (null != szMsgID) {
			_os.write(szMsgID, 6);
		}
		_os.write(uiPostTime, 7);
		_os.write(uiPostIP, 8);
		_os.write(uiMobileFlag, 9);
		_os.write(uiSource, 10);
		_os.write(uiSubSource, 11);
		if (null != szQZoneName) {
			_os.write(szQZoneName, 12);
		}
		if (null != szQZoneDesc) {
			_os.write(szQZoneDesc, 13);
		}
		if (null != szTitle) {
			_os.write(szTitle, 14);
		}
		if (null != szContent) {
			_os.write(szContent, 15);
		}
		if (null != szAtInfo) {
			_os.write(szAtInfo, 16);
		}
		if (null != szNick) {
			_os.write(szNick, 17);
		}
		if (null != szSignature) {
			_os.write(szSignature, 18);
		}
		if (null != szComment) {
			_os.write(szComment, 19);
		}
		_os.write(uiRichType, 20);
		if (null != szUrl1) {
			_os.write(szUrl1, 21);
		}
		if (null != szUrl2) {
			_os.write(szUrl2, 22);
		}
		if (null != szUrl3) {
			_os.write(szUrl3, 23);
		}
		_os.write(uiReserve1, 24);
		_os.write(uiReserve2, 25);
		if (null != szExpandVal1) {
			_os.write(szExpandVal1, 26);
		}
		if (null != szExpandVal2) {
			_os.write(szExpandVal2, 27);
		}
		if (null != szMobleQUA) {
			_os.write(szMobleQUA, 28);
		}
		if (null != szNickHostUin) {
			_os.write(szNickHostUin, 29);
		}
		if (null != szNickParentUin) {
			_os.write(szNickParentUin, 30);
		}
		// The map is written only when non-null. An empty map is still written, as an empty entry
		// under tag 31.
		if (null != mapBox) {
			_os.write(mapBox, 31);
		}
		if (null != szWhichSys) {
			_os.write(szWhichSys, 32);
		}
		if (null != szMobleIMEI) {
			_os.write(szMobleIMEI, 33);
		}
		if (null != szIPv6addr) {
			_os.write(szIPv6addr, 34);
		}
		if (null != szPOIid) {
			_os.write(szPOIid, 35);
		}
		if (null != szPOIname) {
			_os.write(szPOIname, 36);
		}
		if (null != szPOIaddr) {
			_os.write(szPOIaddr, 37);
		}
		if (null != szPOIx) {
			_os.write(szPOIx, 38);
		}
		if (null != szPOIy) {
			_os.write(szPOIy, 39);
		}
		_os.write(uiBatchFlag, 40);
		// The list is written only when non-null. An empty list is still written under tag 41.
		if (null != main_vec) {
			_os.write(main_vec, 41);
		}
		_os.write(lPostUin, 42);
		_os.write(lHostUin, 43);
		_os.write(lRootUin, 44);
		_os.write(iAcntType, 45);
		if (null != szPostUin) {
			_os.write(szPostUin, 46);
		}
		if (null != szHostUin) {
			_os.write(szHostUin, 47);
		}
		if (null != szRootUin) {
			_os.write(szRootUin, 48);
		}
		// iCharSet, at tag 49, is the highest tag in use.
		_os.write(iCharSet, 49);
	}

	/**
	 * Fields are overwritten in place, in tag order. A failure on a required tag ends the read,
	 * and any fields already assigned in this call keep their new values.
	 */
	@Override
	public void readFrom(JceInputStream _is) {
		// Tags 0 and 1 are read as required, so a stream without iAppID or uiPostUin makes the
		// read fail rather than fall back to a default. Every later tag is optional. Making any
		// field required here would reject data written by peers that leave that tag out, such as
		// writeTo when a nullable field is null.
		this.iAppID = _is.read(iAppID, 0, true);
		this.uiPostUin = _is.read(uiPostUin, 1, true);
		// For optional primitive tags, the field's current value is passed as the fallback. If the
		// tag is absent, the value set before readFrom, either the declared default or a
		// constructor argument, stays in place.
		this.uiHostUin = _is.read(uiHostUin, 2, false);
		this.uiParentUin = _is.read(uiParentUin, 3, false);
		this.uiAttribute = _is.read(uiAttribute, 4, false);
		this.uiType = _is.read(uiType, 5, false);
		// String tags are read without passing the current value as a fallback. An absent string
		// tag therefore does not keep the field's existing content, unlike the primitive tags
		// above.
		this.szMsgID = _is.readString(6, false);
		this.uiPostTime = _is.read(uiPostTime, 7, false);
		this.uiPostIP = _is.read(uiPostIP, 8, false);
		this.uiMobileFlag = _is.read(uiMobileFlag, 9, false);
		this.uiSource = _is.read(uiSource, 10, false);
		this.uiSubSource = _is.read(uiSubSource, 11, false);
		this.szQZoneName = _is.readString(12, false);
		this.szQZoneDesc = _is.readString(13, false);
		this.szTitle = _is.readString(14, false);
		this.szContent = _is.readString(15, false);
		this.szAtInfo = _is.readString(16, false);
		this.szNick = _is.readString(17, false);
		this.szSignature = _is.readString(18, false);
		this.szComment = _is.readString(19, false);
		this.uiRichType = _is.read(uiRichType, 20, false);
		this.szUrl1 = _is.readString(21, false);
		this.szUrl2 = _is.readString(22, false);
		this.szUrl3 = _is.readString(23, false);
		this.uiReserve1 = _is.read(uiReserve1, 24, false);
		this.uiReserve2 = _is.read(uiReserve2, 25, false);
		this.szExpandVal1 = _is.readString(26, false);
		this.szExpandVal2 = _is.readString(27, false);
		this.szMobleQUA = _is.readString(28, false);
		this.szNickHostUin = _is.readString(29, false);
		this.szNickParentUin = _is.readString(30, false);
		// The map is read using cache_mapBox as its type template. Its single entry (Integer key
		// 0, String value "") shows the reader which key and value types to decode. If
		// cache_mapBox were emptied or filled with other types, tag 31 would not decode as a
		// Map<Integer, String>, and the unchecked cast here would only fail later, when an element
		// is used.
		this.mapBox = (Map<Integer, String>) _is.read(cache_mapBox, 31, false);
		this.szWhichSys = _is.readString(32, false);
		this.szMobleIMEI = _is.readString(33, false);
		this.szIPv6addr = _is.readString(34, false);
		this.szPOIid = _is.readString(35, false);
		this.szPOIname = _is.readString(36, false);
		this.szPOIaddr = _is.readString(37, false);
		this.szPOIx = _is.readString(38, false);
		this.szPOIy = _is.readString(39, false);
		this.uiBatchFlag = _is.read(uiBatchFlag, 40, false);
		// The list is read using cache_main_vec as its type template. Its single ReadMainInfo
		// element shows the reader which element class to build for tag 41. The cast is unchecked,
		// so a template holding a different class would only fail when an element is accessed.
		this.main_vec = (ArrayList<bralabex.ReadMainInfo>) _is.read(cache_main_vec, 41, false);
		this.lPostUin = _is.read(lPostUin, 42, false);
		this.lHostUin = _is.read(lHostUin, 43, false);
		this.lRootUin = _is.read(lRootUin, 44, false);
		this.iAcntType = _is.read(iAcntType, 45, false);
		this.szPostUin = _is.readString(46, false);
		this.szHostUin = _is.readString(47, false);
		this.szRootUin = _is.readString(48, false);
		this.iCharSet = _is.read(iCharSet, 49, false);
	}


}
