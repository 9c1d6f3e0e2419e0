package eltaza;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

import dorroto.RecHashtagItem;

/**
 * Response holding one page of hashtags plus the passback bytes that the next page request sends
 * back.
 */
public final class GetRecommendHashtagRsp extends JceStruct {
    @Nullable
    public ArrayList<RecHashtagItem> vctHashtagList = null;
    @Nullable
    public byte[] vctPassBack = null;
    /**
     * Defaults to true, and readFrom passes the current value as the fallback, so a missing tag 2
     * decodes as true.
     */
    public boolean bHasMore = true;
    private static final long serialVersionUID = 0L;
    static ArrayList<RecHashtagItem> cache_vctHashtagList;
    static byte[] cache_vctPassBack;

    public GetRecommendHashtagRsp() {
    }

    public GetRecommendHashtagRsp(ArrayList<RecHashtagItem> vctHashtagList) {
        this.vctHashtagList = vctHashtagList;
    }

    public GetRecommendHashtagRsp(ArrayList<RecHashtagItem> vctHashtagList, byte[] vctPassBack) {
        this.vctHashtagList = vctHashtagList;
        this.vctPassBack = vctPassBack;
    }

    public GetRecommendHashtagRsp(ArrayList<RecHashtagItem> vctHashtagList, byte[] vctPassBack, boolean bHasMore) {
        this.vctHashtagList = vctHashtagList;
        this.vctPassBack = vctPassBack;
        this.bHasMore = bHasMore;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != this.vctHashtagList) {
            _os.write(this.vctHashtagList, 0);
        }

        if (null != this.vctPassBack) {
            _os.write(this.vctPassBack, 1);
        }

        _os.write(this.bHasMore, 2);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.vctHashtagList = (ArrayList<RecHashtagItem>) _is.read(cache_vctHashtagList, 0, false);
        this.vctPassBack = _is.read(cache_vctPassBack, 1, false);
        this.bHasMore = _is.read(this.bHasMore, 2, false);
    }

    static {
        // The list needs one sample element so the element type can be decoded. The byte array
        // only marks the type.
        cache_vctHashtagList = new ArrayList();
        RecHashtagItem item = new RecHashtagItem();
        cache_vctHashtagList.add(item);
        cache_vctPassBack = new byte[1];
        cache_vctPassBack[0] = 0;
    }
}
