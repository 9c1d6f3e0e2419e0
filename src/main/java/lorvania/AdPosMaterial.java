package lorvania;

import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * Wire struct for one ad position's material. Each field has a fixed numeric tag, and writeTo and
 * readFrom must use the same tag for the same field. Renumbering a field, or giving two fields one
 * tag, breaks decoding of data written by the other side.
 */
public final class AdPosMaterial extends com.qq.taf.jce.JceStruct{

	/**
	 * Kept at 0. Changing it makes Java-serialized copies of older instances unreadable.
	 */
	private static final long serialVersionUID = 0;

	/**
	 * Null means "absent": writeTo skips tag 0, and peers then see no map at all rather than an
	 * empty one.
	 */
	@Nullable
	public Map<String, String> mapSplashPic = null;

	@Nullable
	public java.lang.String strSplashPic = "";

	@Nullable
	public java.lang.String strJumpSchema = "";

	/**
	 * Primitive fields have no absent state. writeTo always emits them, so 0 is sent as a real
	 * value.
	 */
	public int i32FlashTime = 0;

	@Nullable
	public Map<String, String> mapExtend = null;

	public int i32Frequency = 0;

	public int i32JumpType = 0;

	public int i32NoSkipTime = 0;

	@Nullable
	public java.lang.String strVideoUrl = "";

	public int i32ImageOrVideo = 0;

	public int i32AdID = 0;

	public int i32PosID = 0;

	public int i32UpdateTs = 0;

	public int i32BeginTs = 0;

	public int i32EndTs = 0;

	public int i32Score = 0;

	@Nullable
	public lorvania.MarQueeMaterial objMarQueeMaterial = null;

	@Nullable
	public lorvania.MyTipsMaterial objMyTipsMaterial = null;

	@Nullable
	public Map<String, String> mapStatus = null;

	/**
	 * Tag 19. Its name breaks the i32 prefix pattern, but it is written and read as an int like
	 * the others.
	 */
	public int intSplashSrc = 0;

	@Nullable
	public lorvania.BannerAdMaterial objBannerAdMaterial = null;

	@Nullable
	public lorvania.LinkAdMaterial objLinkAdMaterial = null;

	/**
	 * Spelled "Materail" in both the field and the cache name. Renaming only one of the two breaks
	 * the readFrom line for tag 22.
	 */
	@Nullable
	public lorvania.VideoAdMaterial objVideoMaterail = null;

	@Nullable
	public lorvania.SplashAdMaterialExt objSplashMaterailExt = null;

	@Nullable
	public lorvania.MessageAdMaterial objMessageAdMaterial = null;

	@Nullable
	public lorvania.TVSplashMaterial objTVSplashMaterial = null;

	@Nullable
	public lorvania.TVPlayPageAdMaterial objTVPlayPageAdMaterial = null;

	@Nullable
	public lorvania.TVPlayIntervalAdMaterial objTVPlayIntervalAdMaterial = null;

	@Nullable
	public lorvania.TVPlayExitAdMaterial objTVPlayExitAdMaterial = null;

	@Nullable
	public lorvania.CompetitionAdMaterial objCompetitionAdMaterial = null;

	/**
	 * Leaves every field at its declared default. Maps and nested structs stay null, and strings
	 * are empty.
	 */
	public AdPosMaterial() {
	}

	/**
	 * Each constructor below sets a prefix of the fields in tag order, and the rest keep their
	 * defaults. Arguments are stored by reference and not copied.
	 */
	public AdPosMaterial(
		Map<String, String> mapSplashPic
	) {
		this.mapSplashPic = mapSplashPic;
	}

	public AdPosMaterial(
		Map<String, String> mapSplashPic, 
		java.lang.String strSplashPic
	) {
		this.mapSplashPic = mapSplashPic;
		this.strSplashPic = strSplashPic;
	}

	public AdPosMaterial(
		Map<String, String> mapSplashPic, 
		java.lang.String strSplashPic, 
		java.lang.String strJumpSchema
	) {
		this.mapSplashPic = mapSplashPic;
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
	}

	public AdPosMaterial(
		Map<String, String> mapSplashPic, 
		java.lang.String strSplashPic, 
		java.lang.String strJumpSchema, 
		int i32FlashTime
	) {
		this.mapSplashPic = mapSplashPic;
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
		this.i32FlashTime = i32FlashTime;
	}

	public AdPosMaterial(
		Map<String, String> mapSplashPic, 
		java.lang.String strSplashPic, 
		java.lang.String strJumpSchema, 
		int i32FlashTime, 
		Map<String, String> mapExtend
	) {
		this.mapSplashPic = mapSplashPic;
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
		this.i32FlashTime = i32FlashTime;
		this.mapExtend = mapExtend;
	}

	public AdPosMaterial(
		Map<String, String> mapSplashPic, 
		java.lang.String strSplashPic, 
		java.lang.String strJumpSchema, 
		int i32FlashTime, 
		Map<String, String> mapExtend, 
		int i32Frequency
	) {
		this.mapSplashPic = mapSplashPic;
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
		this.i32FlashTime = i32FlashTime;
		this.mapExtend = mapExtend;
		this.i32Frequency = i32Frequency;
	}

	public AdPosMaterial(
		Map<String, String> mapSplashPic, 
		java.lang.String strSplashPic, 
		java.lang.String strJumpSchema, 
		int i32FlashTime, 
		Map<String, String> mapExtend, 
		int i32Frequency, 
		int i32JumpType
	) {
		this.mapSplashPic = mapSplashPic;
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
		this.i32FlashTime = i32FlashTime;
		this.mapExtend = mapExtend;
		this.i32Frequency = i32Frequency;
		this.i32JumpType = i32JumpType;
	}

	public AdPosMaterial(
		Map<String, String> mapSplashPic, 
		java.lang.String strSplashPic, 
		java.lang.String strJumpSchema, 
		int i32FlashTime, 
		Map<String, String> mapExtend, 
		int i32Frequency, 
		int i32JumpType, 
		int i32NoSkipTime
	) {
		this.mapSplashPic = mapSplashPic;
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
		this.i32FlashTime = i32FlashTime;
		this.mapExtend = mapExtend;
		this.i32Frequency = i32Frequency;
		this.i32JumpType = i32JumpType;
		this.i32NoSkipTime = i32NoSkipTime;
	}

	public AdPosMaterial(
		Map<String, String> mapSplashPic, 
		java.lang.String strSplashPic, 
		java.lang.String strJumpSchema, 
		int i32FlashTime, 
		Map<String, String> mapExtend, 
		int i32Frequency, 
		int i32JumpType, 
		int i32NoSkipTime, 
		java.lang.String strVideoUrl
	) {
		this.mapSplashPic = mapSplashPic;
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
		this.i32FlashTime = i32FlashTime;
		this.mapExtend = mapExtend;
		this.i32Frequency = i32Frequency;
		this.i32JumpType = i32JumpType;
		this.i32NoSkipTime = i32NoSkipTime;
		this.strVideoUrl = strVideoUrl;
	}

