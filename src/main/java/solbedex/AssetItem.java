package solbedex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * One asset record with tags 0 to 12. emAssetType and emAssetSubType hold the int values listed in
 * EnumAssetType and EnumAssetSubType. The tag numbers are the wire contract and must stay stable.
 */
public final class AssetItem extends JceStruct {

    /**
     * Never assigned or read here; the enum fields are read as plain ints.
     */
    static int cache_emAssetSubType;
    static int cache_emAssetType;
    static ArrayList<CategoryInfo> cache_vctCategoryInfo;
    private static final long serialVersionUID = 0L;
    @Nullable
    public String strId = "";
    public int emAssetType = 0;
    public int emAssetSubType = 0;
    /**
     * Width and height are shorts, so values above 32767 cannot be stored; for example, 40000
     * passed through a cast wraps to -25536.
     */
    public short sWidth = 0;
    public short sHeight = 0;
    /**
     * Latitude and longitude are written as doubles at tags 5 and 6 and default to 0.0 when
     * absent, which cannot be told apart from an actual 0.0.
     */
    public double fLat = 0.0D;
    public double fLon = 0.0D;
    public long uCtime = 0L;
    public long uMtime = 0L;
    @Nullable
    public ArrayList<CategoryInfo> vctCategoryInfo = null;
    public int iNCode = 0;
    public int iDCode = 0;
    @Nullable
    public String strAddr = "";

    public AssetItem() {
    }

    public AssetItem(String strId) {
        this.strId = strId;
    }

    public AssetItem(String strId, int emAssetType) {
        this.strId = strId;
        this.emAssetType = emAssetType;
    }

    public AssetItem(String strId, int emAssetType, int emAssetSubType) {
        this.strId = strId;
        this.emAssetType = emAssetType;
        this.emAssetSubType = emAssetSubType;
    }

    public AssetItem(String strId, int emAssetType, int emAssetSubType, short sWidth) {
        this.strId = strId;
        this.emAssetType = emAssetType;
        this.emAssetSubType = emAssetSubType;
        this.sWidth = sWidth;
    }

    public AssetItem(String strId, int emAssetType, int emAssetSubType, short sWidth, short sHeight) {
        this.strId = strId;
        this.emAssetType = emAssetType;
        this.emAssetSubType = emAssetSubType;
        this.sWidth = sWidth;
        this.sHeight = sHeight;
    }

    public AssetItem(String strId, int emAssetType, int emAssetSubType, short sWidth, short sHeight, double fLat) {
        this.strId = strId;
        this.emAssetType = emAssetType;
        this.emAssetSubType = emAssetSubType;
        this.sWidth = sWidth;
        this.sHeight = sHeight;
        this.fLat = fLat;
    }

    public AssetItem(String strId, int emAssetType, int emAssetSubType, short sWidth, short sHeight, double fLat, double fLon) {
        this.strId = strId;
        this.emAssetType = emAssetType;
        this.emAssetSubType = emAssetSubType;
        this.sWidth = sWidth;
        this.sHeight = sHeight;
        this.fLat = fLat;
        this.fLon = fLon;
    }

    public AssetItem(String strId, int emAssetType, int emAssetSubType, short sWidth, short sHeight, double fLat, double fLon, long uCtime) {
        this.strId = strId;
        this.emAssetType = emAssetType;
        this.emAssetSubType = emAssetSubType;
        this.sWidth = sWidth;
        this.sHeight = sHeight;
        this.fLat = fLat;
        this.fLon = fLon;
        this.uCtime = uCtime;
    }

    public AssetItem(String strId, int emAssetType, int emAssetSubType, short sWidth, short sHeight, double fLat, double fLon, long uCtime, long uMtime) {
        this.strId = strId;
        this.emAssetType = emAssetType;
        this.emAssetSubType = emAssetSubType;
        this.sWidth = sWidth;
        this.sHeight = sHeight;
        this.fLat = fLat;
        this.fLon = fLon;
        this.uCtime = uCtime;
        this.uMtime = uMtime;
    }

    public AssetItem(String strId, int emAssetType, int emAssetSubType, short sWidth, short sHeight, double fLat, double fLon, long uCtime, long uMtime, ArrayList<CategoryInfo> vctCategoryInfo) {
        this.strId = strId;
        this.emAssetType = emAssetType;
        this.emAssetSubType = emAssetSubType;
        this.sWidth = sWidth;
        this.sHeight = sHeight;
        this.fLat = fLat;
        this.fLon = fLon;
        this.uCtime = uCtime;
        this.uMtime = uMtime;
        this.vctCategoryInfo = vctCategoryInfo;
    }

