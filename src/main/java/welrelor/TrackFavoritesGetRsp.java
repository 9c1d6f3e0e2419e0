package welrelor;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

import talvivan.TrackBaseInfo;

/**
 * Page of favorite tracks. Unlike SearchRsp, no tag is required and the list sits at tag 0.
 */
public final class TrackFavoritesGetRsp extends JceStruct {
    private static final long serialVersionUID = 0L;
    /**
     * Shared prototypes from the static block. The one-element list gives the element type, and
     * the ListPassback gives the struct type for tag 2.
     */
    static ArrayList<TrackBaseInfo> cache_vctBodyItems;
    @Nullable
    public ArrayList<TrackBaseInfo> vctBodyItems = null;
    public boolean bHasMore = true;
    static ListPassback cache_passback;
    @Nullable
    public ListPassback passback = null;

    public TrackFavoritesGetRsp() {
    }

    public TrackFavoritesGetRsp(ArrayList<TrackBaseInfo> vctBodyItems) {
        this.vctBodyItems = vctBodyItems;
    }

    public TrackFavoritesGetRsp(ArrayList<TrackBaseInfo> vctBodyItems, boolean bHasMore) {
        this.vctBodyItems = vctBodyItems;
        this.bHasMore = bHasMore;
    }

    public TrackFavoritesGetRsp(ArrayList<TrackBaseInfo> vctBodyItems, boolean bHasMore, ListPassback passback) {
        this.vctBodyItems = vctBodyItems;
        this.bHasMore = bHasMore;
        this.passback = passback;
    }

    /**
     * A null list or passback is omitted, while bHasMore is always written.
     */
    public void writeTo(JceOutputStream stream) {
        if(this.vctBodyItems != null) {
            stream.write(this.vctBodyItems, 0);
        }

        stream.write(this.bHasMore, 1);
        if(this.passback != null) {
            stream.write(this.passback, 2);
        }
    }

    public void readFrom(JceInputStream stream) {
        this.vctBodyItems = (ArrayList)stream.read(TrackFavoritesGetRsp.cache_vctBodyItems, 0, false);
        // bHasMore starts true and keeps its current value when tag 1 is absent.
        this.bHasMore = stream.read(this.bHasMore, 1, false);
        this.passback = (ListPassback)stream.read(TrackFavoritesGetRsp.cache_passback, 2, false);
    }

    static {
        TrackFavoritesGetRsp.cache_vctBodyItems = new ArrayList();
        TrackBaseInfo info = new TrackBaseInfo();
        TrackFavoritesGetRsp.cache_vctBodyItems.add(info);
        TrackFavoritesGetRsp.cache_passback = new ListPassback();
    }
}