	public AdPosMaterial(
		Map<String, String> mapSplashPic, 
		java.lang.String strSplashPic, 
		java.lang.String strJumpSchema, 
		int i32FlashTime, 
		Map<String, String> mapExtend, 
		int i32Frequency, 
		int i32JumpType, 
		int i32NoSkipTime, 
		java.lang.String strVideoUrl, 
		int i32ImageOrVideo
	) {
		this.mapSplashPic = mapSplashPic;
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
		this.i32FlashTime = i32FlashTime;
		this.mapExtend = mapExtend;
		this.i32Frequency = i32Frequency;
		this.i32JumpType = i32JumpType;
		this.i32NoSkipTime = i32NoSkipTime;
		this.strVideoUrl = strVideoUrl;
		this.i32ImageOrVideo = i32ImageOrVideo;
	}

	public AdPosMaterial(
		Map<String, String> mapSplashPic, 
		java.lang.String strSplashPic, 
		java.lang.String strJumpSchema, 
		int i32FlashTime, 
		Map<String, String> mapExtend, 
		int i32Frequency, 
		int i32JumpType, 
		int i32NoSkipTime, 
		java.lang.String strVideoUrl, 
		int i32ImageOrVideo, 
		int i32AdID
	) {
		this.mapSplashPic = mapSplashPic;
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
		this.i32FlashTime = i32FlashTime;
		this.mapExtend = mapExtend;
		this.i32Frequency = i32Frequency;
		this.i32JumpType = i32JumpType;
		this.i32NoSkipTime = i32NoSkipTime;
		this.strVideoUrl = strVideoUrl;
		this.i32ImageOrVideo = i32ImageOrVideo;
		this.i32AdID = i32AdID;
	}

	public AdPosMaterial(
		Map<String, String> mapSplashPic, 
		java.lang.String strSplashPic, 
		java.lang.String strJumpSchema, 
		int i32FlashTime, 
		Map<String, String> mapExtend, 
		int i32Frequency, 
		int i32JumpType, 
		int i32NoSkipTime, 
		java.lang.String strVideoUrl, 
		int i32ImageOrVideo, 
		int i32AdID, 
		int i32PosID
	) {
		this.mapSplashPic = mapSplashPic;
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
		this.i32FlashTime = i32FlashTime;
		this.mapExtend = mapExtend;
		this.i32Frequency = i32Frequency;
		this.i32JumpType = i32JumpType;
		this.i32NoSkipTime = i32NoSkipTime;
		this.strVideoUrl = strVideoUrl;
		this.i32ImageOrVideo = i32ImageOrVideo;
		this.i32AdID = i32AdID;
		this.i32PosID = i32PosID;
	}

	public AdPosMaterial(
		Map<String, String> mapSplashPic, 
		java.lang.String strSplashPic, 
		java.lang.String strJumpSchema, 
		int i32FlashTime, 
		Map<String, String> mapExtend, 
		int i32Frequency, 
		int i32JumpType, 
		int i32NoSkipTime, 
		java.lang.String strVideoUrl, 
		int i32ImageOrVideo, 
		int i32AdID, 
		int i32PosID, 
		int i32UpdateTs
	) {
		this.mapSplashPic = mapSplashPic;
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
		this.i32FlashTime = i32FlashTime;
		this.mapExtend = mapExtend;
		this.i32Frequency = i32Frequency;
		this.i32JumpType = i32JumpType;
		this.i32NoSkipTime = i32NoSkipTime;
		this.strVideoUrl = strVideoUrl;
		this.i32ImageOrVideo = i32ImageOrVideo;
		this.i32AdID = i32AdID;
		this.i32PosID = i32PosID;
		this.i32UpdateTs = i32UpdateTs;
	}

	public AdPosMaterial(
		Map<String, String> mapSplashPic, 
		java.lang.String strSplashPic, 
		java.lang.String strJumpSchema, 
		int i32FlashTime, 
		Map<String, String> mapExtend, 
		int i32Frequency, 
		int i32JumpType, 
		int i32NoSkipTime, 
		java.lang.String strVideoUrl, 
		int i32ImageOrVideo, 
		int i32AdID, 
		int i32PosID, 
		int i32UpdateTs, 
		int i32BeginTs
	) {
		this.mapSplashPic = mapSplashPic;
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
		this.i32FlashTime = i32FlashTime;
		this.mapExtend = mapExtend;
		this.i32Frequency = i32Frequency;
		this.i32JumpType = i32JumpType;
		this.i32NoSkipTime = i32NoSkipTime;
		this.strVideoUrl = strVideoUrl;
		this.i32ImageOrVideo = i32ImageOrVideo;
		this.i32AdID = i32AdID;
		this.i32PosID = i32PosID;
		this.i32UpdateTs = i32UpdateTs;
		this.i32BeginTs = i32BeginTs;
	}

	public AdPosMaterial(
		Map<String, String> mapSplashPic, 
		java.lang.String strSplashPic, 
		java.lang.String strJumpSchema, 
		int i32FlashTime, 
		Map<String, String> mapExtend, 
		int i32Frequency, 
		int i32JumpType, 
		int i32NoSkipTime, 
		java.lang.String strVideoUrl, 
		int i32ImageOrVideo, 
		int i32AdID, 
		int i32PosID, 
		int i32UpdateTs, 
		int i32BeginTs, 
		int i32EndTs
	) {
		this.mapSplashPic = mapSplashPic;
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
		this.i32FlashTime = i32FlashTime;
		this.mapExtend = mapExtend;
		this.i32Frequency = i32Frequency;
		this.i32JumpType = i32JumpType;
		this.i32NoSkipTime = i32NoSkipTime;
		this.strVideoUrl = strVideoUrl;
		this.i32ImageOrVideo = i32ImageOrVideo;
		this.i32AdID = i32AdID;
		this.i32PosID = i32PosID;
		this.i32UpdateTs = i32UpdateTs;
		this.i32BeginTs = i32BeginTs;
		this.i32EndTs = i32EndTs;
	}

	public AdPosMaterial(
		Map<String, String> mapSplashPic, 
		java.lang.String strSplashPic, 
		java.lang.String strJumpSchema, 
		int i32FlashTime, 
		Map<String, String> mapExtend, 
		int i32Frequency, 
		int i32JumpType, 
		int i32NoSkipTime, 
		java.lang.String strVideoUrl, 
		int i32ImageOrVideo, 
		int i32AdID, 
		int i32PosID, 
		int i32UpdateTs, 
		int i32BeginTs, 
		int i32EndTs, 
		int i32Score
	) {
		this.mapSplashPic = mapSplashPic;
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
		this.i32FlashTime = i32FlashTime;
		this.mapExtend = mapExtend;
		this.i32Frequency = i32Frequency;
		this.i32JumpType = i32JumpType;
		this.i32NoSkipTime = i32NoSkipTime;
		this.strVideoUrl = strVideoUrl;
		this.i32ImageOrVideo = i32ImageOrVideo;
		this.i32AdID = i32AdID;
		this.i32PosID = i32PosID;
		this.i32UpdateTs = i32UpdateTs;
		this.i32BeginTs = i32BeginTs;
		this.i32EndTs = i32EndTs;
		this.i32Score = i32Score;
	}