    public AssetItem(String strId, int emAssetType, int emAssetSubType, short sWidth, short sHeight, double fLat, double fLon, long uCtime, long uMtime, ArrayList<CategoryInfo> vctCategoryInfo, int iNCode) {
        this.strId = strId;
        this.emAssetType = emAssetType;
        this.emAssetSubType = emAssetSubType;
        this.sWidth = sWidth;
        this.sHeight = sHeight;
        this.fLat = fLat;
        this.fLon = fLon;
        this.uCtime = uCtime;
        this.uMtime = uMtime;
        this.vctCategoryInfo = vctCategoryInfo;
        this.iNCode = iNCode;
    }

    public AssetItem(String strId, int emAssetType, int emAssetSubType, short sWidth, short sHeight, double fLat, double fLon, long uCtime, long uMtime, ArrayList<CategoryInfo> vctCategoryInfo, int iNCode, int iDCode) {
        this.strId = strId;
        this.emAssetType = emAssetType;
        this.emAssetSubType = emAssetSubType;
        this.sWidth = sWidth;
        this.sHeight = sHeight;
        this.fLat = fLat;
        this.fLon = fLon;
        this.uCtime = uCtime;
        this.uMtime = uMtime;
        this.vctCategoryInfo = vctCategoryInfo;
        this.iNCode = iNCode;
        this.iDCode = iDCode;
    }

    public AssetItem(String strId, int emAssetType, int emAssetSubType, short sWidth, short sHeight, double fLat, double fLon, long uCtime, long uMtime, ArrayList<CategoryInfo> vctCategoryInfo, int iNCode, int iDCode, String strAddr) {
        this.strId = strId;
        this.emAssetType = emAssetType;
        this.emAssetSubType = emAssetSubType;
        this.sWidth = sWidth;
        this.sHeight = sHeight;
        this.fLat = fLat;
        this.fLon = fLon;
        this.uCtime = uCtime;
        this.uMtime = uMtime;
        this.vctCategoryInfo = vctCategoryInfo;
        this.iNCode = iNCode;
        this.iDCode = iDCode;
        this.strAddr = strAddr;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        // Only strId, vctCategoryInfo and strAddr are guarded; all primitive fields are always
        // written, even when they are zero.
        if (null != this.strId) {
            stream.write(this.strId, 0);
        }

        stream.write(this.emAssetType, 1);
        stream.write(this.emAssetSubType, 2);
        stream.write(this.sWidth, 3);
        stream.write(this.sHeight, 4);
        stream.write(this.fLat, 5);
        stream.write(this.fLon, 6);
        stream.write(this.uCtime, 7);
        stream.write(this.uMtime, 8);
        if (null != this.vctCategoryInfo) {
            stream.write(this.vctCategoryInfo, 9);
        }

        stream.write(this.iNCode, 10);
        stream.write(this.iDCode, 11);
        if (null != this.strAddr) {
            stream.write(this.strAddr, 12);
        }

    }

    @Override
    public void readFrom(JceInputStream stream) {
        // A missing string tag yields null rather than the "" field default.
        this.strId = stream.readString(0, false);
        this.emAssetType = stream.read(this.emAssetType, 1, false);
        this.emAssetSubType = stream.read(this.emAssetSubType, 2, false);
        this.sWidth = stream.read(this.sWidth, 3, false);
        this.sHeight = stream.read(this.sHeight, 4, false);
        this.fLat = stream.read(this.fLat, 5, false);
        this.fLon = stream.read(this.fLon, 6, false);
        this.uCtime = stream.read(this.uCtime, 7, false);
        this.uMtime = stream.read(this.uMtime, 8, false);
        // The template list tells the reader that elements at tag 9 are CategoryInfo.
        this.vctCategoryInfo = (ArrayList) stream.read(cache_vctCategoryInfo, 9, false);
        this.iNCode = stream.read(this.iNCode, 10, false);
        this.iDCode = stream.read(this.iDCode, 11, false);
        this.strAddr = stream.readString(12, false);
    }

    static {
        // One sample CategoryInfo lets the reader infer the element type of tag 9.
        cache_vctCategoryInfo = new ArrayList();
        CategoryInfo info = new CategoryInfo();
        cache_vctCategoryInfo.add(info);
    }
}
