package ralbetra;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

import talvivan.KgPassThroughBgmInfo;

/**
 * Request sent to the server after the media upload. It is a JCE struct, so each field is
 * identified on the wire by its numeric tag in writeTo/readFrom, not by its name or declaration
 * order. Tags 0 through 17 must stay paired with the same fields on both sides, and a new field
 * needs a new tag.
 */
public final class UgcPostUploadSvrReq extends JceStruct {
    private static final long serialVersionUID = 0L;
    /**
     * Prototype instances that readFrom passes to the JCE reader so it knows which struct type to
     * decode for each tag. They are shared by every instance, so nothing should modify them.
     */
    static UploadRequestSvrHead cache_stHead;
    static TrackInfo cache_stTrackInfo;
    static LocationInfo cache_stLocationinfo;
    static ArrayList<MaterialInfo> cache_vctCategoryInfo;
    static HashtagInfo cache_stHashtag;
    static KgPassThroughBgmInfo cache_stKgInfo;
    static LongPhotoInfo cache_stLongPhotoInfo;
    static {
        cache_stHead = new UploadRequestSvrHead();
        cache_stTrackInfo = new TrackInfo();
        cache_stLocationinfo = new LocationInfo();
        // The list prototype carries one MaterialInfo element. That element is what tells the
        // reader the type of each entry in tag 13. An empty list here would leave the element type
        // unknown.
        cache_vctCategoryInfo = new ArrayList<MaterialInfo>();
        MaterialInfo materialInfo = new MaterialInfo();
        cache_vctCategoryInfo.add(materialInfo);
        cache_stHashtag = new HashtagInfo();
        cache_stKgInfo = new KgPassThroughBgmInfo();
        cache_stLongPhotoInfo = new LongPhotoInfo();
    }

    /**
     * Object and string fields are nullable because writeTo leaves out any null field. readFrom
     * can also leave them null when the tag is absent, since every tag is read as optional.
     */
    @Nullable
    public UploadRequestSvrHead stHead = null;
    @Nullable
    public String sShareID = "";
    @Nullable
    public String sUgcName = "";
    @Nullable
    public TrackInfo stTrackInfo = null;
    /**
     * Primitive fields are always written, so a value of 0 or false still goes on the wire. The
     * receiver cannot tell a real 0 from an unset one.
     */
    public long uTopicID = 0;
    public long lUgcMask = 0;
    @Nullable
    public LocationInfo stLocationinfo = null;
    public int iVideoWidth = 0;
    public int iVideoHeight = 0;
    public long lUgcTime = 0;
    public long lTimestamp = 0;
    /**
     * This is a long despite the i prefix, and the same goes for iFileHeaderSize. The reader is
     * called with the current value as its type template, so changing the Java type changes the
     * wire encoding for tag 11 and tag 12.
     */
    public long iBitRate = 0;
    public long iFileHeaderSize = 0;
    @Nullable
    public ArrayList<MaterialInfo> vctCategoryInfo = null;
    //结构化标签
    @Nullable
    public HashtagInfo stHashtag = null;
    @Nullable
    public KgPassThroughBgmInfo stKgInfo = null;
    public boolean bUploadToKg = false;
    //长图相关信息
    @Nullable
    public LongPhotoInfo stLongPhotoInfo = null;

    /**
     * The constructors set a growing prefix of the fields in declaration order, and every other
     * field keeps its default. Adding a field here also means adding it to writeTo and readFrom
     * with its own tag.
     */
    public UgcPostUploadSvrReq() {

    }

    public UgcPostUploadSvrReq(UploadRequestSvrHead stHead) {
        this.stHead = stHead;
    }

    public UgcPostUploadSvrReq(UploadRequestSvrHead stHead, String sShareID) {
        this.stHead = stHead;
        this.sShareID = sShareID;
    }

    public UgcPostUploadSvrReq(UploadRequestSvrHead stHead, String sShareID, String sUgcName) {
        this.stHead = stHead;
        this.sShareID = sShareID;
        this.sUgcName = sUgcName;
    }

    public UgcPostUploadSvrReq(UploadRequestSvrHead stHead, String sShareID, String sUgcName, TrackInfo stTrackInfo) {
        this.stHead = stHead;
        this.sShareID = sShareID;
        this.sUgcName = sUgcName;
        this.stTrackInfo = stTrackInfo;
    }

    public UgcPostUploadSvrReq(UploadRequestSvrHead stHead, String sShareID, String sUgcName, TrackInfo stTrackInfo, long uTopicID) {
        this.stHead = stHead;
        this.sShareID = sShareID;
        this.sUgcName = sUgcName;
        this.stTrackInfo = stTrackInfo;
        this.uTopicID = uTopicID;
    }