	public AdPosMaterial(
		Map<String, String> mapSplashPic, 
		java.lang.String strSplashPic, 
		java.lang.String strJumpSchema, 
		int i32FlashTime, 
		Map<String, String> mapExtend, 
		int i32Frequency, 
		int i32JumpType, 
		int i32NoSkipTime, 
		java.lang.String strVideoUrl, 
		int i32ImageOrVideo, 
		int i32AdID, 
		int i32PosID, 
		int i32UpdateTs, 
		int i32BeginTs, 
		int i32EndTs, 
		int i32Score, 
		lorvania.MarQueeMaterial objMarQueeMaterial
	) {
		this.mapSplashPic = mapSplashPic;
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
		this.i32FlashTime = i32FlashTime;
		this.mapExtend = mapExtend;
		this.i32Frequency = i32Frequency;
		this.i32JumpType = i32JumpType;
		this.i32NoSkipTime = i32NoSkipTime;
		this.strVideoUrl = strVideoUrl;
		this.i32ImageOrVideo = i32ImageOrVideo;
		this.i32AdID = i32AdID;
		this.i32PosID = i32PosID;
		this.i32UpdateTs = i32UpdateTs;
		this.i32BeginTs = i32BeginTs;
		this.i32EndTs = i32EndTs;
		this.i32Score = i32Score;
		this.objMarQueeMaterial = objMarQueeMaterial;
	}

	public AdPosMaterial(
		Map<String, String> mapSplashPic, 
		java.lang.String strSplashPic, 
		java.lang.String strJumpSchema, 
		int i32FlashTime, 
		Map<String, String> mapExtend, 
		int i32Frequency, 
		int i32JumpType, 
		int i32NoSkipTime, 
		java.lang.String strVideoUrl, 
		int i32ImageOrVideo, 
		int i32AdID, 
		int i32PosID, 
		int i32UpdateTs, 
		int i32BeginTs, 
		int i32EndTs, 
		int i32Score, 
		lorvania.MarQueeMaterial objMarQueeMaterial, 
		lorvania.MyTipsMaterial objMyTipsMaterial
	) {
		this.mapSplashPic = mapSplashPic;
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
		this.i32FlashTime = i32FlashTime;
		this.mapExtend = mapExtend;
		this.i32Frequency = i32Frequency;
		this.i32JumpType = i32JumpType;
		this.i32NoSkipTime = i32NoSkipTime;
		this.strVideoUrl = strVideoUrl;
		this.i32ImageOrVideo = i32ImageOrVideo;
		this.i32AdID = i32AdID;
		this.i32PosID = i32PosID;
		this.i32UpdateTs = i32UpdateTs;
		this.i32BeginTs = i32BeginTs;
		this.i32EndTs = i32EndTs;
		this.i32Score = i32Score;
		this.objMarQueeMaterial = objMarQueeMaterial;
		this.objMyTipsMaterial = objMyTipsMaterial;
	}

	public AdPosMaterial(
		Map<String, String> mapSplashPic, 
		java.lang.String strSplashPic, 
		java.lang.String strJumpSchema, 
		int i32FlashTime, 
		Map<String, String> mapExtend, 
		int i32Frequency, 
		int i32JumpType, 
		int i32NoSkipTime, 
		java.lang.String strVideoUrl, 
		int i32ImageOrVideo, 
		int i32AdID, 
		int i32PosID, 
		int i32UpdateTs, 
		int i32BeginTs, 
		int i32EndTs, 
		int i32Score, 
		lorvania.MarQueeMaterial objMarQueeMaterial, 
		lorvania.MyTipsMaterial objMyTipsMaterial, 
		Map<String, String> mapStatus
	) {
		this.mapSplashPic = mapSplashPic;
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
		this.i32FlashTime = i32FlashTime;
		this.mapExtend = mapExtend;
		this.i32Frequency = i32Frequency;
		this.i32JumpType = i32JumpType;
		this.i32NoSkipTime = i32NoSkipTime;
		this.strVideoUrl = strVideoUrl;
		this.i32ImageOrVideo = i32ImageOrVideo;
		this.i32AdID = i32AdID;
		this.i32PosID = i32PosID;
		this.i32UpdateTs = i32UpdateTs;
		this.i32BeginTs = i32BeginTs;
		this.i32EndTs = i32EndTs;
		this.i32Score = i32Score;
		this.objMarQueeMaterial = objMarQueeMaterial;
		this.objMyTipsMaterial = objMyTipsMaterial;
		this.mapStatus = mapStatus;
	}

	public AdPosMaterial(
		Map<String, String> mapSplashPic, 
		java.lang.String strSplashPic, 
		java.lang.String strJumpSchema, 
		int i32FlashTime, 
		Map<String, String> mapExtend, 
		int i32Frequency, 
		int i32JumpType, 
		int i32NoSkipTime, 
		java.lang.String strVideoUrl, 
		int i32ImageOrVideo, 
		int i32AdID, 
		int i32PosID, 
		int i32UpdateTs, 
		int i32BeginTs, 
		int i32EndTs, 
		int i32Score, 
		lorvania.MarQueeMaterial objMarQueeMaterial, 
		lorvania.MyTipsMaterial objMyTipsMaterial, 
		Map<String, String> mapStatus, 
		int intSplashSrc
	) {
		this.mapSplashPic = mapSplashPic;
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
		this.i32FlashTime = i32FlashTime;
		this.mapExtend = mapExtend;
		this.i32Frequency = i32Frequency;
		this.i32JumpType = i32JumpType;
		this.i32NoSkipTime = i32NoSkipTime;
		this.strVideoUrl = strVideoUrl;
		this.i32ImageOrVideo = i32ImageOrVideo;
		this.i32AdID = i32AdID;
		this.i32PosID = i32PosID;
		this.i32UpdateTs = i32UpdateTs;
		this.i32BeginTs = i32BeginTs;
		this.i32EndTs = i32EndTs;
		this.i32Score = i32Score;
		this.objMarQueeMaterial = objMarQueeMaterial;
		this.objMyTipsMaterial = objMyTipsMaterial;
		this.mapStatus = mapStatus;
		this.intSplashSrc = intSplashSrc;
	}

