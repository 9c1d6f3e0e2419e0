package ralbetra;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

import talvivan.KgPassThroughBgmInfo;

/**
 * Upload request; each field is bound to a fixed Jce tag from 0 to 18, and these tags must match
 * between writeTo and readFrom and with the peer, or fields will decode into the wrong slots.
 */
public final class UgcPostUploadReq extends JceStruct {
    /**
     * The static cache instances exist only as type templates for readFrom; they are shared by all
     * instances and should not be modified or handed out.
     */
    static UploadRequestHead cache_stHead;
    static TrackInfo cache_stTrackInfo;
    static LocationInfo cache_stLocationinfo;
    static ArrayList<MaterialInfo> cache_vctCategoryInfo;
    static HashtagInfo cache_stHashtag;
    static KgPassThroughBgmInfo cache_stKgInfo;
    static LongPhotoInfo cache_stLongPhotoInfo;
    private static final long serialVersionUID = 0;
    public long lTimestamp;
    public long lUgcMask;
    public long lUgcTime;
    @Nullable
    public LongPhotoInfo stLongPhotoInfo;
    @Nullable
    public KgPassThroughBgmInfo stKgInfo;
    @Nullable
    public LocationInfo stLocationinfo;
    @Nullable
    public UploadRequestHead stHead;
    @Nullable
    public String sShareID;
    @Nullable
    public String sUgcName;
    @Nullable
    public TrackInfo stTrackInfo;
    public long uTopicID;
    public int iVideoWidth;
    public int iVideoHeight;
    public long iBitRate;
    public long iFileHeaderSize;
    @Nullable
    public ArrayList<MaterialInfo> vctCategoryInfo;
    @Nullable
    public HashtagInfo stHashtag;
    public boolean bUploadToKg;
    public long uAssetNum;

    static {
        // Each struct-typed field needs one sample instance here, or readFrom could not decode
        // that tag.
        UgcPostUploadReq.cache_stHead = new UploadRequestHead();
        UgcPostUploadReq.cache_stTrackInfo = new TrackInfo();
        UgcPostUploadReq.cache_stLocationinfo = new LocationInfo();
        (UgcPostUploadReq.cache_vctCategoryInfo = new ArrayList<MaterialInfo>()).add(new MaterialInfo());
        UgcPostUploadReq.cache_stHashtag = new HashtagInfo();
        UgcPostUploadReq.cache_stKgInfo = new KgPassThroughBgmInfo();
        UgcPostUploadReq.cache_stLongPhotoInfo = new LongPhotoInfo();
    }

    /**
     * Strings default to empty rather than null, so a new request always writes tags 1 and 2;
     * struct and list fields default to null and are omitted.
     */
    public UgcPostUploadReq() {
        this.stHead = null;
        this.sShareID = "";
        this.sUgcName = "";
        this.stTrackInfo = null;
        this.uTopicID = 0L;
        this.lUgcMask = 0L;
        this.stLocationinfo = null;
        this.iVideoWidth = 0;
        this.iVideoHeight = 0;
        this.lUgcTime = 0L;
        this.lTimestamp = 0L;
        this.iBitRate = 0L;
        this.iFileHeaderSize = 0L;
        this.vctCategoryInfo = null;
        this.stHashtag = null;
        this.stKgInfo = null;
        this.bUploadToKg = false;
        this.stLongPhotoInfo = null;
        this.uAssetNum = 0L;
    }

    /**
     * Each constructor in the chain first resets every field to its default and then assigns the
     * leading arguments in tag order, so any trailing field not passed keeps 0, false, empty or
     * null.
     */
    public UgcPostUploadReq(final UploadRequestHead stHead) {
        this.stHead = null;
        this.sShareID = "";
        this.sUgcName = "";
        this.stTrackInfo = null;
        this.uTopicID = 0L;
        this.lUgcMask = 0L;
        this.stLocationinfo = null;
        this.iVideoWidth = 0;
        this.iVideoHeight = 0;
        this.lUgcTime = 0L;
        this.lTimestamp = 0L;
        this.iBitRate = 0L;
        this.iFileHeaderSize = 0L;
        this.vctCategoryInfo = null;
        this.stHashtag = null;
        this.stKgInfo = null;
        this.bUploadToKg = false;
        this.stLongPhotoInfo = null;
        this.uAssetNum = 0L;
        this.stHead = stHead;
    }

