package dorlador;

import android.support.annotation.Nullable;

/**
 * Wire struct describing one hashtag. The id goes under tag 0 and the five strings under tags 1 to
 * 5, in field order; these tags must stay fixed for both sides.
 */
public final class HashtagItem extends com.qq.taf.jce.JceStruct {
    private static final long serialVersionUID = 0;

    @java.lang.Override
    public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
        _os.write(uHashtagId, 0);
        // Every null string is left out of the stream, so readers see that tag as absent.
        if (null != strHashtagName) {
            _os.write(strHashtagName, 1);
        }

        if (null != strHashtagLabel) {
            _os.write(strHashtagLabel, 2);
        }

        if (null != strHashtagDesc) {
            _os.write(strHashtagDesc, 3);
        }

        if (null != strHashtagBannerUrl) {
            _os.write(strHashtagBannerUrl, 4);
        }

        if (null != strIconUrl) {
            _os.write(strIconUrl, 5);
        }

    }

    @java.lang.Override
    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        // All fields are read as optional. The id falls back to its current value; missing strings
        // come from readString with tag and flag alone.
        this.uHashtagId = _is.read(uHashtagId, 0, false);
        this.strHashtagName = _is.readString(1, false);
        this.strHashtagLabel = _is.readString(2, false);
        this.strHashtagDesc = _is.readString(3, false);
        this.strHashtagBannerUrl = _is.readString(4, false);
        this.strIconUrl = _is.readString(5, false);
    }

    public long uHashtagId;
    @Nullable
    public java.lang.String strHashtagName = "";
    @Nullable
    public java.lang.String strHashtagLabel = "";
    @Nullable
    public java.lang.String strHashtagDesc = "";
    @Nullable
    public java.lang.String strHashtagBannerUrl = "";
    @Nullable
    public java.lang.String strIconUrl = "";

    public HashtagItem() {
        this.uHashtagId = 0;
        this.strHashtagName = "";
        this.strHashtagLabel = "";
        this.strHashtagDesc = "";
        this.strHashtagBannerUrl = "";
        this.strIconUrl = "";
    }

    /**
     * The shorter constructors set only the leading fields. The rest keep their initializer
     * values: an empty string for each string, zero for the id. For example, HashtagItem(7, "a")
     * leaves tags 2 to 5 as empty strings, which are still written.
     */
    public HashtagItem(long uHashtagId) {
        this.uHashtagId = uHashtagId;
    }

    public HashtagItem(long uHashtagId, java.lang.String strHashtagName) {
        this.uHashtagId = uHashtagId;
        this.strHashtagName = strHashtagName;
    }

    public HashtagItem(long uHashtagId, java.lang.String strHashtagName, java.lang.String strHashtagLabel) {
        this.uHashtagId = uHashtagId;
        this.strHashtagName = strHashtagName;
        this.strHashtagLabel = strHashtagLabel;
    }

    public HashtagItem(long uHashtagId, java.lang.String strHashtagName, java.lang.String strHashtagLabel, java.lang.String strHashtagDesc) {
        this.uHashtagId = uHashtagId;
        this.strHashtagName = strHashtagName;
        this.strHashtagLabel = strHashtagLabel;
        this.strHashtagDesc = strHashtagDesc;
    }

    public HashtagItem(long uHashtagId, java.lang.String strHashtagName, java.lang.String strHashtagLabel, java.lang.String strHashtagDesc, java.lang.String strHashtagBannerUrl) {
        this.uHashtagId = uHashtagId;
        this.strHashtagName = strHashtagName;
        this.strHashtagLabel = strHashtagLabel;
        this.strHashtagDesc = strHashtagDesc;
        this.strHashtagBannerUrl = strHashtagBannerUrl;
    }

    /**
     * Passing null for any string here makes writeTo omit that tag.
     */
    public HashtagItem(long uHashtagId, java.lang.String strHashtagName, java.lang.String strHashtagLabel, java.lang.String strHashtagDesc, java.lang.String strHashtagBannerUrl, java.lang.String strIconUrl) {
        this.uHashtagId = uHashtagId;
        this.strHashtagName = strHashtagName;
        this.strHashtagLabel = strHashtagLabel;
        this.strHashtagDesc = strHashtagDesc;
        this.strHashtagBannerUrl = strHashtagBannerUrl;
        this.strIconUrl = strIconUrl;
    }

}