	public AdPosMaterial(
		Map<String, String> mapSplashPic, 
		java.lang.String strSplashPic, 
		java.lang.String strJumpSchema, 
		int i32FlashTime, 
		Map<String, String> mapExtend, 
		int i32Frequency, 
		int i32JumpType, 
		int i32NoSkipTime, 
		java.lang.String strVideoUrl, 
		int i32ImageOrVideo, 
		int i32AdID, 
		int i32PosID, 
		int i32UpdateTs, 
		int i32BeginTs, 
		int i32EndTs, 
		int i32Score, 
		lorvania.MarQueeMaterial objMarQueeMaterial, 
		lorvania.MyTipsMaterial objMyTipsMaterial, 
		Map<String, String> mapStatus, 
		int intSplashSrc, 
		lorvania.BannerAdMaterial objBannerAdMaterial
	) {
		this.mapSplashPic = mapSplashPic;
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
		this.i32FlashTime = i32FlashTime;
		this.mapExtend = mapExtend;
		this.i32Frequency = i32Frequency;
		this.i32JumpType = i32JumpType;
		this.i32NoSkipTime = i32NoSkipTime;
		this.strVideoUrl = strVideoUrl;
		this.i32ImageOrVideo = i32ImageOrVideo;
		this.i32AdID = i32AdID;
		this.i32PosID = i32PosID;
		this.i32UpdateTs = i32UpdateTs;
		this.i32BeginTs = i32BeginTs;
		this.i32EndTs = i32EndTs;
		this.i32Score = i32Score;
		this.objMarQueeMaterial = objMarQueeMaterial;
		this.objMyTipsMaterial = objMyTipsMaterial;
		this.mapStatus = mapStatus;
		this.intSplashSrc = intSplashSrc;
		this.objBannerAdMaterial = objBannerAdMaterial;
	}

	public AdPosMaterial(
		Map<String, String> mapSplashPic, 
		java.lang.String strSplashPic, 
		java.lang.String strJumpSchema, 
		int i32FlashTime, 
		Map<String, String> mapExtend, 
		int i32Frequency, 
		int i32JumpType, 
		int i32NoSkipTime, 
		java.lang.String strVideoUrl, 
		int i32ImageOrVideo, 
		int i32AdID, 
		int i32PosID, 
		int i32UpdateTs, 
		int i32BeginTs, 
		int i32EndTs, 
		int i32Score, 
		lorvania.MarQueeMaterial objMarQueeMaterial, 
		lorvania.MyTipsMaterial objMyTipsMaterial, 
		Map<String, String> mapStatus, 
		int intSplashSrc, 
		lorvania.BannerAdMaterial objBannerAdMaterial, 
		lorvania.LinkAdMaterial objLinkAdMaterial
	) {
		this.mapSplashPic = mapSplashPic;
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
		this.i32FlashTime = i32FlashTime;
		this.mapExtend = mapExtend;
		this.i32Frequency = i32Frequency;
		this.i32JumpType = i32JumpType;
		this.i32NoSkipTime = i32NoSkipTime;
		this.strVideoUrl = strVideoUrl;
		this.i32ImageOrVideo = i32ImageOrVideo;
		this.i32AdID = i32AdID;
		this.i32PosID = i32PosID;
		this.i32UpdateTs = i32UpdateTs;
		this.i32BeginTs = i32BeginTs;
		this.i32EndTs = i32EndTs;
		this.i32Score = i32Score;
		this.objMarQueeMaterial = objMarQueeMaterial;
		this.objMyTipsMaterial = objMyTipsMaterial;
		this.mapStatus = mapStatus;
		this.intSplashSrc = intSplashSrc;
		this.objBannerAdMaterial = objBannerAdMaterial;
		this.objLinkAdMaterial = objLinkAdMaterial;
	}

	public AdPosMaterial(
		Map<String, String> mapSplashPic, 
		java.lang.String strSplashPic, 
		java.lang.String strJumpSchema, 
		int i32FlashTime, 
		Map<String, String> mapExtend, 
		int i32Frequency, 
		int i32JumpType, 
		int i32NoSkipTime, 
		java.lang.String strVideoUrl, 
		int i32ImageOrVideo, 
		int i32AdID, 
		int i32PosID, 
		int i32UpdateTs, 
		int i32BeginTs, 
		int i32EndTs, 
		int i32Score, 
		lorvania.MarQueeMaterial objMarQueeMaterial, 
		lorvania.MyTipsMaterial objMyTipsMaterial, 
		Map<String, String> mapStatus, 
		int intSplashSrc, 
		lorvania.BannerAdMaterial objBannerAdMaterial, 
		lorvania.LinkAdMaterial objLinkAdMaterial, 
		lorvania.VideoAdMaterial objVideoMaterail
	) {
		this.mapSplashPic = mapSplashPic;
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
		this.i32FlashTime = i32FlashTime;
		this.mapExtend = mapExtend;
		this.i32Frequency = i32Frequency;
		this.i32JumpType = i32JumpType;
		this.i32NoSkipTime = i32NoSkipTime;
		this.strVideoUrl = strVideoUrl;
		this.i32ImageOrVideo = i32ImageOrVideo;
		this.i32AdID = i32AdID;
		this.i32PosID = i32PosID;
		this.i32UpdateTs = i32UpdateTs;
		this.i32BeginTs = i32BeginTs;
		this.i32EndTs = i32EndTs;
		this.i32Score = i32Score;
		this.objMarQueeMaterial = objMarQueeMaterial;
		this.objMyTipsMaterial = objMyTipsMaterial;
		this.mapStatus = mapStatus;
		this.intSplashSrc = intSplashSrc;
		this.objBannerAdMaterial = objBannerAdMaterial;
		this.objLinkAdMaterial = objLinkAdMaterial;
		this.objVideoMaterail = objVideoMaterail;
	}

	public AdPosMaterial(
		Map<String, String> mapSplashPic, 
		java.lang.String strSplashPic, 
		java.lang.String strJumpSchema, 
		int i32FlashTime, 
		Map<String, String> mapExtend, 
		int i32Frequency, 
		int i32JumpType, 
		int i32NoSkipTime, 
		java.lang.String strVideoUrl, 
		int i32ImageOrVideo, 
		int i32AdID, 
		int i32PosID, 
		int i32UpdateTs, 
		int i32BeginTs, 
		int i32EndTs, 
		int i32Score, 
		lorvania.MarQueeMaterial objMarQueeMaterial, 
		lorvania.MyTipsMaterial objMyTipsMaterial, 
		Map<String, String> mapStatus, 
		int intSplashSrc, 
		lorvania.BannerAdMaterial objBannerAdMaterial, 
		lorvania.LinkAdMaterial objLinkAdMaterial, 
		lorvania.VideoAdMaterial objVideoMaterail, 
		lorvania.SplashAdMaterialExt objSplashMaterailExt
	) {
		this.mapSplashPic = mapSplashPic;
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
		this.i32FlashTime = i32FlashTime;
		this.mapExtend = mapExtend;
		this.i32Frequency = i32Frequency;
		this.i32JumpType = i32JumpType;
		this.i32NoSkipTime = i32NoSkipTime;
		this.strVideoUrl = strVideoUrl;
		this.i32ImageOrVideo = i32ImageOrVideo;
		this.i32AdID = i32AdID;
		this.i32PosID = i32PosID;
		this.i32UpdateTs = i32UpdateTs;
		this.i32BeginTs = i32BeginTs;
		this.i32EndTs = i32EndTs;
		this.i32Score = i32Score;
		this.objMarQueeMaterial = objMarQueeMaterial;
		this.objMyTipsMaterial = objMyTipsMaterial;
		this.mapStatus = mapStatus;
		this.intSplashSrc = intSplashSrc;
		this.objBannerAdMaterial = objBannerAdMaterial;
		this.objLinkAdMaterial = objLinkAdMaterial;
		this.objVideoMaterail = objVideoMaterail;
		this.objSplashMaterailExt = objSplashMaterailExt;
	}