    public UgcPostUploadReq(final UploadRequestHead stHead, final String sShareID) {
        this.stHead = null;
        this.sShareID = "";
        this.sUgcName = "";
        this.stTrackInfo = null;
        this.uTopicID = 0L;
        this.lUgcMask = 0L;
        this.stLocationinfo = null;
        this.iVideoWidth = 0;
        this.iVideoHeight = 0;
        this.lUgcTime = 0L;
        this.lTimestamp = 0L;
        this.iBitRate = 0L;
        this.iFileHeaderSize = 0L;
        this.vctCategoryInfo = null;
        this.stHashtag = null;
        this.stKgInfo = null;
        this.bUploadToKg = false;
        this.stLongPhotoInfo = null;
        this.uAssetNum = 0L;
        this.stHead = stHead;
        this.sShareID = sShareID;
    }

    public UgcPostUploadReq(final UploadRequestHead stHead, final String sShareID, final String sUgcName) {
        this.stHead = null;
        this.sShareID = "";
        this.sUgcName = "";
        this.stTrackInfo = null;
        this.uTopicID = 0L;
        this.lUgcMask = 0L;
        this.stLocationinfo = null;
        this.iVideoWidth = 0;
        this.iVideoHeight = 0;
        this.lUgcTime = 0L;
        this.lTimestamp = 0L;
        this.iBitRate = 0L;
        this.iFileHeaderSize = 0L;
        this.vctCategoryInfo = null;
        this.stHashtag = null;
        this.stKgInfo = null;
        this.bUploadToKg = false;
        this.stLongPhotoInfo = null;
        this.uAssetNum = 0L;
        this.stHead = stHead;
        this.sShareID = sShareID;
        this.sUgcName = sUgcName;
    }

    public UgcPostUploadReq(final UploadRequestHead stHead, final String sShareID, final String sUgcName, final TrackInfo stTrackInfo) {
        this.stHead = null;
        this.sShareID = "";
        this.sUgcName = "";
        this.stTrackInfo = null;
        this.uTopicID = 0L;
        this.lUgcMask = 0L;
        this.stLocationinfo = null;
        this.iVideoWidth = 0;
        this.iVideoHeight = 0;
        this.lUgcTime = 0L;
        this.lTimestamp = 0L;
        this.iBitRate = 0L;
        this.iFileHeaderSize = 0L;
        this.vctCategoryInfo = null;
        this.stHashtag = null;
        this.stKgInfo = null;
        this.bUploadToKg = false;
        this.stLongPhotoInfo = null;
        this.uAssetNum = 0L;
        this.stHead = stHead;
        this.sShareID = sShareID;
        this.sUgcName = sUgcName;
        this.stTrackInfo = stTrackInfo;
    }

    public UgcPostUploadReq(final UploadRequestHead stHead, final String sShareID, final String sUgcName, final TrackInfo stTrackInfo, final long uTopicID) {
        this.stHead = null;
        this.sShareID = "";
        this.sUgcName = "";
        this.stTrackInfo = null;
        this.uTopicID = 0L;
        this.lUgcMask = 0L;
        this.stLocationinfo = null;
        this.iVideoWidth = 0;
        this.iVideoHeight = 0;
        this.lUgcTime = 0L;
        this.lTimestamp = 0L;
        this.iBitRate = 0L;
        this.iFileHeaderSize = 0L;
        this.vctCategoryInfo = null;
        this.stHashtag = null;
        this.stKgInfo = null;
        this.bUploadToKg = false;
        this.stLongPhotoInfo = null;
        this.uAssetNum = 0L;
        this.stHead = stHead;
        this.sShareID = sShareID;
        this.sUgcName = sUgcName;
        this.stTrackInfo = stTrackInfo;
        this.uTopicID = uTopicID;
    }

    public UgcPostUploadReq(final UploadRequestHead stHead, final String sShareID, final String sUgcName, final TrackInfo stTrackInfo, final long uTopicID, final long lUgcMask) {
        this.stHead = null;
        this.sShareID = "";
        this.sUgcName = "";
        this.stTrackInfo = null;
        this.uTopicID = 0L;
        this.lUgcMask = 0L;
        this.stLocationinfo = null;
        this.iVideoWidth = 0;
        this.iVideoHeight = 0;
        this.lUgcTime = 0L;
        this.lTimestamp = 0L;
        this.iBitRate = 0L;
        this.iFileHeaderSize = 0L;
        this.vctCategoryInfo = null;
        this.stHashtag = null;
        this.stKgInfo = null;
        this.bUploadToKg = false;
        this.stLongPhotoInfo = null;
        this.uAssetNum = 0L;
        this.stHead = stHead;
        this.sShareID = sShareID;
        this.sUgcName = sUgcName;
        this.stTrackInfo = stTrackInfo;
        this.uTopicID = uTopicID;
        this.lUgcMask = lUgcMask;
    }