    public UgcPostUploadSvrReq(UploadRequestSvrHead stHead, String sShareID, String sUgcName, TrackInfo stTrackInfo, long uTopicID, long lUgcMask) {
        this.stHead = stHead;
        this.sShareID = sShareID;
        this.sUgcName = sUgcName;
        this.stTrackInfo = stTrackInfo;
        this.uTopicID = uTopicID;
        this.lUgcMask = lUgcMask;
    }

    public UgcPostUploadSvrReq(UploadRequestSvrHead stHead, String sShareID, String sUgcName, TrackInfo stTrackInfo, long uTopicID, long lUgcMask, LocationInfo stLocationinfo) {
        this.stHead = stHead;
        this.sShareID = sShareID;
        this.sUgcName = sUgcName;
        this.stTrackInfo = stTrackInfo;
        this.uTopicID = uTopicID;
        this.lUgcMask = lUgcMask;
        this.stLocationinfo = stLocationinfo;
    }

    public UgcPostUploadSvrReq(UploadRequestSvrHead stHead, String sShareID, String sUgcName, TrackInfo stTrackInfo, long uTopicID, long lUgcMask, LocationInfo stLocationinfo, int iVideoWidth) {
        this.stHead = stHead;
        this.sShareID = sShareID;
        this.sUgcName = sUgcName;
        this.stTrackInfo = stTrackInfo;
        this.uTopicID = uTopicID;
        this.lUgcMask = lUgcMask;
        this.stLocationinfo = stLocationinfo;
        this.iVideoWidth = iVideoWidth;
    }