	public AdPosMaterial(
		Map<String, String> mapSplashPic, 
		java.lang.String strSplashPic, 
		java.lang.String strJumpSchema, 
		int i32FlashTime, 
		Map<String, String> mapExtend, 
		int i32Frequency, 
		int i32JumpType, 
		int i32NoSkipTime, 
		java.lang.String strVideoUrl, 
		int i32ImageOrVideo, 
		int i32AdID, 
		int i32PosID, 
		int i32UpdateTs, 
		int i32BeginTs, 
		int i32EndTs, 
		int i32Score, 
		lorvania.MarQueeMaterial objMarQueeMaterial, 
		lorvania.MyTipsMaterial objMyTipsMaterial, 
		Map<String, String> mapStatus, 
		int intSplashSrc, 
		lorvania.BannerAdMaterial objBannerAdMaterial, 
		lorvania.LinkAdMaterial objLinkAdMaterial, 
		lorvania.VideoAdMaterial objVideoMaterail, 
		lorvania.SplashAdMaterialExt objSplashMaterailExt, 
		lorvania.MessageAdMaterial objMessageAdMaterial
	) {
		this.mapSplashPic = mapSplashPic;
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
		this.i32FlashTime = i32FlashTime;
		this.mapExtend = mapExtend;
		this.i32Frequency = i32Frequency;
		this.i32JumpType = i32JumpType;
		this.i32NoSkipTime = i32NoSkipTime;
		this.strVideoUrl = strVideoUrl;
		this.i32ImageOrVideo = i32ImageOrVideo;
		this.i32AdID = i32AdID;
		this.i32PosID = i32PosID;
		this.i32UpdateTs = i32UpdateTs;
		this.i32BeginTs = i32BeginTs;
		this.i32EndTs = i32EndTs;
		this.i32Score = i32Score;
		this.objMarQueeMaterial = objMarQueeMaterial;
		this.objMyTipsMaterial = objMyTipsMaterial;
		this.mapStatus = mapStatus;
		this.intSplashSrc = intSplashSrc;
		this.objBannerAdMaterial = objBannerAdMaterial;
		this.objLinkAdMaterial = objLinkAdMaterial;
		this.objVideoMaterail = objVideoMaterail;
		this.objSplashMaterailExt = objSplashMaterailExt;
		this.objMessageAdMaterial = objMessageAdMaterial;
	}

	public AdPosMaterial(
		Map<String, String> mapSplashPic, 
		java.lang.String strSplashPic, 
		java.lang.String strJumpSchema, 
		int i32FlashTime, 
		Map<String, String> mapExtend, 
		int i32Frequency, 
		int i32JumpType, 
		int i32NoSkipTime, 
		java.lang.String strVideoUrl, 
		int i32ImageOrVideo, 
		int i32AdID, 
		int i32PosID, 
		int i32UpdateTs, 
		int i32BeginTs, 
		int i32EndTs, 
		int i32Score, 
		lorvania.MarQueeMaterial objMarQueeMaterial, 
		lorvania.MyTipsMaterial objMyTipsMaterial, 
		Map<String, String> mapStatus, 
		int intSplashSrc, 
		lorvania.BannerAdMaterial objBannerAdMaterial, 
		lorvania.LinkAdMaterial objLinkAdMaterial, 
		lorvania.VideoAdMaterial objVideoMaterail, 
		lorvania.SplashAdMaterialExt objSplashMaterailExt, 
		lorvania.MessageAdMaterial objMessageAdMaterial, 
		lorvania.TVSplashMaterial objTVSplashMaterial
	) {
		this.mapSplashPic = mapSplashPic;
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
		this.i32FlashTime = i32FlashTime;
		this.mapExtend = mapExtend;
		this.i32Frequency = i32Frequency;
		this.i32JumpType = i32JumpType;
		this.i32NoSkipTime = i32NoSkipTime;
		this.strVideoUrl = strVideoUrl;
		this.i32ImageOrVideo = i32ImageOrVideo;
		this.i32AdID = i32AdID;
		this.i32PosID = i32PosID;
		this.i32UpdateTs = i32UpdateTs;
		this.i32BeginTs = i32BeginTs;
		this.i32EndTs = i32EndTs;
		this.i32Score = i32Score;
		this.objMarQueeMaterial = objMarQueeMaterial;
		this.objMyTipsMaterial = objMyTipsMaterial;
		this.mapStatus = mapStatus;
		this.intSplashSrc = intSplashSrc;
		this.objBannerAdMaterial = objBannerAdMaterial;
		this.objLinkAdMaterial = objLinkAdMaterial;
		this.objVideoMaterail = objVideoMaterail;
		this.objSplashMaterailExt = objSplashMaterailExt;
		this.objMessageAdMaterial = objMessageAdMaterial;
		this.objTVSplashMaterial = objTVSplashMaterial;
	}