    public UgcPostUploadReq(final UploadRequestHead stHead, final String sShareID, final String sUgcName, final TrackInfo stTrackInfo, final long uTopicID, final long lUgcMask, final LocationInfo stLocationinfo) {
        this.stHead = null;
        this.sShareID = "";
        this.sUgcName = "";
        this.stTrackInfo = null;
        this.uTopicID = 0L;
        this.lUgcMask = 0L;
        this.stLocationinfo = null;
        this.iVideoWidth = 0;
        this.iVideoHeight = 0;
        this.lUgcTime = 0L;
        this.lTimestamp = 0L;
        this.iBitRate = 0L;
        this.iFileHeaderSize = 0L;
        this.vctCategoryInfo = null;
        this.stHashtag = null;
        this.stKgInfo = null;
        this.bUploadToKg = false;
        this.stLongPhotoInfo = null;
        this.uAssetNum = 0L;
        this.stHead = stHead;
        this.sShareID = sShareID;
        this.sUgcName = sUgcName;
        this.stTrackInfo = stTrackInfo;
        this.uTopicID = uTopicID;
        this.lUgcMask = lUgcMask;
        this.stLocationinfo = stLocationinfo;
    }

    public UgcPostUploadReq(final UploadRequestHead stHead, final String sShareID, final String sUgcName, final TrackInfo stTrackInfo, final long uTopicID, final long lUgcMask, final LocationInfo stLocationinfo, final int iVideoWidth) {
        this.stHead = null;
        this.sShareID = "";
        this.sUgcName = "";
        this.stTrackInfo = null;
        this.uTopicID = 0L;
        this.lUgcMask = 0L;
        this.stLocationinfo = null;
        this.iVideoWidth = 0;
        this.iVideoHeight = 0;
        this.lUgcTime = 0L;
        this.lTimestamp = 0L;
        this.iBitRate = 0L;
        this.iFileHeaderSize = 0L;
        this.vctCategoryInfo = null;
        this.stHashtag = null;
        this.stKgInfo = null;
        this.bUploadToKg = false;
        this.stLongPhotoInfo = null;
        this.uAssetNum = 0L;
        this.stHead = stHead;
        this.sShareID = sShareID;
        this.sUgcName = sUgcName;
        this.stTrackInfo = stTrackInfo;
        this.uTopicID = uTopicID;
        this.lUgcMask = lUgcMask;
        this.stLocationinfo = stLocationinfo;
        this.iVideoWidth = iVideoWidth;
    }

    public UgcPostUploadReq(final UploadRequestHead stHead, final String sShareID, final String sUgcName, final TrackInfo stTrackInfo, final long uTopicID, final long lUgcMask, final LocationInfo stLocationinfo, final int iVideoWidth, final int iVideoHeight) {
        this.stHead = null;
        this.sShareID = "";
        this.sUgcName = "";
        this.stTrackInfo = null;
        this.uTopicID = 0L;
        this.lUgcMask = 0L;
        this.stLocationinfo = null;
        this.iVideoWidth = 0;
        this.iVideoHeight = 0;
        this.lUgcTime = 0L;
        this.lTimestamp = 0L;
        this.iBitRate = 0L;
        this.iFileHeaderSize = 0L;
        this.vctCategoryInfo = null;
        this.stHashtag = null;
        this.stKgInfo = null;
        this.bUploadToKg = false;
        this.stLongPhotoInfo = null;
        this.uAssetNum = 0L;
        this.stHead = stHead;
        this.sShareID = sShareID;
        this.sUgcName = sUgcName;
        this.stTrackInfo = stTrackInfo;
        this.uTopicID = uTopicID;
        this.lUgcMask = lUgcMask;
        this.stLocationinfo = stLocationinfo;
        this.iVideoWidth = iVideoWidth;
        this.iVideoHeight = iVideoHeight;
    }

