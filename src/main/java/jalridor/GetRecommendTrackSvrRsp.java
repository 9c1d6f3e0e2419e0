package jalridor;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

import dorroto.RecHashtagItem;
import dorroto.RecommendTrace;

import eltaza.PassBack;
import eltaza.RecommendTrackItem;

/**
 * Track recommendation response. Tags 4 to 6 come after the original four fields, and because
 * every read is optional, payloads without them still decode.
 */
public final class GetRecommendTrackSvrRsp extends JceStruct {
    private static final long serialVersionUID = 0;
    static ArrayList<RecommendTrackItem> cache_vctRecommendTrackInfo;
    static PassBack cache_stPassBack;
    static RecommendTrace cache_stRecTrace;
    /**
     * Second list template; a separate sample list is needed because its element type differs from
     * the track list.
     */
    static ArrayList<RecHashtagItem> cache_vctHashtagList;
    @Nullable
    public ArrayList<RecommendTrackItem> vctRecommendTrackInfo = null;
    @Nullable
    public PassBack stPassBack = null;
    /**
     * Primitive fields cHasMore and iCategoryId have no null state, so they are written
     * unconditionally.
     */
    public byte cHasMore = 0;
    @Nullable
    public RecommendTrace stRecTrace = null;
    @Nullable
    public String strRecReasonTitle = "";
    @Nullable
    public ArrayList<RecHashtagItem> vctHashtagList = null;
    public int iCategoryId = 0;

    public GetRecommendTrackSvrRsp() {
    }

    public GetRecommendTrackSvrRsp(ArrayList<RecommendTrackItem> vctRecommendTrackInfo) {
        this.vctRecommendTrackInfo = vctRecommendTrackInfo;
    }

    public GetRecommendTrackSvrRsp(ArrayList<RecommendTrackItem> vctRecommendTrackInfo,
                                   PassBack stPassBack) {
        this.vctRecommendTrackInfo = vctRecommendTrackInfo;
        this.stPassBack = stPassBack;
    }

    public GetRecommendTrackSvrRsp(ArrayList<RecommendTrackItem> vctRecommendTrackInfo,
                                   PassBack stPassBack,
                                   byte cHasMore) {
        this.vctRecommendTrackInfo = vctRecommendTrackInfo;
        this.stPassBack = stPassBack;
        this.cHasMore = cHasMore;
    }

    public GetRecommendTrackSvrRsp(ArrayList<RecommendTrackItem> vctRecommendTrackInfo,
                                   PassBack stPassBack,
                                   byte cHasMore,
                                   RecommendTrace stRecTrace) {
        this.vctRecommendTrackInfo = vctRecommendTrackInfo;
        this.stPassBack = stPassBack;
        this.cHasMore = cHasMore;
        this.stRecTrace = stRecTrace;
    }

    public GetRecommendTrackSvrRsp(ArrayList<RecommendTrackItem> vctRecommendTrackInfo,
                                   PassBack stPassBack,
                                   byte cHasMore,
                                   RecommendTrace stRecTrace,
                                   String strRecReasonTitle) {
        this.vctRecommendTrackInfo = vctRecommendTrackInfo;
        this.stPassBack = stPassBack;
        this.cHasMore = cHasMore;
        this.stRecTrace = stRecTrace;
        this.strRecReasonTitle = strRecReasonTitle;
    }

    public GetRecommendTrackSvrRsp(ArrayList<RecommendTrackItem> vctRecommendTrackInfo,
                                   PassBack stPassBack,
                                   byte cHasMore,
                                   RecommendTrace stRecTrace,
                                   String strRecReasonTitle,
                                   ArrayList<RecHashtagItem> vctHashtagList) {
        this.vctRecommendTrackInfo = vctRecommendTrackInfo;
        this.stPassBack = stPassBack;
        this.cHasMore = cHasMore;
        this.stRecTrace = stRecTrace;
        this.strRecReasonTitle = strRecReasonTitle;
        this.vctHashtagList = vctHashtagList;
    }

    public GetRecommendTrackSvrRsp(ArrayList<RecommendTrackItem> vctRecommendTrackInfo,
                                   PassBack stPassBack,
                                   byte cHasMore,
                                   RecommendTrace stRecTrace,
                                   String strRecReasonTitle,
                                   ArrayList<RecHashtagItem> vctHashtagList,
                                   int iCategoryId) {
        this.vctRecommendTrackInfo = vctRecommendTrackInfo;
        this.stPassBack = stPassBack;
        this.cHasMore = cHasMore;
        this.stRecTrace = stRecTrace;
        this.strRecReasonTitle = strRecReasonTitle;
        this.vctHashtagList = vctHashtagList;
        this.iCategoryId = iCategoryId;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != vctRecommendTrackInfo) {
            _os.write(vctRecommendTrackInfo, 0);
        }
        if (null != stPassBack) {
            _os.write(stPassBack, 1);
        }
        _os.write(cHasMore, 2);
        if (null != stRecTrace) {
            _os.write(stRecTrace, 3);
        }
        if (null != strRecReasonTitle) {
            _os.write(strRecReasonTitle, 4);
        }
        if (null != vctHashtagList) {
            _os.write(vctHashtagList, 5);
        }
        // iCategoryId is always sent, so 0 cannot be told apart from "not set" on the receiving
        // side.
        _os.write(iCategoryId, 6);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.vctRecommendTrackInfo =
                (ArrayList<RecommendTrackItem>) _is.read(cache_vctRecommendTrackInfo, 0, false);
        this.stPassBack = (PassBack) _is.read(cache_stPassBack, 1, false);
        this.cHasMore = _is.read(this.cHasMore, 2, false);
        this.stRecTrace = (RecommendTrace) _is.read(cache_stRecTrace, 3, false);
        this.strRecReasonTitle = _is.readString(4, false);
        // When tag 5 is absent this yields null, not an empty list.
        this.vctHashtagList = (ArrayList<RecHashtagItem>) _is.read(cache_vctHashtagList, 5, false);
        this.iCategoryId = _is.read(this.iCategoryId, 6, false);
    }

    static {
        cache_vctRecommendTrackInfo = new ArrayList<RecommendTrackItem>();
        cache_vctRecommendTrackInfo.add(new RecommendTrackItem());
        cache_stPassBack = new PassBack();
        cache_stRecTrace = new RecommendTrace();
        // Holds one RecHashtagItem so list decoding can create elements of that type.
        cache_vctHashtagList = new ArrayList<RecHashtagItem>();
        cache_vctHashtagList.add(new RecHashtagItem());
    }
}