	public AdPosMaterial(
		Map<String, String> mapSplashPic, 
		java.lang.String strSplashPic, 
		java.lang.String strJumpSchema, 
		int i32FlashTime, 
		Map<String, String> mapExtend, 
		int i32Frequency, 
		int i32JumpType, 
		int i32NoSkipTime, 
		java.lang.String strVideoUrl, 
		int i32ImageOrVideo, 
		int i32AdID, 
		int i32PosID, 
		int i32UpdateTs, 
		int i32BeginTs, 
		int i32EndTs, 
		int i32Score, 
		lorvania.MarQueeMaterial objMarQueeMaterial, 
		lorvania.MyTipsMaterial objMyTipsMaterial, 
		Map<String, String> mapStatus, 
		int intSplashSrc, 
		lorvania.BannerAdMaterial objBannerAdMaterial, 
		lorvania.LinkAdMaterial objLinkAdMaterial, 
		lorvania.VideoAdMaterial objVideoMaterail, 
		lorvania.SplashAdMaterialExt objSplashMaterailExt, 
		lorvania.MessageAdMaterial objMessageAdMaterial, 
		lorvania.TVSplashMaterial objTVSplashMaterial, 
		lorvania.TVPlayPageAdMaterial objTVPlayPageAdMaterial
	) {
		this.mapSplashPic = mapSplashPic;
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
		this.i32FlashTime = i32FlashTime;
		this.mapExtend = mapExtend;
		this.i32Frequency = i32Frequency;
		this.i32JumpType = i32JumpType;
		this.i32NoSkipTime = i32NoSkipTime;
		this.strVideoUrl = strVideoUrl;
		this.i32ImageOrVideo = i32ImageOrVideo;
		this.i32AdID = i32AdID;
		this.i32PosID = i32PosID;
		this.i32UpdateTs = i32UpdateTs;
		this.i32BeginTs = i32BeginTs;
		this.i32EndTs = i32EndTs;
		this.i32Score = i32Score;
		this.objMarQueeMaterial = objMarQueeMaterial;
		this.objMyTipsMaterial = objMyTipsMaterial;
		this.mapStatus = mapStatus;
		this.intSplashSrc = intSplashSrc;
		this.objBannerAdMaterial = objBannerAdMaterial;
		this.objLinkAdMaterial = objLinkAdMaterial;
		this.objVideoMaterail = objVideoMaterail;
		this.objSplashMaterailExt = objSplashMaterailExt;
		this.objMessageAdMaterial = objMessageAdMaterial;
		this.objTVSplashMaterial = objTVSplashMaterial;
		this.objTVPlayPageAdMaterial = objTVPlayPageAdMaterial;
	}

	public AdPosMaterial(
		Map<String, String> mapSplashPic, 
		java.lang.String strSplashPic, 
		java.lang.String strJumpSchema, 
		int i32FlashTime, 
		Map<String, String> mapExtend, 
		int i32Frequency, 
		int i32JumpType, 
		int i32NoSkipTime, 
		java.lang.String strVideoUrl, 
		int i32ImageOrVideo, 
		int i32AdID, 
		int i32PosID, 
		int i32UpdateTs, 
		int i32BeginTs, 
		int i32EndTs, 
		int i32Score, 
		lorvania.MarQueeMaterial objMarQueeMaterial, 
		lorvania.MyTipsMaterial objMyTipsMaterial, 
		Map<String, String> mapStatus, 
		int intSplashSrc, 
		lorvania.BannerAdMaterial objBannerAdMaterial, 
		lorvania.LinkAdMaterial objLinkAdMaterial, 
		lorvania.VideoAdMaterial objVideoMaterail, 
		lorvania.SplashAdMaterialExt objSplashMaterailExt, 
		lorvania.MessageAdMaterial objMessageAdMaterial, 
		lorvania.TVSplashMaterial objTVSplashMaterial, 
		lorvania.TVPlayPageAdMaterial objTVPlayPageAdMaterial, 
		lorvania.TVPlayIntervalAdMaterial objTVPlayIntervalAdMaterial
	) {
		this.mapSplashPic = mapSplashPic;
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
		this.i32FlashTime = i32FlashTime;
		this.mapExtend = mapExtend;
		this.i32Frequency = i32Frequency;
		this.i32JumpType = i32JumpType;
		this.i32NoSkipTime = i32NoSkipTime;
		this.strVideoUrl = strVideoUrl;
		this.i32ImageOrVideo = i32ImageOrVideo;
		this.i32AdID = i32AdID;
		this.i32PosID = i32PosID;
		this.i32UpdateTs = i32UpdateTs;
		this.i32BeginTs = i32BeginTs;
		this.i32EndTs = i32EndTs;
		this.i32Score = i32Score;
		this.objMarQueeMaterial = objMarQueeMaterial;
		this.objMyTipsMaterial = objMyTipsMaterial;
		this.mapStatus = mapStatus;
		this.intSplashSrc = intSplashSrc;
		this.objBannerAdMaterial = objBannerAdMaterial;
		this.objLinkAdMaterial = objLinkAdMaterial;
		this.objVideoMaterail = objVideoMaterail;
		this.objSplashMaterailExt = objSplashMaterailExt;
		this.objMessageAdMaterial = objMessageAdMaterial;
		this.objTVSplashMaterial = objTVSplashMaterial;
		this.objTVPlayPageAdMaterial = objTVPlayPageAdMaterial;
		this.objTVPlayIntervalAdMaterial = objTVPlayIntervalAdMaterial;
	}

	public AdPosMaterial(
		Map<String, String> mapSplashPic, 
		java.lang.String strSplashPic, 
		java.lang.String strJumpSchema, 
		int i32FlashTime, 
		Map<String, String> mapExtend, 
		int i32Frequency, 
		int i32JumpType, 
		int i32NoSkipTime, 
		java.lang.String strVideoUrl, 
		int i32ImageOrVideo, 
		int i32AdID, 
		int i32PosID, 
		int i32UpdateTs, 
		int i32BeginTs, 
		int i32EndTs, 
		int i32Score, 
		lorvania.MarQueeMaterial objMarQueeMaterial, 
		lorvania.MyTipsMaterial objMyTipsMaterial, 
		Map<String, String> mapStatus, 
		int intSplashSrc, 
		lorvania.BannerAdMaterial objBannerAdMaterial, 
		lorvania.LinkAdMaterial objLinkAdMaterial, 
		lorvania.VideoAdMaterial objVideoMaterail, 
		lorvania.SplashAdMaterialExt objSplashMaterailExt, 
		lorvania.MessageAdMaterial objMessageAdMaterial, 
		lorvania.TVSplashMaterial objTVSplashMaterial, 
		lorvania.TVPlayPageAdMaterial objTVPlayPageAdMaterial, 
		lorvania.TVPlayIntervalAdMaterial objTVPlayIntervalAdMaterial, 
		lorvania.TVPlayExitAdMaterial objTVPlayExitAdMaterial
	) {
		this.mapSplashPic = mapSplashPic;
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
		this.i32FlashTime = i32FlashTime;
		this.mapExtend = mapExtend;
		this.i32Frequency = i32Frequency;
		this.i32JumpType = i32JumpType;
		this.i32NoSkipTime = i32NoSkipTime;
		this.strVideoUrl = strVideoUrl;
		this.i32ImageOrVideo = i32ImageOrVideo;
		this.i32AdID = i32AdID;
		this.i32PosID = i32PosID;
		this.i32UpdateTs = i32UpdateTs;
		this.i32BeginTs = i32BeginTs;
		this.i32EndTs = i32EndTs;
		this.i32Score = i32Score;
		this.objMarQueeMaterial = objMarQueeMaterial;
		this.objMyTipsMaterial = objMyTipsMaterial;
		this.mapStatus = mapStatus;
		this.intSplashSrc = intSplashSrc;
		this.objBannerAdMaterial = objBannerAdMaterial;
		this.objLinkAdMaterial = objLinkAdMaterial;
		this.objVideoMaterail = objVideoMaterail;
		this.objSplashMaterailExt = objSplashMaterailExt;
		this.objMessageAdMaterial = objMessageAdMaterial;
		this.objTVSplashMaterial = objTVSplashMaterial;
		this.objTVPlayPageAdMaterial = objTVPlayPageAdMaterial;
		this.objTVPlayIntervalAdMaterial = objTVPlayIntervalAdMaterial;
		this.objTVPlayExitAdMaterial = objTVPlayExitAdMaterial;
	}