    public UgcPostUploadReq(final UploadRequestHead stHead, final String sShareID, final String sUgcName, final TrackInfo stTrackInfo, final long uTopicID, final long lUgcMask, final LocationInfo stLocationinfo, final int iVideoWidth, final int iVideoHeight, final long lUgcTime) {
        this.stHead = null;
        this.sShareID = "";
        this.sUgcName = "";
        this.stTrackInfo = null;
        this.uTopicID = 0L;
        this.lUgcMask = 0L;
        this.stLocationinfo = null;
        this.iVideoWidth = 0;
        this.iVideoHeight = 0;
        this.lUgcTime = 0L;
        this.lTimestamp = 0L;
        this.iBitRate = 0L;
        this.iFileHeaderSize = 0L;
        this.vctCategoryInfo = null;
        this.stHashtag = null;
        this.stKgInfo = null;
        this.bUploadToKg = false;
        this.stLongPhotoInfo = null;
        this.uAssetNum = 0L;
        this.stHead = stHead;
        this.sShareID = sShareID;
        this.sUgcName = sUgcName;
        this.stTrackInfo = stTrackInfo;
        this.uTopicID = uTopicID;
        this.lUgcMask = lUgcMask;
        this.stLocationinfo = stLocationinfo;
        this.iVideoWidth = iVideoWidth;
        this.iVideoHeight = iVideoHeight;
        this.lUgcTime = lUgcTime;
    }

    public UgcPostUploadReq(final UploadRequestHead stHead, final String sShareID, final String sUgcName, final TrackInfo stTrackInfo, final long uTopicID, final long lUgcMask, final LocationInfo stLocationinfo, final int iVideoWidth, final int iVideoHeight, final long lUgcTime, final long lTimestamp) {
        this.stHead = null;
        this.sShareID = "";
        this.sUgcName = "";
        this.stTrackInfo = null;
        this.uTopicID = 0L;
        this.lUgcMask = 0L;
        this.stLocationinfo = null;
        this.iVideoWidth = 0;
        this.iVideoHeight = 0;
        this.lUgcTime = 0L;
        this.lTimestamp = 0L;
        this.iBitRate = 0L;
        this.iFileHeaderSize = 0L;
        this.vctCategoryInfo = null;
        this.stHashtag = null;
        this.stKgInfo = null;
        this.bUploadToKg = false;
        this.stLongPhotoInfo = null;
        this.uAssetNum = 0L;
        this.stHead = stHead;
        this.sShareID = sShareID;
        this.sUgcName = sUgcName;
        this.stTrackInfo = stTrackInfo;
        this.uTopicID = uTopicID;
        this.lUgcMask = lUgcMask;
        this.stLocationinfo = stLocationinfo;
        this.iVideoWidth = iVideoWidth;
        this.iVideoHeight = iVideoHeight;
        this.lUgcTime = lUgcTime;
        this.lTimestamp = lTimestamp;
    }

    public UgcPostUploadReq(final UploadRequestHead stHead, final String sShareID, final String sUgcName, final TrackInfo stTrackInfo, final long uTopicID, final long lUgcMask, final LocationInfo stLocationinfo, final int iVideoWidth, final int iVideoHeight, final long lUgcTime, final long lTimestamp, final long iBitRate) {
        this.stHead = null;
        this.sShareID = "";
        this.sUgcName = "";
        this.stTrackInfo = null;
        this.uTopicID = 0L;
        this.lUgcMask = 0L;
        this.stLocationinfo = null;
        this.iVideoWidth = 0;
        this.iVideoHeight = 0;
        this.lUgcTime = 0L;
        this.lTimestamp = 0L;
        this.iBitRate = 0L;
        this.iFileHeaderSize = 0L;
        this.vctCategoryInfo = null;
        this.stHashtag = null;
        this.stKgInfo = null;
        this.bUploadToKg = false;
        this.stLongPhotoInfo = null;
        this.uAssetNum = 0L;
        this.stHead = stHead;
        this.sShareID = sShareID;
        this.sUgcName = sUgcName;
        this.stTrackInfo = stTrackInfo;
        this.uTopicID = uTopicID;
        this.lUgcMask = lUgcMask;
        this.stLocationinfo = stLocationinfo;
        this.iVideoWidth = iVideoWidth;
        this.iVideoHeight = iVideoHeight;
        this.lUgcTime = lUgcTime;
        this.lTimestamp = lTimestamp;
        this.iBitRate = iBitRate;
    }

