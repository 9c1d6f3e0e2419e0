package welrelor;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

import talvivan.TrackBaseInfo;

/**
 * Search result page exchanged as a JCE struct. Each field is bound to a tag number, and peers
 * match fields by tag, so tags must not be renumbered or reused.
 */
public final class SearchRsp extends JceStruct {
    private static final long serialVersionUID = 0L;
    static int cache_eResult;
    /**
     * These one-element prototype lists are built once in the static block and shared by every
     * instance. The reader uses them only to learn each list's element type.
     */
    static ArrayList<TrackBaseInfo> cache_vctBodyItems;
    static ArrayList<TrackUserAction> cache_vctUserAction;
    static ArrayList<SonglistInfo> cache_vctSonglistInfo;
    public int eResult = 0;
    public long uTotalNum = 0;
    public long uCurPage = 0;
    public long uCurNum = 0;
    @Nullable
    public ArrayList<TrackBaseInfo> vctBodyItems = null;
    @Nullable
    public ArrayList<TrackUserAction> vctUserAction = null;
    /**
     * Starts true. readFrom passes the current value as the default, so a stream without tag 6
     * leaves it true on a fresh object.
     */
    public boolean bHasMore = true;
    @Nullable
    public ArrayList<SonglistInfo> vctSonglistInfo = null;

    public SearchRsp() {
    }

    public SearchRsp(int eResult) {
        this.eResult = eResult;
    }

    public SearchRsp(int eResult, long uTotalNum) {
        this.eResult = eResult;
        this.uTotalNum = uTotalNum;
    }

    public SearchRsp(int eResult, long uTotalNum, long uCurPage) {
        this.eResult = eResult;
        this.uTotalNum = uTotalNum;
        this.uCurPage = uCurPage;
    }

    public SearchRsp(int eResult, long uTotalNum, long uCurPage, long uCurNum) {
        this.eResult = eResult;
        this.uTotalNum = uTotalNum;
        this.uCurPage = uCurPage;
        this.uCurNum = uCurNum;
    }

    public SearchRsp(int eResult, long uTotalNum, long uCurPage, long uCurNum, ArrayList<TrackBaseInfo> vctBodyItems) {
        this.eResult = eResult;
        this.uTotalNum = uTotalNum;
        this.uCurPage = uCurPage;
        this.uCurNum = uCurNum;
        this.vctBodyItems = vctBodyItems;
    }

    public SearchRsp(int eResult, long uTotalNum, long uCurPage, long uCurNum, ArrayList<TrackBaseInfo> vctBodyItems, ArrayList<TrackUserAction> vctUserAction) {
        this.eResult = eResult;
        this.uTotalNum = uTotalNum;
        this.uCurPage = uCurPage;
        this.uCurNum = uCurNum;
        this.vctBodyItems = vctBodyItems;
        this.vctUserAction = vctUserAction;
    }

    public SearchRsp(int eResult, long uTotalNum, long uCurPage, long uCurNum, ArrayList<TrackBaseInfo> vctBodyItems, ArrayList<TrackUserAction> vctUserAction, boolean bHasMore) {
        this.eResult = eResult;
        this.uTotalNum = uTotalNum;
        this.uCurPage = uCurPage;
        this.uCurNum = uCurNum;
        this.vctBodyItems = vctBodyItems;
        this.vctUserAction = vctUserAction;
        this.bHasMore = bHasMore;
    }

    public SearchRsp(int eResult, long uTotalNum, long uCurPage, long uCurNum, ArrayList<TrackBaseInfo> vctBodyItems, ArrayList<TrackUserAction> vctUserAction, boolean bHasMore, ArrayList<SonglistInfo> vctSonglistInfo) {
        this.eResult = eResult;
        this.uTotalNum = uTotalNum;
        this.uCurPage = uCurPage;
        this.uCurNum = uCurNum;
        this.vctBodyItems = vctBodyItems;
        this.vctUserAction = vctUserAction;
        this.bHasMore = bHasMore;
        this.vctSonglistInfo = vctSonglistInfo;
    }

    /**
     * Tags are written in ascending order. Null lists are left out rather than written.
     */
    public void writeTo(JceOutputStream stream) {
        stream.write(this.eResult, 0);
        stream.write(this.uTotalNum, 1);
        stream.write(this.uCurPage, 2);
        stream.write(this.uCurNum, 3);
        if(this.vctBodyItems != null) {
            stream.write(this.vctBodyItems, 4);
        }

        if(this.vctUserAction != null) {
            stream.write(this.vctUserAction, 5);
        }

        stream.write(this.bHasMore, 6);
        if(this.vctSonglistInfo != null) {
            stream.write(this.vctSonglistInfo, 7);
        }
    }

    /**
     * Tags 0 to 3 are required, so a stream lacking any of them fails to read. Primitive fields
     * keep their current value when an optional tag is absent, so a reused instance carries
     * earlier values.
     */
    public void readFrom(JceInputStream stream) {
        this.eResult = stream.read(this.eResult, 0, true);
        this.uTotalNum = stream.read(this.uTotalNum, 1, true);
        this.uCurPage = stream.read(this.uCurPage, 2, true);
        this.uCurNum = stream.read(this.uCurNum, 3, true);
        // The cast is unchecked; the element type comes from the prototype list's single element.
        this.vctBodyItems = (ArrayList)stream.read(SearchRsp.cache_vctBodyItems, 4, false);
        this.vctUserAction = (ArrayList)stream.read(SearchRsp.cache_vctUserAction, 5, false);
        this.bHasMore = stream.read(this.bHasMore, 6, false);
        this.vctSonglistInfo = (ArrayList)stream.read(SearchRsp.cache_vctSonglistInfo, 7, false);
    }

    static {
        SearchRsp.cache_vctBodyItems = new ArrayList();
        TrackBaseInfo info = new TrackBaseInfo();
        SearchRsp.cache_vctBodyItems.add(info);
        SearchRsp.cache_vctUserAction = new ArrayList();
        TrackUserAction action = new TrackUserAction();
        SearchRsp.cache_vctUserAction.add(action);
        SearchRsp.cache_vctSonglistInfo = new ArrayList();
        SonglistInfo songlistInfo = new SonglistInfo();
        SearchRsp.cache_vctSonglistInfo.add(songlistInfo);
    }
}