    public UgcPostUploadSvrReq(UploadRequestSvrHead stHead, String sShareID, String sUgcName, TrackInfo stTrackInfo, long uTopicID, long lUgcMask, LocationInfo stLocationinfo, int iVideoWidth, int iVideoHeight) {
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

    public UgcPostUploadSvrReq(UploadRequestSvrHead stHead, String sShareID, String sUgcName, TrackInfo stTrackInfo, long uTopicID, long lUgcMask, LocationInfo stLocationinfo, int iVideoWidth, int iVideoHeight, long lUgcTime) {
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

    public UgcPostUploadSvrReq(UploadRequestSvrHead stHead, String sShareID, String sUgcName, TrackInfo stTrackInfo, long uTopicID, long lUgcMask, LocationInfo stLocationinfo, int iVideoWidth, int iVideoHeight, long lUgcTime, long lTimestamp) {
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

    public UgcPostUploadSvrReq(UploadRequestSvrHead stHead, String sShareID, String sUgcName, TrackInfo stTrackInfo, long uTopicID, long lUgcMask, LocationInfo stLocationinfo, int iVideoWidth, int iVideoHeight, long lUgcTime, long lTimestamp, long iBitRate) {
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

    public UgcPostUploadSvrReq(UploadRequestSvrHead stHead, String sShareID, String sUgcName, TrackInfo stTrackInfo, long uTopicID, long lUgcMask, LocationInfo stLocationinfo, int iVideoWidth, int iVideoHeight, long lUgcTime, long lTimestamp, long iBitRate, long iFileHeaderSize) {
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

    public UgcPostUploadSvrReq(UploadRequestSvrHead stHead, String sShareID, String sUgcName, TrackInfo stTrackInfo, long uTopicID, long lUgcMask, LocationInfo stLocationinfo, int iVideoWidth, int iVideoHeight, long lUgcTime, long lTimestamp, long iBitRate, long iFileHeaderSize, ArrayList<MaterialInfo> vctCategoryInfo) {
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

    public UgcPostUploadSvrReq(UploadRequestSvrHead stHead, String sShareID, String sUgcName, TrackInfo stTrackInfo, long uTopicID, long lUgcMask, LocationInfo stLocationinfo, int iVideoWidth, int iVideoHeight, long lUgcTime, long lTimestamp, long iBitRate, long iFileHeaderSize, ArrayList<MaterialInfo> vctCategoryInfo, HashtagInfo stHashtag) {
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

    public UgcPostUploadSvrReq(UploadRequestSvrHead stHead, String sShareID, String sUgcName, TrackInfo stTrackInfo, long uTopicID, long lUgcMask, LocationInfo stLocationinfo, int iVideoWidth, int iVideoHeight, long lUgcTime, long lTimestamp, long iBitRate, long iFileHeaderSize, ArrayList<MaterialInfo> vctCategoryInfo, HashtagInfo stHashtag, KgPassThroughBgmInfo stKgInfo) {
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

    public UgcPostUploadSvrReq(UploadRequestSvrHead stHead, String sShareID, String sUgcName, TrackInfo stTrackInfo, long uTopicID, long lUgcMask, LocationInfo stLocationinfo, int iVideoWidth, int iVideoHeight, long lUgcTime, long lTimestamp, long iBitRate, long iFileHeaderSize, ArrayList<MaterialInfo> vctCategoryInfo, HashtagInfo stHashtag, KgPassThroughBgmInfo stKgInfo, boolean bUploadToKg) {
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

    /**
     * The full constructor stores the list and struct arguments by reference. Changes made to them
     * before writeTo runs are serialized.
     */
    public UgcPostUploadSvrReq(UploadRequestSvrHead stHead, String sShareID, String sUgcName, TrackInfo stTrackInfo, long uTopicID, long lUgcMask, LocationInfo stLocationinfo, int iVideoWidth, int iVideoHeight, long lUgcTime, long lTimestamp, long iBitRate, long iFileHeaderSize, ArrayList<MaterialInfo> vctCategoryInfo, HashtagInfo stHashtag, KgPassThroughBgmInfo stKgInfo, boolean bUploadToKg, LongPhotoInfo stLongPhotoInfo) {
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

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != this.stHead) {
            _os.write(this.stHead, 0);
        }
        if (null != this.sShareID) {
            _os.write(this.sShareID, 1);
        }
        if (null != this.sUgcName) {
            _os.write(this.sUgcName, 2);
        }
        if (null != this.stTrackInfo) {
            _os.write(this.stTrackInfo, 3);
        }
        _os.write(this.uTopicID, 4);
        _os.write(this.lUgcMask, 5);
        if (null != this.stLocationinfo) {
            _os.write(this.stLocationinfo, 6);
        }
        _os.write(this.iVideoWidth, 7);
        _os.write(this.iVideoHeight, 8);
        _os.write(this.lUgcTime, 9);
        _os.write(this.lTimestamp, 10);
        _os.write(this.iBitRate, 11);
        _os.write(this.iFileHeaderSize, 12);
        if (null != this.vctCategoryInfo) {
            _os.write(this.vctCategoryInfo, 13);
        }
        if (null != this.stHashtag) {
            _os.write(this.stHashtag, 14);
        }
        if (null != this.stKgInfo) {
            _os.write(this.stKgInfo, 15);
        }
        // The boolean is written unconditionally. An instance that never set it still sends false
        // under tag 16.
        _os.write(this.bUploadToKg, 16);
        if (null != this.stLongPhotoInfo) {
            _os.write(this.stLongPhotoInfo, 17);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.stHead = (UploadRequestSvrHead) _is.read(cache_stHead, 0, false);
        this.sShareID = _is.readString(1, false);
        this.sUgcName = _is.readString(2, false);
        this.stTrackInfo = (TrackInfo) _is.read(cache_stTrackInfo, 3, false);
        // Passing this.uTopicID both selects the numeric type and supplies the fallback value used
        // when tag 4 is missing.
        this.uTopicID = _is.read(this.uTopicID, 4, false);
        this.lUgcMask = _is.read(this.lUgcMask, 5, false);
        this.stLocationinfo = (LocationInfo) _is.read(cache_stLocationinfo, 6, false);
        this.iVideoWidth = _is.read(this.iVideoWidth, 7, false);
        this.iVideoHeight = _is.read(this.iVideoHeight, 8, false);
        this.lUgcTime = _is.read(this.lUgcTime, 9, false);
        this.lTimestamp = _is.read(this.lTimestamp, 10, false);
        this.iBitRate = _is.read(this.iBitRate, 11, false);
        this.iFileHeaderSize = _is.read(this.iFileHeaderSize, 12, false);
        // The cast is unchecked; the element type comes from the single MaterialInfo in
        // cache_vctCategoryInfo.
        this.vctCategoryInfo = (ArrayList<MaterialInfo>) _is.read(cache_vctCategoryInfo, 13, false);
        this.stHashtag = (HashtagInfo) _is.read(cache_stHashtag, 14, false);
        this.stKgInfo = (KgPassThroughBgmInfo) _is.read(cache_stKgInfo, 15 ,false);
        this.bUploadToKg = _is.read(this.bUploadToKg, 16 ,false);
        this.stLongPhotoInfo = (LongPhotoInfo) _is.read(cache_stLongPhotoInfo, 17 ,false);
    }
}