    public UgcPostUploadReq(final UploadRequestHead stHead, final String sShareID, final String sUgcName, final TrackInfo stTrackInfo, final long uTopicID, final long lUgcMask, final LocationInfo stLocationinfo, final int iVideoWidth, final int iVideoHeight, final long lUgcTime, final long lTimestamp, final long iBitRate, final long iFileHeaderSize) {
        this.stHead = null;
        this.sShareID = "";
        this.sUgcName = "";
        this.stTrackInfo = null;
        this.uTopicID = 0L;
        this.lUgcMask = 0L;
        this.stLocationinfo = null;
        this.iVideoWidth = 0;
        this.iVideoHeight = 0;
        this.lUgcTime = 0L;
        this.lTimestamp = 0L;
        this.iBitRate = 0L;
        this.iFileHeaderSize = 0L;
        this.vctCategoryInfo = null;
        this.stHashtag = null;
        this.stKgInfo = null;
        this.bUploadToKg = false;
        this.stLongPhotoInfo = null;
        this.uAssetNum = 0L;
        this.stHead = stHead;
        this.sShareID = sShareID;
        this.sUgcName = sUgcName;
        this.stTrackInfo = stTrackInfo;
        this.uTopicID = uTopicID;
        this.lUgcMask = lUgcMask;
        this.stLocationinfo = stLocationinfo;
        this.iVideoWidth = iVideoWidth;
        this.iVideoHeight = iVideoHeight;
        this.lUgcTime = lUgcTime;
        this.lTimestamp = lTimestamp;
        this.iBitRate = iBitRate;
        this.iFileHeaderSize = iFileHeaderSize;
    }

    public UgcPostUploadReq(final UploadRequestHead stHead, final String sShareID, final String sUgcName, final TrackInfo stTrackInfo, final long uTopicID, final long lUgcMask, final LocationInfo stLocationinfo, final int iVideoWidth, final int iVideoHeight, final long lUgcTime, final long lTimestamp, final long iBitRate, final long iFileHeaderSize, final ArrayList<MaterialInfo> vctCategoryInfo) {
        this.stHead = null;
        this.sShareID = "";
        this.sUgcName = "";
        this.stTrackInfo = null;
        this.uTopicID = 0L;
        this.lUgcMask = 0L;
        this.stLocationinfo = null;
        this.iVideoWidth = 0;
        this.iVideoHeight = 0;
        this.lUgcTime = 0L;
        this.lTimestamp = 0L;
        this.iBitRate = 0L;
        this.iFileHeaderSize = 0L;
        this.vctCategoryInfo = null;
        this.stHashtag = null;
        this.stKgInfo = null;
        this.bUploadToKg = false;
        this.stLongPhotoInfo = null;
        this.uAssetNum = 0L;
        this.stHead = stHead;
        this.sShareID = sShareID;
        this.sUgcName = sUgcName;
        this.stTrackInfo = stTrackInfo;
        this.uTopicID = uTopicID;
        this.lUgcMask = lUgcMask;
        this.stLocationinfo = stLocationinfo;
        this.iVideoWidth = iVideoWidth;
        this.iVideoHeight = iVideoHeight;
        this.lUgcTime = lUgcTime;
        this.lTimestamp = lTimestamp;
        this.iBitRate = iBitRate;
        this.iFileHeaderSize = iFileHeaderSize;
        this.vctCategoryInfo = vctCategoryInfo;
    }

    public UgcPostUploadReq(final UploadRequestHead stHead, final String sShareID, final String sUgcName, final TrackInfo stTrackInfo, final long uTopicID, final long lUgcMask, final LocationInfo stLocationinfo, final int iVideoWidth, final int iVideoHeight, final long lUgcTime, final long lTimestamp, final long iBitRate, final long iFileHeaderSize, final ArrayList<MaterialInfo> vctCategoryInfo, final HashtagInfo stHashtag) {
        this.stHead = null;
        this.sShareID = "";
        this.sUgcName = "";
        this.stTrackInfo = null;
        this.uTopicID = 0L;
        this.lUgcMask = 0L;
        this.stLocationinfo = null;
        this.iVideoWidth = 0;
        this.iVideoHeight = 0;
        this.lUgcTime = 0L;
        this.lTimestamp = 0L;
        this.iBitRate = 0L;
        this.iFileHeaderSize = 0L;
        this.vctCategoryInfo = null;
        this.stHashtag = null;
        this.stKgInfo = null;
        this.bUploadToKg = false;
        this.stLongPhotoInfo = null;
        this.uAssetNum = 0L;
        this.stHead = stHead;
        this.sShareID = sShareID;
        this.sUgcName = sUgcName;
        this.stTrackInfo = stTrackInfo;
        this.uTopicID = uTopicID;
        this.lUgcMask = lUgcMask;
        this.stLocationinfo = stLocationinfo;
        this.iVideoWidth = iVideoWidth;
        this.iVideoHeight = iVideoHeight;
        this.lUgcTime = lUgcTime;
        this.lTimestamp = lTimestamp;
        this.iBitRate = iBitRate;
        this.iFileHeaderSize = iFileHeaderSize;
        this.vctCategoryInfo = vctCategoryInfo;
        this.stHashtag = stHashtag;
    }

