package norlarex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Wire struct for the basic fields of a UGC item, serialized with JCE. Each field has a fixed
 * numeric tag, and writeTo and readFrom must use the same tag for the same field. Renumbering a
 * tag or reusing one for another type breaks compatibility with data encoded under the old
 * numbering.
 */
public final class UgcBasic
        extends JceStruct
{

    /**
     * Default state: strings are empty, numbers are zero, and nested structs and maps are null.
     * readFrom overwrites every field, so a decoded instance never keeps these values unless the
     * stream's defaults reproduce them.
     */
    public UgcBasic()
    {
        strUgcId = "";
        uUid = 0L;
        strUgcName = "";
        strUgcDesc = "";
        uPostTime = 0L;
        lUgcMask = 0L;
        uCoverVersion = 0L;
        stTrack = null;
        stTopic = null;
        stHashtag = null;
        stVideo = null;
        stLocation = null;
        mapTailInfo = null;
        mapExt = null;
        strFrom = "";
        iContentRating = 0;
        iMaterialNum = 0;
    }

    /**
     * Each telescoping constructor first resets every field to the no-arg defaults, then assigns
     * its arguments in declaration order. Fields not covered by the parameter list keep the
     * defaults. Arguments are stored by reference, and a null string argument is kept as null.
     */
    public UgcBasic(String strUgcId)
    {
        this.strUgcId = "";
        uUid = 0L;
        strUgcName = "";
        strUgcDesc = "";
        uPostTime = 0L;
        lUgcMask = 0L;
        uCoverVersion = 0L;
        stTrack = null;
        stTopic = null;
        stHashtag = null;
        stVideo = null;
        stLocation = null;
        mapTailInfo = null;
        mapExt = null;
        strFrom = "";
        iContentRating = 0;
        iMaterialNum = 0;
        // The empty-string reset above is overwritten here. A null argument leaves strUgcId null,
        // and writeTo then omits tag 0.
        this.strUgcId = strUgcId;
    }

    public UgcBasic(String strUgcId, long uUid)
    {
        this.strUgcId = "";
        this.uUid = 0L;
        strUgcName = "";
        strUgcDesc = "";
        uPostTime = 0L;
        lUgcMask = 0L;
        uCoverVersion = 0L;
        stTrack = null;
        stTopic = null;
        stHashtag = null;
        stVideo = null;
        stLocation = null;
        mapTailInfo = null;
        mapExt = null;
        strFrom = "";
        iContentRating = 0;
        iMaterialNum = 0;
        this.strUgcId = strUgcId;
        this.uUid = uUid;
    }

    public UgcBasic(String strUgcId, long uUid, String strUgcName)
    {
        this.strUgcId = "";
        this.uUid = 0L;
        this.strUgcName = "";
        strUgcDesc = "";
        uPostTime = 0L;
        lUgcMask = 0L;
        uCoverVersion = 0L;
        stTrack = null;
        stTopic = null;
        stHashtag = null;
        stVideo = null;
        stLocation = null;
        mapTailInfo = null;
        mapExt = null;
        strFrom = "";
        iContentRating = 0;
        iMaterialNum = 0;
        this.strUgcId = strUgcId;
        this.uUid = uUid;
        this.strUgcName = strUgcName;
    }

    public UgcBasic(String strUgcId, long uUid, String strUgcName, String strUgcDesc)
    {
        this.strUgcId = "";
        this.uUid = 0L;
        this.strUgcName = "";
        this.strUgcDesc = "";
        uPostTime = 0L;
        lUgcMask = 0L;
        uCoverVersion = 0L;
        stTrack = null;
        stTopic = null;
        stHashtag = null;
        stVideo = null;
        stLocation = null;
        mapTailInfo = null;
        mapExt = null;
        strFrom = "";
        iContentRating = 0;
        iMaterialNum = 0;
        this.strUgcId = strUgcId;
        this.uUid = uUid;
        this.strUgcName = strUgcName;
        this.strUgcDesc = strUgcDesc;
    }

    public UgcBasic(String strUgcId, long uUid, String strUgcName, String strUgcDesc, long uPostTime)
    {
        this.strUgcId = "";
        this.uUid = 0L;
        this.strUgcName = "";
        this.strUgcDesc = "";
        this.uPostTime = 0L;
        lUgcMask = 0L;
        uCoverVersion = 0L;
        stTrack = null;
        stTopic = null;
        stHashtag = null;
        stVideo = null;
        stLocation = null;
        mapTailInfo = null;
        mapExt = null;
        strFrom = "";
        iContentRating = 0;
        iMaterialNum = 0;
        this.strUgcId = strUgcId;
        this.uUid = uUid;
        this.strUgcName = strUgcName;
        this.strUgcDesc = strUgcDesc;
        this.uPostTime = uPostTime;
    }

    public UgcBasic(String strUgcId, long uUid, String strUgcName, String strUgcDesc, long uPostTime, long lUgcMask)
    {
        this.strUgcId = "";
        this.uUid = 0L;
        this.strUgcName = "";
        this.strUgcDesc = "";
        this.uPostTime = 0L;
        this.lUgcMask = 0L;
        uCoverVersion = 0L;
        stTrack = null;
        stTopic = null;
        stHashtag = null;
        stVideo = null;
        stLocation = null;
        mapTailInfo = null;
        mapExt = null;
        strFrom = "";
        iContentRating = 0;
        iMaterialNum = 0;
        this.strUgcId = strUgcId;
        this.uUid = uUid;
        this.strUgcName = strUgcName;
        this.strUgcDesc = strUgcDesc;
        this.uPostTime = uPostTime;
        this.lUgcMask = lUgcMask;
    }

    public UgcBasic(String strUgcId, long uUid, String strUgcName, String strUgcDesc, long uPostTime, long lUgcMask, long uCoverVersion)
    {
        this.strUgcId = "";
        this.uUid = 0L;
        this.strUgcName = "";
        this.strUgcDesc = "";
        this.uPostTime = 0L;
        this.lUgcMask = 0L;
        this.uCoverVersion = 0L;
        stTrack = null;
        stTopic = null;
        stHashtag = null;
        stVideo = null;
        stLocation = null;
        mapTailInfo = null;
        mapExt = null;
        strFrom = "";
        iContentRating = 0;
        iMaterialNum = 0;
        this.strUgcId = strUgcId;
        this.uUid = uUid;
        this.strUgcName = strUgcName;
        this.strUgcDesc = strUgcDesc;
        this.uPostTime = uPostTime;
        this.lUgcMask = lUgcMask;
        this.uCoverVersion = uCoverVersion;
    }

    public UgcBasic(String strUgcId, long uUid, String strUgcName, String strUgcDesc, long uPostTime, long lUgcMask, long uCoverVersion, TrackInfo stTrack)
    {
        this.strUgcId = "";
        this.uUid = 0L;
        this.strUgcName = "";
        this.strUgcDesc = "";
        this.uPostTime = 0L;
        this.lUgcMask = 0L;
        this.uCoverVersion = 0L;
        this.stTrack = null;
        stTopic = null;
        stHashtag = null;
        stVideo = null;
        stLocation = null;
        mapTailInfo = null;
        mapExt = null;
        strFrom = "";
        iContentRating = 0;
        iMaterialNum = 0;
        this.strUgcId = strUgcId;
        this.uUid = uUid;
        this.strUgcName = strUgcName;
        this.strUgcDesc = strUgcDesc;
        this.uPostTime = uPostTime;
        this.lUgcMask = lUgcMask;
        this.uCoverVersion = uCoverVersion;
        this.stTrack = stTrack;
    }

    public UgcBasic(String strUgcId, long uUid, String strUgcName, String strUgcDesc, long uPostTime, long lUgcMask, long uCoverVersion, TrackInfo stTrack, TopicInfo stTopic)
    {
        this.strUgcId = "";
        this.uUid = 0L;
        this.strUgcName = "";
        this.strUgcDesc = "";
        this.uPostTime = 0L;
        this.lUgcMask = 0L;
        this.uCoverVersion = 0L;
        this.stTrack = null;
        this.stTopic = null;
        stHashtag = null;
        stVideo = null;
        stLocation = null;
        mapTailInfo = null;
        mapExt = null;
        strFrom = "";
        iContentRating = 0;
        iMaterialNum = 0;
        this.strUgcId = strUgcId;
        this.uUid = uUid;
        this.strUgcName = strUgcName;
        this.strUgcDesc = strUgcDesc;
        this.uPostTime = uPostTime;
        this.lUgcMask = lUgcMask;
        this.uCoverVersion = uCoverVersion;
        this.stTrack = stTrack;
        this.stTopic = stTopic;
    }

    public UgcBasic(String strUgcId, long uUid, String strUgcName, String strUgcDesc, long uPostTime, long lUgcMask, long uCoverVersion, TrackInfo stTrack, TopicInfo stTopic, HashtagInfo stHashtag)
    {
        this.strUgcId = "";
        this.uUid = 0L;
        this.strUgcName = "";
        this.strUgcDesc = "";
        this.uPostTime = 0L;
        this.lUgcMask = 0L;
        this.uCoverVersion = 0L;
        this.stTrack = null;
        this.stTopic = null;
        this.stHashtag = null;
        stVideo = null;
        stLocation = null;
        mapTailInfo = null;
        mapExt = null;
        strFrom = "";
        iContentRating = 0;
        iMaterialNum = 0;
        this.strUgcId = strUgcId;
        this.uUid = uUid;
        this.strUgcName = strUgcName;
        this.strUgcDesc = strUgcDesc;
        this.uPostTime = uPostTime;
        this.lUgcMask = lUgcMask;
        this.uCoverVersion = uCoverVersion;
        this.stTrack = stTrack;
        this.stTopic = stTopic;
        this.stHashtag = stHashtag;
    }

    public UgcBasic(String strUgcId, long uUid, String strUgcName, String strUgcDesc, long uPostTime, long lUgcMask, long uCoverVersion, TrackInfo stTrack, TopicInfo stTopic, HashtagInfo stHashtag, 
            VideoInfo stVideo)
    {
        this.strUgcId = "";
        this.uUid = 0L;
        this.strUgcName = "";
        this.strUgcDesc = "";
        this.uPostTime = 0L;
        this.lUgcMask = 0L;
        this.uCoverVersion = 0L;
        this.stTrack = null;
        this.stTopic = null;
        this.stHashtag = null;
        this.stVideo = null;
        stLocation = null;
        mapTailInfo = null;
        mapExt = null;
        strFrom = "";
        iContentRating = 0;
        iMaterialNum = 0;
        this.strUgcId = strUgcId;
        this.uUid = uUid;
        this.strUgcName = strUgcName;
        this.strUgcDesc = strUgcDesc;
        this.uPostTime = uPostTime;
        this.lUgcMask = lUgcMask;
        this.uCoverVersion = uCoverVersion;
        this.stTrack = stTrack;
        this.stTopic = stTopic;
        this.stHashtag = stHashtag;
        this.stVideo = stVideo;
    }

    public UgcBasic(String strUgcId, long uUid, String strUgcName, String strUgcDesc, long uPostTime, long lUgcMask, long uCoverVersion, TrackInfo stTrack, TopicInfo stTopic, HashtagInfo stHashtag, 
            VideoInfo stVideo, LocationInfo stLocation)
    {
        this.strUgcId = "";
        this.uUid = 0L;
        this.strUgcName = "";
        this.strUgcDesc = "";
        this.uPostTime = 0L;
        this.lUgcMask = 0L;
        this.uCoverVersion = 0L;
        this.stTrack = null;
        this.stTopic = null;
        this.stHashtag = null;
        this.stVideo = null;
        this.stLocation = null;
        mapTailInfo = null;
        mapExt = null;
        strFrom = "";
        iContentRating = 0;
        iMaterialNum = 0;
        this.strUgcId = strUgcId;
        this.uUid = uUid;
        this.strUgcName = strUgcName;
        this.strUgcDesc = strUgcDesc;
        this.uPostTime = uPostTime;
        this.lUgcMask = lUgcMask;
        this.uCoverVersion = uCoverVersion;
        this.stTrack = stTrack;
        this.stTopic = stTopic;
        this.stHashtag = stHashtag;
        this.stVideo = stVideo;
        this.stLocation = stLocation;
    }

    public UgcBasic(String strUgcId, long uUid, String strUgcName, String strUgcDesc, long uPostTime, long lUgcMask, long uCoverVersion, TrackInfo stTrack, TopicInfo stTopic, HashtagInfo stHashtag, 
            VideoInfo stVideo, LocationInfo stLocation, Map<String, String> mapTailInfo)
    {
        this.strUgcId = "";
        this.uUid = 0L;
        this.strUgcName = "";
        this.strUgcDesc = "";
        this.uPostTime = 0L;
        this.lUgcMask = 0L;
        this.uCoverVersion = 0L;
        this.stTrack = null;
        this.stTopic = null;
        this.stHashtag = null;
        this.stVideo = null;
        this.stLocation = null;
        this.mapTailInfo = null;
        mapExt = null;
        strFrom = "";
        iContentRating = 0;
        iMaterialNum = 0;
        this.strUgcId = strUgcId;
        this.uUid = uUid;
        this.strUgcName = strUgcName;
        this.strUgcDesc = strUgcDesc;
        this.uPostTime = uPostTime;
        this.lUgcMask = lUgcMask;
        this.uCoverVersion = uCoverVersion;
        this.stTrack = stTrack;
        this.stTopic = stTopic;
        this.stHashtag = stHashtag;
        this.stVideo = stVideo;
        this.stLocation = stLocation;
        this.mapTailInfo = mapTailInfo;
    }

    /**
     * The maps are stored as given, not copied. Later changes to the caller's map show up in what
     * writeTo encodes.
     */
    public UgcBasic(String strUgcId, long uUid, String strUgcName, String strUgcDesc, long uPostTime, long lUgcMask, long uCoverVersion, TrackInfo stTrack, TopicInfo stTopic, HashtagInfo stHashtag, 
            VideoInfo stVideo, LocationInfo stLocation, Map<String, String> mapTailInfo, Map<String, byte[]> mapExt)
    {
        this.strUgcId = "";
        this.uUid = 0L;
        this.strUgcName = "";
        this.strUgcDesc = "";
        this.uPostTime = 0L;
        this.lUgcMask = 0L;
        this.uCoverVersion = 0L;
        this.stTrack = null;
        this.stTopic = null;
        this.stHashtag = null;
        this.stVideo = null;
        this.stLocation = null;
        this.mapTailInfo = null;
        this.mapExt = null;
        strFrom = "";
        iContentRating = 0;
        iMaterialNum = 0;
        this.strUgcId = strUgcId;
        this.uUid = uUid;
        this.strUgcName = strUgcName;
        this.strUgcDesc = strUgcDesc;
        this.uPostTime = uPostTime;
        this.lUgcMask = lUgcMask;
        this.uCoverVersion = uCoverVersion;
        this.stTrack = stTrack;
        this.stTopic = stTopic;
        this.stHashtag = stHashtag;
        this.stVideo = stVideo;
        this.stLocation = stLocation;
        this.mapTailInfo = mapTailInfo;
        this.mapExt = mapExt;
    }

    public UgcBasic(String strUgcId, long uUid, String strUgcName, String strUgcDesc, long uPostTime, long lUgcMask, long uCoverVersion, TrackInfo stTrack, TopicInfo stTopic, HashtagInfo stHashtag, 
            VideoInfo stVideo, LocationInfo stLocation, Map<String, String> mapTailInfo, Map<String, byte[]> mapExt, String strFrom)
    {
        this.strUgcId = "";
        this.uUid = 0L;
        this.strUgcName = "";
        this.strUgcDesc = "";
        this.uPostTime = 0L;
        this.lUgcMask = 0L;
        this.uCoverVersion = 0L;
        this.stTrack = null;
        this.stTopic = null;
        this.stHashtag = null;
        this.stVideo = null;
        this.stLocation = null;
        this.mapTailInfo = null;
        this.mapExt = null;
        this.strFrom = "";
        iContentRating = 0;
        iMaterialNum = 0;
        this.strUgcId = strUgcId;
        this.uUid = uUid;
        this.strUgcName = strUgcName;
        this.strUgcDesc = strUgcDesc;
        this.uPostTime = uPostTime;
        this.lUgcMask = lUgcMask;
        this.uCoverVersion = uCoverVersion;
        this.stTrack = stTrack;
        this.stTopic = stTopic;
        this.stHashtag = stHashtag;
        this.stVideo = stVideo;
        this.stLocation = stLocation;
        this.mapTailInfo = mapTailInfo;
        this.mapExt = mapExt;
        this.strFrom = strFrom;
    }

    public UgcBasic(String strUgcId, long uUid, String strUgcName, String strUgcDesc, long uPostTime, long lUgcMask, long uCoverVersion, TrackInfo stTrack, TopicInfo stTopic, HashtagInfo stHashtag, 
            VideoInfo stVideo, LocationInfo stLocation, Map<String, String> mapTailInfo, Map<String, byte[]> mapExt, String strFrom, int iContentRating)
    {
        this.strUgcId = "";
        this.uUid = 0L;
        this.strUgcName = "";
        this.strUgcDesc = "";
        this.uPostTime = 0L;
        this.lUgcMask = 0L;
        this.uCoverVersion = 0L;
        this.stTrack = null;
        this.stTopic = null;
        this.stHashtag = null;
        this.stVideo = null;
        this.stLocation = null;
        this.mapTailInfo = null;
        this.mapExt = null;
        this.strFrom = "";
        this.iContentRating = 0;
        iMaterialNum = 0;
        this.strUgcId = strUgcId;
        this.uUid = uUid;
        this.strUgcName = strUgcName;
        this.strUgcDesc = strUgcDesc;
        this.uPostTime = uPostTime;
        this.lUgcMask = lUgcMask;
        this.uCoverVersion = uCoverVersion;
        this.stTrack = stTrack;
        this.stTopic = stTopic;
        this.stHashtag = stHashtag;
        this.stVideo = stVideo;
        this.stLocation = stLocation;
        this.mapTailInfo = mapTailInfo;
        this.mapExt = mapExt;
        this.strFrom = strFrom;
        this.iContentRating = iContentRating;
    }

    /**
     * Full constructor covering all seventeen tagged fields, 0 through 16.
     */
    public UgcBasic(String strUgcId, long uUid, String strUgcName, String strUgcDesc, long uPostTime, long lUgcMask, long uCoverVersion, TrackInfo stTrack, TopicInfo stTopic, HashtagInfo stHashtag, 
            VideoInfo stVideo, LocationInfo stLocation, Map<String, String> mapTailInfo, Map<String, byte[]> mapExt, String strFrom, int iContentRating, int iMaterialNum)
    {
        this.strUgcId = "";
        this.uUid = 0L;
        this.strUgcName = "";
        this.strUgcDesc = "";
        this.uPostTime = 0L;
        this.lUgcMask = 0L;
        this.uCoverVersion = 0L;
        this.stTrack = null;
        this.stTopic = null;
        this.stHashtag = null;
        this.stVideo = null;
        this.stLocation = null;
        this.mapTailInfo = null;
        this.mapExt = null;
        this.strFrom = "";
        this.iContentRating = 0;
        this.iMaterialNum = 0;
        this.strUgcId = strUgcId;
        this.uUid = uUid;
        this.strUgcName = strUgcName;
        this.strUgcDesc = strUgcDesc;
        this.uPostTime = uPostTime;
        this.lUgcMask = lUgcMask;
        this.uCoverVersion = uCoverVersion;
        this.stTrack = stTrack;
        this.stTopic = stTopic;
        this.stHashtag = stHashtag;
        this.stVideo = stVideo;
        this.stLocation = stLocation;
        this.mapTailInfo = mapTailInfo;
        this.mapExt = mapExt;
        this.strFrom = strFrom;
        this.iContentRating = iContentRating;
        this.iMaterialNum = iMaterialNum;
    }

    /**
     * Encodes the fields in ascending tag order, 0 through 16. Null references are skipped, so
     * their tags are simply absent from the output. Primitive fields are always written, including
     * zero values. For example, uUid of 0 is still emitted under tag 1.
     */
    @Override
    public void writeTo(JceOutputStream _os)
    {
        // Only reference-typed fields get a null check. Writing a null string or struct would fail
        // inside the stream writer rather than being encoded as empty.
        if(strUgcId != null)
            _os.write(strUgcId, 0);
        _os.write(uUid, 1);
        if(strUgcName != null)
            _os.write(strUgcName, 2);
        if(strUgcDesc != null)
            _os.write(strUgcDesc, 3);
        _os.write(uPostTime, 4);
        _os.write(lUgcMask, 5);
        _os.write(uCoverVersion, 6);
        if(stTrack != null)
            _os.write(stTrack, 7);
        if(stTopic != null)
            _os.write(stTopic, 8);
        if(stHashtag != null)
            _os.write(stHashtag, 9);
        if(stVideo != null)
            _os.write(stVideo, 10);
        if(stLocation != null)
            _os.write(stLocation, 11);
        // Map contents are written by the stream as given, keyed by the tag. An empty non-null map
        // is still written under tag 12, unlike a null one.
        if(mapTailInfo != null)
            _os.write(mapTailInfo, 12);
        if(mapExt != null)
            _os.write(mapExt, 13);
        if(strFrom != null)
            _os.write(strFrom, 14);
        _os.write(iContentRating, 15);
        _os.write(iMaterialNum, 16);
    }

    /**
     * Every read passes false for required, so a missing tag does not raise an error. Primitive
     * reads fall back to the value passed in. Because that value is the field's current value,
     * decoding into a reused instance keeps old numbers for absent tags.
     */
    @Override
    public void readFrom(JceInputStream _is)
    {
        // Unlike the primitive reads, readString takes no current value. An absent tag 0 therefore
        // does not keep a previous strUgcId.
        strUgcId = _is.readString(0, false);
        uUid = _is.read(uUid, 1, false);
        strUgcName = _is.readString(2, false);
        strUgcDesc = _is.readString(3, false);
        uPostTime = _is.read(uPostTime, 4, false);
        lUgcMask = _is.read(lUgcMask, 5, false);
        uCoverVersion = _is.read(uCoverVersion, 6, false);
        // The cache_ instances act only as type prototypes that tell the stream which struct to
        // decode. The cast relies on the returned object matching the prototype's class.
        stTrack = (TrackInfo)_is.read(cache_stTrack, 7, false);
        stTopic = (TopicInfo)_is.read(cache_stTopic, 8, false);
        stHashtag = (HashtagInfo)_is.read(cache_stHashtag, 9, false);
        stVideo = (VideoInfo)_is.read(cache_stVideo, 10, false);
        stLocation = (LocationInfo)_is.read(cache_stLocation, 11, false);
        // The raw Map cast is unchecked. Key and value types come from the prototype entries in
        // cache_mapTailInfo, not from the generic declaration.
        mapTailInfo = (Map)_is.read(cache_mapTailInfo, 12, false);
        mapExt = (Map)_is.read(cache_mapExt, 13, false);
        strFrom = _is.readString(14, false);
        iContentRating = _is.read(iContentRating, 15, false);
        iMaterialNum = _is.read(iMaterialNum, 16, false);
    }

    @Nullable
    public String strUgcId;
    public long uUid;
    @Nullable
    public String strUgcName;
    @Nullable
    public String strUgcDesc;
    public long uPostTime;
    /**
     * Encoded under tag 5 as a long. The bit constants in UgcMask are ints, so a test widens them,
     * for example (lUgcMask & UgcMask._UGC_MASK_PRIVATE) != 0.
     */
    public long lUgcMask;
    public long uCoverVersion;
    @Nullable
    public TrackInfo stTrack;
    @Nullable
    public TopicInfo stTopic;
    @Nullable
    public HashtagInfo stHashtag;
    @Nullable
    public VideoInfo stVideo;
    @Nullable
    public LocationInfo stLocation;
    @Nullable
    public Map<String, String> mapTailInfo;
    @Nullable
    public Map<String, byte[]> mapExt;
    @Nullable
    public String strFrom;
    public int iContentRating;
    public int iMaterialNum;
    /**
     * Shared decoding prototypes, built once in the static block. They are never mutated here, and
     * all instances share them.
     */
    static TrackInfo cache_stTrack;
    static TopicInfo cache_stTopic;
    static HashtagInfo cache_stHashtag;
    static VideoInfo cache_stVideo;
    static LocationInfo cache_stLocation;
    static Map cache_mapTailInfo;
    static Map cache_mapExt;
    private static final long serialVersionUID = 0L;

    /**
     * The map prototypes need one sample entry so the decoder can infer the key and value types.
     * Without it, an empty map would give the reader nothing to infer from.
     */
    static 
    {
        cache_stTrack = new TrackInfo();
        cache_stTopic = new TopicInfo();
        cache_stHashtag = new HashtagInfo();
        cache_stVideo = new VideoInfo();
        cache_stLocation = new LocationInfo();
        cache_mapTailInfo = new HashMap();
        cache_mapTailInfo.put("", "");
        cache_mapExt = new HashMap();
        // A one-byte array is enough to mark the value type as byte[]. Its content is irrelevant
        // to decoding.
        byte zero = 0;
        byte sampleValue[] = {
            zero
        };
        cache_mapExt.put("", sampleValue);
    }
}