	/**
	 * The widest constructor covers tags 0 to 29. A new field gets a new trailing tag and a new
	 * constructor extending this one, so existing call sites keep compiling.
	 */
	public AdPosMaterial(
		Map<String, String> mapSplashPic, 
		java.lang.String strSplashPic, 
		java.lang.String strJumpSchema, 
		int i32FlashTime, 
		Map<String, String> mapExtend, 
		int i32Frequency, 
		int i32JumpType, 
		int i32NoSkipTime, 
		java.lang.String strVideoUrl, 
		int i32ImageOrVideo, 
		int i32AdID, 
		int i32PosID, 
		int i32UpdateTs, 
		int i32BeginTs, 
		int i32EndTs, 
		int i32Score, 
		lorvania.MarQueeMaterial objMarQueeMaterial, 
		lorvania.MyTipsMaterial objMyTipsMaterial, 
		Map<String, String> mapStatus, 
		int intSplashSrc, 
		lorvania.BannerAdMaterial objBannerAdMaterial, 
		lorvania.LinkAdMaterial objLinkAdMaterial, 
		lorvania.VideoAdMaterial objVideoMaterail, 
		lorvania.SplashAdMaterialExt objSplashMaterailExt, 
		lorvania.MessageAdMaterial objMessageAdMaterial, 
		lorvania.TVSplashMaterial objTVSplashMaterial, 
		lorvania.TVPlayPageAdMaterial objTVPlayPageAdMaterial, 
		lorvania.TVPlayIntervalAdMaterial objTVPlayIntervalAdMaterial, 
		lorvania.TVPlayExitAdMaterial objTVPlayExitAdMaterial, 
		lorvania.CompetitionAdMaterial objCompetitionAdMaterial
	) {
		// Maps and nested structs passed here are shared with the caller. Later changes by the
		// caller show up in what writeTo emits.
		this.mapSplashPic = mapSplashPic;
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
		this.i32FlashTime = i32FlashTime;
		this.mapExtend = mapExtend;
		this.i32Frequency = i32Frequency;
		this.i32JumpType = i32JumpType;
		this.i32NoSkipTime = i32NoSkipTime;
		this.strVideoUrl = strVideoUrl;
		this.i32ImageOrVideo = i32ImageOrVideo;
		this.i32AdID = i32AdID;
		this.i32PosID = i32PosID;
		this.i32UpdateTs = i32UpdateTs;
		this.i32BeginTs = i32BeginTs;
		this.i32EndTs = i32EndTs;
		this.i32Score = i32Score;
		this.objMarQueeMaterial = objMarQueeMaterial;
		this.objMyTipsMaterial = objMyTipsMaterial;
		this.mapStatus = mapStatus;
		this.intSplashSrc = intSplashSrc;
		this.objBannerAdMaterial = objBannerAdMaterial;
		this.objLinkAdMaterial = objLinkAdMaterial;
		this.objVideoMaterail = objVideoMaterail;
		this.objSplashMaterailExt = objSplashMaterailExt;
		this.objMessageAdMaterial = objMessageAdMaterial;
		this.objTVSplashMaterial = objTVSplashMaterial;
		this.objTVPlayPageAdMaterial = objTVPlayPageAdMaterial;
		this.objTVPlayIntervalAdMaterial = objTVPlayIntervalAdMaterial;
		this.objTVPlayExitAdMaterial = objTVPlayExitAdMaterial;
		this.objCompetitionAdMaterial = objCompetitionAdMaterial;
	}