    public UgcPostUploadReq(final UploadRequestHead stHead, final String sShareID, final String sUgcName, final TrackInfo stTrackInfo, final long uTopicID, final long lUgcMask, final LocationInfo stLocationinfo, final int iVideoWidth, final int iVideoHeight, final long lUgcTime, final long lTimestamp, final long iBitRate, final long iFileHeaderSize, final ArrayList<MaterialInfo> vctCategoryInfo, final HashtagInfo stHashtag, final KgPassThroughBgmInfo stKgInfo) {
        this.stHead = null;
        this.sShareID = "";
        this.sUgcName = "";
        this.stTrackInfo = null;
        this.uTopicID = 0L;
        this.lUgcMask = 0L;
        this.stLocationinfo = null;
        this.iVideoWidth = 0;
        this.iVideoHeight = 0;
        this.lUgcTime = 0L;
        this.lTimestamp = 0L;
        this.iBitRate = 0L;
        this.iFileHeaderSize = 0L;
        this.vctCategoryInfo = null;
        this.stHashtag = null;
        this.stKgInfo = null;
        this.bUploadToKg = false;
        this.stLongPhotoInfo = null;
        this.uAssetNum = 0L;
        this.stHead = stHead;
        this.sShareID = sShareID;
        this.sUgcName = sUgcName;
        this.stTrackInfo = stTrackInfo;
        this.uTopicID = uTopicID;
        this.lUgcMask = lUgcMask;
        this.stLocationinfo = stLocationinfo;
        this.iVideoWidth = iVideoWidth;
        this.iVideoHeight = iVideoHeight;
        this.lUgcTime = lUgcTime;
        this.lTimestamp = lTimestamp;
        this.iBitRate = iBitRate;
        this.iFileHeaderSize = iFileHeaderSize;
        this.vctCategoryInfo = vctCategoryInfo;
        this.stHashtag = stHashtag;
        this.stKgInfo = stKgInfo;
    }

    public UgcPostUploadReq(final UploadRequestHead stHead, final String sShareID, final String sUgcName, final TrackInfo stTrackInfo, final long uTopicID, final long lUgcMask, final LocationInfo stLocationinfo, final int iVideoWidth, final int iVideoHeight, final long lUgcTime, final long lTimestamp, final long iBitRate, final long iFileHeaderSize, final ArrayList<MaterialInfo> vctCategoryInfo, final HashtagInfo stHashtag, final KgPassThroughBgmInfo stKgInfo, final boolean bUploadToKg) {
        this.stHead = null;
        this.sShareID = "";
        this.sUgcName = "";
        this.stTrackInfo = null;
        this.uTopicID = 0L;
        this.lUgcMask = 0L;
        this.stLocationinfo = null;
        this.iVideoWidth = 0;
        this.iVideoHeight = 0;
        this.lUgcTime = 0L;
        this.lTimestamp = 0L;
        this.iBitRate = 0L;
        this.iFileHeaderSize = 0L;
        this.vctCategoryInfo = null;
        this.stHashtag = null;
        this.stKgInfo = null;
        this.bUploadToKg = false;
        this.stLongPhotoInfo = null;
        this.uAssetNum = 0L;
        this.stHead = stHead;
        this.sShareID = sShareID;
        this.sUgcName = sUgcName;
        this.stTrackInfo = stTrackInfo;
        this.uTopicID = uTopicID;
        this.lUgcMask = lUgcMask;
        this.stLocationinfo = stLocationinfo;
        this.iVideoWidth = iVideoWidth;
        this.iVideoHeight = iVideoHeight;
        this.lUgcTime = lUgcTime;
        this.lTimestamp = lTimestamp;
        this.iBitRate = iBitRate;
        this.iFileHeaderSize = iFileHeaderSize;
        this.vctCategoryInfo = vctCategoryInfo;
        this.stHashtag = stHashtag;
        this.stKgInfo = stKgInfo;
        this.bUploadToKg = bUploadToKg;
    }

    public UgcPostUploadReq(final UploadRequestHead stHead, final String sShareID, final String sUgcName, final TrackInfo stTrackInfo, final long uTopicID, final long lUgcMask, final LocationInfo stLocationinfo, final int iVideoWidth, final int iVideoHeight, final long lUgcTime, final long lTimestamp, final long iBitRate, final long iFileHeaderSize, final ArrayList<MaterialInfo> vctCategoryInfo, final HashtagInfo stHashtag, final KgPassThroughBgmInfo stKgInfo, final boolean bUploadToKg, final LongPhotoInfo stLongPhotoInfo) {
        this.stHead = null;
        this.sShareID = "";
        this.sUgcName = "";
        this.stTrackInfo = null;
        this.uTopicID = 0L;
        this.lUgcMask = 0L;
        this.stLocationinfo = null;
        this.iVideoWidth = 0;
        this.iVideoHeight = 0;
        this.lUgcTime = 0L;
        this.lTimestamp = 0L;
        this.iBitRate = 0L;
        this.iFileHeaderSize = 0L;
        this.vctCategoryInfo = null;
        this.stHashtag = null;
        this.stKgInfo = null;
        this.bUploadToKg = false;
        this.stLongPhotoInfo = null;
        this.uAssetNum = 0L;
        this.stHead = stHead;
        this.sShareID = sShareID;
        this.sUgcName = sUgcName;
        this.stTrackInfo = stTrackInfo;
        this.uTopicID = uTopicID;
        this.lUgcMask = lUgcMask;
        this.stLocationinfo = stLocationinfo;
        this.iVideoWidth = iVideoWidth;
        this.iVideoHeight = iVideoHeight;
        this.lUgcTime = lUgcTime;
        this.lTimestamp = lTimestamp;
        this.iBitRate = iBitRate;
        this.iFileHeaderSize = iFileHeaderSize;
        this.vctCategoryInfo = vctCategoryInfo;
        this.stHashtag = stHashtag;
        this.stKgInfo = stKgInfo;
        this.bUploadToKg = bUploadToKg;
        this.stLongPhotoInfo = stLongPhotoInfo;
    }

    /**
     * This is the only constructor that sets all fields; a field added later needs a default in
     * every constructor and a new tag in both writeTo and readFrom.
     */
    public UgcPostUploadReq(final UploadRequestHead stHead, final String sShareID, final String sUgcName, final TrackInfo stTrackInfo, final long uTopicID, final long lUgcMask, final LocationInfo stLocationinfo, final int iVideoWidth, final int iVideoHeight, final long lUgcTime, final long lTimestamp, final long iBitRate, final long iFileHeaderSize, final ArrayList<MaterialInfo> vctCategoryInfo, final HashtagInfo stHashtag, final KgPassThroughBgmInfo stKgInfo, final boolean bUploadToKg, final LongPhotoInfo stLongPhotoInfo, final long uAssetNum) {
        this.stHead = null;
        this.sShareID = "";
        this.sUgcName = "";
        this.stTrackInfo = null;
        this.uTopicID = 0L;
        this.lUgcMask = 0L;
        this.stLocationinfo = null;
        this.iVideoWidth = 0;
        this.iVideoHeight = 0;
        this.lUgcTime = 0L;
        this.lTimestamp = 0L;
        this.iBitRate = 0L;
        this.iFileHeaderSize = 0L;
        this.vctCategoryInfo = null;
        this.stHashtag = null;
        this.stKgInfo = null;
        this.bUploadToKg = false;
        this.stLongPhotoInfo = null;
        this.uAssetNum = 0L;
        this.stHead = stHead;
        this.sShareID = sShareID;
        this.sUgcName = sUgcName;
        this.stTrackInfo = stTrackInfo;
        this.uTopicID = uTopicID;
        this.lUgcMask = lUgcMask;
        this.stLocationinfo = stLocationinfo;
        this.iVideoWidth = iVideoWidth;
        this.iVideoHeight = iVideoHeight;
        this.lUgcTime = lUgcTime;
        this.lTimestamp = lTimestamp;
        this.iBitRate = iBitRate;
        this.iFileHeaderSize = iFileHeaderSize;
        this.vctCategoryInfo = vctCategoryInfo;
        this.stHashtag = stHashtag;
        this.stKgInfo = stKgInfo;
        this.bUploadToKg = bUploadToKg;
        this.stLongPhotoInfo = stLongPhotoInfo;
        this.uAssetNum = uAssetNum;
    }