	/**
	 * Emits fields in ascending tag order, 0 to 29. Reference fields that are null are skipped
	 * entirely, so a receiver reading them as optional falls back to its own default.
	 */
	@Override
	public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
		if (null != this.mapSplashPic) {
			_os.write(this.mapSplashPic, 0);
		}
		if (null != this.strSplashPic) {
			_os.write(this.strSplashPic, 1);
		}
		if (null != this.strJumpSchema) {
			_os.write(this.strJumpSchema, 2);
		}
		// Ints are written unconditionally, even when 0.
		_os.write(this.i32FlashTime, 3);
		if (null != this.mapExtend) {
			_os.write(this.mapExtend, 4);
		}
		_os.write(this.i32Frequency, 5);
		_os.write(this.i32JumpType, 6);
		_os.write(this.i32NoSkipTime, 7);
		if (null != this.strVideoUrl) {
			_os.write(this.strVideoUrl, 8);
		}
		_os.write(this.i32ImageOrVideo, 9);
		_os.write(this.i32AdID, 10);
		_os.write(this.i32PosID, 11);
		_os.write(this.i32UpdateTs, 12);
		_os.write(this.i32BeginTs, 13);
		_os.write(this.i32EndTs, 14);
		_os.write(this.i32Score, 15);
		// Nested structs are written with their own tags inside this one. Their layout is defined
		// by their own writeTo.
		if (null != this.objMarQueeMaterial) {
			_os.write(this.objMarQueeMaterial, 16);
		}
		if (null != this.objMyTipsMaterial) {
			_os.write(this.objMyTipsMaterial, 17);
		}
		if (null != this.mapStatus) {
			_os.write(this.mapStatus, 18);
		}
		_os.write(this.intSplashSrc, 19);
		if (null != this.objBannerAdMaterial) {
			_os.write(this.objBannerAdMaterial, 20);
		}
		if (null != this.objLinkAdMaterial) {
			_os.write(this.objLinkAdMaterial, 21);
		}
		if (null != this.objVideoMaterail) {
			_os.write(this.objVideoMaterail, 22);
		}
		if (null != this.objSplashMaterailExt) {
			_os.write(this.objSplashMaterailExt, 23);
		}
		if (null != this.objMessageAdMaterial) {
			_os.write(this.objMessageAdMaterial, 24);
		}
		if (null != this.objTVSplashMaterial) {
			_os.write(this.objTVSplashMaterial, 25);
		}
		if (null != this.objTVPlayPageAdMaterial) {
			_os.write(this.objTVPlayPageAdMaterial, 26);
		}
		if (null != this.objTVPlayIntervalAdMaterial) {
			_os.write(this.objTVPlayIntervalAdMaterial, 27);
		}
		if (null != this.objTVPlayExitAdMaterial) {
			_os.write(this.objTVPlayExitAdMaterial, 28);
		}
		// Tag 29 is currently the highest. A new field should take 30 in both writeTo and
		// readFrom.
		if (null != this.objCompetitionAdMaterial) {
			_os.write(this.objCompetitionAdMaterial, 29);
		}
	}


	/**
	 * Template for decoding tag 0. The single entry is there only so its String key and value
	 * types are available to the decoder. It is shared by all instances and must not be changed at
	 * run time.
	 */
	static Map<String, String> cache_mapSplashPic = new HashMap<String, String>();
	static {
		// Without an entry the template would give no element types for the map.
		cache_mapSplashPic.put("", "");
	}

	/**
	 * Template for tag 4, following the same rule as cache_mapSplashPic.
	 */
	static Map<String, String> cache_mapExtend = new HashMap<String, String>();
	static {
		cache_mapExtend.put("", "");
	}

	/**
	 * Static template instances handed to the stream for nested-struct tags. They are shared
	 * across all AdPosMaterial objects, so code must never write into them.
	 */
	static lorvania.MarQueeMaterial cache_objMarQueeMaterial = new lorvania.MarQueeMaterial();
	static lorvania.MyTipsMaterial cache_objMyTipsMaterial = new lorvania.MyTipsMaterial();
	/**
	 * Template for tag 18, following the same rule as cache_mapSplashPic.
	 */
	static Map<String, String> cache_mapStatus = new HashMap<String, String>();
	static {
		cache_mapStatus.put("", "");
	}

	static lorvania.BannerAdMaterial cache_objBannerAdMaterial = new lorvania.BannerAdMaterial();
	static lorvania.LinkAdMaterial cache_objLinkAdMaterial = new lorvania.LinkAdMaterial();
	static lorvania.VideoAdMaterial cache_objVideoMaterail = new lorvania.VideoAdMaterial();
	static lorvania.SplashAdMaterialExt cache_objSplashMaterailExt = new lorvania.SplashAdMaterialExt();
	static lorvania.MessageAdMaterial cache_objMessageAdMaterial = new lorvania.MessageAdMaterial();
	static lorvania.TVSplashMaterial cache_objTVSplashMaterial = new lorvania.TVSplashMaterial();
	static lorvania.TVPlayPageAdMaterial cache_objTVPlayPageAdMaterial = new lorvania.TVPlayPageAdMaterial();
	static lorvania.TVPlayIntervalAdMaterial cache_objTVPlayIntervalAdMaterial = new lorvania.TVPlayIntervalAdMaterial();
	static lorvania.TVPlayExitAdMaterial cache_objTVPlayExitAdMaterial = new lorvania.TVPlayExitAdMaterial();
	/**
	 * One template per nested-struct tag, 16 to 29 except 18 and 19. A new nested field needs its
	 * own cache_ entry here before readFrom can use it.
	 */
	static lorvania.CompetitionAdMaterial cache_objCompetitionAdMaterial = new lorvania.CompetitionAdMaterial();
	/**
	 * Reads tags in the same ascending order writeTo writes them. Every read passes false, so no
	 * tag is mandatory, and input lacking newer tags such as 25 to 29 still decodes.
	 */
	@Override
	public void readFrom(com.qq.taf.jce.JceInputStream _is) {
		// The unchecked cast relies on cache_mapSplashPic being a Map<String, String>. Changing
		// its value type without changing this field's type would fail only later, when entries
		// are used.
		this.mapSplashPic = (Map<String, String>) _is.read(cache_mapSplashPic, 0, false);
		// Strings are read by tag alone, with no template argument.
		this.strSplashPic = _is.readString(1, false);
		this.strJumpSchema = _is.readString(2, false);
		// The current field value is passed as the default for an absent tag. With a fresh
		// instance, a missing tag 3 leaves i32FlashTime at 0. Reusing an instance keeps its
		// previous value.
		this.i32FlashTime = _is.read(this.i32FlashTime, 3, false);
		this.mapExtend = (Map<String, String>) _is.read(cache_mapExtend, 4, false);
		this.i32Frequency = _is.read(this.i32Frequency, 5, false);
		this.i32JumpType = _is.read(this.i32JumpType, 6, false);
		this.i32NoSkipTime = _is.read(this.i32NoSkipTime, 7, false);
		this.strVideoUrl = _is.readString(8, false);
		this.i32ImageOrVideo = _is.read(this.i32ImageOrVideo, 9, false);
		this.i32AdID = _is.read(this.i32AdID, 10, false);
		this.i32PosID = _is.read(this.i32PosID, 11, false);
		this.i32UpdateTs = _is.read(this.i32UpdateTs, 12, false);
		this.i32BeginTs = _is.read(this.i32BeginTs, 13, false);
		this.i32EndTs = _is.read(this.i32EndTs, 14, false);
		this.i32Score = _is.read(this.i32Score, 15, false);
		// Reference fields are replaced on every call, so a previously held nested object is not
		// updated in place.
		this.objMarQueeMaterial = (lorvania.MarQueeMaterial) _is.read(cache_objMarQueeMaterial, 16, false);
		this.objMyTipsMaterial = (lorvania.MyTipsMaterial) _is.read(cache_objMyTipsMaterial, 17, false);
		// Tag 18 uses the map template, not a struct one.
		this.mapStatus = (Map<String, String>) _is.read(cache_mapStatus, 18, false);
		// Tag 19 sits between two reference tags. Keeping it in tag order matches the order
		// writeTo emits.
		this.intSplashSrc = _is.read(this.intSplashSrc, 19, false);
		this.objBannerAdMaterial = (lorvania.BannerAdMaterial) _is.read(cache_objBannerAdMaterial, 20, false);
		this.objLinkAdMaterial = (lorvania.LinkAdMaterial) _is.read(cache_objLinkAdMaterial, 21, false);
		this.objVideoMaterail = (lorvania.VideoAdMaterial) _is.read(cache_objVideoMaterail, 22, false);
		this.objSplashMaterailExt = (lorvania.SplashAdMaterialExt) _is.read(cache_objSplashMaterailExt, 23, false);
		this.objMessageAdMaterial = (lorvania.MessageAdMaterial) _is.read(cache_objMessageAdMaterial, 24, false);
		this.objTVSplashMaterial = (lorvania.TVSplashMaterial) _is.read(cache_objTVSplashMaterial, 25, false);
		this.objTVPlayPageAdMaterial = (lorvania.TVPlayPageAdMaterial) _is.read(cache_objTVPlayPageAdMaterial, 26, false);
		this.objTVPlayIntervalAdMaterial = (lorvania.TVPlayIntervalAdMaterial) _is.read(cache_objTVPlayIntervalAdMaterial, 27, false);
		this.objTVPlayExitAdMaterial = (lorvania.TVPlayExitAdMaterial) _is.read(cache_objTVPlayExitAdMaterial, 28, false);
		// The cast type must match the template's type, or a ClassCastException occurs here during
		// decoding.
		this.objCompetitionAdMaterial = (lorvania.CompetitionAdMaterial) _is.read(cache_objCompetitionAdMaterial, 29, false);
	}



}