    /**
     * Writes fields in increasing tag order. Nullable fields are skipped when null, so the
     * receiver sees them as absent rather than empty. Primitive fields are always written, even
     * when zero.
     */
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        if (this.stHead != null) {
            jceOutputStream.write(this.stHead, 0);
        }
        // An explicit null string is left out, while the empty default is still sent.
        if (this.sShareID != null) {
            jceOutputStream.write(this.sShareID, 1);
        }
        if (this.sUgcName != null) {
            jceOutputStream.write(this.sUgcName, 2);
        }
        if (this.stTrackInfo != null) {
            jceOutputStream.write(this.stTrackInfo, 3);
        }
        // The tag numbers give the write order, so fields of mixed kinds, such as uTopicID and
        // lUgcMask here, sit between the optional struct fields.
        jceOutputStream.write(this.uTopicID, 4);
        jceOutputStream.write(this.lUgcMask, 5);
        if (this.stLocationinfo != null) {
            jceOutputStream.write(this.stLocationinfo, 6);
        }
        jceOutputStream.write(this.iVideoWidth, 7);
        jceOutputStream.write(this.iVideoHeight, 8);
        jceOutputStream.write(this.lUgcTime, 9);
        jceOutputStream.write(this.lTimestamp, 10);
        jceOutputStream.write(this.iBitRate, 11);
        jceOutputStream.write(this.iFileHeaderSize, 12);
        if (this.vctCategoryInfo != null) {
            jceOutputStream.write(this.vctCategoryInfo, 13);
        }
        if (this.stHashtag != null) {
            jceOutputStream.write(this.stHashtag, 14);
        }
        if (this.stKgInfo != null) {
            jceOutputStream.write(this.stKgInfo, 15);
        }
        // Booleans are always sent, so the receiver cannot tell false from never set.
        jceOutputStream.write(this.bUploadToKg, 16);
        if (this.stLongPhotoInfo != null) {
            jceOutputStream.write(this.stLongPhotoInfo, 17);
        }
        jceOutputStream.write(this.uAssetNum, 18);
    }

    /**
     * Every read passes false for required, so a missing tag does not raise an error. Primitives
     * keep their current values, and struct, list and string fields come back as the decoder
     * returns them for an absent tag.
     */
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // The cast matches the template type; the cache object only guides decoding and is not the
        // value stored.
        this.stHead = (UploadRequestHead) jceInputStream.read((JceStruct) UgcPostUploadReq.cache_stHead, 0, false);
        // Reading a string with no default means an absent tag does not keep the constructor's
        // empty string.
        this.sShareID = jceInputStream.readString(1, false);
        this.sUgcName = jceInputStream.readString(2, false);
        this.stTrackInfo = (TrackInfo) jceInputStream.read((JceStruct) UgcPostUploadReq.cache_stTrackInfo, 3, false);
        this.uTopicID = jceInputStream.read(this.uTopicID, 4, false);
        this.lUgcMask = jceInputStream.read(this.lUgcMask, 5, false);
        this.stLocationinfo = (LocationInfo) jceInputStream.read((JceStruct) UgcPostUploadReq.cache_stLocationinfo, 6, false);
        this.iVideoWidth = jceInputStream.read(this.iVideoWidth, 7, false);
        this.iVideoHeight = jceInputStream.read(this.iVideoHeight, 8, false);
        this.lUgcTime = jceInputStream.read(this.lUgcTime, 9, false);
        this.lTimestamp = jceInputStream.read(this.lTimestamp, 10, false);
        this.iBitRate = jceInputStream.read(this.iBitRate, 11, false);
        this.iFileHeaderSize = jceInputStream.read(this.iFileHeaderSize, 12, false);
        // The element type is taken from the single sample item in the cache list.
        this.vctCategoryInfo = (ArrayList<MaterialInfo>) jceInputStream.read(UgcPostUploadReq.cache_vctCategoryInfo, 13, false);
        this.stHashtag = (HashtagInfo) jceInputStream.read((JceStruct) UgcPostUploadReq.cache_stHashtag, 14, false);
        this.stKgInfo = (KgPassThroughBgmInfo) jceInputStream.read((JceStruct) UgcPostUploadReq.cache_stKgInfo, 15, false);
        this.bUploadToKg = jceInputStream.read(this.bUploadToKg, 16, false);
        this.stLongPhotoInfo = (LongPhotoInfo) jceInputStream.read((JceStruct) UgcPostUploadReq.cache_stLongPhotoInfo, 17, false);
        // uAssetNum has the highest tag, so an older message that stops earlier leaves it at its
        // prior value.
        this.uAssetNum = jceInputStream.read(this.uAssetNum, 18, false);
    }
}
